/*
 * Carries the receipt text and the order-list setup: coupon and invoice flags, and two
 * OrderModeItem lists used as status and payment filters. Reading the receipt text takes two
 * steps, since the text sits inside the nested ConfigTicketingBean.
 */
package com.ixderio.haifu.haifu.base.modle;

import com.ixderio.haifu.haifu.base.modle.order.OrderModeItem;

import java.util.ArrayList;

/**
 * 打印及订单配置信息
 */
public class PrintInfo {

    /**
     * Null unless assigned, so check getConfigTicketing() before calling getText() on it.
     */
    private ConfigTicketingBean configTicketing;
    /** 1 可用优惠券 */
    private int canUseCoupon;
    /** 1 显示发票 */
    private int invoice;
    /** 订单状态筛选项 */
    private ArrayList<OrderModeItem> configPayStatus;
    /** 支付方式筛选项 */
    private ArrayList<OrderModeItem> configPayEnter;

    public ConfigTicketingBean getConfigTicketing() {
        return configTicketing;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public int getInvoice() {
        return invoice;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list are seen by
     * every other holder.
     */
    public ArrayList<OrderModeItem> getConfigPayStatus() {
        return configPayStatus;
    }

    public ArrayList<OrderModeItem> getConfigPayEnter() {
        return configPayEnter;
    }

    public static class ConfigTicketingBean {
        /** 小票上自定义的文字 */
        private String text;

        public String getText() {
            return text;
        }
    }
}
