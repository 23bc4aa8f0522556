/*
 * Has store and employee name and logo fields next to the income, serving both store and employee
 * rankings.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 收入排行中的一项（门店或员工）
 */
public class StatisticsOrderBean {
    public String storeLogo;
    public String storeName;
    public String storeUserLogo;
    public String storeUserName;
    public double totalIncome;
}
