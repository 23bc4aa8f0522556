/*
 * Holds the caller's search-history list and the FlowLayout that shows it. onDelete empties both
 * in place, and onCancel only forwards to the caller's callback. The list is held by reference, so
 * clearing it here also clears the caller's copy.
 */
package com.ixderio.haifu.haifu.application.search;

import android.app.Activity;
import android.view.View;

import com.ixderio.haifu.haifu.base.ui.FlowLayout;

import java.util.List;

/**
 * 搜索头部的事件（data binding 变量 handler）：取消搜索交给调用者的 OnCancelClick，
 * 删除清空搜索历史 dataList 及显示它的 flowLayout。
 */
public class SearchHandlers {
    private Activity activity;
    private List<String> dataList;
    private FlowLayout flowLayout;
    private OnCancelClick onCancelClick;

    public SearchHandlers(Activity activity, List<String> dataList, FlowLayout flowLayout, OnCancelClick onCancelClick) {
        this.activity = activity;
        this.dataList = dataList;
        this.flowLayout = flowLayout;
        this.onCancelClick = onCancelClick;
    }

    /**
     * 取消搜索
     */
    public void onCancel(View view) {
        // The callback passed to the constructor must be non-null for this click to work.
        onCancelClick.setOnCancelClick();
    }

    /**
     * 清空搜索历史
     */
    public void onDelete(View view) {
        // The list and the shown history views are cleared separately, because the layout is not
        // rebuilt from the list here.
        dataList.clear();
        flowLayout.removeAllViews();
    }

    public interface OnCancelClick {
        void setOnCancelClick();
    }
}
