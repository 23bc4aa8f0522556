/*
 * Groups an Order, a time string, a subtotal object and a deposit flag that defaults to false.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import com.ixderio.haifu.haifu.base.modle.Order;

public class OrderPaySum {
    public Order order;
    public String time;
    public OrderSubTotalDtoBean orderSubTotalDtoBean;
    public boolean isDeposit = false;
}
