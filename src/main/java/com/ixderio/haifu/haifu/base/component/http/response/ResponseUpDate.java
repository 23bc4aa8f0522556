package com.ixderio.haifu.haifu.base.component.http.response;

/**
 * HttpApi 中 /main/app/version 的返回（调用方不读取其中字段）
 */
public class ResponseUpDate {
}
