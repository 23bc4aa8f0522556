/*
 * Declares the Retrofit calls behind the order-list screens. Four of them are form-encoded POSTs
 * that take a full URL and a field map, and one is a POST with a raw request body. Each returns a
 * Flowable of a CommonBean that wraps the typed result, and the caller unwraps it.
 */
package com.ixderio.haifu.haifu.application.main.orderlist.network;

import com.ixderio.haifu.haifu.base.component.http.response.ResponsePrintStatistics;
import com.ixderio.haifu.haifu.model.order.OrderListResult;
import com.ixderio.haifu.haifu.model.order.OrderSubTotalResult;
import com.ixderio.haifu.haifu.model.order.PrintSearchResult;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface OrderListApiServer {
    @FormUrlEncoded
    @POST
    Flowable<CommonBean<OrderListResult>> getOrderList(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Flowable<CommonBean<OrderSubTotalResult>> getOrderSubTotalList(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Flowable<CommonBean<PrintSearchResult>> getPrintMessage(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Flowable<CommonBean<ResponsePrintStatistics>> getPrintTotalMessage(@Url String url, @FieldMap Map<String, Object> map);

    @POST
    Flowable<CommonBean<OrderListResult>> getOrderDepositList(@Url String url, @Body RequestBody route);
}
