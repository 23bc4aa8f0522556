/*
 * Read-only pair of amounts shown before payment is collected: the rent total and the cap on the
 * damage charge. Both are doubles that default to 0.0.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

/**
 * 免费借订单收款前的金额信息
 */
public class ScenicReceiptDetailBean {

    /** 租金 */
    private double totalRentAmount;
    /** 最多可收的赔偿金 */
    private double maxDamageAmount;

    public double getTotalRentAmount() {
        return totalRentAmount;
    }

    public double getMaxDamageAmount() {
        return maxDamageAmount;
    }
}
