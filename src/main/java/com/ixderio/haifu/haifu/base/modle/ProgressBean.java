/*
 * Mutable tally row for one channel: public name, amount and count fields, with no accessors.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 按渠道统计的一行（名称，金额，笔数）
 */
public class ProgressBean {
    public String name;
    public double amount;
    public int count;
}
