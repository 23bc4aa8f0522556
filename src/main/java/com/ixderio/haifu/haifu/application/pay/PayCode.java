/*
 * Shows a payment QR code for an amount passed in the launching intent, then waits on a WebSocket
 * for the payment result. onCreate reads the intent extras, wires the views and opens a socket to
 * a server derived from the base URL. The socket's first message is taken as its id. getUrl hands
 * that id, the amount, the token and the optional order id to ReceiveMoneyService to fetch the QR
 * code. Later messages are parsed as payment results, and a successful one for the stored shop
 * name opens ReceiveSuccess and closes this screen. Message handling is posted to
 * MyApplication.handler, where messageCount decides whether a message is an id or a result, while
 * mDestroy and the current-client check in onClose decide whether a closed socket is replaced.
 */
package com.ixderio.haifu.haifu.application.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.main.index.ReceiveMoneyService;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PayCode extends BasicActivity {
    private Intent intent;
    private ImageView qrCode;
    private TextView twMoney;
    /**
     * Order id from the "id" extra as text, or null when the extra is missing or 0; it is passed
     * on to getQRCode.
     */
    private String id;
    static String[] basurl = InternetUtils.getBaseUrl().split("//");
    static String webScoketUrl = basurl[1];
    /**
     * Only "http:" maps to the plain ws scheme; any other prefix, such as "https:", gets wss.
     */
    private static String protocolURL = "http:".equals(basurl[0]) ? "ws" : "wss";
    private static final String WBSOCKETURL = protocolURL + "://" + webScoketUrl + "/webSocketServer";
    public NBSTraceUnit _nbs_trace;
    /**
     * Socket id set from the first message of the current connection; getUrl needs it to request
     * the QR code.
     */
    private String webScoketId;
    private Context context;
    private Button shuaxin;
    private Toolbar toolbar;
    private WebSocketClient mWebSocketClient;
    private URI uri;
    /**
     * Set in onDestroy before the socket is closed, so that close's onClose does not open a
     * replacement.
     */
    private boolean mDestroy;
    private static final String TAG = "JavaWebSocket";
    /**
     * 0 means the next message is read as the socket id; after that it stays at 1 and messages are
     * read as payment results.
     */
    private int messageCount = 0;
    /**
     * Counts the times getUrl found no socket id and opened another socket.
     */
    private Integer countConnect = 0;
    /**
     * Service of the current QR code. Its handler requests a new code every five minutes.
     */
    private ReceiveMoneyService receiveMoneyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_code);
        initActivity();
        initSockect();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * 初始化变量和ui层次
     */
    private void initActivity() {
        intent = getIntent();
        context = this;
        // A missing extra and an explicit 0 both give null: id 0 gives "0" and then null, while id
        // 42 gives "42".
        id = String.valueOf(intent.getIntExtra("id", 0)).equals("0") ? null : String.valueOf(intent.getIntExtra("id", 0));
        qrCode = (ImageView) findViewById(R.id.qr_code);
        shuaxin = (Button) findViewById(R.id.btn_refresh);
        shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Opens a new socket. As in onClose, messageCount is reset first, so the new
                // socket's first message is read as its id, which leads to a new QR code.
                messageCount = 0;
                // The old client is kept because initSockect replaces mWebSocketClient. Closing it
                // only afterwards means its onClose sees that it is no longer current and does not
                // start yet another socket.
                WebSocketClient previous = mWebSocketClient;
                initSockect();
                previous.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        twMoney = (TextView) findViewById(R.id.tw_money);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.mipmap.icon_back));
            TextView textView = (TextView) findViewById(R.id.toolbar_title);
            textView.setText("");
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Called for each socket id received. It cancels the pending callbacks of the previous
     * ReceiveMoneyService before replacing it, so only the newest service works on qrCode, then
     * asks the new one for the code with webScoketId and id. With no id yet, it shows a network
     * warning and opens another socket instead.
     */
    private void getUrl() {
        String money = intent.getStringExtra("countMoney");
        String token = intent.getStringExtra("token");

        // countMoney is shown as given, so "12.50" shows "¥ 12.50"; a missing extra shows "¥
        // null".
        twMoney.setText("¥ " + money);
        if (receiveMoneyService != null) {
            receiveMoneyService.handler.removeCallbacksAndMessages(null);
        }
        receiveMoneyService = new ReceiveMoneyService(context, money, token);
        if (webScoketId == null) {
            ConstraintUtils.showMessageCenter(context, "请检查网络");
            countConnect += 1;
            initSockect();
            if (countConnect > 3) {
                return;
            }
        } else {
            receiveMoneyService.getQRCode(qrCode, webScoketId, id);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroy = true;
        if (receiveMoneyService != null) {
            receiveMoneyService.handler.removeCallbacksAndMessages(null);
        }
        // Any exception from closing is ignored, since the activity is going away either way.
        try {
            mWebSocketClient.close();
        } catch (Exception e) {
        }
    }


    /**
     * Builds a new client for WBSOCKETURL, stores it as the current mWebSocketClient and starts
     * connecting. connect() returns at once, and the callbacks run on the library's own thread.
     * The field is replaced before connect, which the refresh button and the current-client check
     * in onClose rely on.
     */
    public void initSockect() {
        try {
            uri = new URI(WBSOCKETURL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        mWebSocketClient = new WebSocketClient(uri) {

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                Log.i(TAG, "onOpen: ");
            }

            @Override
            public void onMessage(final String s) {
                Log.i(TAG, "onMessage: " + s);
                // Posting to MyApplication.handler keeps the reads and writes of messageCount,
                // webScoketId and the views on that handler's thread, one message at a time.
                MyApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the first message carries the socket id, later ones carry payment results
                        if (messageCount == 0) {
                            webScoketId = s;
                            getUrl();
                        } else {
                            Context context = PayCode.this.context;
                            Intent intent = new Intent(context, ReceiveSuccess.class);
                            try {
                                // A result must be JSON with a boolean "success" and a "data"
                                // object; non-JSON text or a missing key throws JSONException and
                                // the message is dropped.
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    SharedPreferences sp = MyInfoUtils.getInstance(PayCode.this).getMySharedPreferences();
                                    String mName = sp.getString("storeName", null);
                                    // If storeName is absent and merchantName is "A", the name is
                                    // "A", so only a result whose data.storeName is "A" opens
                                    // ReceiveSuccess.
                                    String name = (mName == null) ? sp.getString("merchantName", "未知") : mName;

                                    if ((!data.isNull("storeName")) && name.equals(data.getString("storeName"))) {
                                        // The raw message is passed on unchanged for
                                        // ReceiveSuccess to read.
                                        intent.putExtra("response", s);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                // With the messageCount++ below, messageCount ends at 1, so the next
                                // message is still treated as a payment result.
                                messageCount = 0;
                            } catch (JSONException e) {
                                messageCount = 0;
                            }
                        }
                        messageCount++;
                    }
                });
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                Log.i(TAG, "onClose: ");
                // A remote close of the current client not caused by onDestroy reconnects
                // immediately. A failed connect attempt is not retried.
                if (!mDestroy && b && mWebSocketClient == this) {
                    // Resetting messageCount makes the new
                    // connection's first message count as its socket id.
                    MyApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            messageCount = 0;
                        }
                    });
                    // The reset is posted before the new connect starts, so it reaches the handler
                    // queue ahead of the new socket's first message.
                    initSockect();
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");

            }
        };
        mWebSocketClient.connect();
    }

    /**
     * Reports the key to the tracing agent, then keeps the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of these lifecycle overrides wraps the super call in the agent's begin/end or state
     * calls and adds no behaviour of its own.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
