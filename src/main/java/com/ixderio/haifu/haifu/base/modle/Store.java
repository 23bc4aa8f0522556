/*
 * Read-only entry in the store list: id, name, number, phone, enable code and logo. Nothing in the
 * class assigns these fields, so id stays null and enable stays 0 unless they are set from
 * outside.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 门店列表中的门店
 */
public class Store {

    private Integer id;
    private String storeName;
    /** 门店编号 */
    private String storeNo;
    private String mobilePhone;
    /** 0 启用 */
    private int enable;
    private String storeLogo;

    public Integer getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getEnable() {
        return enable;
    }

    public String getStoreLogo() {
        return storeLogo;
    }
}
