/*
 * Asks the server for the entry data of one extension app and passes it to the caller's handler.
 * getApplicationCode posts the id asynchronously, and the body is read on the OkHttp thread.
 * isSuccess checks the body and itself sends any failure message; on success the body is parsed
 * into ExtendCodeBean and its data goes out as message 2. Each error path ends in sendFail with
 * text for the user, except login expiry, which LogoutUtils handles.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendCodeBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展应用：结果经handler返回
 * 2 成功（msg.obj 为数据）  3 失败（msg.obj 为错误信息）  1111 登陆失效
 */
public class ExtendService {
    private Handler handler;
    private String token;
    private Context context;
    /**
     * Read once when the service is built, so this instance does not see a later change of the
     * base URL.
     */
    private String baseUrl = InternetUtils.getBaseUrl();

    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier()).build();

    public ExtendService(Handler handler, String token, Context context) {
        this.handler = handler;
        this.token = token;
        this.context = context;
    }

    /**
     * 打开扩展应用，成功时 msg.obj 为 ExtendCodeBean.DataBean（首页地址）
     */
    public void getApplicationCode(long id) {
        // The long id is sent as its decimal text.
        RequestBody formBody = new FormBody.Builder().add("id", String.valueOf(id)).build();
        Request request = new Request.Builder().url(baseUrl + "/extend/app/click-application")
                .addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body can throw; that case is reported like a network failure and
                // nothing else runs.
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    sendFail("网络异常");
                    return;
                }
                // On false, isSuccess has already sent the failure message, so nothing more is
                // sent here.
                if (isSuccess(text)) {
                    ExtendCodeBean bean = GsonUtils.gsonFormate(text, ExtendCodeBean.class);
                    sendData(bean.getData());
                }
            }
        });
    }

    /**
     * 成功返回true；失败时已发出 1111（登陆失效）或 3（错误信息）
     */
    private boolean isSuccess(String text) {
        try {
            JSONObject object = new JSONObject(text);
            if (object.getBoolean("success")) {
                return true;
            }
            // sendErrMsgYourself returns true when it handled the error itself; only otherwise is
            // the server's err_msg sent as message 3, and it is an empty string when the field is
            // absent.
            if (!LogoutUtils.sendErrMsgYourself(object, handler)) {
                sendFail(object.optString("err_msg"));
            }
        } catch (JSONException e) {
            // Unparseable text or a missing success field ends up here.
            sendFail("获取数据出错");
        }
        return false;
    }

    private void sendData(Object data) {
        // Message.obtain takes a message from the pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = data;
        handler.sendMessage(message);
    }

    private void sendFail(String errMsg) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = errMsg;
        handler.sendMessage(message);
    }
}
