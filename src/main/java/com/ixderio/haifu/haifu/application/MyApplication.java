/*
 * Sets up the process-wide application object: on API 26 and up it creates notification channels,
 * then starts SDKs, installs activity lifecycle tracking, starts a one-minute push-registration
 * timer, and initialises a printer on matching devices. The static fields hold the instance, the
 * application context and a main-thread Handler, and they are set only once onCreate has run. The
 * lifecycle callbacks keep two pieces of shared state: a count of started activities, and a list
 * of order-detail activities that addOrderDetailActivity trims to one.
 */
package com.ixderio.haifu.haifu.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.application.printer.BFPrinter;
import com.ixderio.haifu.haifu.application.printer.M2Printer;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.getui.PushService;
import com.ixderio.haifu.haifu.base.component.utils.NotificationUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class MyApplication extends Application {
    /**
     * Set in onCreate and read by getInstance.
     */
    private static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        // The begin and end instrumentation calls bracket the base-context setup. MultiDex.install
        // comes after super.attachBaseContext because it works on the now-attached context.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        MultiDex.install(this);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        instance = this;

        /**
         * 初始化听云SDK
         */
        if (CommonUtils.SCDX.equals("SCDX")){
            // Runs only when CommonUtils.SCDX holds the same text as its own name; the agent is
            // started with location service enabled.
            NBSAppAgent.setLicenseKey("YOUR_TINGYUN_LICENSE_KEY")
                    .withLocationServiceEnabled(true)
                    .startInApplication(getApplicationContext());
        }
        // Notification channels exist only from API 26, so createNotificationChannel is guarded
        // here. The fixed foreground channel gets low importance and push messages get the
        // maximum.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel(TITLE_MERCHANTAPP, "前台固定消息", NotificationManager.IMPORTANCE_LOW);
            createNotificationChannel(PUSH_MERCHANTAPP, "推送消息", NotificationManager.IMPORTANCE_MAX);
        }
        // Must be set before the timer fires, because the timer callback passes mContext to the
        // push manager.
        mContext = getApplicationContext();
        Stetho.initializeWithDefaults(this);
        registerActivityCallbacks();
        NotificationUtil.initRegiste(this);
        // Created inside onCreate, which runs on the main thread, so this shared Handler posts to
        // the main looper.
        handler = new Handler();
        // Timer
        initTimerNotication();
        // umeng
        initUmeng();
        initMQ();

        if(StringUtils.isM2()){
//            进行m2 设备融合
            M2Printer.getInstance(this);
        }
        if(StringUtils.isPAX()){
//            融合必富的打印机的初始化
            BFPrinter.getInstance(this);
        }
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * 防止系统改变字体大小，影响应用内字体大小
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale to the
        // default.
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 防止系统改变字体大小，影响应用内字体大小
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: with a system font scale of 1.3 this check passes, the configuration is reset
        // to defaults, and the returned resources use scale 1 again. At exactly 1 nothing changes.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    public static Handler handler;
    public static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    /**
     * Returns the object stored by onCreate. If none is stored yet, a new one is constructed and
     * kept.
     */
    public static MyApplication getInstance() {
        if (instance == null)
            instance = new MyApplication();
        return instance;
    }

    /**
     * Holds order-detail activities; entries leave the list when onActivityDestroyed fires for
     * them.
     */
    public ArrayList<Activity> orderDetail = new ArrayList<Activity>();

    /**
     * Finishes every activity already listed, then adds the new one, so at most one stays open.
     * Finished entries stay listed until their destroy callback removes them.
     */
    public void addOrderDetailActivity(Activity activity) {
        if (orderDetail != null && orderDetail.size() > 0) {
            for (Activity act : orderDetail) {
                act.finish();
            }
            orderDetail.add(activity);
        } else {
            orderDetail.add(activity);
        }
    }

    public void exit() {
        System.exit(0);

    }

    /**
     * Counts activities that are started but not yet stopped. For example, A starts (1), B starts
     * (2), A stops (1); zero means no activity is started.
     */
    private int appCount = 0;

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                orderDetail.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });
    }

    public int getAppCount() {
        return appCount;
    }

    /**
     * Umeng
     */
    public void initUmeng() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                "umeng", 1, "");
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    public void initTimerNotication() {
        // Emits a rising counter every minute, the first one after a minute, on an RxJava
        // background scheduler. Each tick is logged there, then handed to the main thread.
        Flowable.interval(1, TimeUnit.MINUTES)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        Log.e("打印", "计时器" + aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        /**
                         * 推送相关
                         */
                        PushManager.getInstance().initialize(mContext, com.ixderio.haifu.haifu.base.component.getui.PushService.class);
                        // Runs on every tick, so push initialisation and intent-service
                        // registration repeat once per minute for as long as the subscription
                        // lives.
                        PushManager.getInstance().registerPushIntentService(mContext, PushIntentService.class);
                    }
                });
    }

    public void initMQ() {
        customMeiqiaSDK();
    }

    private void customMeiqiaSDK() {
    }

    public static final String PUSH_MERCHANTAPP = "PUSH_MERCHANTAPP";
    public static final String TITLE_MERCHANTAPP = "TITLE_MERCHANTAPP";

    /**
     * Call only on API 26 or higher; onCreate checks the SDK version before each call.
     */
    @TargetApi(26)
    private void createNotificationChannel(String id, String name, int importance) {
        // Creating a channel whose id already exists does not add a second one, so this can repeat
        // on every launch.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
