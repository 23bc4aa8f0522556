/*
 * Declares the Retrofit GET call that fetches merchant info by name, wrapped as a Flowable of
 * CommonBean<MQInfo>.
 */
package com.ixderio.haifu.haifu.application.main.index.network;

import com.ixderio.haifu.haifu.model.MQInfo;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

interface MainIndexApiServer {
    @GET("sc-server/api/accounts/getMerchantInfo") Flowable<CommonBean<MQInfo>> getOnlineClientInfo(@Query("name") String name);
}
