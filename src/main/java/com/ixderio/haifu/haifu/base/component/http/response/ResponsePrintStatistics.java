/*
 * Plain holder of totals for a printed summary; its public fields are set and read directly, and
 * toString lists most of them.
 */
package com.ixderio.haifu.haifu.base.component.http.response;

import java.math.BigDecimal;

public class ResponsePrintStatistics {

    /**
     * Amounts are doubles and counts are ints, each 0 until assigned.
     */
    public double aliAmount;

    public int aliNumber;

    public double amount;

    public long endTime;

    public int number;

    public double refundAmount;

    public int refundNumber;

    public long startTime;

    public double wxAmount;

    /**
     * Unlike the other totals these are boxed Integer and BigDecimal, so both start as null and
     * toString prints null for them rather than 0.
     */
    public Integer unionpayNumber;
    public BigDecimal unionpayAmount;

    public int wxNumber;

    public double wingPayAmount;           //微信翼支付金额
    public int wingPayNumber;              //微信翼支付笔数

    public double instalmentPayAmount;     //信用卡分期金额
    public int instalmentPayNumber;        //信用卡分期笔数



    /**
     * Neither card field appears in the toString output below.
     */
    public double cardAmount;
    public int cardNumber;

    @Override
    public String toString() {
        // Amounts from wxAmount on are wrapped in single quotes even though they are numbers, so
        // the output reads, for example, wxAmount='12.5'.
        return "ResponsePrintStatistics{" +
                "aliAmount=" + aliAmount +
                ", aliNumber=" + aliNumber +
                ", amount=" + amount +
                ", endTime=" + endTime +
                ", number=" + number +
                ", refundAmount=" + refundAmount +
                ", refundNumber=" + refundNumber +
                ", startTime=" + startTime +
                ", wxAmount='" + wxAmount + '\'' +
                ", wxNumber=" + wxNumber +

                ", wingPayAmount='" + wingPayAmount + '\'' +
                ", wingPayNumber=" + wingPayNumber +

                ", instalmentPayAmount='" + instalmentPayAmount + '\'' +
                ", instalmentPayNumber=" + instalmentPayNumber +

                ", unionpayAmount='" + unionpayAmount + '\'' +
                ", unionpayNumber=" + unionpayNumber+
                '}';
    }
}
