/*
 * Holds one channel's totals (income, refund, charges, real pay) as doubles, two counts as ints,
 * and bankNo and channelType as Strings, each behind a plain getter and setter.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class StatisticFinancialForDetailBean {

    private double totalIncome;
    /**
     * Named totalRefund with a capital R, so its accessors differ from the getTotalrefund used by
     * the other statistics beans.
     */
    private double totalRefund;
    private double totalCharges;
    private double totalRealPay;
    /**
     * Kept as a String, so any leading zeros in the number are preserved.
     */
    private String bankNo;
    private String channelType;
    /**
     * Counts are ints and default to 0, so an unset count can't be told from a real zero.
     */
    private int totalCnt;
    private int totalRefundCnt;

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getTotalRefund() {
        return totalRefund;
    }

    public void setTotalRefund(double totalRefund) {
        this.totalRefund = totalRefund;
    }

    public double getTotalCharges() {
        return totalCharges;
    }

    public void setTotalCharges(double totalCharges) {
        this.totalCharges = totalCharges;
    }

    public double getTotalRealPay() {
        return totalRealPay;
    }

    public void setTotalRealPay(double totalRealPay) {
        this.totalRealPay = totalRealPay;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public int getTotalRefundCnt() {
        return totalRefundCnt;
    }

    public void setTotalRefundCnt(int totalRefundCnt) {
        this.totalRefundCnt = totalRefundCnt;
    }
}
