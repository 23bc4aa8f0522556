/*
 * Fetches the message centre's latest messages, paged trade messages and paged system messages,
 * and hands each result to the page's Handler from OkHttp's worker thread. Each public method
 * builds a form and passes a DataListener to post, which runs it only when the response has
 * success set to true. post turns every network, parse or server failure into code 3 with a text.
 * Code 2 carries different payload types, so the page must check the type of obj. A system message
 * request can produce two code-2 messages: the total count first, then the list.
 */
package com.ixderio.haifu.haifu.application.messagecenter.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.modle.OrderMessage;
import com.ixderio.haifu.haifu.base.modle.SystemMessage;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心：最新消息、交易消息、系统消息。
 * 结果经handler返回：2 数据（最新消息为JSONObject；列表为ArrayList；系统消息先发总条数Integer），
 * 3 错误信息（String），6 暂无数据。
 */
public class MessageCenterService {
    private static final int GET_DATA_SUCCESS = 2;
    private static final int GET_DATA_FAIL = 3;
    private static final int NO_DATA = 6;
    /**
     * Page size sent with every list request: at 20 per page, page 3 covers items 41 to 60.
     */
    private static final String EVERY_PAGE_COUNT = "20";

    private Handler handler;
    private String token;
    private Context context;
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    public MessageCenterService(Handler handler, String token, int role, Context context) {
        this.handler = handler;
        this.token = token;
        this.context = context;
    }

    /**
     * 消息中心首页：最新一条交易消息和系统消息
     */
    public void getFirstMessage() {
        // The whole data object, not a list, goes to the page.
        post("/message/app/first", new FormBody.Builder(), new DataListener() {
            @Override
            public void onData(JSONObject data) throws JSONException {
                sendMessage(GET_DATA_SUCCESS, data.getJSONObject("data"));
            }
        });
    }

    /**
     * 交易消息，pageNO从1开始
     */
    public void getTradeNotice(final String pageNO) {
        // pageNO is a string and is compared as text below, so the first page must be passed as
        // "1".
        FormBody.Builder form = new FormBody.Builder()
                .add("page.pageNO", pageNO)
                .add("page.everyPageCount", EVERY_PAGE_COUNT);
        post("/message/app/trade-list", form, new DataListener() {
            @Override
            public void onData(JSONObject data) throws JSONException {
                JSONObject page = data.getJSONObject("data");
                // The TypeToken keeps the list's element type, which Gson could not otherwise
                // recover for a generic ArrayList.
                ArrayList<OrderMessage> list = new Gson().fromJson(page.getJSONArray("tradeMessageDto").toString(),
                        new TypeToken<ArrayList<OrderMessage>>() {
                        }.getType());
                // An empty first page means there are no messages at all, so code 6 is sent. An
                // empty later page is still sent as an empty list under code 2.
                if (list.isEmpty() && "1".equals(pageNO)) {
                    handler.sendEmptyMessage(NO_DATA);
                } else {
                    sendMessage(GET_DATA_SUCCESS, list);
                }
            }
        });
    }

    /**
     * 系统消息，type为"3"时是新功能介绍，为null时是系统通知
     */
    public void getsystemNotice(final String pageNO, String type) {
        FormBody.Builder form = new FormBody.Builder()
                .add("page.pageNO", pageNO)
                .add("page.everyPageCount", EVERY_PAGE_COUNT);
        // A null type sends no type field at all.
        if (type != null) {
            form.add("type", type);
        }
        post("/message/app/system-list", form, new DataListener() {
            @Override
            public void onData(JSONObject data) throws JSONException {
                JSONObject page = data.getJSONObject("data");
                ArrayList<SystemMessage> list = new Gson().fromJson(page.getJSONArray("systemMessageDto").toString(),
                        new TypeToken<ArrayList<SystemMessage>>() {
                        }.getType());
                //总条数，用于上拉加载是否到底
                if (!page.isNull("page")) {
                    // This is sent before the list, so the page gets the total first. When page is
                    // null, only the list or code 6 is sent.
                    sendMessage(GET_DATA_SUCCESS, page.getJSONObject("page").getInt("totalCount"));
                }
                if (list.isEmpty() && "1".equals(pageNO)) {
                    handler.sendEmptyMessage(NO_DATA);
                } else {
                    sendMessage(GET_DATA_SUCCESS, list);
                }
            }
        });
    }

    /**
     * Receives the full response, already known to have success set to true. A JSONException
     * thrown here is reported with the same timeout text as a network failure.
     */
    private interface DataListener {
        void onData(JSONObject data) throws JSONException;
    }

    private void post(String path, FormBody.Builder form, final DataListener listener) {
        Request request = new Request.Builder().url(InternetUtils.getBaseUrl() + path).addHeader("token", token)
                .post(form.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends the localised timeout string from resources as the error
                // text.
                sendMessage(GET_DATA_FAIL, context.getString(R.string.lianjiechaoshi));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getBoolean("success")) {
                        listener.onData(jsonObject);
                    } else {
                        // err_msg goes to the page as code 3 directly, without passing through
                        // LogoutUtils.
                        sendMessage(GET_DATA_FAIL, jsonObject.optString("err_msg"));
                    }
                } catch (JSONException | IOException e) {
                    sendMessage(GET_DATA_FAIL, context.getString(R.string.lianjiechaoshi));
                }
            }
        });
    }

    /**
     * Fills a Message from the global pool with the code and payload and queues it on the page's
     * Handler.
     */
    private void sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
