/*
 * Manages list rows that contain a swipeable item. A subclass builds a row once in generateView
 * and fills it in fillValues on every getView call. getView is final, so subclasses cannot bypass
 * this create-or-reuse path. A recycled row has its swipe item closed before new data goes in, so
 * an open menu does not carry over to another position.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 侧滑列表的适配器：子类在generateView里创建条目，在fillValues里填数据。
 * 复用的条目如果还开着菜单，先关上再填新数据。
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /**
     * 条目布局里ZSwipeItem的id
     */
    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * 创建条目
     */
    public abstract View generateView(int position, ViewGroup parent);

    /**
     * 给条目填数据
     */
    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        } else {
            // The lookup uses the id for the new position. If no view has that id, or the view
            // found is not a ZSwipeItem, the row is reused without closing anything.
            View swipeItem = v.findViewById(getSwipeLayoutResourceId(position));
            if (swipeItem instanceof ZSwipeItem) {
                ((ZSwipeItem) swipeItem).close();
            }
        }
        fillValues(position, v);
        return v;
    }
}
