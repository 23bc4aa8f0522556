/*
 * Public-field record of summary totals: income, refund, discount and real pay, channel totals,
 * per-source amount and count pairs such as pc and pcNumber, and per-channel amount and count
 * pairs; amounts are doubles and counts ints, so unset values read as 0.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class StatisticForCheckAccountBean {

    public double totalIncome;
    public double totalrefund;
    public int totalrefundNumber;
    public double totalDiscount;
    public double totalRealPay;
    /**
     * Only this bean and StatisticForDayBean carry totalChannelAmount; DataBean in
     * StatisticFinancialForDayBean has no such field.
     */
    public double totalChannelAmount;
    public int totalChannelCount;
    public int totalChannelRefundCount;
    public double totalChannelRefundAmount;
    public int totalOrdersNumber;
    public double pc;
    public int pcNumber;
    public double ordering;
    public int orderingNumber;
    public double miniProgram;
    public int miniProgramNumber;
    public double laCara;
    public int laCaraNumber;
    public double app;
    public int appNumber;
    public double api;
    public int apiNumber;
    public double qrcode;
    public int qrcodeNumber;
    public double wingChannelPay;
    public int wingPayChannelCount;
    public double weixinChannelPay;
    public int weixinChannelCount;
    public double alipayChannelPay;
    public int alipayChannelCount;
    public double alipay;
    public double weixin;
    public double wingPay;
    public double totalRealPayAmount;
    /**
     * scenic and scenicNumber have no counterpart in StatisticFinancialForDayBean.DataBean.
     */
    public double scenic;
    public int scenicNumber;
    public double lklChannelPay;
    public int lklPayChannelCount;
    public double myBankChannelPay;
    public int myBankChannelPayCount;
    /**
     * Plain public fields here, with no accessors as DataBean has for them.
     */
    public double mBestChannelPay;
    public int mBestChannelPayCount;
    public int tunionChannelCount;
    public double tunionChannelPay;




    /**
     * Prints only fourteen fields, the source pairs and main totals, so channel and payment-method
     * amounts won't show in its output.
     */
    @Override
    public String toString() {
        return "StatisticForCheckAccountBean{" +
                "api=" + api +
                ", apiNumber=" + apiNumber +
                ", app=" + app +
                ", appNumber=" + appNumber +
                ", pc=" + pc +
                ", pcNumber=" + pcNumber +
                ", qrcode=" + qrcode +
                ", qrcodeNumber=" + qrcodeNumber +
                ", totalDiscount=" + totalDiscount +
                ", totalIncome=" + totalIncome +
                ", totalOrdersNumber=" + totalOrdersNumber +
                ", totalRealPay=" + totalRealPay +
                ", totalrefund=" + totalrefund +
                ", totalrefundNumber=" + totalrefundNumber +
                '}';
    }
}
