/*
 * Public mutable fields for one income-ranking row. amount defaults to 0.0.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 收入排行列表中显示的一行
 */
public class StatisticOrderBean {
    public String realName;
    public String storeName;
    /** 头像或门店logo地址 */
    public String portrait;
    public double amount;
}
