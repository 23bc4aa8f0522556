/*
 * Declares the Retrofit endpoints for login, profile, menu and function permissions, version sync,
 * print settings, password check and change, captcha and SMS codes. Methods marked FormUrlEncoded
 * send their arguments as form fields, either one by one through Field or as a whole map through
 * FieldMap. The others send no body. Each call returns a Flowable of the raw reply wrapper,
 * CommonBean or ResponseBean, and LoginServer turns these into plain payloads.
 */
package com.ixderio.haifu.haifu.application.login.network;

import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionExtraBean;
import com.ixderio.haifu.haifu.base.modle.CheckPasswordData;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;
import com.ixderio.haifu.haifu.base.modle.VerifyCodeData;
import com.ixderio.haifu.haifu.model.login.MyInfoBean;
import com.ixderio.haifu.haifu.model.login.VersionData;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.net.model.ResponseBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Package-private, so only classes in this package can use it directly. LoginServer does so by
 * passing it as the type argument to ApiServerRealize, whose mApiServer then implements these
 * calls.
 */
interface LoginApiServer {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("main/app/login")
    Flowable<CommonBean<String>> login(@FieldMap Map<String, Object> params);

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("main/messageLogin/app")
    Flowable<CommonBean<String>> loginWithSms(@FieldMap Map<String, Object> params);

    /**
     * 获取个人信息
     */
    @POST("main/app/search-my-details")
    Flowable<CommonBean<MyInfoBean>> getMyInfo();

    /**
     * 获取功能权限 （菜单）
     */
    @POST("main/app-component-list")
    Flowable<CommonBean<List<RoleFunctionBean>>> getRoleFunction();

    /**
     * 获取功能权限（功能点）
     */
    @POST("main/componentList")
    Flowable<CommonBean<List<RoleFunctionExtraBean>>> getRoleFunctionExtra();

    /**
     * 上传版本
     */
    @FormUrlEncoded
    @POST("main/synchronize-version")
    Flowable<ResponseBean> updateVersionCode(@FieldMap Map<String, Object> params);

    /**
     * 获取打印信息
     */
    @POST("app/config/ticketing/info")
    Flowable<CommonBean<PrintInfo>> getPrintInfo();

    /**
     * 验证用户信息
     */
    @FormUrlEncoded
    @POST("main/check/password")
    Flowable<CommonBean<CheckPasswordData>> checkPassword(@Field("username") String username,
                                                          @Field("password") String password,
                                                          @Field("isEncryption") boolean isEncryption);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("main/app/force-edit-password")
    Flowable<ResponseBean> editPassword(@FieldMap Map<String, Object> params);

    /**
     * 获取验证码
     */
    @GET("sc-server/api/sys/getvericode")
    Flowable<CommonBean<VerifyCodeData>> getVerifyCode();

    /**
     * 获取验证码
     */
    @GET("sc-server/api/sys/getvericode-new")
    Flowable<CommonBean<VerifyCodeData>> getVerifyCodeNew();

    /**
     * 获取版本
     */
    @GET("main/get-hmq-version")
    Flowable<CommonBean<VersionData>> getHmqVersion();

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("main/messageLogin/message")
    Flowable<CommonBean> getSms(@Field("userName") String username);
}
