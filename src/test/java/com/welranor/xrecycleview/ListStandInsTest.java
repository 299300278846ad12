package com.welranor.xrecycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.welranor.adapter.ViewHolder;
import com.welranor.adapter.recyclerview.vlayout.MultipleAdapter;
import com.welranor.adapter.recyclerview.vlayout.SingAdapter;
import com.welranor.stickyrecyclerview.CommonHeaderAdapter;
import com.welranor.stickyrecyclerview.StickyHeadersBuilder;
import com.welranor.xlayoutmanage.skidright.SkidRightLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list stand-ins: paging through the load-more footer, header views, vlayout sections, the card stack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListStandInsTest {
    /** A section of text rows of the given height; clicks are recorded. */
    static class Rows extends SingAdapter<String> {
        final List<String> clicked = new ArrayList<>();
        final List<Integer> boundAt = new ArrayList<>();
        final int height;

        Rows(Activity activity, List<String> data, int height) {
            super(activity, data);
            this.height = height;
        }

        @Override
        public View w(ViewGroup parent, int layoutId, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return view;
        }

        @Override
        public void u(ViewHolder holder, String data) {
            boundAt.add(holder.c());
            ((TextView) holder.itemView).setText(data);
        }

        @Override
        public void g(int viewType, ViewGroup parent, View view, String data, int position) {
            clicked.add(position + ":" + data);
        }
    }

    private static List<String> page(int page) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("p" + page + "-" + i);
        }
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesThroughTheFooterAndRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperRecyclerView list = new SuperRecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        PageHelp pageHelp = list.getPageHelp();
        Rows rows = new Rows(activity, null, 100);
        int[] refreshes = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);
        list.setOnLoaddingListener(new OnLoaddingListener() {
            @Override
            public void onLoadMore() {
                // the page the view model asks for, then the server's answer
                int asked = pageHelp.c();
                list.getStatusChangListener().complete();
                rows.p(page(asked));
                pageHelp.g(asked, 3);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows);
        idle();
        rows.p(page(1));
        pageHelp.g(1, 3);
        idle();
        assertEquals(10, rows.getItemCount());

        list.getRecyclerView().scrollBy(0, 5000);
        idle();
        assertEquals(20, rows.getItemCount());
        list.getRecyclerView().scrollBy(0, 5000);
        idle();
        assertEquals(30, rows.getItemCount());
        list.getRecyclerView().scrollBy(0, 5000);
        idle();
        assertEquals("no page after the last", 30, rows.getItemCount());
        TextView footer = list.getRecyclerView().findViewById(com.welranor.core.R.id.tvLoadMore);
        assertEquals(activity.getString(com.welranor.core.R.string.autoloadding_no_data), footer.getText().toString());

        list.a.setRefreshing(true);
        assertTrue(list.a.isRefreshing());
        pageHelp.b();
        rows.t(true);
        assertEquals(1, pageHelp.c());
        idle();
    }

    @Test
    public void headersShiftNothingForTheAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewAutoLoadding list = new RecyclerViewAutoLoadding(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        Rows rows = new Rows(activity, Arrays.asList("a", "b", "c"), 50);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows);
        View header = new View(activity);
        header.setLayoutParams(new RecyclerView.LayoutParams(-1, 80));
        list.o(header);
        list.o(header);
        idle();
        assertTrue(list.e(header));
        assertEquals("header, 3 rows, footer", 5, list.getAdapter().getItemCount());
        assertEquals(1, rows.i());
        assertEquals(Arrays.asList(0, 1, 2), rows.boundAt);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Arrays.asList("2:c"), rows.clicked);
        list.q(header);
        idle();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void sectionsOfOneLayoutKeepTheirOwnClicksAndPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewAutoLoadding list = new RecyclerViewAutoLoadding(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        VirtualLayoutManager manager = new VirtualLayoutManager(activity);
        MultipleAdapter adapter = new MultipleAdapter(manager, true);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        Rows first = new Rows(activity, Arrays.asList("a", "b"), 50);
        Rows second = new Rows(activity, Arrays.asList("x", "y", "z"), 50);
        adapter.s(first);
        adapter.s(second);
        adapter.s(null);
        idle();
        assertEquals(5, adapter.getRealItemCount());
        assertEquals("5 rows and the footer", 6, list.getChildCount());
        assertEquals(2, adapter.z());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Arrays.asList("1:y"), second.clicked);
        assertTrue(first.clicked.isEmpty());
        assertEquals(Arrays.asList(0, 1, 2), second.boundAt);
        assertNotNull(first.k);
        adapter.B(first);
        adapter.B(first);
        idle();
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void stickyHeadersTakeRoomAboveTheirItemsAndDraw() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.setLayoutManager(new LinearLayoutManager(activity));
        Rows rows = new Rows(activity, page(1), 50);
        list.setAdapter(rows);
        CommonHeaderAdapter<String> headers = new CommonHeaderAdapter<String>(activity, com.welranor.core.R.layout.welranor_xrecycleview_footer, null) {
            @Override
            public void d(StickyViewHolder holder, String item) {
                holder.<TextView>c(com.welranor.core.R.id.tvLoadMore).setText(item);
            }

            @Override
            public boolean f(int position, String item) {
                return position % 3 == 0;
            }
        };
        headers.setData(rows.z());
        list.addItemDecoration(new StickyHeadersBuilder().setRecyclerView(list).setSticky(true).setAdapter(rows)
                .setStickyAdapter(headers, false).build());
        idle();
        int header = list.getChildAt(1).getTop() - list.getChildAt(0).getBottom();
        assertEquals(0, header);
        assertTrue(list.getChildAt(3).getTop() - list.getChildAt(2).getBottom() > 0);
        list.scrollBy(0, 120);
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void cardStackLaysOutTheFrontCardsAndSwipes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 400));
        list.setLayoutManager(new SkidRightLayoutManager(activity, 0.8f, 0.9f));
        Rows rows = new Rows(activity, page(1), 10);
        list.setAdapter(rows);
        idle();
        assertEquals(5, list.getChildCount());
        View front = list.getChildAt(list.getChildCount() - 1);
        assertEquals(480, front.getRight());
        assertEquals(320, front.getWidth());
        list.scrollBy(-320, 0);
        idle();
        assertEquals("p1-1", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
    }
}
