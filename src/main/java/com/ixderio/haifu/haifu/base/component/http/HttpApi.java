/*
 * Declares three form-encoded POST calls for Retrofit: each map entry becomes one form field, and
 * each method returns an unexecuted Call that runs on execute() or enqueue().
 */
package com.ixderio.haifu.haifu.base.component.http;

import com.ixderio.haifu.haifu.base.component.http.response.ResponsToken;
import com.ixderio.haifu.haifu.base.component.http.response.ResponseStoreName;
import com.ixderio.haifu.haifu.base.component.http.response.ResponseUpDate;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each path starts with a slash, so Retrofit resolves it against the base URL's host and drops any
 * path the base URL carries.
 */
public interface HttpApi {

    /**
     * 检测版本更新
     */
    @FormUrlEncoded
    @POST("/main/app/version")
    Call<ResponseUpDate> appUpdate(@FieldMap Map<String, String> mParams);

    /**
     * 获取门店名称
     */
    @FormUrlEncoded
    @POST("/scqurey/store/app/city-store-name")
    Call<ResponseStoreName> storeName(@FieldMap Map<String, String> mParams);

    /**
     * app登录
     */
    @FormUrlEncoded
    @POST("/main/app/login")
    Call<ResponsToken> appLogin(@FieldMap Map<String, String> mParams);


}
