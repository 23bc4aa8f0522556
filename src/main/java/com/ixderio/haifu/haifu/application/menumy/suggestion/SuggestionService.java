/*
 * Posts one feedback message together with the user's contact details, and reports the result to
 * the page's Handler. The message text and contacts come from the constructor and are sent as form
 * fields alongside the token header. commitSuggestion sends asynchronously, so the result comes
 * back only as a Handler message.
 */
package com.ixderio.haifu.haifu.application.menumy.suggestion;

import android.content.Context;
import android.os.Handler;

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
 * 提交意见反馈：成功发 100，网络失败发 102，数据出错发 1002；
 * 服务器的错误交给 LogoutUtils.sendErrMsg（登录失效 1111，否则 1003 带 err_msg）。
 */
public class SuggestionService {
    private static final int COMMIT_SUCCESS = 100;
    private static final int COMMIT_FAIL = 102;
    private static final int GET_DATA_FAIL = 1002;

    private Context context;
    private String message;
    private String contacts;
    private Handler handler;
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public SuggestionService(Context context, String message, String contacts, Handler handler) {
        this.context = context;
        this.message = message;
        this.contacts = contacts;
        this.handler = handler;
    }

    public void commitSuggestion() {
        String url = InternetUtils.getBaseUrl() + "/main/app/suggestion";
        // The token is read at send time from the shared preferences held by MyInfoUtils.
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
        FormBody body = new FormBody.Builder()
                .add("message", message)
                .add("contacts", contacts)
                .build();
        Request request = new Request.Builder().url(url).addHeader("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Getting no response at all counts as a failed commit, 102. That is a different
                // code from the unreadable-response case below.
                handler.sendEmptyMessage(COMMIT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        handler.sendEmptyMessage(COMMIT_SUCCESS);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException | IOException e) {
                    // A response that is not JSON or lacks success is reported as 1002 rather than
                    // 102.
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }
}
