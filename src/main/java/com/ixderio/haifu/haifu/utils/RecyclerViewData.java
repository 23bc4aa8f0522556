/*
 * Wraps a ready-made View, such as a header, so a multi-type adapter can show it directly, with an
 * optional span count.
 */
package com.ixderio.haifu.haifu.utils;

import android.view.View;

/**
 * description：用于paged recyclerView的一些头条或者headerView 以及不需要尺寸控制的内容
 */
public class RecyclerViewData {
    private View view;
    /**
     * Zero unless set through the two-argument constructor or the setter.
     */
    private int spanCount;

    public RecyclerViewData(View view) {
        this.view = view;
    }

    /**
     * 多占位
     *
     * @param view
     * @param spanCount
     */
    public RecyclerViewData(View view, int spanCount) {
        this.view = view;
        this.spanCount = spanCount;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
