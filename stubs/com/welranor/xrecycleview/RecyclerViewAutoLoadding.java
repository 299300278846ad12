// Stand-in for com.welranor.xrecycleview.RecyclerViewAutoLoadding: a RecyclerViewExtend that asks for the next page at its end, with a load-more footer.
package com.welranor.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welranor.core.R;

public class RecyclerViewAutoLoadding extends RecyclerViewExtend implements StatusChangListener {
    private static final int IDLE = 0, LOADING = 1, NO_MORE = 2, FAILED = 3;
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private final AdapterDataObserver itemsObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFooter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFooter();
        }
    };
    private Adapter<?> items;
    private View footerView;
    private OnLoaddingListener loaddingListener;
    private boolean loadMoreEnabled = true;
    private boolean footerShown;
    private int state = IDLE;
    /** rows when the last page was asked for: without a scroll, only a list that grew asks again */
    private int rowsAtLoad = -1;

    public RecyclerViewAutoLoadding(Context context) {
        super(context);
    }

    public RecyclerViewAutoLoadding(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (items != null) {
            items.unregisterAdapterDataObserver(itemsObserver);
        }
        items = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(itemsObserver);
        }
        footerShown = false;
        super.setAdapter(adapter);
        updateFooter();
    }

    @Override
    Adapter<?> footer() {
        return loadMoreEnabled ? footerAdapter : null;
    }

    public void setOnLoaddingListener(OnLoaddingListener listener) {
        loaddingListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            footerShown = false;
            install();
            updateFooter();
        }
    }

    @Override
    public void reset() {
        rowsAtLoad = -1;
        setState(IDLE);
    }

    @Override
    public void complete() {
        setState(IDLE);
        post(() -> checkLoadMore(false));
    }

    @Override
    public void noMoreData() {
        setState(NO_MORE);
    }

    @Override
    public void fail() {
        setState(FAILED);
    }

    private void setState(int state) {
        this.state = state;
        updateFooter();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(() -> checkLoadMore(false));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore(dx != 0 || dy != 0);
    }

    /** Asks for the next page while the end of the list is in sight. */
    private void checkLoadMore(boolean scrolled) {
        if (state != IDLE || !footerShown || loaddingListener == null || refreshing() || !scrolled && items.getItemCount() == rowsAtLoad) {
            return;
        }
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        if (getAdapter() != null && last >= getAdapter().getItemCount() - 1) {
            loadMore();
        }
    }

    /** a refresh reloads from the first page, so no next page is asked for meanwhile */
    private boolean refreshing() {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof SwipeRefreshLayout) return ((SwipeRefreshLayout) p).isRefreshing();
        }
        return false;
    }

    private void loadMore() {
        rowsAtLoad = items.getItemCount();
        setState(LOADING);
        loaddingListener.onLoadMore();
    }

    private void updateFooter() {
        boolean show = loadMoreEnabled && items != null && items.getItemCount() > 0;
        if (show != footerShown) {
            footerShown = show;
            if (show) {
                footerAdapter.notifyItemInserted(0);
            } else {
                footerAdapter.notifyItemRemoved(0);
            }
        }
        if (footerView != null) {
            footerView.findViewById(R.id.progressbar).setVisibility(state == LOADING ? VISIBLE : GONE);
            ((TextView) footerView.findViewById(R.id.tvLoadMore)).setText(state == LOADING ? R.string.autoloadding_loadding
                    : state == NO_MORE ? R.string.autoloadding_no_data
                    : state == FAILED ? R.string.autoloadding_failure : R.string.autoloadding_zhunbei);
        }
    }

    private class FooterAdapter extends Adapter<com.welranor.adapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return footerShown ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.welranor_xrecycleview_footer;
        }

        @Override
        public com.welranor.adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (footerView == null) {
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.welranor_xrecycleview_footer, parent, false);
                footerView.setOnClickListener(view -> {
                    if (state == FAILED && loaddingListener != null) {
                        loadMore();
                    }
                });
                updateFooter();
            }
            return fullSpanHolder(parent, footerView);
        }

        @Override
        public void onBindViewHolder(com.welranor.adapter.ViewHolder holder, int position) {
        }
    }
}
