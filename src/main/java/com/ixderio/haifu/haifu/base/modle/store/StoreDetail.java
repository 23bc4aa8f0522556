/*
 * Mutable display model for the store detail page. Every field is a String with a getter and
 * setter, including employee count, status and creation time, so any number or time must be turned
 * into text before it is set.
 */
package com.ixderio.haifu.haifu.base.modle.store;

/**
 * 门店详情页显示的内容
 */
public class StoreDetail {

    /** 门店编号 */
    private String biaoHao;
    /** 员工数 */
    private String number;
    private String description;
    private String status;
    private String storeName;
    private String creatTime;

    public String getBiaoHao() {
        return biaoHao;
    }

    public void setBiaoHao(String biaoHao) {
        this.biaoHao = biaoHao;
    }

    /**
     * number holds the employee count as text, unlike the Integer employees in
     * StoreDetailResponse, so copying between the two needs a conversion, with a null check first.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }
}
