/*
 * Routes each list item to a delegate adapter chosen by the item's type, while items that are
 * RecyclerViewData or a plain View are shown as they are. getItemViewType returns the index of the
 * first delegate whose isForViewType accepts the item, or -1 for a view item, and stores that
 * position in viewPosition. onCreateViewHolder then builds the holder from the view at
 * viewPosition, so it depends on running right after getItemViewType for the same position.
 * Binding skips view items and hands every other item to its delegate together with its data.
 */
package com.ixderio.haifu.haifu.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * @功能模块说明: 可以理解为一个容器
 */
public class CommonMultiTypeAdapter extends MyBaseRecyclerViewAdapter<Object> {

    /**
     * Position of the last view item seen by getItemViewType, read by onCreateViewHolder.
     */
    private int viewPosition;

    public CommonMultiTypeAdapter(Context context, ArrayList<Object> datas, MyBaseListAdapterListener myBaseListAdapterListener) {
        super(context, datas, myBaseListAdapterListener);
    }

    /**
     * 此处只是找到是哪个，剩余的交给各个Adapter进行处理
     *
     * @param position
     * @return item的type,返回的是填充的adapter在代理数组中的index
     */
    @Override
    public int getItemViewType(int position) {

        if ((getData(position) instanceof RecyclerViewData) || (getData(position) instanceof View)) {
            viewPosition = position;
            return -1;
        }

        for (MyBaseRecyclerViewAdapter myBaseRecyclerViewAdapter : getDelegateAdapters()) {
            if (myBaseRecyclerViewAdapter.isForViewType(getData(position))) {
                // Delegates are tried in the order they were added and the first match wins; a
                // delegate that keeps the default isForViewType accepts every item.
                return getDelegateAdapters().indexOf(myBaseRecyclerViewAdapter);
            }

        }
        throw new RuntimeException("没有找到可以处理的委托Adapter");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == -1) {
            RecyclerView.ViewHolder viewHolder = null;
            if (getData(viewPosition) instanceof RecyclerViewData) {
                viewHolder = new RecyclerView.ViewHolder(((RecyclerViewData) getData(viewPosition)).getView()) {
                };
            } else if (getData(viewPosition) instanceof View) {
                viewHolder = new RecyclerView.ViewHolder((View) getData(viewPosition)) {
                };
            }
            // Marked not recyclable so this fixed view is never handed to another position.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }
        return getDelegateAdapters().get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 找到对应的委托，交给子class处理
        int viewType = holder.getItemViewType();
        // View items need no binding because their content is already inside the view.
        if (viewType < 0)
            return;
        getDelegateAdapters().get(viewType).onBindViewHolder(holder, position, getData(position));
    }
}
