package com.welranor.stickyrecyclerview;

import android.view.View;

/**
 * 头部被点击的监听
 */
public interface OnHeaderClickListener {

    /**
     * 头部点击，headerId为被点击头部的位置
     * 就可以判断用那个header被点击了
     *
     * @param header
     * @param headerId
     */
    void onHeaderClick(View header, long headerId);
}
