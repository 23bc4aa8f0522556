/*
 * Declares the two Retrofit GET endpoints for version checks: one returns an UpdateBean inside a
 * CommonBean wrapper, the other returns a VersionData document read from a relative path.
 */
package com.ixderio.haifu.haifu.application.menumy.about.network;

import com.ixderio.haifu.haifu.base.component.http.bean.UpdateBean;
import com.ixderio.haifu.haifu.model.VersionData;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;

interface AboutApiServer {
    @GET("/main/app/version")
    Flowable<CommonBean<UpdateBean>> update();

    /**
     * 检查更新
     */
    @GET("install/android/version.json")
    Flowable<VersionData> getVersion();

}
