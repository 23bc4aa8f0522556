/*
 * Holds one home-page external app entry as four public strings.
 */
package com.ixderio.haifu.haifu.base;

/**
 * 首页外部应用（名称、类型、图标、打开的网页地址）
 */
public class OutApplicationData {

    public String name;
    public String type;
    public String icon;
    public String url;
}
