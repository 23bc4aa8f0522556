/*
 * Holds one row of statistics in private fields behind getters and setters that copy values in and
 * out with no checks: amounts and the ratio are doubles, counts are ints, and charge,
 * settlementCharge, lastNo and way are Strings.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class StatisticDetailListBean {

    /**
     * charge and settlementCharge are Strings while the totals are doubles, so they need parsing
     * before any arithmetic with them.
     */
    private String charge;
    private String lastNo;
    private double ratio;
    private String settlementCharge;
    /**
     * Sums of these doubles pick up binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so
     * round before display.
     */
    private double totalIncome;
    private int totalTransNumber;
    private double totaldiscount;
    private double totalrefund;
    private int totalrefundNumber;
    private String way;

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * Accessor names follow the field spelling with a lowercase r, getTotalrefund, not
     * getTotalRefund as in StatisticFinancialForDetailBean.
     */
    public double getTotalrefund() {
        return totalrefund;
    }

    public void setTotalrefund(double totalrefund) {
        this.totalrefund = totalrefund;
    }

    public double getTotaldiscount() {
        return totaldiscount;
    }

    public void setTotaldiscount(double totaldiscount) {
        this.totaldiscount = totaldiscount;
    }

    public int getTotalrefundNumber() {
        return totalrefundNumber;
    }

    public void setTotalrefundNumber(int totalrefundNumber) {
        this.totalrefundNumber = totalrefundNumber;
    }

    public int getTotalTransNumber() {
        return totalTransNumber;
    }

    public void setTotalTransNumber(int totalTransNumber) {
        this.totalTransNumber = totalTransNumber;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getSettlementCharge() {
        return settlementCharge;
    }

    public void setSettlementCharge(String settlementCharge) {
        this.settlementCharge = settlementCharge;
    }

    public String getLastNo() {
        return lastNo;
    }

    public void setLastNo(String lastNo) {
        this.lastNo = lastNo;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
