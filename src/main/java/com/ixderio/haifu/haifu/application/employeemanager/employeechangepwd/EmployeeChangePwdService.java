/*
 * Resets one employee's login password with a single asynchronous POST whose path depends on role,
 * and reports the outcome to the caller's handler as a message code. All inputs, including the
 * employee id and the new password, are fixed in the constructor, so each changePwd call resends
 * the same request.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd;

import android.content.Context;
import android.os.Handler;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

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
 * 员工管理->重置员工的登录密码。商户用 user/app/edit-password，店长用 store-edit-password。
 * 成功发 100，网络或解析失败发 101，服务器的错误交给 LogoutUtils.sendErrMsg（1111/1003/1002）。
 */
public class EmployeeChangePwdService {
    /**
     * Message codes sent to the handler; they differ from the 200/201 used when saving employee
     * details.
     */
    private static final int CHANGE_PWD_SUCCESS = 100;
    private static final int CHANGE_PWD_FAIL = 101;
    private Context context;
    private int role;
    private String token;
    private Handler handler;
    private int id;
    private String pwd;
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public EmployeeChangePwdService(Context context, int role, String token, Handler handler, int id, String pwd) {
        this.context = context;
        this.role = role;
        this.token = token;
        this.handler = handler;
        this.id = id;
        this.pwd = pwd;
    }

    /**
     * 重置密码
     */
    public void changePwd() {
        String url = InternetUtils.getBaseUrl();
        // Role 0 uses edit-password and role 1 the store-prefixed path.
        if (role == 0) {
            url += "/user/app/edit-password";
        } else if (role == 1) {
            url += "/user/app/store-edit-password";
        }
        FormBody body = new FormBody.Builder()
                .add("id", id + "")
                .add("password", pwd)
                .build();
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        // The callback runs on an OkHttp thread; only the handler message reaches the UI.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(CHANGE_PWD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        handler.sendEmptyMessage(CHANGE_PWD_SUCCESS);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(CHANGE_PWD_FAIL);
                }
            }
        });
    }
}
