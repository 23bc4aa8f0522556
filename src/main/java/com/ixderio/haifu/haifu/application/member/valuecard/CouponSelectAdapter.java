/*
 * Supplies the coupon list with a fixed ten rows. onCreateViewHolder inflates each row from
 * rv_coupon_select and holds it in a plain CouponVH, and nothing is bound per position.
 */
package com.ixderio.haifu.haifu.application.member.valuecard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;

/**
 * 选择优惠券的列表
 */

class CouponSelectAdapter extends RecyclerView.Adapter
{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new CouponVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_coupon_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

    }

    @Override
    public int getItemCount()
    {
        // The count is constant, so the list always shows ten rows that look the same.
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
