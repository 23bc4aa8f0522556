/*
 * Fetches consumer analysis figures (average spend, new-versus-old ratio and consumption time) for
 * the account whose token is stored, and posts each result to a Handler. The constructor reads the
 * token and role once from the preferences exposed by MyInfoUtils. Each fetch method then picks a
 * role-specific endpoint, sends storeId only for role 0, enqueues the POST on the shared OkHttp
 * client and maps the JSON reply onto the 1200-range codes. All three methods handle replies the
 * same way. Success sends data, and a false success flag sends err_msg unless LogoutUtils handles
 * it. A network or parse failure sends GET_FAIL.
 */
package com.ixderio.haifu.haifu.application.customer;

import android.content.Context;
import android.content.SharedPreferences;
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户经营情况分析
 */
public class CustomerService {
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Handler codes for this class sit in the 1200 range. GET_FAIL means a network failure or an
     * unreadable reply and carries no obj; GET_ERROR carries the server err_msg text.
     */
    public static final int GET_UNIT_PRICE_SUCCESS=1201;
    public static final int GET_FAIL=1200;//失败
    public static final int GET_ERROR=1202;//出现错误
    public static final int GET_CONSUMER_RATIO_SUCCESS=1203;//获取新老消费者成功
    public static final int GET_CONSUMER_TIME_SUCCESS=1204;//获取消费时间成功
    /**
     * One client per instance, shared by all three fetch methods; its hostname verifier applies to
     * each call.
     */
    OkHttpClient client=new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    /**
     * Reassigned at the start of each fetch and read only while that same call builds its request,
     * before the method returns.
     */
    private RequestBody formBody;
    FormBody.Builder builder=new FormBody.Builder();
    private int role;
    private Handler handler;
    private String token;
 //获取url
    private String baseUrl = InternetUtils.getBaseUrl();
    private SharedPreferences mySharedPreferences;
    private Context context;
    public CustomerService(Context context,Handler h){
        // Token and role are read once here, so a later change in the preferences is not seen by
        // this instance. A missing type gives role -1, which matches none of the branches in the
        // fetch methods and leaves the URL empty.
        mySharedPreferences=MyInfoUtils.getInstance(context).getMySharedPreferences();
        token=mySharedPreferences.getString("token",null);
        role=mySharedPreferences.getInt("type",-1);
        handler=h;
        this.context =context;
    }

    /**
     * 获取用户平均消费
     * @param storeId   属于role=0
     */
    public void getUnitPrice(Long storeId){
        // Starts as an empty body, so roles 1 and 2 post no fields; only role 0 replaces it with
        // storeId.
        formBody=new FormBody.Builder().build();
        String urlPath="";
        if(role==0){
            urlPath=baseUrl +"/consumer/analysis/unit-price";
            // String.valueOf on a null Long yields the text null, so a role 0 call with a null
            // storeId posts storeId=null.
            formBody=new FormBody.Builder().
                    add("storeId",String.valueOf(storeId)).
                    build();
        }else if(role==1){
            // storeId is ignored for roles 1 and 2; only the URL differs.
            urlPath=baseUrl +"/consumer/analysis/store-unit-price";
        }else if(role==2){
            urlPath=baseUrl +"/consumer/analysis/clerk-unit-price";
        }

        Request request=new Request.Builder().url(urlPath)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends an empty GET_FAIL, the same code a parse failure
                // produces below.
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A JSON error below is printed, and the handler then gets GET_FAIL.
                try {
                    String str=response.body().string();
                    Message message= Message.obtain();
                    JSONObject jsonObject=new JSONObject(str);
                    if (jsonObject.getBoolean("success")) {
                        // data is read as a double and boxed into a Double for obj. A JSON null or
                        // non-numeric data throws, and the handler gets GET_FAIL instead.
                        message.obj=jsonObject.getDouble("data");
                        message.what = GET_UNIT_PRICE_SUCCESS;
                        handler.sendMessage(message);
                    }else{
                        // When sendErrMsgYourself returns true, this method sends nothing more.
                        // Otherwise err_msg goes out as GET_ERROR, and a missing err_msg falls
                        // into the catch.
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject,handler)) {
                            message.obj = jsonObject.getString("err_msg");
                            message.what = GET_ERROR;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_FAIL);
                }

            }
        });
    }

    /**
     * 消费者新老客户比例
     */
    public void getConsumerRatio(Long storeId){
        String url="";
        formBody=new FormBody.Builder().build();
        if(role==0){
            // Only this method's paths carry the /scqurey prefix; the other two fetches post to
            // /consumer directly.
            url=baseUrl +"/scqurey/consumer/analysis/new-old-consumer-ratio";
            formBody=new FormBody.Builder().
                    add("storeId",String.valueOf(storeId)).
                    build();
        }else if(role==1){
            url=baseUrl +"/scqurey/consumer/analysis/store-new-old-consumer-ratio";
        }else if(role==2){
            url=baseUrl +"/scqurey/consumer/analysis/clerk-new-old-consumer-ratio";
        }

        Request request=new Request.Builder().url(url)
                .addHeader("token",token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String str=response.body().string();
                    Message message= Message.obtain();
                    JSONObject jsonObject=new JSONObject(str);
                    if (jsonObject.getBoolean("success")) {
                       // data must be a JSON object. A null or scalar data throws, and GET_FAIL is
                       // sent.
                       message.obj=jsonObject.getJSONObject("data");
                        message.what = GET_CONSUMER_RATIO_SUCCESS;
                        handler.sendMessage(message);
                    }else{
                        if (!LogoutUtils.sendErrMsgYourself(jsonObject,handler)) {
                            // The error text is passed as a String; the handler tells it apart
                            // from success by GET_ERROR, not by the obj type.
                            message.obj=jsonObject.getString("err_msg");
                            message.what = GET_ERROR;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_FAIL);
                }

            }
        });
    }

    /**
     * 消费者各个时间分析
     */
   public void getConsumerTime(Long storeId){
       String url="";
       formBody=new FormBody.Builder().build();
       if(role==0){
           // Same role mapping as getUnitPrice: role 0 posts storeId to consume-time, and roles 1
           // and 2 post an empty body to their store or clerk variants.
           url=baseUrl +"/consumer/analysis/consume-time";
           formBody=new FormBody.Builder().
                   add("storeId",String.valueOf(storeId)).
                   build();
       }else if(role==1){
           url=baseUrl +"/consumer/analysis/store-consume-time";
       }else if(role==2){
           url=baseUrl +"/consumer/analysis/clerk-consume-time";
       }

       Request request=new Request.Builder().url(url)
               .addHeader("token",token)
               .post(formBody)
               .build();
       client.newCall(request).enqueue(new Callback() {
           @Override
           public void onFailure(Call call, IOException e) {
               handler.sendEmptyMessage(GET_FAIL);
           }

           @Override
           public void onResponse(Call call, Response response) throws IOException {
               try {
                   String str=response.body().string();
                   Message message= Message.obtain();
                   JSONObject jsonObject=new JSONObject(str);
                   if (jsonObject.getBoolean("success")) {
                       // Success passes the data object itself as a JSONObject under
                       // GET_CONSUMER_TIME_SUCCESS. A missing or non-object data throws and
                       // becomes GET_FAIL.
                       message.obj=jsonObject.getJSONObject("data");
                       message.what = GET_CONSUMER_TIME_SUCCESS;
                       handler.sendMessage(message);
                   }else{
                       if (!LogoutUtils.sendErrMsgYourself(jsonObject,handler)) {
                           message.obj=jsonObject.getString("err_msg");
                           message.what = GET_ERROR;
                           handler.sendMessage(message);
                       }
                   }
               } catch (JSONException | IOException e) {
                   // The stack trace is printed, and the handler gets no detail beyond the
                   // GET_FAIL code.
                   e.printStackTrace();
                   handler.sendEmptyMessage(GET_FAIL);
               }

           }
       });
   }

}
