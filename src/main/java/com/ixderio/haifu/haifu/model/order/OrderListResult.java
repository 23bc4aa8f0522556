/*
 * Holds one page of order-list data: paging info, the order rows and pay sums, plus a deposit item
 * list with its total. Two counters and a flag are mutable state that callers bump or toggle. No
 * method resets them, so within one instance the counters only grow.
 */
package com.ixderio.haifu.haifu.model.order;

import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;

import java.util.ArrayList;

public class OrderListResult {

    private OrderPage page;
    private ArrayList<OrderListData> orderSearchDto;
    private ArrayList<OrderPaySum> orderPaySums;

    public OrderPage getPage() {
        return page;
    }

    public void setPage(OrderPage page) {
        this.page = page;
    }

    public ArrayList<OrderListData> getOrderSearchDto() {
        return orderSearchDto;
    }

    public void setOrderSearchDto(ArrayList<OrderListData> orderSearchDto) {
        this.orderSearchDto = orderSearchDto;
    }

    public ArrayList<OrderPaySum> getOrderPaySums() {
        return orderPaySums;
    }

    public void setOrderPaySums(ArrayList<OrderPaySum> orderPaySums) {
        this.orderPaySums = orderPaySums;
    }

    public int getGetSumTotalCount() {
        return getSumTotalCount;
    }

    public void addGetSumTotalCount() {
        getSumTotalCount++;
    }

    /**
     * Starts at zero and changes only through addGetSumTotalCount, by one per call. With no
     * setter, a new instance is the only way back to zero.
     */
    private int getSumTotalCount = 0;

    public int getOrderhead() {
        return orderhead;
    }

    public void addOrderhead() {
        orderhead++;
    }

    /**
     * Works the same way as getSumTotalCount: zero at start, raised by one in addOrderhead.
     */
    private int orderhead = 0;

    public boolean isGetSubTotal() {
        return isGetSubTotal;
    }

    public void setGetSubTotal(boolean getSubTotal) {
        isGetSubTotal = getSubTotal;
    }

    /**
     * False until setGetSubTotal is called.
     */
    private boolean isGetSubTotal = false;

    private ArrayList<OrderDepositData> items;

    public ArrayList<OrderDepositData> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderDepositData> items) {
        this.items = items;
    }

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
