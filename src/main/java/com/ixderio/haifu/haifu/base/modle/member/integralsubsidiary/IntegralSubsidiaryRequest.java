/*
 * Write-only query filter for the points and stored-value lists: member, page size and number,
 * type, store and time range. It has setters only, and every field is boxed or a String, so
 * anything left unset stays null.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 积分明细、储值明细列表的查询条件
 */
public class IntegralSubsidiaryRequest {

    private Integer memberId;
    private Integer pageSize;
    private Integer pageNumber;
    /** null 为全部类型 */
    private Integer type;
    /** null 为全部门店 */
    private Integer registerStoreId;
    /** 毫秒 */
    private String startTime;
    /** 毫秒 */
    private String endTime;

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setRegisterStoreId(Integer registerStoreId) {
        this.registerStoreId = registerStoreId;
    }

    /**
     * Times are strings, so callers turn millisecond values into text before setting them.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
