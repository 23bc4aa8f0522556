/*
 * Handles pass-through push payloads. Each one is parsed from JSON into a DataResponse and turned
 * into a notification title, text and tap targets, then shown and optionally spoken. Trade
 * messages publish the order number on the LiveDataBus before the user preference is checked, so
 * that step runs even when notifications are turned off. Speech goes through one static
 * TextToSpeech engine that is created on first use, is touched only on the main thread, and queues
 * text until it finishes initializing.
 */
package com.ixderio.haifu.haifu.base.component.getui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.launch.LaunchActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.NotificationUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.getui.DataResponse;
import com.jeremyliao.livedatabus.LiveDataBus;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.Locale;

/**
 * 接收个推透传消息：
 * 交易信息(msgType 1)：把订单号发到 "order_number"（二维码详情页打印小票），通知栏显示收款，语音开关开启时播报；
 * 特殊消息(msgType 2)：通知栏显示提示语，语音开关开启时播报。
 * 关闭个性化推送(ReceiveMessageStatus)后不再通知和播报。
 */
public class PushIntentService extends GTIntentService {

    private static final int MSG_TYPE_TRADE = 1;
    private static final int SOUND_ON = 0;

    /**
     * Static, so the engine and its state outlive a single service callback. They are read and
     * written only inside the main-looper Runnable in speak.
     */
    private static TextToSpeech sTextToSpeech;
    private static boolean sTextToSpeechReady;
    /**
     * Text waiting for the engine to finish init, joined with "。". It is null when nothing is
     * waiting.
     */
    private static String sPendingText;

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        DataResponse data = (DataResponse) NBSGsonInstrumentation.fromJson(new Gson(), new String(payload), DataResponse.class);
        // Payloads without msgType are dropped silently, and any msgType other than 1 takes the
        // special-message branch.
        if (data == null || data.getMsgType() == null) {
            return;
        }
        final String orderNumber = data.getOrderNumber();
        // Falls back to the app name when merchentName is null or empty.
        String title = TextUtils.isEmpty(data.getMerchentName()) ? getString(R.string.app_name) : data.getMerchentName();
        String content;
        NotificationUtil.OpenActivity openActivity;
        if (data.getMsgType() == MSG_TYPE_TRADE) {
            //收到订单号后二维码详情页获取订单详情并打印
            LiveDataBus.get().with("order_number", String.class).postValue(orderNumber);
            // A missing amount shows as 0 instead of failing on unboxing.
            double amount = data.getOrderAmount() == null ? 0 : data.getOrderAmount();
            content = "收款成功" + StringUtils.doubleForText(amount) + "元";
            openActivity = new NotificationUtil.OpenActivity() {
                @Override
                public Intent setIntent() {
                    return new Intent(PushIntentService.this, OrderDetailActivity.class).putExtra("orderNumber", orderNumber);
                }

                @Override
                public Intent setIntentForStart() {
                    return new Intent(PushIntentService.this, LaunchActivity.class).putExtra("orderNumber", orderNumber);
                }
            };
        } else {
            content = data.getMessage();
            openActivity = new NotificationUtil.OpenActivity() {
                @Override
                public Intent setIntent() {
                    return new Intent(PushIntentService.this, MainActivity.class);
                }

                @Override
                public Intent setIntentForStart() {
                    return new Intent(PushIntentService.this, LaunchActivity.class);
                }
            };
        }
        // Defaults to true, so notifications stay on until the preference is saved as false.
        if (!MyInfoUtils.getInstance(this).getMySharedPreferences().getBoolean("ReceiveMessageStatus", true)) {
            return;
        }
        NotificationUtil.showNotification(this, title, content, System.currentTimeMillis(), openActivity);
        // Sound is on when soundSwitch is 0. The spoken text is the notification text followed by
        // customText.
        if (data.getSoundSwitch() != null && data.getSoundSwitch() == SOUND_ON && !TextUtils.isEmpty(content)) {
            speak(content + data.getCustomText());
        }
    }

    /**
     * 语音播报，语音引擎第一次用到时初始化，初始化完成前的播报等初始化完成后再播
     */
    private void speak(final String text) {
        final Context appContext = getApplicationContext();
        // Posted to the main looper so that every access to the static fields below happens on one
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sTextToSpeechReady) {
                    // QUEUE_ADD lets back-to-back payments play in order instead of cutting each
                    // other off.
                    sTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
                    return;
                }
                // Before init, texts pile up: payments A and B arriving before onInit become "A。B"
                // and are spoken once.
                sPendingText = sPendingText == null ? text : sPendingText + "。" + text;
                if (sTextToSpeech == null) {
                    sTextToSpeech = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status != TextToSpeech.SUCCESS) {
                                // On failure the engine is dropped but sPendingText is kept, so
                                // the next speak call appends to it and builds a new engine.
                                sTextToSpeech = null;
                                return;
                            }
                            sTextToSpeech.setLanguage(Locale.CHINA);
                            sTextToSpeechReady = true;
                            if (sPendingText != null) {
                                sTextToSpeech.speak(sPendingText, TextToSpeech.QUEUE_ADD, null);
                                // Cleared after speaking, so later calls speak directly once the
                                // ready flag is true.
                                sPendingText = null;
                            }
                        }
                    });
                }
            }
        });
    }
}
