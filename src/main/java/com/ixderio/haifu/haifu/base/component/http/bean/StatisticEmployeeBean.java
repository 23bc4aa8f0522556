/*
 * Employee filter entry: numeric store user id plus display name.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 统计中可筛选的员工（storeUserRealnameDto）
 */
public class StatisticEmployeeBean {
    public int storeUserId;
    public String realname;
}
