/*
 * Fetches one employee's details from the server for the id and role given at construction and
 * reports the result to the caller's Handler. getEmployeeInfo picks the endpoint by role, posts
 * the id as a form field with the token header, and enqueues the call. The OkHttp callback then
 * does one of three things: it parses the JSON envelope into an EmployeeInfo and sends it as
 * message 100, passes an unsuccessful envelope to LogoutUtils.sendErrMsg, or sends an empty
 * message 101 on network or parse failure. isNull guards each optional field read.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeedetail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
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
 * 员工详情
 */

public class EmployeeDetailService {
    private Context context;
    private Handler handler;
    /**
     * Message codes the receiving Handler switches on: 100 carries an EmployeeInfo in obj, which
     * may be null, and 101 carries nothing.
     */
    private static final int GET_DATA_SUCCESS = 100;
    private static final int GET_DATA_FAIL = 101;
    private Request request;
    private int id;
    private int role;
    private String token;
    /**
     * One client per service instance, built with the project's HaipayHostnameVerifier; the
     * request in getEmployeeInfo goes through it.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public EmployeeDetailService(Context context, Handler handler, int id, int role, String token) {
        this.context = context;
        this.handler = handler;
        this.id = id;
        this.role = role;
        this.token = token;
    }

    /**
     * 获取员工详情
     */
    public void getEmployeeInfo() {
        String url = InternetUtils.getBaseUrl();
        // Role 0 and role 1 use different info endpoints, but the same id form field and token
        // header are sent to either.
        if (role == 0) {
            url += "/user/app/info";
        } else if (role == 1) {
            url += "/user/app/store-info";
        }
        FormBody body = new FormBody.Builder()
                .add("id", id + "")
                .build();
        request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        Call call = client.newCall(request);
        // The callback runs on an OkHttp worker thread, so results reach the caller only through
        // Handler messages.
        call.enqueue(new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson=new Gson();
                Message message=Message.obtain();
                try {
                    String json=response.body().string();
                    JSONObject object=new JSONObject(json);
                    if (object.getBoolean("success")){
                        JSONObject data=object.getJSONObject("data");
                        EmployeeInfo employeeInfo=null;
                        // If userStoreUserInfoDto is missing, or a present field cannot be coerced
                        // (for example a mobilePhone of "abc" for getLong), the catch below
                        // discards the whole object. A success message with a null obj is still
                        // sent, so receivers must handle null.
                        try {
                            JSONObject userStoreUserInfoDto=data.getJSONObject("userStoreUserInfoDto");
                            employeeInfo=new EmployeeInfo();
                            // Keys that are absent or JSON null are skipped, leaving that
                            // EmployeeInfo field at its initial value instead of failing the
                            // parse.
                            if (!isNull(userStoreUserInfoDto,"id")){
                                employeeInfo.id=userStoreUserInfoDto.getInt("id");
                            }
                            if (!isNull(userStoreUserInfoDto,"enable")){
                                employeeInfo.enable=userStoreUserInfoDto.getInt("enable");
                            }
                            if (!isNull(userStoreUserInfoDto,"sex")){
                                employeeInfo.sex=userStoreUserInfoDto.getInt("sex");
                            }
                            if (!isNull(userStoreUserInfoDto,"storeId")){
                                employeeInfo.storeId=userStoreUserInfoDto.getInt("storeId");
                            }
                            if (!isNull(userStoreUserInfoDto,"type")){
                                employeeInfo.type=userStoreUserInfoDto.getInt("type");
                            }
                            if (!isNull(userStoreUserInfoDto,"mobilePhone")){
                                employeeInfo.mobilePhone=userStoreUserInfoDto.getLong("mobilePhone");
                            }
                            if (!isNull(userStoreUserInfoDto,"portrait")){
                                employeeInfo.portrait=userStoreUserInfoDto.getString("portrait");
                            }
                            if (!isNull(userStoreUserInfoDto,"realname")){
                                employeeInfo.realname=userStoreUserInfoDto.getString("realname");
                            }
                            if (!isNull(userStoreUserInfoDto,"storeName")){
                                employeeInfo.storeName=userStoreUserInfoDto.getString("storeName");
                            }
                            if (!isNull(userStoreUserInfoDto,"username")){
                                employeeInfo.username=userStoreUserInfoDto.getString("username");
                            }
                        }catch (Exception e){
                            employeeInfo=null;
                        }
                        message.what=GET_DATA_SUCCESS;
                        message.obj=employeeInfo;
                        handler.sendMessage(message);
                    }else {
                        // A false success flag is not reported as GET_DATA_FAIL; the whole
                        // envelope and the handler are passed to LogoutUtils for reporting.
                        LogoutUtils.sendErrMsg(object,handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    /**
     * @param obj：传入JSONOBJECT对象
     * @param key:判断该对象中这个key的值是否为空
     * @return 返回true:说明这个对象中没有这个key或其值为null,反之。有值。
     */
    public boolean isNull(JSONObject obj, String key) {
        // Mirrors JSONObject.isNull, which is true for both a missing key and an explicit JSON
        // null: {"sex":null} and {} both give true for "sex".
        boolean isNull = false;
        if (obj.isNull(key)) {
            isNull = true;
        }
        return isNull;
    }
}
