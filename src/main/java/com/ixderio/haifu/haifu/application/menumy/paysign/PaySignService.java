/*
 * Runs the Alipay signing steps as blocking calls and posts each result to the page's Handler.
 * Those steps are fetching the sign info, applying, checking the login password and fetching the
 * authorisation URL. All four public methods go through post, which returns the parsed response
 * only when success is true. Otherwise post has already sent a failure message, so callers simply
 * do nothing more on null. Codes come from PaySignActivity constants, except the literal 1003 used
 * for server refusals.
 */
package com.ixderio.haifu.haifu.application.menumy.paysign;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignInfo;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignUrl;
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
 * 支付宝签约。各方法都在子线程里调用，请求同步执行，结果发给页面的 handler：
 * 签约信息 1204（PaySignInfo），申请后的状态 1201（Integer），密码验证通过 1203，
 * 授权链接 1202（PaySignUrl）；服务器拒绝发 1003（err_msg），网络或数据出错发 1200。
 */
public class PaySignService {
    private Context context;
    private Handler handler;
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public PaySignService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 签约状态
     */
    public void getInfo() {
        // A null result means post has already told the page, so nothing more is sent here.
        JSONObject object = post("/app/alipay-sign/info", new FormBody.Builder().build());
        if (object != null) {
            try {
                // If data is missing or is not an object, getJSONObject throws and the page gets
                // GET_FAIL instead of the info.
                PaySignInfo info = new Gson().fromJson(object.getJSONObject("data").toString(), PaySignInfo.class);
                send(PaySignActivity.GET_INFO, info);
            } catch (JSONException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(PaySignActivity.GET_FAIL);
            }
        }
    }

    /**
     * 提交签约申请，返回新的状态
     */
    public void setApply() {
        JSONObject object = post("/app/alipay-sign/apply", new FormBody.Builder().build());
        if (object != null) {
            try {
                // The new status is sent boxed as an Integer in obj. getInt throws if data is
                // absent or not numeric, which leads to GET_FAIL.
                send(PaySignActivity.GET_STATUS_SUCCESS, object.getInt("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(PaySignActivity.GET_FAIL);
            }
        }
    }

    /**
     * 授权前验证登录密码
     */
    public void CheckPwd(String password) {
        JSONObject object = post("/app/alipay-sign/check-password", new FormBody.Builder()
                .add("password", password)
                .build());
        if (object != null) {
            // This message carries no payload: reaching here only means the server accepted the
            // password. A rejection has already arrived as 1003 from post.
            handler.sendEmptyMessage(PaySignActivity.CHECK_PWD);
        }
    }

    /**
     * 支付宝应用授权用的 app_id 和回调地址
     */
    public void getAlipayUrl() {
        JSONObject object = post("/app/alipay-sign/auth-url", new FormBody.Builder().build());
        if (object != null) {
            try {
                PaySignUrl paySignUrl = new Gson().fromJson(object.getJSONObject("data").toString(), PaySignUrl.class);
                send(PaySignActivity.GET_URL_SUCCESS, paySignUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(PaySignActivity.GET_FAIL);
            }
        }
    }

    /**
     * 发请求；成功返回整个应答，失败时已给页面发过消息并返回 null
     */
    private JSONObject post(String path, FormBody body) {
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
        Request request = new Request.Builder().url(InternetUtils.getBaseUrl() + path)
                .addHeader("token", token).post(body).build();
        try {
            // execute blocks the calling thread until the response arrives, so these methods must
            // not run on the main thread.
            Response response = client.newCall(request).execute();
            JSONObject object = new JSONObject(response.body().string());
            if (object.getBoolean("success")) {
                return object;
            }
            // When success is false, the server's err_msg text goes out as 1003 and null is
            // returned.
            send(1003, object.optString("err_msg"));
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PaySignActivity.GET_FAIL);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PaySignActivity.GET_FAIL);
        }
        return null;
    }

    /**
     * Fills a Message from the global pool with the code and payload and queues it on the page's
     * Handler.
     */
    private void send(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
