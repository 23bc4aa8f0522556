package com.ixderio.haifu.haifu.application.editphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改电话前验证登录密码，通过后进入填写新手机号的一步。
 * check 在子线程里调用，请求同步执行，界面操作回到主线程。
 */
public class EditPhoneStepOneV2Service {
    private Context context;
    private Toast toast;
    private String username;
    private String password;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    /**
     * @param username Base64 的账号
     * @param password Base64 的登录密码
     */
    public EditPhoneStepOneV2Service(Context context, Toast toast, String username, String password) {
        this.context = context;
        this.toast = toast;
        this.username = username;
        this.password = password;
    }

    /**
     * 校验登录密码
     */
    public void check() {
        String url = InternetUtils.getBaseUrl() + "/main/rephone-password-valid";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                .build();
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            JSONObject object = new JSONObject(response.body().string());
            if (object.getBoolean("success")) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, EditPhoneStepThreeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });
            } else {
                showToast(object.optString("err_msg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("请检查是否联网");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("操作失败");
        }
    }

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
