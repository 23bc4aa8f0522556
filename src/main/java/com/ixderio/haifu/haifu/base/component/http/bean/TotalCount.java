/*
 * Paging counters: current page, page size and total item count.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 列表的分页信息
 */
public class TotalCount {
    public int pageNO;
    public int everyPageCount;
    public int totalCount;
}
