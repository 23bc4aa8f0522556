/*
 * Plain serializable record of one employee, with public fields and a toString that prints each of
 * them.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import java.io.Serializable;

public class EmployeeInfo implements Serializable {

    public int enable;
    public int id;
    /**
     * As a long it keeps digits only, so a leading zero or plus sign is lost; NewEmployee holds
     * the same value as a String.
     */
    public long mobilePhone;
    public String portrait;
    public String realname;
    public int sex;
    public int storeId;
    public String storeName;
    public int type;
    public String username;
    /**
     * Starts at -1, not 0 like the other int fields, until something assigns it.
     */
    public int refundPermission = -1;

    @Override
    public String toString() {
        return "EmployeeInfo{" +
                "enable=" + enable +
                ", id=" + id +
                ", mobilePhone=" + mobilePhone +
                ", portrait='" + portrait + '\'' +
                ", realname='" + realname + '\'' +
                ", sex=" + sex +
                ", storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", type=" + type +
                ", username='" + username + '\'' +
                ", refundPermission='" + refundPermission + '\'' +
                '}';
    }
}
