/*
 * Query parameters for the statistics detail request, with the same string fields as
 * StatisticUpForDayBean. Only setters exist, so the values are read back only through reflection,
 * such as serialization of the whole object.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 统计明细的查询条件（sc-server/api/statment/sumdetail），time 为 "1" 表示按日统计
 */
public class StatisticUpForDetailBean {

    private String time;
    private String startTime;
    private String endTime;
    private String merchantId;
    private String loginName;
    private String storeId;

    public void setTime(String time) {
        this.time = time;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
