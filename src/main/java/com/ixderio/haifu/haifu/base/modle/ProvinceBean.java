/*
 * Immutable province name and code pair. toString yields only the name, so adapters that render
 * through toString show the name, while getValue supplies the code.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 地区选择中的省（名称，编码）
 */
public class ProvinceBean {

    private String name;
    private String value;

    public ProvinceBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
