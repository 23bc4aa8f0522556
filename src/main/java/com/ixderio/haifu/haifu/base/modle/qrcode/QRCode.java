/*
 * Model for one QR code card. Its String getters replace null with a default so views can bind
 * them without null checks, and its int fields read 0 when never set. Most defaults are the empty
 * string, but getAmount and getEnableText produce display labels instead.
 */
package com.ixderio.haifu.haifu.base.modle.qrcode;

/**
 * 码牌 model
 */

public class QRCode {
    /**
     * id : 1
     * qrcodeUrl : 罗马回家里
     * qrcodeName : 123456
     * amount :
     * realname : 罗马回家里
     * detail : 时代发生过
     * storeId : 1
     * storeName : 时代发生过
     * streUserId : 1
     */

    private int id;
    private String qrcodeUrl;
    private String qrcodeName;
    private String amount;
    private String realname;
    private int enable;
    private String enableText;
    private String detail;
    private int storeId;
    private String storeName;
    private int streUserId;
    private int templateStyle;//模板样式
    private String logoUrl;//码牌logo

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQrcodeUrl() {
        // Null becomes ""; any non-null value is returned unchanged.
        return qrcodeUrl == null ? "":qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQrcodeName() {
        return qrcodeName == null ?"": qrcodeName;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }

    public String getAmount() {
        // A null amount becomes the label 非固定金额 rather than "". An amount that is already "" is
        // returned as "".
        return amount == null ? "非固定金额" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRealname() {
        return realname == null ? "" : realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * The label depends on enable alone: 0 gives 启用, and any other value, such as 1, gives 禁用. The
     * enableText field stored by the setter below is not read here.
     */
    public String getEnableText() {
        return enable == 0 ? "启用":"禁用";
    }

    public void setEnableText(String enableText) {
        this.enableText = enableText;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStreUserId() {
        return streUserId;
    }

    public void setStreUserId(int streUserId) {
        this.streUserId = streUserId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(int templateStyle) {
        // templateStyle, like the other int fields, reads 0 when the source supplied no value,
        // because Java zero-initializes int fields.
        this.templateStyle = templateStyle;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "": logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
