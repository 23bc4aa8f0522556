package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * /main/app/version 返回的 data（调用方不读取其中字段）
 */
public class UpdateBean {
}
