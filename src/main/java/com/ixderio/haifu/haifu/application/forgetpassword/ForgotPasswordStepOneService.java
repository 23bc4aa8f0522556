/*
 * Checks whether an account name exists before the password reset flow goes on. testAaccount
 * blocks on the request, so it must run off the main thread. It posts every UI step, either
 * starting the step two screen or showing a toast, to a handler on the main looper. The Toast
 * comes from the page, so its preset text is the fallback when the server gives none.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码第一步：检测账号是否存在，存在则进入第二步。
 * testAaccount 在子线程里调用，请求同步执行，界面操作回到主线程。
 */
public class ForgotPasswordStepOneService {
    /**
     * 第二步的请求码；第二步以 999 返回时第一步也关闭。
     */
    public static final int REQUEST_STEP_TOW = 1;

    private Context context;
    private Toast toast;
    /**
     * Bound to the main looper so toasts and startActivityForResult run on the UI thread even
     * though the request runs on a worker.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public ForgotPasswordStepOneService(Context context, Toast toast) {
        this.context = context;
        this.toast = toast;
    }

    /**
     * 检测账号
     */
    public void testAaccount(final String account) {
        String url = InternetUtils.getBaseUrl() + "/main/app/forget-check-username";
        FormBody body = new FormBody.Builder()
                .add("username", account)
                .build();
        // Sent without a token header, unlike the logged-in services.
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            JSONObject object = new JSONObject(response.body().string());
            if (object.getBoolean("success")) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ForgotPasswordStepTowActivity.class);
                        // The account name goes on to step two, which sends it with its own
                        // requests.
                        intent.putExtra("username", account);
                        ((Activity) context).startActivityForResult(intent, REQUEST_STEP_TOW);
                    }
                });
            } else {
                // optString yields an empty string when err_msg is absent, so the page's preset
                // toast text is shown.
                showToast(object.optString("err_msg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("请检查是否联网");
        } catch (JSONException e) {
            e.printStackTrace();
            // null keeps whatever text the toast already has.
            showToast(null);
        }
    }

    /**
     * 在主线程显示提示；有服务器给的信息就用它，否则用页面给的提示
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
