/*
 * Read-only store address: province, city and district as boxed Integer codes, then street
 * address, latitude and longitude as strings, and a note. The coordinates are text, so callers
 * parse them before any numeric use.
 */
package com.ixderio.haifu.haifu.base.modle.store;

/**
 * 门店地址（省、市、区为编码）
 */
public class StoreAddressDto {

    /**
     * province, city and dis are boxed, so each may be null when the address is incomplete or
     * unassigned.
     */
    private Integer province;
    private Integer city;
    private Integer dis;
    private String address;
    private String latitude;
    private String longitude;
    /** 地址备注 */
    private String addrNote;

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public Integer getDis() {
        return dis;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddrNote() {
        return addrNote;
    }
}
