/*
 * Fetches sales statistics from a remote service and hands each result to the caller's Handler as
 * a Message whose what code names the result. Three methods pick an endpoint path from the stored
 * role, build a form POST carrying the stored token header, and send it asynchronously through the
 * shared OkHttpClient. They then read the reply's "success" flag and "data", copy it into beans
 * and post them. The fourth method posts a Gson-built JSON body through NetClient's RxJava service
 * instead. Transport or parse failures post GET_DATA_FAIL; a reply with success false is passed to
 * LogoutUtils.sendErrMsg together with the handler.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForRecentDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticUpForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticsOrderBean;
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

public class StatisticService {
    /**
     * What code for the ranking list from getStatisticForOrder; its obj is an ArrayList of
     * StatisticsOrderBean.
     */
    private static final int GET_STATISTIC_FOR_ORDER_SUCCESS = 203;
    /**
     * Built once per service instance with HaipayHostnameVerifier and shared by the three
     * form-based methods; getStatisticFinancial does not use it and goes through NetClient.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    private Context context;
    /**
     * Selects the endpoint: 0, 1 and 2 are mapped by the day and recent-day methods, but
     * getStatisticForOrder maps only 0 and 1.
     */
    private int role;
    private Handler handler;//用于接收service的message
    /**
     * Held as a field and overwritten by every form-based call just before its request is built,
     * so calls made on one instance share it.
     */
    private RequestBody formBody;
    private String token;
    /**
     * Sent by both getStatisticForDay (obj is a StatisticForDayBean) and getStatisticFinancial
     * (obj is a StatisticFinancialForDayBean), so a receiver of 200 must check the obj type to
     * tell them apart.
     */
    private static final int GET_STATISTIC_FOR_DAY_SUCCESS = 200;
    /**
     * Posted as an empty message by all four request methods on transport errors, parse errors or
     * a null financial result.
     */
    private static final int GET_DATA_FAIL = 201;
    private static final int GET_STATISTIC_FOR_RECENT_DAY_SUCCESS = 202;

    /**
     * The handler must belong to a thread with a looper, because OkHttp callbacks run on its own
     * worker threads and reach the caller only through this handler.
     */
    public StatisticService(Context context, int role, Handler handler, String token) {
        this.context = context;
        this.role = role;
        this.handler = handler;
        this.token = token;

    }
    /**
     * A new Gson instance serializes the bean's fields to the JSON string sent by
     * getStatisticFinancial.
     */
    private String upJson(StatisticUpForDayBean bean){
        Gson gson=new Gson();
        return gson.toJson(bean);
    }

    /**
     * 获取用户，商家统计
     */

    public void getStatisticForDay(HashMap<String, String> map) {
        // For a role outside 0 to 2 the default branch leaves the bare base URL, and the request
        // is posted there.
        String url = InternetUtils.getBaseUrl();
        switch (role) {
            case 0:
                url = url + "/scqurey/statistics/app/basic-statistics";
                break;
            case 1:
                url = url + "/scqurey/statistics/app/store-basic-statistics";
                break;
            case 2:
                url = url + "/scqurey/statistics/app/clerk-basic-statistics";
                break;
            default:
                break;
        }
        //step 1 new request
        formBody = ConstraintUtils.formateRequest(new FormBody.Builder(), map);
        // The token travels as a "token" header on every statistics request.
        Request request = new Request.Builder().url(url).addHeader("token", token).post(formBody).build();
        //step 2 send request
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Called for connection-level errors only; HTTP error statuses go to onResponse
                // instead.
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once, and string() loads all of it into memory.
                    String json = response.body().string();
                    JSONObject jsonObject1 = new JSONObject(json);
                    // getBoolean throws JSONException if "success" is missing or not a boolean,
                    // which ends in the catch block and GET_DATA_FAIL.
                    boolean msg = jsonObject1.getBoolean("success");
                    if (msg) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                        StatisticForDayBean statisticForOneDay = new StatisticForDayBean();
                        // Fields read without an isNull guard are required: a missing or null
                        // value makes getDouble or getInt throw, and the whole reply is reported
                        // as GET_DATA_FAIL.
                        statisticForOneDay.alipay = jsonObject2.getDouble("alipay");
                        statisticForOneDay.weixin = jsonObject2.getDouble("weixin");
                        statisticForOneDay.wingPay = jsonObject2.getDouble("wingPay");
                        statisticForOneDay.api = jsonObject2.getDouble("api");
                        statisticForOneDay.app = jsonObject2.getDouble("app");
                        statisticForOneDay.day = jsonObject2.getString("day");
                        statisticForOneDay.pc = jsonObject2.getDouble("pc");
                        statisticForOneDay.qrcode = jsonObject2.getDouble("qrcode");
                        statisticForOneDay.totalIncome = jsonObject2.getDouble("totalIncome");
                        statisticForOneDay.totalOrders = jsonObject2.getInt("totalOrders");
                        statisticForOneDay.totalrefund = jsonObject2.getDouble("totalrefund");

                        statisticForOneDay.totalChannelAmount=jsonObject2.getDouble("totalChannelAmount");
                        statisticForOneDay.totalChannelRefundAmount=jsonObject2.getDouble("totalChannelRefundAmount");
                        statisticForOneDay.totalChannelCount=jsonObject2.getInt("totalChannelCount");

                        statisticForOneDay.totalChannelRefundCount=jsonObject2.getInt("totalChannelRefundCount");

                        statisticForOneDay.alipayChannelPay=jsonObject2.getDouble("alipayChannelPay");
                        statisticForOneDay.wingChannelPay=jsonObject2.getDouble("wingChannelPay");
                        statisticForOneDay.lklChannelPay=jsonObject2.getDouble("lklChannelPay");
                        statisticForOneDay.myBankChannelPay=jsonObject2.getDouble("myBankChannelPay");
                        statisticForOneDay.weixinChannelPay=jsonObject2.getDouble("weixinChannelPay");
                        // isNull is true for both an absent key and a JSON null, so guarded fields
                        // keep the bean's default value rather than failing the parse.
                        if(!jsonObject2.isNull("mBestChannelPay"))
                        statisticForOneDay.mBestChannelPay=jsonObject2.getDouble("mBestChannelPay");

                        if(!jsonObject2.isNull("tunionChannelPay"))
                        statisticForOneDay.tunionChannelPay=jsonObject2.getDouble("tunionChannelPay");

                        statisticForOneDay.alipayChannelCount=jsonObject2.getInt("alipayChannelCount");
                        statisticForOneDay.wingPayChannelCount=jsonObject2.getInt("wingPayChannelCount");
                        statisticForOneDay.lklPayChannelCount=jsonObject2.getInt("lklPayChannelCount");
                        statisticForOneDay.myBankChannelPayCount=jsonObject2.getInt("myBankChannelPayCount");
                        statisticForOneDay.weixinChannelCount=jsonObject2.getInt("weixinChannelCount");
                        if(!jsonObject2.isNull("mBestChannelPayCount"))
                        statisticForOneDay.mBestChannelPayCount=jsonObject2.getInt("mBestChannelPayCount");

                        if(!jsonObject2.isNull("tunionChannelCount"))
                         statisticForOneDay.tunionChannelCount=jsonObject2.getInt("tunionChannelCount");

                        statisticForOneDay.totalPaidInAmount=jsonObject2.getDouble("totalPaidInAmount");
                        if(!jsonObject2.isNull("bankCard"))
                        statisticForOneDay.bankCard=jsonObject2.getDouble("bankCard");

                        if(!jsonObject2.isNull("laCara"))
                        statisticForOneDay.laCara=jsonObject2.getDouble("laCara");

                        if(!jsonObject2.isNull("wingPay"))
                        statisticForOneDay.wingPay=jsonObject2.getDouble("wingPay");

                        if(!jsonObject2.isNull("instalmentPay"))
                        statisticForOneDay.instalmentPay=jsonObject2.getDouble("instalmentPay");

                        if(!jsonObject2.isNull("unionPay"))
                        statisticForOneDay.unionPay=jsonObject2.getDouble("unionPay");

                        if(!jsonObject2.isNull("miniProgram"))
                        statisticForOneDay.miniProgram=jsonObject2.getDouble("miniProgram");

                        if(!jsonObject2.isNull("ordering"))
                        statisticForOneDay.ordering=jsonObject2.getDouble("ordering");

                        if(!jsonObject2.isNull("paidInAmount"))
                        statisticForOneDay.paidInAmount=jsonObject2.getDouble("paidInAmount");

                        if(!jsonObject2.isNull("refundCount"))
                        statisticForOneDay.refundCount=jsonObject2.getInt("refundCount");

                        if(!jsonObject2.isNull("otherOffers"))
                        statisticForOneDay.otherOffers=jsonObject2.getDouble("otherOffers");

                        if(!jsonObject2.isNull("merchantDiscount"))
                        statisticForOneDay.merchantDiscount=jsonObject2.getDouble("merchantDiscount");

                        if(!jsonObject2.isNull("scenic"))
                        statisticForOneDay.scenic=jsonObject2.getDouble("scenic");

                        // Message.obtain takes a message from Android's pool instead of allocating
                        // a new one.
                        Message message = Message.obtain();
                        message.what = GET_STATISTIC_FOR_DAY_SUCCESS;
                        message.obj = statisticForOneDay;
                        handler.sendMessage(message);
                    } else {
                        // On success false the whole reply object and the handler are passed on,
                        // and this method posts no GET_DATA_FAIL of its own.
                        LogoutUtils.sendErrMsg(jsonObject1, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    /**
     * 获取用户，商家 最近几天统计数据
     */
    public void getStatisticForRecentDay(HashMap<String, String> map) {
        // Same role mapping as getStatisticForDay, but pointing at the overview endpoints.
        String url = InternetUtils.getBaseUrl();
        switch (role) {
            case 0:
                url = url + "/scqurey/statistics/app/overview";
                break;
            case 1:
                url = url + "/scqurey/statistics/app/store-overview";
                break;
            case 2:
                url = url + "/scqurey/statistics/app/clerk-overview";
                break;
            default:
                break;
        }
        //formate request
        formBody = ConstraintUtils.formateRequest(new FormBody.Builder(), map);
        Request request = new Request.Builder().url(url).addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JSONObject jsonObject1 = new JSONObject(json);
                    boolean msg = jsonObject1.getBoolean("success");
                    if (msg) {
                        // "data" must be an array here; an empty array still posts success with an
                        // empty list.
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("data");
                        //统计数据列表
                        ArrayList<StatisticForRecentDayBean> statisticForRecentDayBeans = new ArrayList<>();
                        //解析数组
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            StatisticForRecentDayBean statisticForRecentDayBean = new StatisticForRecentDayBean();
                            String day = jsonArray2.getJSONObject(i).getString("day");
                            double totalIncome = jsonArray2.getJSONObject(i).getDouble("totalIncome");
                            statisticForRecentDayBean.day = day;
                            statisticForRecentDayBean.totalIncome = totalIncome;
                            statisticForRecentDayBeans.add(statisticForRecentDayBean);
                        }
                        // The list order is the order of the server's array.
                        Message message = Message.obtain();
                        message.what = GET_STATISTIC_FOR_RECENT_DAY_SUCCESS;
                        message.obj = statisticForRecentDayBeans;
                        handler.sendMessage(message);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject1, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }
    /**
     * 获取用户，商家 某一天的交易排名
     */
    public void getStatisticForOrder(String day) {
        // Defaults type to 0 and storeId to -1; these two values are only sent when role is 0.
        getStatisticForOrder(day, 0, -1);
    }
    public void getStatisticForOrder(String day, int type, int storeId) {
        String url = InternetUtils.getBaseUrl();
        // There is no default branch: for any role other than 0 or 1 the url stays the base URL
        // and formBody keeps whatever the last call on this instance assigned.
        switch (role) {
            case 0:
                url = url + "/scqurey/statistics/app/ranking";
                break;
            case 1:
                url = url + "/scqurey/statistics/app/store-ranking";
                break;
        }
        if (role == 0) {
            // Asks for page 1 with 3 entries per page; type and storeId are turned into text by
            // concatenation, so storeId -1 is sent as "-1".
            formBody = new FormBody.Builder()
                    .add("ranking", day)
                    .add("page.pageNO", "1")
                    .add("page.everyPageCount", "3")
                    .add("type", type + "")
                    .add("storeId", storeId + "")
                    .build();
        } else if (role == 1) {
            // Role 1 sends only the day and paging fields, so the type and storeId arguments have
            // no effect for it.
            formBody = new FormBody.Builder()
                    .add("ranking", day)
                    .add("page.pageNO", "1")
                    .add("page.everyPageCount", "3")
                    .build();
        }
        Request request = new Request.Builder().url(url).addHeader("token", token).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JSONObject jsonObject1 = new JSONObject(json);
                    boolean msg = jsonObject1.getBoolean("success");
                    if (msg) {
                        ArrayList<StatisticsOrderBean> statisticsOrderBeen = new ArrayList<>();
                        //解析数组
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("data");
                        // Each ranking element needs all five keys; a single missing one aborts
                        // the loop, and no partial list is posted.
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject allOrder = jsonArray2.getJSONObject(i);
                            StatisticsOrderBean statisticsOrderBean = new StatisticsOrderBean();
                            statisticsOrderBean.storeLogo = allOrder.getString("storeLogo");
                            statisticsOrderBean.storeName = allOrder.getString("storeName");
                            statisticsOrderBean.storeUserLogo = allOrder.getString("storeUserLogo");
                            statisticsOrderBean.storeUserName = allOrder.getString("storeUserName");
                            statisticsOrderBean.totalIncome = allOrder.getDouble("totalIncome");
                            statisticsOrderBeen.add(statisticsOrderBean);
                        }
                        Message message = Message.obtain();
                        message.what = GET_STATISTIC_FOR_ORDER_SUCCESS;
                        message.obj = statisticsOrderBeen;
                        handler.sendMessage(message);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject1, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    public void getStatisticFinancial(StatisticUpForDayBean body){
        // The bean is sent as a UTF-8 JSON body rather than as a form, unlike the other three
        // requests.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upJson(body));

        // subscribeOn runs the call on an IO thread and observeOn delivers results on the main
        // thread, but the result is still forwarded through the handler like the other methods.
        NetClient.getInstance().getNetService()
                .getStatisticFinancial(body1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticFinancialForDayBean>() {
                    @Override
                    public void accept(StatisticFinancialForDayBean statisticFinancialForDayBean) throws Exception {
                        // A non-null bean is forwarded whole; unlike the form-based methods, no
                        // success flag is inspected here.
                        if(statisticFinancialForDayBean!=null){
                            Message message = Message.obtain();
                            // Reuses the day-statistics what code, so the receiver tells the two
                            // apart by the obj type.
                            message.what = GET_STATISTIC_FOR_DAY_SUCCESS;
                            message.obj = statisticFinancialForDayBean;
                            handler.sendMessage(message);
                        }else {
                            handler.sendEmptyMessage(GET_DATA_FAIL);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error from the stream, network or conversion alike, becomes a
                        // plain GET_DATA_FAIL, and LogoutUtils is not consulted on this path.
                        handler.sendEmptyMessage(GET_DATA_FAIL);
                    }
                });
    }


}
