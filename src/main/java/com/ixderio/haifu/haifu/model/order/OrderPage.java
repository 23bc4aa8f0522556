/*
 * Carries a list's paging values (total count, first result and limit), exposed only through
 * getters; no code here assigns them.
 */
package com.ixderio.haifu.haifu.model.order;

/**
 * 列表的分页信息
 */
public class OrderPage {

    private int totalCount;
    private int firstResult;
    private int limit;

    public int getTotalCount() {
        return totalCount;
    }

    public int getFirstResult() {
        return firstResult;
    }

    public int getLimit() {
        return limit;
    }
}
