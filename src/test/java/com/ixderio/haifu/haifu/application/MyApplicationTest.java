/*
 * Checks that the application registers its two notification channels with their importances, then
 * feeds push payloads straight into PushIntentService and inspects the notification manager's
 * shadow: a payment message becomes one notification that reopens LaunchActivity with its order
 * number, and a later message adds nothing once the receive switch is off.
 */
package com.ixderio.haifu.haifu.application;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.application.launch.LaunchActivity;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyApplicationTest extends AppTest {

    /**
     * Wraps the JSON as a UTF-8 payload in a push message and delivers it by a direct call, so
     * handling finishes before push returns; the service is passed as its own context.
     */
    private void push(PushIntentService service, String json) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(json.getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, message);
    }

    @Test
    public void appSetsUpChannelsAndAPushedPaymentBecomesANotification() {
        assertTrue(app() instanceof MyApplication);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_MAX, manager.getNotificationChannel(MyApplication.PUSH_MERCHANTAPP).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(MyApplication.TITLE_MERCHANTAPP).getImportance());

        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        push(service, "{\"msgType\":1,\"merchentName\":\"海福便利连锁\",\"orderNumber\":\"HF20240001\",\"orderAmount\":12.5,\"soundSwitch\":1}");
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(MyApplication.PUSH_MERCHANTAPP, shown.getChannelId());
        assertEquals("海福便利连锁", shadowOf(shown).getContentTitle().toString());
        // The payload's amount 12.5 must appear with two decimals, as 12.50, in the text.
        assertEquals("收款成功12.50元", shadowOf(shown).getContentText().toString());
        // getSavedIntent recovers the intent behind the PendingIntent, which must target
        // LaunchActivity and carry orderNumber.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("HF20240001", open.getStringExtra("orderNumber"));

        // commit writes synchronously, so the switch is already off when the next push arrives.
        MyInfoUtils.getInstance(app()).getMySharedPreferences().edit().putBoolean("ReceiveMessageStatus", false).commit();
        push(service, "{\"msgType\":2,\"message\":\"新版本已发布\",\"soundSwitch\":1}");
        // The count stays 1: the type-2 message added no notification.
        assertEquals(1, shadowOf(manager).size());
    }
}
