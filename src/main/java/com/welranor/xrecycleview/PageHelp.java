/*
 * Tracks the current and maximum page for paged loading and notifies registered listeners.
 * setPageData stores both values and then calls nextPage, which advances the page and reports
 * either complete or noMoreData. reset returns to page 1 with a maximum of 0 and tells listeners
 * to reset.
 */
package com.welranor.xrecycleview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：
 * <p>
 * 分页辅助：记录当前页与最大页，并通知监听者状态变化
 */
public class PageHelp {
    private int page;//当前页
    private int maxPage;//最大页
    /**
     * Created lazily by addStatusListener and null until then, so every notify loop checks for
     * null first.
     */
    private List<StatusChangListener> listeners;

    public PageHelp(Context context) {
        page = 1;
        maxPage = 0;
    }


    public void addStatusListener(StatusChangListener target) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // contains compares with equals, so registering the same listener twice keeps one entry.
        if (!listeners.contains(target)) {
            listeners.add(target);
        }
    }

    /**
     * 重置到第一页
     */
    public void reset() {
        page = 1;
        maxPage = 0;
        // 通知监听者状态重置
        if (listeners != null) {
            for (StatusChangListener item : listeners) {
                item.reset();
            }
        }
    }

    public int getPage() {
        return page;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public boolean hasMore() {
        return page <= maxPage;
    }

    /**
     * 下一页
     */
    public void nextPage() {
        page++;
        if (!hasMore()) {
            notifyNoMoreData();
        } else {
            notifyLoadComplete();
        }
    }

    /**
     * 设置页的数据
     */
    public void setPageData(int currentPage, int maxPage) {
        // Example: setPageData(1, 3) leaves page 2 and fires complete, while setPageData(3, 3)
        // leaves page 4 and fires noMoreData. A negative maxPage keeps the previous maximum.
        page = currentPage;
        if (maxPage >= 0) {
            this.maxPage = maxPage;
        }
        nextPage();
    }

    public void notifyLoadComplete() {
        if (listeners != null) {
            for (StatusChangListener item : listeners) {
                item.complete();
            }
        }
    }

    public void notifyNoMoreData() {
        if (listeners != null) {
            for (StatusChangListener item : listeners) {
                item.noMoreData();
            }
        }
    }
}
