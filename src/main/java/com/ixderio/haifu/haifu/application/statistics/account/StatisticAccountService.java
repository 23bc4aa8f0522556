/*
 * Fetches sales and reconciliation statistics and store-employee lists from the statistics
 * backend, and reports each result to the caller's Handler as a Message. Form-encoded requests go
 * out through a local OkHttpClient, the JSON detail summary goes through NetClient with RxJava,
 * and the paged detail list goes through DataLoader. The role given at construction picks which
 * endpoint variant each form request hits. The token goes out as a header on the form and
 * DataLoader requests, and every asynchronous result ends as a what code of 200, 201 or 202, or
 * whatever LogoutUtils.sendErrMsg sends, on the shared handler.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForCheckAccountBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticUpForDetailBean;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.net.NetClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state except formBody, so one instance can issue any of its requests
 * repeatedly; results arrive only through the Handler, never as return values, except for
 * getStatisticFinancialDetail.
 */
public class StatisticAccountService {

    private Context context;
    private Handler handler;
    /**
     * Used only by the switch statements; the value 0, which is also the default when the
     * three-argument constructor is used, selects the boss endpoints.
     */
    private int role;//1门店 2店员
    /**
     * Shared by getStatisticCheckAccount and getStatisticFinancialCheckAccount, so the receiver
     * must know which call it made: msg.obj is a StatisticForCheckAccountBean for the first and a
     * StatisticForDetailBean for the second.
     */
    private final static int GET_STATISTIC_CHECK_ACCOUNT_SUCCESS = 200;
    /**
     * Sent with no object for network failures, parse failures and RxJava errors alike, so the
     * receiver cannot tell them apart.
     */
    private final static int GET_DATA_FAIL = 201;
    /**
     * Built with a custom HostnameVerifier, which applies only to the form-post methods; the
     * NetClient and DataLoader paths use their own clients.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();
    /**
     * Reassigned by every form-post call; each Request captures the body when it is built, so a
     * later call does not alter a request already enqueued.
     */
    private RequestBody formBody;
    private String token;
    /**
     * Carries a List of StatisticEmployeeBean, which may be empty but is never null.
     */
    private final static int GET_STATISTIC_GET_EMPLOYEE_SUCCESS = 202;


    public StatisticAccountService(Context context, int role, Handler handler, String token) {
        this.context = context;
        this.role = role;
        this.handler = handler;
        this.token = token;
    }
    /**
     * Leaves role at the int default 0, so the check-account and employee requests from this
     * instance use the boss URLs.
     */
    public StatisticAccountService(Context context, Handler handler, String token) {
        this.context = context;
        this.handler = handler;
        this.token = token;
    }

    /**
     * Serializes the upload bean with a fresh Gson, so field names in the bean become the JSON
     * keys sent to the server.
     */
    private String upJson(StatisticUpForDetailBean statisticUpForDetailBean) {
        String jsons = new Gson().toJson(statisticUpForDetailBean);
        return jsons;
    }


    /**
     * Posts dataMap as form fields and returns at once; the callbacks run on an OkHttp worker
     * thread, so the Handler is the only route back to the UI thread.
     */
    public void getStatisticCheckAccount(HashMap<String, String> dataMap) {

        String url = InternetUtils.getBaseUrl();
        // A role outside 0 to 2 matches no case and leaves url as the bare base URL.
        switch (role) {
            case 0://boss
                url += "/scqurey/statistics/app/check-account";
                break;
            case 1://门店
                url += "/scqurey/statistics/app/store-check-account";
                break;
            case 2://店员
                url += "/scqurey/statistics/app/clerk-check-account";
                break;
        }

        formBody = ConstraintUtils.formateRequest(new FormBody.Builder(), dataMap);

        Request request = new Request.Builder().url(url)
                .addHeader("token", token)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it, so the body cannot be read a
                    // second time.
                    String ret = response.body().string();
                    JSONObject jsonObject = new JSONObject(ret);
                    // getBoolean throws JSONException when "success" is absent, which lands in the
                    // catch and sends GET_DATA_FAIL.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        StatisticForCheckAccountBean mBean = new StatisticForCheckAccountBean();
                        // Each unguarded getDouble or getInt throws if its key is missing or not
                        // numeric, so one absent required field fails the whole response instead
                        // of leaving that field at its default.
                        mBean.api = data.getDouble("api");
                        mBean.apiNumber = data.getInt("apiNumber");
                        mBean.app = data.getDouble("app");
                        mBean.appNumber = data.getInt("appNumber");
                        mBean.alipayChannelPay = data.getDouble("alipayChannelPay");
                        mBean.alipayChannelCount = data.getInt("alipayChannelCount");
                        mBean.weixinChannelPay = data.getDouble("weixinChannelPay");
                        mBean.weixinChannelCount = data.getInt("weixinChannelCount");
                        mBean.wingChannelPay = data.getDouble("wingChannelPay");
                        mBean.wingPayChannelCount = data.getInt("wingPayChannelCount");
                        mBean.myBankChannelPay = data.getDouble("myBankChannelPay");
                        mBean.myBankChannelPayCount = data.getInt("myBankChannelPayCount");
                        mBean.lklChannelPay = data.getDouble("lklChannelPay");
                        mBean.lklPayChannelCount = data.getInt("lklPayChannelCount");
                        mBean.totalChannelAmount = data.getDouble("totalChannelAmount");
                        mBean.totalChannelCount = data.getInt("totalChannelCount");
                        mBean.totalChannelRefundAmount = data.getDouble("totalChannelRefundAmount");
                        mBean.totalChannelRefundCount = data.getInt("totalChannelRefundCount");
                        mBean.totalRealPayAmount = data.getDouble("totalRealPayAmount");
                        // isNull is true for both a missing key and JSON null; only the presence
                        // of mBestChannelPay is tested, yet mBestChannelPayCount is read too and
                        // must then exist.
                        if(!data.isNull("mBestChannelPay")){
                            mBean.mBestChannelPayCount = data.getInt("mBestChannelPayCount");
                            mBean.mBestChannelPay = data.getDouble("mBestChannelPay");
                        }

                        // These optional channels keep the bean's default values when the server
                        // omits them or sends null.
                        if(!data.isNull("laCara")){
                            mBean.laCara = data.getDouble("laCara");
                        }
                        if(!data.isNull("laCaraNumber")){
                            mBean.laCaraNumber = data.getInt("laCaraNumber");
                        }
                        if(!data.isNull("miniProgram")){
                            mBean.miniProgram = data.getDouble("miniProgram");
                        }
                        if(!data.isNull("miniProgramNumber")){
                            mBean.miniProgramNumber = data.getInt("miniProgramNumber");
                        }
                        if(!data.isNull("ordering")){
                            mBean.ordering = data.getDouble("ordering");
                        }
                        if(!data.isNull("orderingNumber")){
                            mBean.orderingNumber = data.getInt("orderingNumber");
                        }
                        if(!data.isNull("scenic")){
                            mBean.scenic = data.getDouble("scenic");
                        }
                        if(!data.isNull("scenicNumber")){
                            mBean.scenicNumber = data.getInt("scenicNumber");
                        }


                        mBean.pc = data.getDouble("pc");
                        mBean.pcNumber = data.getInt("pcNumber");
                        mBean.qrcode = data.getDouble("qrcode");
                        mBean.qrcodeNumber = data.getInt("qrcodeNumber");
                        mBean.totalDiscount = data.getDouble("totalDiscount");
                        mBean.totalIncome = data.getDouble("totalIncome");
                        mBean.totalOrdersNumber = data.getInt("totalOrdersNumber");
                        mBean.totalRealPay = data.getDouble("totalRealPay");
                        mBean.totalrefund = data.getDouble("totalrefund");
                        mBean.totalrefundNumber = data.getInt("totalrefundNumber");
                        Message msg = Message.obtain();
                        msg.what = GET_STATISTIC_CHECK_ACCOUNT_SUCCESS;
                        msg.obj = mBean;
                        handler.sendMessage(msg);
                    } else {
                        // On success == false the parsed response and handler go to
                        // LogoutUtils.sendErrMsg, and no message from this class is sent.
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }


            }
        });
    }

    /**
     * Same request and threading pattern as getStatisticCheckAccount, but it resolves the
     * employee-name search endpoint and delivers a list.
     */
    public void getEmployee(HashMap<String, String> dataMap) {

        String url = InternetUtils.getBaseUrl();

        switch (role) {
            case 0://boss
                url += "/scqurey/statistics/app/search-user-realname";
                break;
            case 1://门店
                url += "/scqurey/statistics/app/store-search-user-realname";
                break;
            // Role 2 appends no path, so the request is posted to the base URL itself.
            case 2://店员
                break;
        }

        formBody = ConstraintUtils.formateRequest(new FormBody.Builder(), dataMap);

        Request request = new Request.Builder().url(url)
                .addHeader("token", token)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String ret = response.body().string();
                    JSONObject jsonObject = new JSONObject(ret);
                    if (jsonObject.getBoolean("success")) {
                        //可以用Gson解析
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<StatisticEmployeeBean> list = new ArrayList<StatisticEmployeeBean>();
                        // A null or absent storeUserRealnameDto yields an empty list that is still
                        // delivered as a success, so the receiver sees zero employees rather than
                        // a failure.
                        if(!data.isNull("storeUserRealnameDto")){
                            JSONArray array = data.getJSONArray("storeUserRealnameDto");
                            for (int i = 0 ; i < array.length();i++){
                                JSONObject j = array.getJSONObject(i);
                                StatisticEmployeeBean sb = new StatisticEmployeeBean();
                                // Each array element must have an integer storeUserId and a
                                // realname string; one malformed element aborts the loop and the
                                // whole call reports GET_DATA_FAIL.
                                sb.storeUserId = j.getInt("storeUserId");
                                sb.realname = j.getString("realname");
                                list.add(sb);
                            }
                        }
                        Message msg = Message.obtain();
                        msg.what = GET_STATISTIC_GET_EMPLOYEE_SUCCESS;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject,handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });

    }

    /**
     * Has no leading slash, unlike the form endpoints, so getStatisticFinancialDetail inserts "/"
     * between it and the base URL: base "<base>" gives "<base>/sc-server/api/statment/sumdetail".
     */
    private  static final  String CHECK_STATISTIC_DATA_API = "sc-server/api/statment/sumdetail";
    /**
     * 以JSON请求统计明细，结果通过handler返回
     */
    public void getStatisticFinancialCheckAccount( StatisticUpForDetailBean statisticUpForDetailBean) {
        // Sends the bean as a UTF-8 JSON body instead of form fields; no token header is added
        // here, so any authentication depends on NetClient.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upJson(statisticUpForDetailBean));
        NetClient.getInstance()
                .getNetService()
                .getStatisticDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticForDetailBean>() {
                               @Override
                               public void accept(StatisticForDetailBean mBean) throws Exception {
                                   // A null bean is reported as GET_DATA_FAIL, the same as a
                                   // thrown error.
                                   if (mBean != null) {
                                       Message msg = Message.obtain();
                                       msg.what = GET_STATISTIC_CHECK_ACCOUNT_SUCCESS;
                                       msg.obj = mBean;
                                       handler.sendMessage(msg);
                                   } else {
                                       handler.sendEmptyMessage(GET_DATA_FAIL);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handler.sendEmptyMessage(GET_DATA_FAIL);
                            }
                        });
    }

    /**
     * Unlike the other methods, this one returns its result directly instead of posting to the
     * Handler; the request JSON, URL and token go to DataLoader.getDataList, which also receives
     * the declared response type.
     */
    public  <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response getStatisticFinancialDetail(StatisticUpForDetailBean mBean,Class<T> entityClz) {
        String json = upJson(mBean);
        String url = InternetUtils.getBaseUrl()+"/"+CHECK_STATISTIC_DATA_API;
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<StatisticFinancialForDetailBean>> at runtime, which a plain Class object
        // cannot express.
        return DataLoader.getInstance().getDataList(url,entityClz, new TypeToken<com.ixderio.haifu.haifu.base.component.okhttp.global.Response<List<StatisticFinancialForDetailBean>>>() {}.getType(),json,token);
    }
}
