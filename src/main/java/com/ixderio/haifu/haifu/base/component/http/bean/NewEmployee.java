/*
 * Smaller employee record than EmployeeInfo, with no store id, sex or username; toString prints
 * all seven fields.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class NewEmployee {
    public int enable;
    public int id;
    /**
     * A String here, so leading zeros and symbols survive.
     */
    public String mobilePhone;
    public String portrait;
    public String realname;
    public String storeName;
    public int type;

    @Override
    public String toString() {
        return "NewEmployee{" +
                "enable=" + enable +
                ", id=" + id +
                ", mobilePhone=" + mobilePhone +
                ", portrait='" + portrait + '\'' +
                ", realname='" + realname + '\'' +
                ", storeName=" + storeName +
                ", type=" + type +
                '}';
    }
}
