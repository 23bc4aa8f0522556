/*
 * Caches the views of one swipeable store row, including its slide-out menu, so the adapter finds
 * them once per row view rather than on every bind.
 */
package com.ixderio.haifu.haifu.application.store.storelist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 门店列表的一行，StoreListAdapterslide 把它存为行视图的 tag
 */
public class StoreSlideViewHolder {

    public ImageView templateStyleImageView;// 门店logo或图标
    public TextView qrNameText;// 门店名称
    public TextView amountText;// 门店编号
    public TextView realNameText;// 启用/禁用
    public TextView storeNameText;// 手机号
    public TextView menuText;// 侧滑出的启用/禁用按钮
    public ZSwipeItem menuzSwipeItem;
    public LinearLayout linearLayout;// 侧滑菜单
    public LinearLayout llBackgroundColor;// 行背景
}
