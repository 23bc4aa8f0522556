package com.ixderio.haifu.haifu.application.main.orderlist;

/**
 * 日期头部（收/退小计）行的标记，由 OrderPayAdapter 设为该行视图的 tag。
 */
public class OrderPayListViewHolder {
}
