/*
 * Filter for the deposit order list: store, auth number, status, note, pay time range and a nested
 * page. The filter fields are write-only and start null. page is created at construction, so
 * callers can set page number and size through getPage() without a null check.
 */
package com.ixderio.haifu.haifu.base.modle.order;

/**
 * 押金订单列表的查询条件（app/authorization/list）
 */
public class OrderDepositRequest {

    /** 只有商户本人（scope 0）带门店，-1为全部门店 */
    private Integer storeId;
    private String authNo;
    private String status;
    private String note;
    /** 毫秒 */
    private String payStartTime;
    /** 毫秒 */
    private String payEndTime;
    /**
     * Because page is created up front, a caller who never touches it leaves pageNO and
     * everyPageCount at 0.
     */
    private PageBean page = new PageBean();

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayStartTime(String payStartTime) {
        this.payStartTime = payStartTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int pageNO;
        private int everyPageCount;

        public void setPageNO(int pageNO) {
            this.pageNO = pageNO;
        }

        public void setEveryPageCount(int everyPageCount) {
            this.everyPageCount = everyPageCount;
        }
    }
}
