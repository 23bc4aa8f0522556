package com.ixderio.haifu.haifu.application.extendapp.network;

import com.ixderio.haifu.haifu.model.extend.ExtendCodeBean;
import com.ixderio.haifu.haifu.model.extend.ExtendListBean;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.net.model.ResponseBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 扩展应用网络请求接口服务类
 */
interface ExtendApiServer {

    /**
     * 获取扩展列表
     * @return          返回扩展列表参数
     */
    @POST("extend/app/extend-list")
    Flowable<CommonBean<List<ExtendListBean>>> getExtendList();

    /**
     * 点击应用拿到应用链接
     * @param map       请求数据类型
     * @return          返回响应类型
     */
    @FormUrlEncoded
    @POST("extend/app/click-application")
    Flowable<CommonBean<ExtendCodeBean>> getApplicationURL(@FieldMap Map<String, Object> map);

    /**
     * 扩展应用请求
     * @param map       请求数据类型
     * @return          返回响应类型
     */
    @POST("extend/app/extend-application")
    Flowable<ResponseBean> getExtendApplication(@Body Map<String, Object> map);
}
