/*
 * City entry with province and city codes and a name; with no setters or constructor, values
 * arrive through reflection such as JSON parsing, and the boxed codes may be null.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 门店列表中可筛选的城市（省编码，市编码，城市名）
 */
public class City {

    private Integer province;
    private Integer city;
    private String cityName;

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }
}
