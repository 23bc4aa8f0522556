/*
 * One store under a city group, with its id, name, city and phone.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 按城市分组的门店中的一个门店
 */
public class StoreNameDetailBean {
    public int storeId;
    public String storeName;
    public String city;
    public String mobilePhone;
}
