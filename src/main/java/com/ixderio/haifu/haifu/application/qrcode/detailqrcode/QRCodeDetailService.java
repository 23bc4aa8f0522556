/*
 * Wraps the QR-code detail, add/edit and activation server calls. The Handler constructor serves
 * getQRCodeDetail and addQRCode, which both go through post. post sends an asynchronous OkHttp
 * form request with a token header and reports back to the caller's Handler as a Message. The
 * Context constructor serves only activateQrcode, which reads the token from shared preferences
 * and returns the DataLoader result directly. Each constructor fills only its own fields, so a
 * method called on an instance built by the other constructor finds its handler, token or context
 * null.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付二维码：详情、新增修改、扫码激活码牌。
 * 详情成功发 2（data 的 JSONObject），新增修改成功发 2；失败发 3（错误信息），登录失效发 1111。
 */
public class QRCodeDetailService {
    private static final int GET_DATA_SUCCESS = 2;
    private static final int GET_DATA_FAIL = 3;
    private Handler handler;
    private String token;
    private int role;
    private Activity activity;
    private Context context;
    /**
     * Each instance builds its own client. HaipayHostnameVerifier decides which HTTPS hostnames
     * this client accepts.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public QRCodeDetailService(Handler handler, String token, int role, Activity activity) {
        this.handler = handler;
        this.token = token;
        this.role = role;
        this.activity = activity;
    }

    /**
     * 激活码牌用，同步请求，须在子线程调用
     */
    public QRCodeDetailService(Context context) {
        this.context = context;
    }

    /**
     * 获取二维码详情
     */
    public void getQRCodeDetail(String id) {
        String url = InternetUtils.getBaseUrl() + "/qrcode/app/info";
        FormBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        // true makes the success message carry the "data" object, which the detail screen needs.
        post(url, formBody, true);
    }

    /**
     * 新增（update 为 false）或修改二维码
     */
    public void addQRCode(HashMap<String, String> map, boolean update) {
        String url = InternetUtils.getBaseUrl() + (update ? "/qrcode/app/edit" : "/qrcode/app/add");
        // ConstraintUtils.formateRequest turns the map into form fields. Because sendData is
        // false, a successful save arrives as code 2 with a null obj.
        post(url, ConstraintUtils.formateRequest(new FormBody.Builder(), map), false);
    }

    /**
     * 扫码激活码牌
     *
     * @param json ActivateQrcodeBean 的 JSON
     * @return 服务器的返回，连接失败时为 null
     */
    public Response activateQrcode(String json) {
        String url = InternetUtils.getBaseUrl() + "/qrcode/app/activate";
        // This constructor takes no token, so it is read from shared preferences here. It is an
        // empty string when none is stored.
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
        return DataLoader.getInstance().getDataBean2(url, Object.class, json, token);
    }

    private void post(String url, RequestBody body, final boolean sendData) {
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        // enqueue runs the callback on an OkHttp background thread. That is why results are passed
        // to the Handler instead of touching views here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendMessage(GET_DATA_FAIL, "网络异常");
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // A body without a boolean "success" field throws JSONException and ends in
                    // the catch below.
                    if (object.getBoolean("success")) {
                        sendMessage(GET_DATA_SUCCESS, sendData ? object.getJSONObject("data") : null);
                    } else if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
                        sendMessage(GET_DATA_FAIL, object.optString("err_msg", "操作失败"));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    sendMessage(GET_DATA_FAIL, "操作失败");
                }
            }
        });
    }

    private void sendMessage(int what, Object obj) {
        // Message.obtain takes a message from the system pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
