/*
 * Declares the Retrofit GET endpoints of a phone-number change flow: a permission check, then
 * sending and checking a code for the current phone and for a new phone. Every call yields a
 * Flowable of CommonBean.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo.network;

import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Package-private, so only code in this package, such as PersonInfoServer, can call it; the code
 * and phone arguments are placed into the URL path.
 */
interface PersonInfoApiServer {

    /**
     * 权限
     */
    @GET("main/rephone-newphone-able")
    Flowable<CommonBean> auth();

    /**
     * 给原手机号发送验证码
     */
    @GET("main/rephone-oldphone-code-send")
    Flowable<CommonBean> getOldPhoneCode();

    /**
     * 校验原手机号验证码
     */
    @GET("main/rephone-oldphone-code-valid/{code}")
    Flowable<CommonBean> checkOldPhoneCode(@Path("code") String code);

    /**
     * 给新手机号发送验证码
     */
    @GET("main/rephone-newphone-code-send/{phone}")
    Flowable<CommonBean> getNewPhoneCode(@Path("phone") String phone);

    /**
     * 校验新手机号验证码
     */
    @GET("main/rephone-newphone-code-valid/{code}")
    Flowable<CommonBean> checkNewPhoneCode(@Path("code") String code);
}
