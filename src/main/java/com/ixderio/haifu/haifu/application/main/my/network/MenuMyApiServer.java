/*
 * Retrofit interface for the extend-application endpoint. It is package-private, so only this
 * package, such as MenuMyServer, can use it.
 */
package com.ixderio.haifu.haifu.application.main.my.network;

import com.ixderio.haifu.haifu.base.modle.extend.ExtendApplicationBean;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface MenuMyApiServer {


    /** 获取扩展应用数据 */
    @POST("extend/app/extend-application")
    Flowable<CommonBean<ExtendApplicationBean.DataBean>> getExtend(@Body String
                                                                         page);
}
