/*
 * Supplies the store list with a fixed ten rows. onCreateViewHolder inflates each row from
 * rv_store_select and wraps it in a plain CouponVH holder, and onBindViewHolder leaves each row as
 * inflated.
 */
package com.ixderio.haifu.haifu.application.member.storeselect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;

/**
 * 选择门店商户搜索列表适配器
 */

class StoreSelectAdapter extends RecyclerView.Adapter
{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the row's layout params.
        return new CouponVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_store_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

    }

    @Override
    public int getItemCount()
    {
        return 10;
    }

    private static class CouponVH extends RecyclerView.ViewHolder
    {
        public CouponVH(View itemView)
        {
            super(itemView);
        }
    }
}
