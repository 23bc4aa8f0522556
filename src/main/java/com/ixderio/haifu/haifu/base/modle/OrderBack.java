/*
 * Immutable refund record. Amount and time are kept as strings exactly as given, and status is a
 * boxed Integer that may be null.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 订单的一条退款记录
 */
public class OrderBack {

    private String refundAmount;
    private String refundTime;
    private Integer status;

    public OrderBack(String refundAmount, String refundTime, Integer status) {
        this.refundAmount = refundAmount;
        this.refundTime = refundTime;
        this.status = status;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public Integer getStatus() {
        return status;
    }
}
