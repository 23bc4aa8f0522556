/*
 * Holds one row of the order list: ids, amounts, status, payment type and several times. The
 * constructor fixes the core payment fields. Creation time, refund time, real paid amount and the
 * add flag are set later through setters.
 */
package com.ixderio.haifu.haifu.base.modle;

import java.math.BigDecimal;

/**
 * 订单列表中的订单
 */
public class Order {

    private Long id;
    /** 订单号（押金订单为授权号） */
    private String orderNumber;
    /**
     * BigDecimal keeps money exact, so summing amounts does not pick up the binary rounding a
     * double would add.
     */
    private BigDecimal orderAmount;
    /**
     * Boxed Byte, so status can be null; check for null before unboxing or comparing with a
     * primitive.
     */
    private Byte status;
    private String payTime;
    /** 支付方式（押金订单为支付入口） */
    private Byte type;
    private String orderException;
    private String createTime;
    /** 退款时间 */
    private String chckrefundtime;
    /** 实付金额，退款时为负数 */
    private BigDecimal realPayAmount;
    /** 是否为退款时另加的一行 */
    private boolean add;

    /**
     * Sets seven fields only. createTime, chckrefundtime and realPayAmount stay null and add stays
     * false until their setters run.
     */
    public Order(Long id, String orderNumber, BigDecimal orderAmount, Byte status, String payTime, Byte type, String orderException) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.orderAmount = orderAmount;
        this.status = status;
        this.payTime = payTime;
        this.type = type;
        this.orderException = orderException;
    }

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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChckrefundtime() {
        return chckrefundtime;
    }

    public void setChckrefundtime(String chckrefundtime) {
        this.chckrefundtime = chckrefundtime;
    }

    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    /**
     * A caller building the extra refund row sets this together with setAdd(true); the class
     * itself does not link the two.
     */
    public void setRealPayAmount(BigDecimal realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
