/*
 * Sends store management requests over OkHttp and reports results to one Handler as Message codes.
 * Each public method builds a URL and a form or multipart body, then passes them to post with a
 * Result callback and the code to use on failure. post enqueues the call, checks the success flag
 * of the JSON reply and then either runs the callback or reports the error. Replies arrive on an
 * OkHttp worker thread, so the Handler is the hand-off back to the page's looper. Every request
 * carries the token header given to the constructor.
 */
package com.ixderio.haifu.haifu.application.store.storelist;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.City;
import com.ixderio.haifu.haifu.base.modle.Store;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店管理：门店列表、城市列表、启用禁用、门店详情、新增修改、上传logo。
 * 结果发给页面的 handler：
 * 列表 1（ArrayList&lt;Store&gt;），第一页没有数据 4，失败 2（错误信息）；
 * 城市 5（ArrayList&lt;City&gt;），失败 6（错误信息）；
 * 启用禁用 9（obj 为原来的 enable），失败 7（错误信息）；
 * 详情 2（data 的 JSONObject），新增修改成功 2，上传成功 6（data 的 JSONObject：link，previewLink），
 * 这三个失败时发 3（错误信息）；
 * 网络失败都发 3，登录失效发 1111。
 */
public class StoreListServices {
    /**
     * Some codes are shared by different requests: 2 is both list failure and detail or save
     * success, and 6 is both city failure and upload success. A page tells them apart by which
     * call it made.
     */
    private static final int GET_LIST_SUCCESS = 1;
    private static final int GET_DATA_SUCCESS = 2;
    private static final int GET_LIST_FAIL = 2;
    private static final int INTERNET_FAIL = 3;
    private static final int NO_DATA = 4;
    private static final int GET_CITY_SUCCESS = 5;
    private static final int GET_CITY_FAIL = 6;
    private static final int UP_LOAD_FILE_SUCCESS = 6;
    private static final int ORDER_STORE_FAIL = 7;
    private static final int ORDER_STORE_SUCCESS = 9;
    private Handler handler;
    private String token;
    /**
     * One client per instance, and every request built in this class is enqueued on it.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public StoreListServices(Handler handler, String token) {
        this.handler = handler;
        this.token = token;
    }

    /**
     * 获取门店列表
     */
    public void getStoreList(final HashMap<String, String> map) {
        String url = InternetUtils.getBaseUrl() + "/store/app/search";
        // formateRequest fills the builder from the map. map is final because page.pageNO is read
        // again inside the callback.
        post(url, ConstraintUtils.formateRequest(new FormBody.Builder(), map), new Result() {
            @Override
            public void success(JSONObject object) throws JSONException {
                ArrayList<Store> stores = new ArrayList<>();
                JSONObject data = object.getJSONObject("data");
                // A null or absent storeSearchDto leaves the list empty instead of failing.
                if (!data.isNull("storeSearchDto")) {
                    stores = new Gson().fromJson(data.getJSONArray("storeSearchDto").toString(),
                            new TypeToken<ArrayList<Store>>() {
                            }.getType());
                }
                // An empty first page sends 4, but an empty later page still sends 1 with an empty
                // list, for example pageNO "3" past the last store.
                if (stores.isEmpty() && "1".equals(map.get("page.pageNO"))) {
                    handler.sendEmptyMessage(NO_DATA);
                } else {
                    sendMessage(GET_LIST_SUCCESS, stores);
                }
            }
        }, GET_LIST_FAIL);
    }

    /**
     * 获取有门店的城市
     */
    public void getCityList() {
        String url = InternetUtils.getBaseUrl() + "/store/app/city-list";
        post(url, new FormBody.Builder().build(), new Result() {
            @Override
            public void success(JSONObject object) throws JSONException {
                ArrayList<City> cities = new Gson().fromJson(object.getJSONArray("data").toString(),
                        new TypeToken<ArrayList<City>>() {
                        }.getType());
                sendMessage(GET_CITY_SUCCESS, cities);
            }
        }, GET_CITY_FAIL);
    }

    /**
     * 改变门店状态
     */
    public void updateOrdertail(final Integer enable, Integer id) {
        String url = InternetUtils.getBaseUrl();
        // enable 0 calls the enable endpoint and any other value calls disable. The same value
        // comes back with code 9, so the page knows which state it acted on.
        if (0 == enable) {
            url += "/store/app/enable";
        } else {
            url += "/store/app/disable";
        }
        FormBody formBody = new FormBody.Builder()
                .add("id", id.toString())
                .build();
        post(url, formBody, new Result() {
            @Override
            public void success(JSONObject object) {
                // The payload is the enable value passed in, not anything from the reply.
                sendMessage(ORDER_STORE_SUCCESS, enable);
            }
        }, ORDER_STORE_FAIL);
    }

    /**
     * 获取门店详情
     */
    public void getStoreDetail(String id) {
        String url = InternetUtils.getBaseUrl() + "/store/app/info";
        FormBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        post(url, formBody, new Result() {
            @Override
            public void success(JSONObject object) throws JSONException {
                sendMessage(GET_DATA_SUCCESS, object.getJSONObject("data"));
            }
        }, INTERNET_FAIL);
    }

    /**
     * 新增（update 为 false）或修改门店
     */
    public void updateAndAdd(HashMap<String, String> params, boolean update) {
        String url = InternetUtils.getBaseUrl() + (update ? "/store/app/edit" : "/store/app/add");
        post(url, ConstraintUtils.formateRequest(new FormBody.Builder(), params), new Result() {
            @Override
            public void success(JSONObject object) {
                // Add and edit both report only code 2, with no payload.
                handler.sendEmptyMessage(GET_DATA_SUCCESS);
            }
        }, INTERNET_FAIL);
    }

    /**
     * 上传门店logo
     */
    public void upLoadFile(Activity activity, String path) {
        String url = InternetUtils.getBaseUrl() + "/store/app/upload-logo";
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        post(url, body, new Result() {
            @Override
            public void success(JSONObject object) throws JSONException {
                sendMessage(UP_LOAD_FILE_SUCCESS, object.getJSONObject("data"));
            }
        }, INTERNET_FAIL);
    }

    /**
     * 请求成功（success 为 true）时的处理
     */
    private interface Result {
        void success(JSONObject object) throws JSONException;
    }

    /**
     * 发出请求：网络失败发 3；success 为 false 时登录失效发 1111，其他错误以 failWhat 发出 err_msg；
     * 数据解析失败以 failWhat 发出“操作失败”
     */
    private void post(String url, RequestBody body, final Result result, final int failWhat) {
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures always use code 3 with "网络异常", whatever failWhat is.
                sendMessage(INTERNET_FAIL, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Text that is not JSON throws JSONException and is reported by the catch
                    // below.
                    JSONObject object = new JSONObject(response.body().string());
                    // A missing success key also throws, so a malformed reply ends as failWhat
                    // with "操作失败".
                    if (object.getBoolean("success")) {
                        result.success(object);
                    } else if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
                        sendMessage(failWhat, object.optString("err_msg", "操作失败"));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    sendMessage(failWhat, "操作失败");
                }
            }
        });
    }

    private void sendMessage(int what, Object obj) {
        // Message.obtain reuses pooled messages, and obj carries the payload that the codes above
        // promise.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
