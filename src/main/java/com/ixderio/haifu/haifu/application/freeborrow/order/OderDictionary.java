/*
 * Turns integer order status codes into Chinese display labels: getOrderStatus covers the
 * top-level codes 2 to 6, and getOrderChildStatus covers two-digit child codes whose tens digit
 * matches one of those top-level codes, such as 21 and 22 beside 2.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

public class OderDictionary {
    public static String getOrderStatus(int status) {
        switch (status) {
            case 2:
                return "待归还";
            case 3:
                return "待支付";
            case 4:
                return "已完成";
            case 5:
                return "已关闭";
            case 6:
                return "已逾期";
            // Any code not listed, such as 1, 0 or a negative value, falls through to the
            // pickup-pending label.
            default:
                return "待领取";
        }
    }

    public static String getOrderChildStatus(int status) {
        switch (status) {
            case 21:
                return "物品待归还";
            case 22:
                return "延期待归还";
            case 31:
                return "租物已归还,待支付";
            case 32:
                return "已购代还,待支付";
            case 41:
                return "如期完成";
            case 42:
                return "延期归还，已成功";
            case 43:
                return "以购代还，已成功";
            case 51:
                return "用户已取消";
            case 52:
                return "商家已取消";
            case 53:
                return "订单超时已取消";
            case 61:
                return "逾期未还";
            case 62:
                return "租物已还，逾期未付款";
            case 63:
                return "租物未还，补款成功";
            case 64:
                return "租物已还，逾期款已付";
            // Unlisted child codes, such as 23 or 44, also get the pickup-pending label rather
            // than an error.
            default:
                return "物品待领取";
        }
    }
}
