/*
 * One printed order line: status and type are raw codes and the amounts are doubles.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 打印流水明细中的一条订单（printSearchDto）
 */
public class PrintSearchDtoBean {
    /** 支付方式 */
    public int type;
    public int status;
    public double orderAmount;
    public double refundAmount;
    /** 支付时间（毫秒） */
    public long payTime;
}
