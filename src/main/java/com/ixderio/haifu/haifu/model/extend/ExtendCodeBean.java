package com.ixderio.haifu.haifu.model.extend;

/**
 * extend/app/click-application 返回的 data（调用方不读取其中字段）
 */
public class ExtendCodeBean {
}
