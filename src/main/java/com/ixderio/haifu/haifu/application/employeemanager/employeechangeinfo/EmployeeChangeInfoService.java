/*
 * Saves an employee's details with a POST to one of four endpoints, chosen by role and isEdit, and
 * reports the result through the handler. The constructor captures everything a save needs.
 * changeEmployeeInfoEdit sends the form asynchronously. When the server accepts it and a refund
 * reset id was given, it chains a second call to resetRefundPassword before reporting. Results
 * arrive on an OkHttp background thread and reach the caller only as handler messages, so for a
 * chained save the success message comes after both requests succeed.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo;

import android.os.Handler;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增员工（isEdit=false）或修改员工信息（isEdit=true）。商户用 user/app/add、edit，
 * 店长用 store-add、store-edit。重新打开退款权限时，保存后再把该员工的退款密码重置为登录密码。
 * 成功发 200，网络或解析失败发 201，服务器的错误交给 LogoutUtils.sendErrMsg（1111/1003/1002）。
 */
public class EmployeeChangeInfoService {
    /**
     * Codes the handler receives; 200 is sent only once the whole save, including any refund
     * reset, has succeeded.
     */
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    private int role;
    private String token;
    private HashMap<String, String> params;
    private Handler handler;
    private boolean isEdit;
    /**
     * One client per service instance, shared by both requests; it uses the app's own hostname
     * verifier.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public EmployeeChangeInfoService(int role, String token, HashMap<String, String> params, Handler handler, boolean isEdit) {
        this.role = role;
        this.token = token;
        this.params = params;
        this.handler = handler;
        this.isEdit = isEdit;
    }

    /**
     * 保存员工信息
     *
     * @param refundResetId 要重置退款密码的员工id，不重置时为null
     */
    public void changeEmployeeInfoEdit(final String refundResetId) {
        String url = InternetUtils.getBaseUrl();
        // Role 0 takes the plain user/app paths and role 1 the store-prefixed ones; isEdit picks
        // edit over add in either.
        if (role == 0) {
            url += isEdit ? "/user/app/edit" : "/user/app/add";
        } else if (role == 1) {
            url += isEdit ? "/user/app/store-edit" : "/user/app/store-add";
        }
        // The params map is turned into form fields by ConstraintUtils.formateRequest; the token
        // travels in a header, not in the body.
        Request request = new Request.Builder().url(url).addHeader("token", token)
                .post(ConstraintUtils.formateRequest(new FormBody.Builder(), params)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (!object.getBoolean("success")) {
                        LogoutUtils.sendErrMsg(object, handler);
                    } else if (refundResetId != null) {
                        resetRefundPassword(refundResetId);
                    } else {
                        handler.sendEmptyMessage(GET_DATA_SUCCESS);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    /**
     * 重置员工退款密码为登录密码
     */
    private void resetRefundPassword(String id) {
        // The form holds only the employee id and no password value.
        String url = InternetUtils.getBaseUrl() + "/user/app/reset-refund-password";
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // A failure here comes after the employee details were already saved, yet it
                    // is reported through the same sendErrMsg path as a failed save.
                    if (object.getBoolean("success")) {
                        handler.sendEmptyMessage(GET_DATA_SUCCESS);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }
}
