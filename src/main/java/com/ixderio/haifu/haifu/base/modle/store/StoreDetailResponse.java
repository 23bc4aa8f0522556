/*
 * Read-only store detail: number, name, employee count, description, enable code, creation time,
 * phone, logo, a nested address and QR code data, plus template style and a logo url. Boxed fields
 * may be null when unassigned, and the nested StoreAddressDto must also be checked before its
 * parts are read.
 */
package com.ixderio.haifu.haifu.base.modle.store;

/**
 * 门店详情
 */
public class StoreDetailResponse {

    /** 门店编号 */
    private String storeNo;
    private String storeName;
    /** 员工数 */
    private Integer employees;
    private String goodsDescription;
    /** 0 启用，其他为注销 */
    private Integer enable;
    private String createTime;
    private String mobilePhone;
    private String storeLogo;
    private StoreAddressDto storeAddressDto;
    /**
     * qrcodeId is a String here while QRCode uses an Integer id, so matching the two needs a
     * conversion.
     */
    private String qrcodeId;
    private String qrcodeName;
    /** "0" 为没有二维码 */
    private String qrcodeUrl;
    private String templateStyle;
    /**
     * storeLogo and logoUrl are separate fields, and this class does not relate them.
     */
    private String logoUrl;

    public String getStoreNo() {
        return storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public Integer getEmployees() {
        return employees;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public Integer getEnable() {
        return enable;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public StoreAddressDto getStoreAddressDto() {
        return storeAddressDto;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getTemplateStyle() {
        return templateStyle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
