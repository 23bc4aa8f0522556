/*
 * Declares the Retrofit endpoints, which an ApiServerRealize subclass turns into a live proxy. Two
 * return styles are used. Observable<Response<...>> keeps the HTTP status and error body and fits
 * MyObserver. A Flowable of a bean emits only parsed bodies and signals non-2xx statuses as
 * errors, which fits NetBuilder.request. Paths are relative to the configured base URL, and the
 * form-encoded calls send their fields in the request body.
 */
package com.ixderio.haifu.haifu.net;

import com.ixderio.haifu.haifu.base.OutApplicationData;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionExtraBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDetailBean;
import com.ixderio.haifu.haifu.base.modle.CheckPasswordData;
import com.ixderio.haifu.haifu.base.modle.VerifyCodeData;
import com.ixderio.haifu.haifu.model.MQInfo;
import com.ixderio.haifu.haifu.model.VoiceChangeStatusBean;
import com.ixderio.haifu.haifu.model.VoiceStatusBean;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method maps to one HTTP call per subscription; subscribing twice sends the request twice.
 */
public interface NetService {

    /**
     * Takes no parameters; the list arrives inside the CommonBean wrapper.
     */
    @GET("app/outapplication/list")
    Observable<Response<CommonBean<ArrayList<OutApplicationData>>>> getOutApplicationList();

    /**
     * 获取验证信息
     */
    @GET("sc-server/api/sys/getvericode")
    Observable<Response<CommonBean<VerifyCodeData>>> getVerifyCode();

    /**
     * 打印数据
     */
    @FormUrlEncoded
    @POST("sc-server/api/merchantorder/pos-ticket")
    Observable<Response<CommonBean<String>>> getPrintDataByOrder(@Field("orderNumber")String orderNumber);

    /**
     * 统计单日
     */
    @POST("sc-server/api/merchantorder/ordersum")
    Flowable<StatisticForDayBean> getStatisticOneday(@Body RequestBody requestBody);

    /**
     * 统计单日明细
     */
    @POST("sc-server/api/merchantorder/ordersumdetail")
    Flowable<StatisticForDetailBean> getStatisticDetail(@Body RequestBody requestBody);

    /**
     * 统计单日资金详情
     */
    @POST("sc-server/api/statment/merchantsum")
    Flowable<StatisticFinancialForDayBean> getStatisticFinancial(@Body RequestBody requestBody);


    /**
     * 菜单
     */
    @GET("main/componentList")
    Observable<Response<CommonBean<ArrayList<RoleFunctionExtraBean>>>> getComponentList();

    /**
     * The name goes into the query string as name=..., URL-encoded by Retrofit; a null name drops
     * the parameter.
     */
    @GET("sc-server/api/accounts/getMerchantInfo")
    Flowable<CommonBean<MQInfo>> getMqinfo(@Query("name") String name);

    /**
     * Response<String> keeps the status code, and the installed Gson converter turns the body into
     * a String.
     */
    @GET("sc-server/api/sys/hisdata")
    Observable<Response<String>> getOrderDay();

    /**
     * 查询是否拥有退款权限
     */
    @GET("user/app/check-refund-permission")
    Observable<Response<CommonBean<Boolean>>> checkRefundPermission();

    /**
     * 核实再退款密码是否正确
     */
    @FormUrlEncoded
    @POST("main/check/password")
    Observable<Response<CommonBean<CheckPasswordData>>> checkPassword(@Field("username")String username, @Field("password")String password,@Field("isEncryption")boolean isEncryption);


    /**
     * 重置退款密码
     */
    @FormUrlEncoded
    @POST("user/app/reset-refund-password")
    Observable<Response<CommonBean>> resetRefundPassword(@Field("id") String userId);

    /**
     * All four values travel as URL query parameters rather than body fields, even though this is
     * a POST.
     */
    @POST("sc-server/api/soundbrocast/save")
    Flowable<VoiceChangeStatusBean> changeVoiceStatus(@Query("userName") String userName,
                                                      @Query("userType") String userType,
                                                      @Query("statusType") String statusType,
                                                      @Query("status") String status);

    /**
     * Uses the same userName and userType query keys as changeVoiceStatus, so both calls address
     * the same setting.
     */
    @GET("sc-server/api/soundbrocast/getstatus")
    Flowable<VoiceStatusBean> getVoiceStatus(@Query("userName") String userName,
                                             @Query("userType") String userType);

    /**
     * Takes no parameters; the result string arrives inside the CommonBean wrapper.
     */
    @GET("sc-server/network-check/ip-type")
    Observable<Response<CommonBean<String>>> checkIP();
}
