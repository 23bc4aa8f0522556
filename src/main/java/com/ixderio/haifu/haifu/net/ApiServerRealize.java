/*
 * Base for classes that get a Retrofit proxy for the API interface named by their generic type
 * argument. The constructor sets up the base URL, Gson conversion, RxJava2 call adapting and the
 * shared OkHttp client, then stores the proxy in mApiServer before any subclass constructor body
 * runs.
 */
package com.ixderio.haifu.haifu.net;

import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.net.okhttp.Okhttp;

import java.lang.reflect.ParameterizedType;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiServerRealize<T> {
    /** 专门用于网络请求相关的服务 */
    protected T mApiServer;

    /** 初始化 */
    protected ApiServerRealize() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InternetUtils.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(Okhttp.obtain())
                .build();

        mApiServer = retrofit.create(getTClass());
    }

    /** 获取泛型Class */
    private Class<T> getTClass() {
        // Reads the type argument from the direct superclass of the runtime class, so a subclass
        // must directly extend this with a concrete interface, e.g. extends
        // ApiServerRealize<NetService>. A raw subclass, a type-variable argument or a grandchild
        // class makes one of the casts throw ClassCastException.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
