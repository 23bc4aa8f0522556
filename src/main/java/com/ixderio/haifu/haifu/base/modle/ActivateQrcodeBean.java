/*
 * Parameter object that is only written to: fields are set one by one and read back only through
 * serialization.
 */
package com.ixderio.haifu.haifu.base.modle;

import java.io.Serializable;

/**
 * 激活二维码的参数，扫码后以JSON提交
 */
public class ActivateQrcodeBean implements Serializable {

    /** 门店Id */
    private Integer storeId;
    /** 员工Id */
    private Integer storeUserId;
    private String name;
    /** 0 为非固定金额 */
    private float amount;
    private String detail;
    /** 角色 */
    private Integer type;
    /** 扫到的二维码内容 */
    private String content;

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setStoreUserId(Integer storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * amount is a primitive float, so an unset amount is 0, which is the non-fixed case; the boxed
     * Integer fields stay null when unset.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
