/*
 * Builds one shared OkHttpClient when the class loads and hands it out through obtain(), so all
 * callers share one configuration. Each request passes an interceptor that copies the stored token
 * from MyinfoPreferences into a token header, and Stetho watches the network traffic.
 */
package com.ixderio.haifu.haifu.net.okhttp;

import android.support.annotation.NonNull;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Okhttp {

    /**
     * Ten seconds in milliseconds, used only as the connect timeout.
     */
    private static final long TIME_OUT = 10 * 1000;
    private ExecutorService mSingleExecutorService;
    private OkHttpClient mOkHttpClient;

    private Okhttp() {
        mSingleExecutorService = Executors.newSingleThreadExecutor();
        mOkHttpClient = new OkHttpClient().newBuilder()
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        // Read on every request rather than once, so a token saved after startup
                        // reaches later calls.
                        String token = MyinfoPreferences.get().getString("token", null);

                        // Without a stored token the header is still sent, with an empty value;
                        // header() replaces any token header the caller set.
                        return chain.proceed(chain.request().newBuilder()
                                .header("token", token == null ? "" : token).build());
                    }
                })
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
    }

    private static Okhttp mOkHttp;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    static {
        // Runs once at class load, so obtain() never sees a null instance.
        mOkHttp = new Okhttp();
    }

    public static OkHttpClient obtain() {
        return mOkHttp.getOkHttpClient();
    }

    private OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

}
