/*
 * Read-only order notification: pay time as a nullable Long, plus status, amount, payment type,
 * note and transaction order number. None of these is assigned inside the class.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 订单消息
 */
public class OrderMessage {

    /** 支付时间（毫秒） */
    private Long payTime;
    /** 0 退款成功，1 支付成功 */
    private int status;
    /**
     * Held as a double, so format it before display to hide binary rounding.
     */
    private double amount;
    /** 支付方式 */
    private int type;
    private String note;
    private String txOrderNumber;

    public Long getPayTime() {
        return payTime;
    }

    public int getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getTxOrderNumber() {
        return txOrderNumber;
    }
}
