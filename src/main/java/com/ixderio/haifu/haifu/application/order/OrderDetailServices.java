/*
 * Issues order and deposit detail requests, status refreshes, refunds, deposit captures and note
 * edits, and reports each result through a Handler. Every operation goes through post, which runs
 * a DataListener only for a success-true response. Otherwise post sends the operation's failure
 * code or hands the response to LogoutUtils. A refresh chains into the matching detail call once
 * it succeeds, so a successful refresh yields one detail message. The handler field is shared
 * state: the detail calls overwrite it with the page's handler, and a note edit reports to
 * whichever handler is held at that moment.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情、刷新、退款、备注，押金详情、刷新、收款解冻。
 * 结果经调用者的handler返回：1 详情（订单为data，含orderInfoDto；押金为orderInfoDto本身），
 * 3 退款/解冻成功（data），102 退款/解冻失败，1002 操作失败，失败时服务器的错误交给
 * LogoutUtils.sendErrMsg（登陆失效发1111，否则1003带err_msg）。
 * 修改备注不带handler：结果交给最近一次getOrderDetail/getOrderDepositDetail所给的handler（页面的），
 * 页面据此重新获取详情；在此之前由本类自己的handler处理，成功后写入备注控件orderMsg。
 */
public class OrderDetailServices {
    private static final int GET_DETAIL_SUCCESS = 1;
    private static final int GET_REFUND_SUCCESS = 3;
    private static final int GET_NOTE_SUCCESS = 100;
    private static final int GET_NOTE_FAIL = 101;
    private static final int GETFUND_FAIL = 102;
    private static final int GET_DATA_FAIL = 1002;

    private Context context;
    /**
     * 备注内容
     */
    private TextView orderMsg;
    /**
     * Connecting and reading each time out after 20 seconds; a timeout ends in onFailure and sends
     * the operation's failure code.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS).build();

    /**
     * 修改备注的结果，获取详情后换成页面的handler
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_NOTE_SUCCESS:
                    // orderMsg is set only by the two-argument constructor. Without it, the note
                    // is confirmed by a message but not shown.
                    if (orderMsg != null) {
                        orderMsg.setText((String) msg.obj);
                    }
                    ConstraintUtils.showMessageCenter(context, "提交成功");
                    break;
                case GET_NOTE_FAIL:
                    ConstraintUtils.showMessageCenter(context, "提交失败");
                    break;
                // Both codes carry a text in obj, which is shown as-is.
                case 1000:
                case 1003:
                    ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(context, "操作失败");
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(context);
                    break;
                case 1111:
                    // handler here is the outer field, which after any detail call is the page's
                    // handler rather than this built-in one.
                    LogoutUtils.logout(context, handler);
                    break;
            }
        }
    };

    public OrderDetailServices(Context context) {
        this.context = context;
    }

    public OrderDetailServices(Context context, TextView orderMsg) {
        this.context = context;
        this.orderMsg = orderMsg;
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(String url, String orderNumber, String token, final Handler handler) {
        RequestBody formBody = new FormBody.Builder()
                .add("orderNumber", orderNumber)
                .build();
        // This must come before post: from now on, getOrderNote reports to this page handler
        // instead of the built-in one.
        this.handler = handler;
        post(url, formBody, token, handler, GET_DATA_FAIL, new DataListener() {
            @Override
            public void onData(JSONObject jsonObject) throws JSONException {
                // data is sent whole. If it is missing, getJSONObject throws and the page gets
                // 1002.
                sendMessage(handler, GET_DETAIL_SUCCESS, jsonObject.getJSONObject("data"));
            }
        });
    }

    /**
     * 刷新订单状态（refreshUrl），成功后重新获取订单详情（url）
     */
    public void refreshOrderDetail(final String url, String refreshUrl, String orderId, final String orderNumber, final String token, final Handler handler) {
        RequestBody formBody = new FormBody.Builder()
                .add("orderId", orderId)
                .build();
        // The refresh response itself is ignored. Its success only triggers the detail fetch,
        // whose result reaches the page under code 1.
        post(refreshUrl, formBody, token, handler, GET_DATA_FAIL, new DataListener() {
            @Override
            public void onData(JSONObject jsonObject) {
                getOrderDetail(url, orderNumber, token, handler);
            }
        });
    }

    /**
     * 订单退款
     */
    public void getRefund(String url, long orderId, double refundAmount, String password, String token, final Handler handler) {
        // Amounts go through String.valueOf(double), so 12.5 is sent as "12.5" and 10 as "10.0".
        RequestBody formBody = new FormBody.Builder()
                .add("orderId", String.valueOf(orderId))
                .add("refundAmount", String.valueOf(refundAmount))
                .add("refundPassword", password)
                .build();
        post(url, formBody, token, handler, GETFUND_FAIL, new DataListener() {
            @Override
            public void onData(JSONObject jsonObject) {
                // optJSONObject yields null when data is missing or not an object, so success is
                // still reported, with a null obj.
                sendMessage(handler, GET_REFUND_SUCCESS, jsonObject.optJSONObject("data"));
            }
        });
    }

    /**
     * 修改订单/押金备注
     */
    public void getOrderNote(String url, long id, final String note, String token) {
        RequestBody formBody = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("note", note)
                .build();
        post(url, formBody, token, handler, GET_NOTE_FAIL, new DataListener() {
            @Override
            public void onData(JSONObject jsonObject) {
                // The submitted note text, not the server's data, becomes obj, so the view shows
                // exactly what was sent.
                sendMessage(handler, GET_NOTE_SUCCESS, note);
            }
        });
    }

    /**
     * 押金详情，id为授权单id
     */
    public void getOrderDepositDetail(String url, String id, String token, final Handler handler) {
        RequestBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        // Rebinds the shared handler in the same way as getOrderDetail.
        this.handler = handler;
        post(url, formBody, token, handler, GET_DATA_FAIL, new DataListener() {
            @Override
            public void onData(JSONObject jsonObject) throws JSONException {
                JSONObject data = jsonObject.getJSONObject("data");
                // orderInfoDto is unwrapped when present. When it is absent or JSON null, isNull
                // is true and data itself is sent.
                sendMessage(handler, GET_DETAIL_SUCCESS, data.isNull("orderInfoDto") ? data : data.getJSONObject("orderInfoDto"));
            }
        });
    }

    /**
     * 刷新押金状态（refreshUrl），成功后重新获取押金详情（url）
     */
    public void refreshOrderDepositDetail(final String url, String refreshUrl, final String id, final String token, final Handler handler) {
        RequestBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        post(refreshUrl, formBody, token, handler, GET_DATA_FAIL, new DataListener() {
            @Override
            public void onData(JSONObject jsonObject) {
                // Chains to the detail call with the same id, which also rebinds the shared
                // handler to this page handler.
                getOrderDepositDetail(url, id, token, handler);
            }
        });
    }

    /**
     * 押金收款：收取amount，剩余金额解冻
     */
    public void getRefundDeposit(String url, long id, double amount, String token, final Handler handler) {
        // amount is converted like refund amounts, so 0.1 is sent as "0.1" and 5 as "5.0".
        RequestBody formBody = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("amount", String.valueOf(amount))
                .build();
        post(url, formBody, token, handler, GETFUND_FAIL, new DataListener() {
            @Override
            public void onData(JSONObject jsonObject) {
                sendMessage(handler, GET_REFUND_SUCCESS, jsonObject.optJSONObject("data"));
            }
        });
    }

    /**
     * Runs on OkHttp's callback thread with the full response; a JSONException thrown inside is
     * reported as failCode.
     */
    private interface DataListener {
        void onData(JSONObject jsonObject) throws JSONException;
    }

    /**
     * 请求失败或应答不是JSON时发failCode；success为false时交给LogoutUtils.sendErrMsg。
     */
    private void post(String url, RequestBody formBody, String token, final Handler handler, final int failCode, final DataListener listener) {
        Request request = new Request.Builder().url(url).addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts send failCode with no text in obj.
                handler.sendEmptyMessage(failCode);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseData);
                    if (jsonObject.getBoolean("success")) {
                        listener.onData(jsonObject);
                    } else {
                        // This is the handler passed to post, so a note edit uses the shared
                        // field's value as it stood when the edit started.
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException | IOException e) {
                    handler.sendEmptyMessage(failCode);
                }
            }
        });
    }

    /**
     * Fills a pooled Message; obj may be null, for example when optJSONObject found no data.
     */
    private void sendMessage(Handler handler, int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
