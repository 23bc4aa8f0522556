/*
 * Declares a Retrofit form-encoded POST whose URL comes with each call and whose body is built
 * from a field map. The reply arrives as a Flowable of ResponseBean.
 */
package com.ixderio.haifu.haifu.base.component.zbar.backnetwork;

import com.ixderio.haifu.haifu.net.model.ResponseBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 *
 * 在站点对网络请求接口
 */

public interface BackScanApiServer {

    @FormUrlEncoded
    @POST
    Flowable<ResponseBean> getOrderIsExist(@FieldMap Map<String,Object> params,@Url String url);
}
