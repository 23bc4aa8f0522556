package com.ixderio.haifu.haifu.base.component.http.response;

/**
 * HttpApi 中 /scqurey/store/app/city-store-name 的返回（调用方不读取其中字段）
 */
public class ResponseStoreName {
}
