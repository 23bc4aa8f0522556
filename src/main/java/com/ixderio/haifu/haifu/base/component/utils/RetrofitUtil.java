/*
 * Builds HttpApi clients with Retrofit and Gson against the base URL from InternetUtils. The
 * no-argument factory uses Retrofit's default client, while the context version plugs in an OkHttp
 * client that adds the saved login token as a "token" header. Each call builds a new Retrofit
 * instance and replaces the static httpApi.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;

import com.ixderio.haifu.haifu.base.component.http.HttpApi;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class RetrofitUtil {

    /**
     * Holds the most recent instance from either factory; each factory returns the one it just
     * built.
     */
    private static HttpApi httpApi;

    public static HttpApi createHttpApiInstance(){
        System.out.println("我是没有请求头的方法");
        Retrofit retrofit = new Retrofit.Builder().baseUrl
                (InternetUtils.getBaseUrl()).addConverterFactory(GsonConverterFactory.create()).build();
        HttpApi daoySoftService = retrofit.create(HttpApi.class);
        httpApi=daoySoftService;
        return httpApi;
    }
    public static HttpApi createHttpApiInstance(Context context){
        System.out.println("我是有请求头的方法");
        Retrofit retrofit = new Retrofit.Builder().baseUrl
                (InternetUtils.getBaseUrl()).client(genericClient(context)).addConverterFactory(GsonConverterFactory.create()).build();
        HttpApi daoySoftService = retrofit.create(HttpApi.class);
        httpApi=daoySoftService;
        return httpApi;
    }
    public static OkHttpClient genericClient(Context context) {
        // The token is read once, when the client is built, so a token saved later reaches
        // requests only after createHttpApiInstance(context) is called again.
        final String token=MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
        // Prints *** in place of the token, or null when none is stored.
        System.out.println("我获取到的token值是"+(token != null ? "***" : null));
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The same captured token, if any, is added to every request made through
                        // this client.
                        Request.Builder builder = chain.request()
                                .newBuilder();
                        // With no saved token the request goes out unchanged.
                        if (token != null) {
                            builder.addHeader("token", token);
                        }
                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return httpClient;
    }
}
