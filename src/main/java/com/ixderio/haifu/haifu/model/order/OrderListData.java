/*
 * One order in the order list, with read-only getters. Its times are kept as strings, unlike the
 * millisecond long in the deposit order.
 */
package com.ixderio.haifu.haifu.model.order;

import java.math.BigDecimal;

/**
 * 订单列表中的一条订单（orderSearchDto）
 */
public class OrderListData {

    private Long id;
    private String orderNumber;
    /**
     * Both amounts are BigDecimal, so orderAmount and realPayAmount can be compared and subtracted
     * without floating-point error.
     */
    private BigDecimal orderAmount;
    /**
     * status and type are Byte wrappers, so they may be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Byte status;
    private String payTime;
    private Byte type;
    private String orderException;
    private String createTime;
    /** 退款时间 */
    private String chckrefundtime;
    private BigDecimal realPayAmount;

    public Long getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public Byte getStatus() {
        return status;
    }

    public String getPayTime() {
        return payTime;
    }

    public Byte getType() {
        return type;
    }

    public String getOrderException() {
        return orderException;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getChckrefundtime() {
        return chckrefundtime;
    }

    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }
}
