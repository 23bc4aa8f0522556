/*
 * Posts a status-bar notification whose tap target depends on whether the app is in the foreground
 * and whether the screen is locked, and holds it until unlock when both are unfavourable.
 * showNotification stores the context and callback in static fields, fetches the
 * NotificationManager, builds the base notification and then picks an intent from the OpenActivity
 * callback. A broadcast receiver registered by initRegiste tracks screen-off and unlock in static
 * flags shared with showIntentActivityNotify, and posts a held notification once the user unlocks.
 * All state is static, so each call replaces the builder, context and callback of the previous
 * one.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;

public class NotificationUtil {
    /**
     * Set by screen-off and cleared by unlock; it stays false unless initRegiste has registered
     * the receiver.
     */
    private static boolean islockScreen = false;
    /**
     * True while a notification is held back because the screen was locked and the app was in the
     * background; the unlock handler posts it and resets this.
     */
    private static boolean isWaintingScreen = false;
    /**
     * Advanced twice per posted notification: the first post uses 100 as the PendingIntent request
     * code and 101 as the notification id, the next 102 and 103, so notifications get distinct ids
     * and stack.
     */
    private static int notifyId=100;
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder builder;
    private static Context mContext;
    private static OpenActivity openActivity;

    /**
     * context must be a Service whose application is MyApplication, because the foreground check
     * casts to both.
     */
    public static void showNotification(Context context, String title, String content, long when, OpenActivity openActivity) {
        mContext = context;
        NotificationUtil.openActivity = openActivity;
        initService(context);
        initNotifacation(context, title, content, when);
        showIntentActivityNotify(context, title, content);
    }

    //初始化通知栏配置
    private static void initNotifacation(Context context, String title, String content, long when) {
        builder = new NotificationCompat.Builder(context,"PUSH_MERCHANTAPP");
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(getDefalutIntent(context, Notification.FLAG_AUTO_CANCEL ))
                .setTicker("测试通知来啦") // 在status bar上显示的提示文字
                .setWhen(when)// 设置notification的时间戳
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) //设置表示此通知的重要程度(呼唤优先级和谐优先级较低的)
                .setOngoing(false) //ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(-1) //with the following potential additional parameters:DEFAULT_ALL ,DEFAULT_LIGHTS (使用默认灯光), DEFAULT_SOUND (使用默认提示声音), DEFAULT_VIBRATE (requires the VIBRATE permission) (使用默认手机震动，需加上<uses-permission android:name="android.permission.VIBRATE" />权限).
                .setSmallIcon(R.mipmap.icon); //设置通知小ICON
    }

    //展示通知消息
    public static void showIntentActivityNotify(Context context, String title, String content) {
        // Needs builder and notificationManager from an earlier showNotification; the title and
        // text set here replace those from initNotifacation.
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title + (content));
        Intent intent=null;
        // Foreground uses setIntent; background and unlocked uses setIntentForStart; background
        // and locked leaves intent null, so nothing is posted now and the waiting flag lets the
        // unlock handler post it.
        if(isAppForgroung((Service)context)){
            intent = openActivity.setIntent();
        }else{
            if(!islockScreen){
                intent=openActivity.setIntentForStart();
            }else{
                isWaintingScreen=true;
            }
        }
        setPendingIntent(intent,context);
    }
    private static void setPendingIntent(Intent intent,Context context){
        // A null intent posts nothing at all.
        if(intent!=null){
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent detailPendingIntent = PendingIntent.getActivity(context, notifyId++,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(detailPendingIntent);
            notificationManager.notify(notifyId++, builder.build()); // 通过通知管理器发送通知
        }
    }

    //判断应用是否在前台
    private static boolean isAppForgroung(Service context) {
        MyApplication myApplication = (MyApplication) context.getApplication();
        // A count above zero from getAppCount is treated as foreground.
        int count = myApplication.getAppCount();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    public interface OpenActivity {
        Intent setIntent();
        Intent setIntentForStart();
    }

    private static void initService(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 清除id对于的通知
     * @param id
     */
    public void clearNotify(int id) {
        // Needs notificationManager, which only showNotification sets; before that call this
        // throws NullPointerException.
        notificationManager.cancel(id);
    }

    /**
     * 清除所有通知
     */
    public void clearAllNotify() {
        notificationManager.cancelAll();
    }

    /**
     * Request code 1 with an empty Intent; setPendingIntent replaces this content intent whenever
     * a notification is actually posted.
     */
    private static PendingIntent getDefalutIntent(Context context, int flags) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                new Intent(), flags);
        return pendingIntent;
    }

    //创建检测屏幕是否锁屏的广播
    private static BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                System.out.println("当按下电源键，屏幕亮起的时候");
            }
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                //主动锁屏或过段事件后自动锁屏
                islockScreen = true;
                System.out.println("当按下电源键，屏幕变黑的时候");
            }
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                //解锁后进入系统的状态,说明此时在系统的页面上
                //判断当前系统的页面是否有L8应用
                //1：有：然后不用弹起Activity,看用户是否能跳转做其他操作
                //2：无：弹起Activity或者启动应用
                islockScreen = false;
                System.out.println("当解除锁屏的时候");
                try {
                    // Uses mContext from the last showNotification; if none has run, the resulting
                    // exception is caught and printed.
                    if(isAppForgroung((Service) mContext)&&!islockScreen&&isWaintingScreen){ //应用在前台才弹起show，在后台不弹起也不启动应用
                        setPendingIntent(openActivity.setIntent(),context);
                    }else if(!isAppForgroung((Service) mContext)&&!islockScreen&&isWaintingScreen){//应用不在前台，启动应用，在后台进行
                        //启动应用
                        setPendingIntent(openActivity.setIntentForStart(),context);
                    }
                }catch (Exception e){
                    System.out.println(e.toString());
                }
                // Reset even when posting failed, so a held notification is tried only once.
                isWaintingScreen = false;
            }
        }
    };

    /**
     * Registers the same receiver once per action; screen-on and screen-off broadcasts reach only
     * receivers registered at runtime like this.
     */
    public static void initRegiste(Context context){
        context.registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        context.registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        context.registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

}
