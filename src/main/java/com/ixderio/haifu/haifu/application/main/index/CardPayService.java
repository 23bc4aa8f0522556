/*
 * Sends card-payment order requests to the server and reports the outcome to the caller's Handler
 * as messages. creatOrderNumber posts a totalFee and, on success, sends what 14 carrying the
 * reply's "data" string; updateOrderNumber posts a caller-built form and sends 14 with no obj.
 * Failures send 13, which holds the server's "err_msg" only when LogoutUtils.sendErrMsgYourself
 * returns false; network or parse failures send 13 with a null obj. Both requests carry the token
 * header, and their callbacks run on OkHttp's background thread, so results reach the caller only
 * through the Handler.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayService {
    //卡支付
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client, with the custom hostname verifier, is shared by both requests of this instance.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    /**
     * Each creatOrderNumber call overwrites this field; updateOrderNumber builds its own local
     * body instead.
     */
    private RequestBody formBody;  //post提交内容
    private Handler handler;
    private String token;

    public CardPayService(Handler handler,String token) {
        this.handler = handler;
        this.token = token;
    }

    /**
     * totalFee is sent as a form field exactly as given, so the server decides its format and
     * range.
     */
    public void creatOrderNumber(String totalFee){
        String url = InternetUtils.getBaseUrl() + "/pay/lacara/create";
        formBody = new FormBody.Builder()
                .add("totalFee", totalFee)
                .build();
        handler.toString();
        final Request request = new Request.Builder().url(url).addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This is a network failure with no reply, so 13 arrives with a null obj, the same
                // as a parse failure.
                handler.sendEmptyMessage(13);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String responseData = response.body().string();
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(responseData);
                    // A reply without a boolean "success", or a reply that is not JSON, ends in
                    // the catch below and sends 13 with a null obj.
                    if(jsonObject.getBoolean("success")){
                        // Only a successful create carries a payload, which is the "data" value
                        // read as a string.
                        msg.obj = jsonObject.getString("data");
                        msg.what = 14;
                        handler.sendMessage(msg);
                    }else{
                        // When sendErrMsgYourself returns true, nothing more is sent from here, so
                        // the handler receives only what that call sends.
                        if(!LogoutUtils.sendErrMsgYourself(jsonObject,handler)){
                            msg.obj = jsonObject.getString("err_msg");
                            msg.what = 13;
                            handler.sendMessage(msg);
                        }
                    }

                }catch (JSONException | IOException e)
                {
                    handler.sendEmptyMessage(13);
                }
            }
        });
    }

    /**
     * Every entry of the map is turned into form fields by ConstraintUtils.formateRequest, so the
     * caller picks the field names.
     */
    public void updateOrderNumber(HashMap payType){
        String url = InternetUtils.getBaseUrl() + "/pay/lacara/update";
        RequestBody formBody = ConstraintUtils.formateRequest(new FormBody.Builder(),payType);

        handler.toString();
        final Request request = new Request.Builder().url(url).addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(13);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String responseData = response.body().string();
                    Message msg = Message.obtain();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if(jsonObject.getBoolean("success")){
                        // Unlike the create reply, a successful update sends 14 with a null obj,
                        // so the handler must not expect a payload on this path.
                        msg.what = 14;
                        handler.sendMessage(msg);
                    }else{
                        if(!LogoutUtils.sendErrMsgYourself(jsonObject,handler)){
                            msg.obj = jsonObject.getString("err_msg");
                            msg.what = 13;
                            handler.sendMessage(msg);
                        }
                    }

                }catch (JSONException | IOException e)
                {
                    handler.sendEmptyMessage(13);
                }
            }
        });
    }
}
