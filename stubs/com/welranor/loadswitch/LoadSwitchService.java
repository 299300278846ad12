// Stands in for the maker's status page switch (com.welranor.loadswitch.LoadSwitchService): shows a loading, empty or error page in place of a view.
package com.welranor.loadswitch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welranor.core.R;

public class LoadSwitchService {
    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2, ERROR = 3;
    private final View target;
    private final OnLoadSwitchClick click;
    private View page;
    private boolean hidden;
    private int state;
    private ContextData data;

    LoadSwitchService(View view, OnLoadSwitchClick click) {
        // containers that hold one child only are switched as a whole
        while (view.getParent() instanceof SwipeRefreshLayout || view.getParent() instanceof ScrollView
                || view.getParent() instanceof NestedScrollView) {
            view = (View) view.getParent();
        }
        target = view;
        this.click = click;
    }

    /** whether a status page stands in place of the content */
    public boolean isStatusShown() {
        return state != CONTENT;
    }

    public void setLoaded(boolean content) {
        if (content) {
            showContent();
        } else {
            showLoading(new ContextData());
        }
    }

    public void showContent() {
        show(CONTENT, null);
    }

    public void showEmpty(ContextData data) {
        show(EMPTY, data);
    }

    public void showLoading(ContextData data) {
        show(LOADING, data);
    }

    public void showError(ContextData data) {
        show(ERROR, data);
    }

    /** shows the current page again */
    public void refresh() {
        show(state, data);
    }

    private void show(final int state, ContextData data) {
        this.state = state;
        final ContextData d = data == null ? new ContextData() : data;
        this.data = d;
        if (state == CONTENT) {
            if (page != null) {
                page.setVisibility(View.GONE);
            }
            if (hidden) {
                target.setVisibility(View.VISIBLE);
                hidden = false;
            }
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        if (page == null) {
            page = LayoutInflater.from(target.getContext()).inflate(R.layout.welranor_loadswitch_page, parent, false);
            parent.addView(page, parent.indexOfChild(target) + 1, copy(target.getLayoutParams()));
        }
        page.findViewById(R.id.welranor_loadswitch_progress).setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        ImageView image = page.findViewById(R.id.welranor_loadswitch_image);
        image.setVisibility(state != LOADING && d.image != 0 ? View.VISIBLE : View.GONE);
        if (d.image != 0) {
            image.setImageResource(d.image);
        }
        TextView text = page.findViewById(R.id.welranor_loadswitch_text);
        text.setText(d.message != null ? d.message : page.getContext().getString(state == LOADING ? R.string.welranor_loadswitch_loading
                : state == EMPTY ? R.string.welranor_loadswitch_empty : R.string.welranor_loadswitch_error));
        TextView button = page.findViewById(R.id.welranor_loadswitch_button);
        button.setVisibility(state != LOADING && d.showButton ? View.VISIBLE : View.GONE);
        button.setText(d.button != null ? d.button : page.getContext().getString(R.string.welranor_loadswitch_retry));
        View.OnClickListener listener = state == LOADING || click == null ? null : v -> {
            if (state == EMPTY) {
                click.onEmptyRetry(d);
            } else {
                click.onErrorRetry(d);
            }
        };
        page.setOnClickListener(listener);
        button.setOnClickListener(listener);
        page.setVisibility(View.VISIBLE);
        target.setVisibility(parent instanceof LinearLayout ? View.GONE : View.INVISIBLE);
        hidden = true;
    }

    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams params) {
        try {
            ViewGroup.LayoutParams copy = params.getClass().getConstructor(params.getClass()).newInstance(params);
            if (params instanceof CoordinatorLayout.LayoutParams && ((CoordinatorLayout.LayoutParams) params).getBehavior() != null) {
                // CoordinatorLayout's copy leaves the behaviour out
                ((CoordinatorLayout.LayoutParams) copy).setBehavior(((CoordinatorLayout.LayoutParams) params).getBehavior()
                        .getClass().getConstructor().newInstance());
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            return new ViewGroup.LayoutParams(params);
        }
    }
}
