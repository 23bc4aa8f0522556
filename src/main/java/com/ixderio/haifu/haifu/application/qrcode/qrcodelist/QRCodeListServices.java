/*
 * Runs the list queries as form POSTs with a token header and reports back to the caller's
 * Handler. The queries are QR codes by role, one store's QR codes, and selectable employees. All
 * three go through post, which uses Gson to parse the "data" array into the list type its caller
 * passes. As a result, code 5 delivers different element types depending on which method was
 * called. storeId is set only by the four-argument constructor and read only by
 * getEmployeeListTow.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.Employee;
import com.ixderio.haifu.haifu.base.modle.QRCode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码列表、门店的二维码、可选的员工。
 * 成功发 5（列表），网络失败发 3，服务器的错误发 6（err_msg），数据解析失败发 7，登录失效发 1111。
 */
public class QRCodeListServices {
    private static final int INTERNET_FAIL = 3;
    private static final int GET_DATA_SUCCESS = 5;
    private static final int GET_DATA_FAIL = 6;
    private static final int PARSE_FAIL = 7;
    private Handler handler;
    private String token;
    /**
     * Boxed Integer. getQRCodeList unboxes it for its comparisons, so it must not be null.
     */
    private Integer type;
    /**
     * -1 means no store filter. getEmployeeListTow then sends no storeId field.
     */
    private int storeId = -1;
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public QRCodeListServices(Handler handler, String token, Integer type) {
        this.handler = handler;
        this.token = token;
        this.type = type;
    }

    /**
     * 只取这个门店的员工
     */
    public QRCodeListServices(Handler handler, String token, Integer type, int storeId) {
        this(handler, token, type);
        this.storeId = storeId;
    }

    /**
     * 获取二维码列表（base.modle.qrcode.QRCode），商户、店长、店员各用自己的路径
     */
    public void getQRCodeList() {
        String url = InternetUtils.getBaseUrl();
        // type 0 uses search and type 1 uses store-search. Any other value, including the -1
        // fallback the list screen uses, goes to clerk-search.
        if (type == 0) {
            url += "/qrcode/app/search";
        } else if (type == 1) {
            url += "/qrcode/app/store-search";
        } else {
            url += "/qrcode/app/clerk-search";
        }
        // The body is empty. The server receives only the token header to tell whose codes to
        // return.
        post(url, new FormBody.Builder().build(),
                new TypeToken<ArrayList<com.ixderio.haifu.haifu.base.modle.qrcode.QRCode>>() {
                }.getType());
    }

    /**
     * 获取门店的二维码（关联门店时选择）
     */
    public void getSelectQRCodeList(String storeId) {
        String url = InternetUtils.getBaseUrl() + "/qrcode/app/search";
        FormBody formBody = new FormBody.Builder()
                .add("storeId", storeId)
                .build();
        // This parses into the imported base.modle.QRCode, not the base.modle.qrcode.QRCode that
        // getQRCodeList uses, so the two success messages carry different classes.
        post(url, formBody, new TypeToken<ArrayList<QRCode>>() {
        }.getType());
    }

    /**
     * 获取可选的员工
     */
    public void getEmployeeListTow() {
        String url = InternetUtils.getBaseUrl() + "/qrcode/app/employee-list";
        FormBody.Builder builder = new FormBody.Builder();
        if (storeId != -1) {
            // Example: storeId 12 becomes the form field storeId=12.
            builder.add("storeId", storeId + "");
        }
        post(url, builder.build(), new TypeToken<ArrayList<Employee>>() {
        }.getType());
    }

    private void post(String url, FormBody body, final Type listType) {
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Sent without an obj, so the receiver has to supply its own text.
                handler.sendEmptyMessage(INTERNET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = Message.obtain();
                try {
                    // The body can be read as a string only once, so it is parsed right here.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        message.what = GET_DATA_SUCCESS;
                        // A "data" value that is not an array throws JSONException and is reported
                        // as code 7.
                        message.obj = new Gson().fromJson(object.getJSONArray("data").toString(), listType);
                        handler.sendMessage(message);
                    } else if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
                        message.what = GET_DATA_FAIL;
                        message.obj = object.optString("err_msg", "操作失败");
                        handler.sendMessage(message);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    message.what = PARSE_FAIL;
                    message.obj = "操作失败";
                    handler.sendMessage(message);
                }
            }
        });
    }
}
