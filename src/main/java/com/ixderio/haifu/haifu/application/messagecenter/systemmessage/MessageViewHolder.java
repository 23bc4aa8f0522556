package com.ixderio.haifu.haifu.application.messagecenter.systemmessage;

import android.widget.TextView;

/**
 * 消息列表（交易消息、系统消息）和卡券列表共用的行视图缓存，设为行视图的 tag。
 */
public class MessageViewHolder {
    public TextView twTimew;//时间
    public TextView twOrderStatus;//订单状态
    public TextView twTime2;//日期
    public TextView twOrderAmount;//金额
    public TextView twStorePayMethod;//支付方式
    public TextView twOrderNotice;//备注
    public TextView twOrderDetail;//详情
    public TextView twTitle;//标题
    public TextView twContent;//内容
}
