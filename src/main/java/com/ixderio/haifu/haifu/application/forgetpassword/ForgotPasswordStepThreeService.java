/*
 * Submits the new password for the last step of the reset flow, sending user name, phone,
 * verification code and both password entries in one asynchronous POST. Success goes to the
 * handler passed to testPassword as 1007. Each failure becomes a toast posted to the main thread,
 * using the server's err_msg when it has one. Unlike steps one and two, the request is enqueued
 * rather than executed in place, so testPassword does not block its caller.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码第三步：用验证码重设密码，成功后给页面发 1007。
 */
public class ForgotPasswordStepThreeService {
    private static final int CHANGE_SUCCESS = 1007;

    private Context context;
    private Toast toast;
    private String code;
    private String phone;
    private String password;
    /**
     * Sent as verifyPassword; the two entries are not compared in this class.
     */
    private String passwordAgain;
    private String username;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public ForgotPasswordStepThreeService(Context context, Toast toast, String code, String phone, String password,
                                          String passwordAgain, String username) {
        this.context = context;
        this.toast = toast;
        this.code = code;
        this.phone = phone;
        this.password = password;
        this.passwordAgain = passwordAgain;
        this.username = username;
    }

    /**
     * 提交新密码
     */
    public void testPassword(final Handler handler) {
        String url = InternetUtils.getBaseUrl() + "/main/app/forget-edit-password";
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .add("phone", phone)
                .add("code", code)
                .add("password", password)
                .add("verifyPassword", passwordAgain)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("请检查是否联网");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        // Only this path reaches the handler; every failure stays a toast.
                        handler.sendEmptyMessage(CHANGE_SUCCESS);
                    } else {
                        // An empty or absent err_msg leaves the toast's preset text.
                        showToast(object.optString("err_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(null);
                }
            }
        });
    }

    /**
     * Posted to the main looper because the callbacks run on OkHttp's background thread.
     */
    private void showToast(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    toast.setText(msg);
                }
                toast.show();
            }
        });
    }
}
