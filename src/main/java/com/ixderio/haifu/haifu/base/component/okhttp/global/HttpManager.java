/*
 * Sends HTTP requests through one OkHttpClient held by a lazily created singleton and returns the
 * response body as text. Each request method picks a builder branch from which of body, token and
 * version are non-null, then runs the call synchronously on the caller's thread and reads the
 * whole body. The body is returned whatever the HTTP status, and an exception inside the try is
 * printed and turned into null. HashMap params become a form body through formateRequest and
 * String params become a JSON body; either one makes the request a POST, and without params the
 * request is a GET.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpManager {

    /**
     * Built once in the constructor and shared by every call, so its settings and connection pool
     * apply to all requests.
     */
    OkHttpClient okHttpClient;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType JSONFORM = MediaType.parse("application/json; charset=utf-8");

    private static HttpManager mHttpManager;

    private HttpManager() {
        okHttpClient = getOkHttpClient();
    }

    /**
     * Builds the client on the first call; if getOkHttpClient throws, that RuntimeException comes
     * out of this call and no instance is stored.
     */
    public static HttpManager getInstance() {
        if (mHttpManager == null) {
            mHttpManager = new HttpManager();
        }
        return mHttpManager;
    }

    /**
     * 创建使用系统默认证书校验的OkHttpClient
     *
     * @return OkHttpClient
     */
    private static OkHttpClient getOkHttpClient() {
        // Any builder failure is rethrown unchecked, so it surfaces at construction rather than
        // leaving a null client.
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Replaces OkHttp's default hostname verifier; nothing else on the builder is changed.
            builder.hostnameVerifier(new HaipayHostnameVerifier());

            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public String dataGet(String url) {
        return dataGet(url, null);
    }

    public String dataGet(String url, HashMap<String, String> params) {
        return dataGet(url, params, null);
    }

    /**
     * Example: params {" id ": " 7 "} with token "t" becomes a POST with form field id=7 and
     * header token: t. Null params with a null token become a bare GET.
     */
    public String dataGet(String url, HashMap<String, String> params, String token) {

        RequestBody requestBody = null;

        if (params != null) {
            // Runs outside the try, so a failure while building the form, such as a null key,
            // reaches the caller instead of producing null.
            requestBody = formateRequest(new FormBody.Builder(), params);
        }

        // 创建一个Request
        final Request request;
        try {
            // The combined case has to be tested first, because the body-only test would also
            // match it and the token header would be dropped.
            if (requestBody != null && token != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token)
                        .post(requestBody)
                        .build();
            } else if (requestBody != null) {
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
            } else if (token != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(url)
                        .build();
            }


            //new call
            Call call = okHttpClient.newCall(request);
            //请求执行
            Response response = call.execute();
            // string() reads the whole body into memory and closes it; a 404 or 500 body is
            // returned just like a 200 one.
            String json = response.body().string();
            return json;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same branch order as the form version, but sends params verbatim as
     * application/json, so the caller passes JSON that is already serialized. An empty string
     * still yields a POST with an empty body.
     */
    public String dataGet(String url, String params, String token) {

        RequestBody requestBody = null;

        if (params != null) {
            requestBody = RequestBody.create(JSON, params);
        }

        // 创建一个Request
        final Request request;
        try {
            if (requestBody != null && token != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token)
                        .post(requestBody)
                        .build();
            } else if (requestBody != null) {
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
            } else if (token != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(url)
                        .build();
            }


            //new call
            Call call = okHttpClient.newCall(request);
            //请求执行
            Response response = call.execute();
            String json = response.body().string();
            return json;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both headers are sent only in the first branch. A POST with a null version sends only token,
     * one with a null token carries neither header, and a call without a body sends token but
     * drops version.
     */
    public String dataGet(String url, String params, String token, String version) {

        RequestBody requestBody = null;

        if (params != null) {
            requestBody = RequestBody.create(JSON, params);
        }

        // 创建一个Request
        final Request request;
        try {
            if (requestBody != null && token != null && version != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token).addHeader("version", version)
                        .post(requestBody)
                        .build();
            } else if (requestBody != null && token != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token)
                        .post(requestBody)
                        .build();
            } else if (requestBody != null) {
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
            } else if (token != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(url)
                        .build();
            }
            //new call
            Call call = okHttpClient.newCall(request);
            //请求执行
            Response response = call.execute();
            String json = response.body().string();
            return json;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always a GET, with or without a token, and never carries a body.
     */
    public String doGet(String url, String token) {

        //创建一个Request
        final Request request;
        try {
            if (token != null) {
                request = new Request.Builder()
                        .url(url).addHeader("token", token)
                        .get()
                        .build();
            } else {
                request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
            }

            //new call
            Call call = okHttpClient.newCall(request);
            //请求执行
            Response response = call.execute();
            String json = response.body().string();
            return json;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Trims each key and value and skips entries whose value is null, so {"a": null, " b ": "x "}
     * yields the single field b=x. A null key throws NullPointerException at trim, and because the
     * map is raw, a non-String entry fails with ClassCastException.
     */
    public static RequestBody formateRequest(FormBody.Builder form, HashMap params) {

        Iterator iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            String key = entry.getKey().trim();
            String value = entry.getValue();

            if (value != null) {
                form.add(key, value.trim());
            }

        }
        return form.build();
    }

    public String upLoadFile(String path, String url, String token) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);
        builder.addFormDataPart("file", path, RequestBody.create(MediaType.parse("image/*"), file));

        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .addHeader("token", token)
                .build();
        try {

            // The file is only opened when the body is written during this call, so a missing or
            // unreadable file ends up in the IOException catch.
            Response response = okHttpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return "";

    }
}
