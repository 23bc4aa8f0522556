/*
 * Caches an order row's child views, so OrderAdapter can reuse a recycled row through its tag.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.widget.ImageView;
import android.widget.TextView;

public class OrderListViewHolder {

    public TextView orderNumberTitle;//订单号头部
    public TextView payTime;// 支付时间
    public ImageView payMethod;// 支付方式
    public TextView payStatus;// 支付状态
    public TextView totalMoney;// 支付金额（商品价格）
    public TextView orderNumber;// 订单号
    public TextView tvHhorizontalLine;
}
