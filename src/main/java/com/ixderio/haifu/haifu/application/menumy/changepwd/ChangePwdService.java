/*
 * Sends a change of either the login password or the refund password, and reports the outcome to
 * the caller's Handler as message codes. The two public methods share post and differ only in
 * endpoint and success code. The old password, the new one and its repeat come from the
 * constructor and are posted as form fields. The request runs asynchronously on OkHttp, so results
 * arrive only as Handler messages, on OkHttp's callback thread.
 */
package com.ixderio.haifu.haifu.application.menumy.changepwd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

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
 * 修改登录密码（成功发 101）和退款密码（成功发 102）。
 * 失败时服务器的错误交给 LogoutUtils.sendErrMsg（登录失效发 1111，否则 1003 带 err_msg），
 * 网络失败发 1002。
 */
public class ChangePwdService {
    private static final int EDIT_PWD_SUCCESS = 101;
    private static final int EDIT_REFUND_PWD_SUCCESS = 102;
    private static final int GET_DATA_FAIL = 1002;

    private Context context;
    private String oldPwd;
    private String newPwd;
    private String newPwdAgain;
    private Handler handler;
    /**
     * Each instance builds its own OkHttp client with the app's hostname verifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public ChangePwdService(Context context, String oldPwd, String newPwd, String newPwdAgain, Handler handler) {
        this.context = context;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.newPwdAgain = newPwdAgain;
        this.handler = handler;
    }

    /**
     * 修改登录密码
     */
    public void editPassword() {
        post(InternetUtils.getBaseUrl() + "/main/app/edit-password", EDIT_PWD_SUCCESS);
    }

    /**
     * 修改退款密码
     */
    public void editRefundPassword() {
        post(InternetUtils.getBaseUrl() + "/user/app/edit-refund-password", EDIT_REFUND_PWD_SUCCESS);
    }

    private void post(String url, final int success) {
        // The saved login token is read at send time, falling back to the default given here when
        // none is stored.
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
        FormBody body = new FormBody.Builder()
                .add("password", oldPwd)
                .add("newPassword", newPwd)
                .add("verifyPassword", newPwdAgain)
                .build();
        // The token travels in a request header named token, not in the form.
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a failed exchange with no response at all lands here, and it is reported as
                // 1002.
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // A body that is not JSON or has no success field throws, and the catch below
                    // reports it as 1002.
                    if (object.getBoolean("success")) {
                        Message message = Message.obtain();
                        message.what = success;
                        // optString does not throw when data is missing, so success is still
                        // reported in that case.
                        message.obj = object.optString("data");
                        handler.sendMessage(message);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }
}
