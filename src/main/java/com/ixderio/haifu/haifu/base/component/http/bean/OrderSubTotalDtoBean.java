/*
 * Daily order subtotal: all four amounts are doubles and the times are kept as strings.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 订单按日小计（orderSubTotalDto）
 */
public class OrderSubTotalDtoBean {
    public String startTime;
    public String endTime;
    public double totalAmount;
    public double refundAmount;
    public double discountAmount;
    public double realPayAmount;
}
