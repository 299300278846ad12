/*
 * Single-method callback, onLoadMore, for requesting more data to load.
 */
package com.welranor.xrecycleview;

/**
 * 功能介绍：当上拉加载时候的接口
 */

public interface OnLoaddingListener {
    void onLoadMore();
}
