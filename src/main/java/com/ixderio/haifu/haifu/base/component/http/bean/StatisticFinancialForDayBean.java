/*
 * Wraps one response: a success flag, an error code and message typed as Object, and a nested
 * DataBean holding amounts as doubles and counts as ints. success defaults to false and data to
 * null, so a caller must check getData() for null before reading any figure. DataBean pairs most
 * amounts with a count, per source (pc, app, api and others), per payment method and per channel.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class StatisticFinancialForDayBean {

    private boolean success;
    /**
     * Typed Object, so any value type fits; a caller has to check with instanceof before casting,
     * and calling toString() on it throws NullPointerException when it is null.
     */
    private Object err_code;
    private Object err_msg;
    /**
     * Null until setData runs, and the only route to the figures.
     */
    private DataBean data;

    /**
     * Boolean getter named isSuccess, the JavaBeans form for a boolean property called success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the raw Object; no conversion to a string or number happens here.
     */
    public Object getErr_code() {
        return err_code;
    }

    public void setErr_code(Object err_code) {
        this.err_code = err_code;
    }

    public Object getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(Object err_msg) {
        this.err_msg = err_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance; private fields reach callers
     * only through the accessors below, while the mBest, moneyBest and tunion fields are also
     * public.
     */
    public static class DataBean {

        /**
         * Overall totals: income, refunds and discount as doubles, with refund and transaction
         * counts as ints.
         */
        private double totalIncome;
        /**
         * Spelled totalrefund with a lowercase r while totalDiscount is camel case; accessor names
         * follow each field exactly.
         */
        private double totalrefund;
        private int totalrefundNumber;
        private int totalTransNumber;
        private double totalDiscount;
        /**
         * totalRealPay and totalRealPayAmount are separate fields; nothing here computes one from
         * the other or from income minus refund.
         */
        private double totalRealPay;
        /**
         * Per-payment-method amounts, with no matching counts in this group.
         */
        private double alipay;
        private double weixin;
        private double wingPay;
        /**
         * Amount fields are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004; round before showing or comparing.
         */
        private double totalRealPayAmount;
        /**
         * Channel-level totals: counts as ints and the refund amount as a double.
         */
        private int totalChannelCount;
        private int totalChannelRefundCount;
        private double totalChannelRefundAmount;
        /**
         * Per-channel amount and count pairs; the count names vary (alipayChannelCount,
         * wingPayChannelCount, myBankChannelPayCount), so copy each name rather than derive it
         * from its amount field.
         */
        private double alipayChannelPay;
        private int alipayChannelCount;
        private double weixinChannelPay;
        private int weixinChannelCount;
        private double wingChannelPay;
        private int wingPayChannelCount;
        /**
         * Ints start at 0, so an absent count and a real zero look the same.
         */
        private int totalOrdersNumber;
        /**
         * Per-source pairs: each double amount is followed by an int named with a Number suffix,
         * e.g. pc and pcNumber.
         */
        private double pc;
        private int pcNumber;
        private double ordering;
        private int orderingNumber;
        private double miniProgram;
        private int miniProgramNumber;
        private double laCara;
        private int laCaraNumber;
        private double app;
        private int appNumber;
        private double api;
        private int apiNumber;
        private double qrcode;
        private int qrcodeNumber;
        private double lklChannelPay;
        private int lklPayChannelCount;
        private double myBankChannelPay;
        private int myBankChannelPayCount;

        /**
         * Getter for the public field declared below; the lowercase m after get keeps the
         * JavaBeans property name as mBestChannelPay.
         */
        public double getmBestChannelPay() {
            return mBestChannelPay;
        }

        public void setmBestChannelPay(double mBestChannelPay) {
            this.mBestChannelPay = mBestChannelPay;
        }

        public int getmBestChannelPayCount() {
            return mBestChannelPayCount;
        }

        public void setmBestChannelPayCount(int mBestChannelPayCount) {
            this.mBestChannelPayCount = mBestChannelPayCount;
        }

        /**
         * Declared public between the accessors, so these can be read and written either directly
         * or through get/set; both routes touch the same field.
         */
        public double mBestChannelPay;
        public int mBestChannelPayCount;

        /**
         * Reads the public moneyBestChannelPay declared just below; Java lets a method use a field
         * declared later in the class.
         */
        public double getMoneyBestChannelPay() {
            return moneyBestChannelPay;
        }

        public void setMoneyBestChannelPay(double moneyBestChannelPay) {
            this.moneyBestChannelPay = moneyBestChannelPay;
        }

        /**
         * Count is declared before its amount here, the reverse of most pairs above.
         */
        public int moneyBestChannelCount;
        public double moneyBestChannelPay;



        public int getMoneyBestChannelCount() {
            return moneyBestChannelCount;
        }

        public void setMoneyBestChannelCount(int moneyBestChannelCount) {
            this.moneyBestChannelCount = moneyBestChannelCount;
        }

        /**
         * tunion accessors, like the mBest and moneyBest ones, wrap fields that are also public.
         */
        public double getTunionChannelPay() {
            return tunionChannelPay;
        }

        public void setTunionChannelPay(double tunionChannelPay) {
            this.tunionChannelPay = tunionChannelPay;
        }

        public int getTunionChannelCount() {
            return tunionChannelCount;
        }

        public void setTunionChannelCount(int tunionChannelCount) {
            this.tunionChannelCount = tunionChannelCount;
        }

        public int tunionChannelCount;
        public double tunionChannelPay;


        public double getTotalIncome() {
            return totalIncome;
        }

        /**
         * Setters store values unchecked; a negative or NaN amount is kept as given.
         */
        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public double getTotalrefund() {
            return totalrefund;
        }

        public void setTotalrefund(double totalrefund) {
            this.totalrefund = totalrefund;
        }

        /**
         * Returns 0 when nothing was set, like every int getter here.
         */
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

        /**
         * Uses a capital D, getTotalDiscount, while the refund getter is getTotalrefund.
         */
        public double getTotalDiscount() {
            return totalDiscount;
        }

        public void setTotalDiscount(double totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        public double getTotalRealPay() {
            return totalRealPay;
        }

        public void setTotalRealPay(double totalRealPay) {
            this.totalRealPay = totalRealPay;
        }

        /**
         * totalOrdersNumber is stored apart from totalTransNumber; nothing here keeps them
         * consistent.
         */
        public int getTotalOrdersNumber() {
            return totalOrdersNumber;
        }

        public void setTotalOrdersNumber(int totalOrdersNumber) {
            this.totalOrdersNumber = totalOrdersNumber;
        }

        public double getPc() {
            return pc;
        }

        public void setPc(double pc) {
            this.pc = pc;
        }

        public int getPcNumber() {
            return pcNumber;
        }

        public void setPcNumber(int pcNumber) {
            this.pcNumber = pcNumber;
        }

        public double getQrcode() {
            return qrcode;
        }

        public void setQrcode(double qrcode) {
            this.qrcode = qrcode;
        }

        public int getQrcodeNumber() {
            return qrcodeNumber;
        }

        public void setQrcodeNumber(int qrcodeNumber) {
            this.qrcodeNumber = qrcodeNumber;
        }

        public double getApp() {
            return app;
        }

        public void setApp(double app) {
            this.app = app;
        }

        public int getAppNumber() {
            return appNumber;
        }

        public void setAppNumber(int appNumber) {
            this.appNumber = appNumber;
        }

        public double getApi() {
            return api;
        }

        public void setApi(double api) {
            this.api = api;
        }

        public int getApiNumber() {
            return apiNumber;
        }

        public void setApiNumber(int apiNumber) {
            this.apiNumber = apiNumber;
        }

        public double getLaCara() {
            return laCara;
        }

        public void setLaCara(double laCara) {
            this.laCara = laCara;
        }

        public int getLaCaraNumber() {
            return laCaraNumber;
        }

        public void setLaCaraNumber(int laCaraNumber) {
            this.laCaraNumber = laCaraNumber;
        }

        public double getMiniProgram() {
            return miniProgram;
        }

        public void setMiniProgram(double miniProgram) {
            this.miniProgram = miniProgram;
        }

        public int getMiniProgramNumber() {
            return miniProgramNumber;
        }

        public void setMiniProgramNumber(int miniProgramNumber) {
            this.miniProgramNumber = miniProgramNumber;
        }

        public double getOrdering() {
            return ordering;
        }

        public void setOrdering(double ordering) {
            this.ordering = ordering;
        }

        public int getOrderingNumber() {
            return orderingNumber;
        }

        public void setOrderingNumber(int orderingNumber) {
            this.orderingNumber = orderingNumber;
        }

        public double getWeixin() {
            return weixin;
        }

        public void setWeixin(double weixin) {
            this.weixin = weixin;
        }

        public double getAlipay() {
            return alipay;
        }

        public void setAlipay(double alipay) {
            this.alipay = alipay;
        }

        public double getWingPay() {
            return wingPay;
        }

        public void setWingPay(double wingPay) {
            this.wingPay = wingPay;
        }

        /**
         * Returns the stored field only; it is not the sum of alipay, weixin and wingPay.
         */
        public double getTotalRealPayAmount() {
            return totalRealPayAmount;
        }

        public void setTotalRealPayAmount(double totalRealPayAmount) {
            this.totalRealPayAmount = totalRealPayAmount;
        }

        /**
         * Not derived from the per-channel counts; since the field is private, its setter is the
         * only way it changes.
         */
        public int getTotalChannelCount() {
            return totalChannelCount;
        }

        public void setTotalChannelCount(int totalChannelCount) {
            this.totalChannelCount = totalChannelCount;
        }

        public int getTotalChannelRefundCount() {
            return totalChannelRefundCount;
        }

        public void setTotalChannelRefundCount(int totalChannelRefundCount) {
            this.totalChannelRefundCount = totalChannelRefundCount;
        }

        public double getTotalChannelRefundAmount() {
            return totalChannelRefundAmount;
        }

        public void setTotalChannelRefundAmount(double totalChannelRefundAmount) {
            this.totalChannelRefundAmount = totalChannelRefundAmount;
        }

        public double getAlipayChannelPay() {
            return alipayChannelPay;
        }

        public void setAlipayChannelPay(double alipayChannelPay) {
            this.alipayChannelPay = alipayChannelPay;
        }

        public int getAlipayChannelCount() {
            return alipayChannelCount;
        }

        public void setAlipayChannelCount(int alipayChannelCount) {
            this.alipayChannelCount = alipayChannelCount;
        }

        public double getWeixinChannelPay() {
            return weixinChannelPay;
        }

        public void setWeixinChannelPay(double weixinChannelPay) {
            this.weixinChannelPay = weixinChannelPay;
        }

        public int getWeixinChannelCount() {
            return weixinChannelCount;
        }

        public void setWeixinChannelCount(int weixinChannelCount) {
            this.weixinChannelCount = weixinChannelCount;
        }

        public double getWingChannelPay() {
            return wingChannelPay;
        }

        public void setWingChannelPay(double wingChannelPay) {
            this.wingChannelPay = wingChannelPay;
        }

        /**
         * Named wingPayChannelCount while its amount is wingChannelPay; the getter keeps that
         * spelling.
         */
        public int getWingPayChannelCount() {
            return wingPayChannelCount;
        }

        public void setWingPayChannelCount(int wingPayChannelCount) {
            this.wingPayChannelCount = wingPayChannelCount;
        }

        public double getLklChannelPay() {
            return lklChannelPay;
        }

        public void setLklChannelPay(double lklChannelPay) {
            this.lklChannelPay = lklChannelPay;
        }

        public int getLklPayChannelCount() {
            return lklPayChannelCount;
        }

        public void setLklPayChannelCount(int lklPayChannelCount) {
            this.lklPayChannelCount = lklPayChannelCount;
        }

        public double getMyBankChannelPay() {
            return myBankChannelPay;
        }

        public void setMyBankChannelPay(double myBankChannelPay) {
            this.myBankChannelPay = myBankChannelPay;
        }

        /**
         * Named with a Pay infix, unlike alipayChannelCount, so its getter is
         * getMyBankChannelPayCount.
         */
        public int getMyBankChannelPayCount() {
            return myBankChannelPayCount;
        }

        public void setMyBankChannelPayCount(int myBankChannelPayCount) {
            this.myBankChannelPayCount = myBankChannelPayCount;
        }
    }
}
