/*
 * Public-field record of one day's figures keyed by the day String: amounts are doubles that read
 * 0.0 when unset, while the counts and totalOrders are Integer and read null.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class StatisticForDayBean {

    public double alipay;
    public double api;
    public double app;
    public double bankCard;
    /**
     * The only String field; toString wraps it in single quotes.
     */
    public String day;
    public double instalmentPay;
    public double laCara;
    /**
     * merchantDiscount and otherOffers appear only in this bean among these statistics classes.
     */
    public double merchantDiscount;
    public double miniProgram;
    public double ordering;
    public double otherOffers;
    public double paidInAmount;
    public double pc;
    public double qrcode;
    public double scenic;
    public double totalChannelAmount;
    public double totalIncome;
    public double totalPaidInAmount;
    public double totalrefund;
    public double unionPay;
    public double weixin;
    public double wingPay;

    /**
     * Being Integer, this and the other counts are null when never set, so assigning one to an int
     * throws NullPointerException; check for null first.
     */
    public Integer refundCount;

    public Integer totalChannelCount;
    public Integer totalChannelRefundCount;
    public double totalChannelRefundAmount;
    public double weixinChannelPay;
    public double alipayChannelPay;
    public double wingChannelPay;
    public double lklChannelPay;
    public double myBankChannelPay;
    public double mBestChannelPay;

    public Integer alipayChannelCount;
    public Integer weixinChannelCount;
    public Integer wingPayChannelCount;
    public Integer lklPayChannelCount;
    public Integer myBankChannelPayCount;
    public Integer mBestChannelPayCount;
    public Integer tunionChannelCount;

    public double tunionChannelPay;
    public Integer totalOrders;

    /**
     * Prints ten fields; the channel fields, discounts and the Integer counts other than
     * totalOrders are left out.
     */
    @Override
    public String toString() {
        return "StatisticForDayBean{" +
                "alipay=" + alipay +
                ", api=" + api +
                ", app=" + app +
                ", day='" + day + '\'' +
                ", pc=" + pc +
                ", qrcode=" + qrcode +
                ", totalIncome=" + totalIncome +
                ", totalOrders=" + totalOrders +
                ", totalrefund=" + totalrefund +
                ", weixin=" + weixin +
                '}';
    }
}
