/*
 * Alipay authorization parameters. appId is boxed so it can stay null.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 支付宝应用授权用的 app_id 和回调地址
 */
public class PaySignUrl {
    public Long appId;
    public String url;
}
