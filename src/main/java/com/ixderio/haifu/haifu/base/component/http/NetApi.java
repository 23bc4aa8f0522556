/*
 * Sends the order print-info request on one shared static OkHttp client and hands the raw reply to
 * the caller's Callback, which runs on an OkHttp worker thread.
 */
package com.ixderio.haifu.haifu.base.component.http;

import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 直接回调 okhttp3.Callback 的网络请求
 */
public class NetApi {

    private static OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    /**
     * 按订单号获取打印收款凭证用的订单信息，role: 0 管理员，1 店长，其他 店员
     */
    public static void getUserInfo(Callback callback, String orderNumber, String token, int role) {
        String url = InternetUtils.getBaseUrl();
        // role picks the endpoint: for example role 2, or any value other than 0 and 1, uses
        // store-user-info.
        if (role == 0) {
            url += "/scqurey/print/app/info";
        } else if (role == 1) {
            url += "/scqurey/print/app/store-info";
        } else {
            url += "/scqurey/print/app/store-user-info";
        }
        FormBody body = new FormBody.Builder()
                .add("orderNumber", orderNumber)
                .build();
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        // Nothing here parses the reply, so the callback must read the body and check the success
        // flag itself.
        client.newCall(request).enqueue(callback);
    }
}
