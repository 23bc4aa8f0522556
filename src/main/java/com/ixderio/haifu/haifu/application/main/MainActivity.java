/*
 * Runs the app's main screen after login: a bottom tab bar switches one content frame between a
 * home fragment, an order fragment and a personal fragment, and two more views (history orders and
 * deposit orders) take over the frame while hiding the tab bar. onCreate reads the saved role and
 * token and sends a user with no role back to login. Otherwise it binds the tabs, opens the home
 * tab and starts background work: repeated push registration, the order-day and IP lookups, and an
 * optional SDK notice. onResume rechecks the token through LoginService and, on most devices,
 * fetches the version to offer an update after a storage permission request. One Handler receives
 * version, logout and message codes from the helpers it is handed, and the back key either returns
 * to the home tab or needs two presses within two seconds to quit.
 */
package com.ixderio.haifu.haifu.application.main;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.login.LoginService;
import com.ixderio.haifu.haifu.application.main.index.CardPayService;
import com.ixderio.haifu.haifu.application.main.index.MainIndexFragment;
import com.ixderio.haifu.haifu.application.main.my.MenuMyFragment;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderDepositFragment;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment;
import com.ixderio.haifu.haifu.application.menumy.about.AboutViewModel;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.update.UpdateVersionUtils;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.getui.PushService;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.base.service.VersionService;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.model.VersionData;
import com.ixderio.haifu.haifu.net.MyObserver;
import com.ixderio.haifu.haifu.net.NetClient;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.ixderio.haifu.haifu.utils.PermissionPageUtils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Response;

/**
 * 主页面
 *
 */
@NBSInstrumented
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so shared by every instance: -1 until a store is picked, then set from the
     * store-selection result and also saved as storeIdSelect.
     */
    public static int storeId = -1;
    public TextView txt_main;//主页面（收款，下单）
    public TextView txt_tongji;//账单页面
    public TextView txt_my;//我的页面
    /**
     * Read by onKeyDown: while true, back returns to the home tab instead of starting the exit
     * logic; setMainIndexClick clears it.
     */
    public boolean isDeposit = false;//订单记录是否是商家板块下并且是储值订单标志位
    public NBSTraceUnit _nbs_trace;//云智眼配置
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final int REQUEST_CODE_SCAN = 0x0000;
    private static final int GET_VERSION_SUCCESS = 101;
    private FrameLayout ly_content;//内容布局
    private SharedPreferences mySharedPreferences;//保存数据
    private Fragment fg1, fg2, fg3, fgOrderDeposit;//首页，账单页面和我的页面
    private FragmentTransaction fragmentTransaction;
    private MyInfoUtils myInfoUtils;
    /**
     * Static, so the flag belongs to the class rather than one activity; a Timer clears it 2000 ms
     * after the first back press.
     */
    private static Boolean isExit = false;//退出标记位
    private Button mainBtn, tongJiBtn, myBtn, storeBtn;
    /**
     * Read from preferences with the four-letter string "null" as default, not a null reference,
     * and handed to the order fragments in their argument bundles.
     */
    private String token;
    /**
     * Read from the saved "type" preference in onCreate, where -1 means nobody is logged in;
     * passed to the home and order fragments in their argument bundles.
     */
    private static int role;
    /**
     * Used by getOrderToday so its network subscription is dropped when the activity reaches
     * ON_DESTROY.
     */
    LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    LoginService service;
    private Context context;
    PopupWindow popupWindow;
    private int dp_54;//54dp对应的像素
    private String storeName;
    private LinearLayout ly_tab_bar;//标题栏布局
    /**
     * True while the order tab shows today's orders; setOrderHistory sets it false, and onKeyDown
     * then maps back to the home tab.
     */
    private boolean isTodayOrHistory = true;//标记当前是在今日还是历史页面
    private boolean isNotificationEnable;//是否开启通知权限
    private boolean apkExit;//是否退出
    /**
     * 检查更新版本
     */
    private AboutViewModel mAboutViewModel = new AboutViewModel();

    /**
     * Created only when storage permission is granted, then reused by later update checks.
     */
    private UpdateVersionUtils mUpdateVersionUtils;

    //选择门店后的返回码
    private final Integer RESULT_CODE = 1001;

    /**
     * Only a non-null Intent with result code RESULT_CODE (1001) changes state: the chosen store's
     * name and id go to the store label, the optional tv_storename view, the static storeId and
     * the preferences.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // resultCode is an int and RESULT_CODE an Integer, so the field is unboxed and this is
            // a numeric comparison, not an identity check.
            if (resultCode == RESULT_CODE) {
                storeName = data.getStringExtra("storeName");
                ((TextView) findViewById(R.id.storeId)).setText(StringUtils.setTextLenth(storeName, 10));
                TextView storeNameTextView = (TextView) findViewById(R.id.tv_storename);
                // tv_storename may not be in the current view tree, so a null lookup is skipped.
                if (storeNameTextView != null)
                    storeNameTextView.setText(storeName);
                // A missing extra yields -1, the same value that means no store is selected.
                storeId = data.getIntExtra("storeId", -1);
                // commit() writes synchronously, so both keys are stored before this method
                // returns.
                MyInfoUtils.getInstance(this).getEditor().putString("storeNameSelect", storeName).commit();
                MyInfoUtils.getInstance(this).getEditor().putInt("storeIdSelect", storeId).commit();
            }
        }
        if (data != null) {
            if (resultCode == 1005) {

            } else {
                switch (resultCode) {
                    case 0:
                        @SuppressWarnings("unused")
                        String payResut = data.getExtras().getString("reason");
                        break;
                    case -1:
                        @SuppressWarnings("unused")
                        String errPay = data.getExtras().getString("reason");
                        break;
                    case -2:
                        @SuppressWarnings("unused")
                        String canclePay = data.getExtras().getString("reason");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void updateOrder() {
        new CardPayService(handler, token);
    }

    /**
     * Created on the UI thread, so messages run on the main looper; the helpers it is handed post
     * their results here as msg.what codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String version;
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    version = (String) msg.obj;
                    // Same check as in onResume: the update path runs only when compareVersion
                    // returns true for the received version against 3.8.0.
                    if (DownloadService.compareVersion(version, "3.8.0", false)) {
                        checkPermission(version);
                    }
                    break;
                case 1111:
                    // Passes this handler to LogoutUtils, so any reply it posts is dispatched by
                    // this same switch.
                    LogoutUtils.logout(MainActivity.this, handler);
                    break;
                case 1001://退出成功
                    LogoutUtils.logoutClearContent(MainActivity.this);
                    break;
                case 1000:
                    // msg.obj must hold a String for this code, or the cast throws.
                    String alipay_info = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(MainActivity.this, alipay_info);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(MainActivity.this, "操作失败");
                    break;

            }
        }
    };

    /**
     * 每分钟重新注册一次推送服务
     */
    private void loopInitPush() {
        // The runnable reschedules itself, so push registration repeats every 60,000 ms. Each
        // onCreate starts its own chain, which onDestroy removes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PushManager.getInstance().registerPushIntentService(MainActivity.this, PushIntentService.class);
                PushManager.getInstance().initialize(MainActivity.this, PushService.class);
                loopInitPush();
            }
        }, 60 * 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts a trace for this activity; each exit path, including the early return for a
        // missing role, ends it with activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the status bar is made translucent; older versions get a solid bar
            // in the toolbar colour instead.
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        // Started before the role check, so the push loop is also scheduled for an activity that
        // finishes straight away.
        loopInitPush();
        context = this;
        myInfoUtils = MyInfoUtils.getInstance(this);
        mySharedPreferences = myInfoUtils.getMySharedPreferences();
        role = mySharedPreferences.getInt("type", -1);
        token = mySharedPreferences.getString("token", "null");
        dp_54 = StringUtils.dip2px(context, getResources().getDimension(R.dimen.dp_54));
        // A saved "type" of -1 means no logged-in role. finish() does not end onCreate, so
        // the method returns here and nothing after this block runs.
        if (role == -1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Version registration runs only while the isupdateversion key is absent from the
        // AccountUtils preferences.
        if (AccountUtils.getInstance(context).getMySharedPreferences().getString("isupdateversion", null) == null) {
            VersionService versionService = new VersionService(context);
            versionService.updateVersionCode();
        }
        bindViews();
        // Simulates a tap so onClick builds and shows the home fragment; bindViews must run first,
        // or txt_main is still null.
        txt_main.performClick();
        // Opens an order's detail screen when the launching Intent carries orderNumber.
        openActivity();
        getOrderToday();
        isNotificationEnable = PermissionPageUtils.isNotificationEnabled(this);
        if (!isNotificationEnable) {
            Toast.makeText(getApplicationContext(), "请授予应用通知权限，否则无法获取收款通知播报。", Toast.LENGTH_SHORT).show();
        }
        checkIP();
        // flagSDK reads as "0" when never stored, so the notice appears on first run and on every
        // later launch until its OK button writes "1".
        if ("0".equals(AccountPreferences.get().getString("flagSDK", "0"))) {
            showSDKDialog();
        }
        // On the SCDX build, the saved user name, or no_name when none is stored, is sent as the
        // tracing agent's user identifier.
        if (CommonUtils.SCDX.equals("SCDX")) {
            String totalAccount = AccountPreferences.get().getString("user", "no_name");
            NBSAppAgent.setUserIdentifier(totalAccount);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        // Each resume rechecks the token; LoginService is created once, bound to this handler, and
        // reused on later resumes.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        if (service == null) {
            service = new LoginService(this, handler);
        }
        service.isTokenUsable();
        if (CommonUtils.SCDX.equals("SCDX")) {//SCDX版本登录超过30天要重新登录
            // 30 * 24 * 60 * 60 * 1000L is 2,592,000,000 ms; the long literal makes the last
            // multiplication long, since that result exceeds int's maximum of 2,147,483,647. A
            // missing LOGIN_TIME defaults to now, giving a difference near 0, so no forced login.
            if (System.currentTimeMillis() - AccountPreferences.get().getLong("LOGIN_TIME", System.currentTimeMillis()) > 30 * 24 * 60 * 60 * 1000L) {
                LoginActivity.startActivityAndClearTask(this);
            }
        }
        // Devices matched by these StringUtils checks skip the version lookup; all others fetch
        // the version and may start the permission and update flow.
        if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX() || StringUtils.isOthersNoUpdate()) {
        } else {
            mAboutViewModel.getVersion(mNetBuilder, new Consumer<VersionData>() {
                @Override
                public void accept(VersionData versionData) throws Exception {
                    String version = versionData.getVersion();
                    if (DownloadService.compareVersion(version, "3.8.0", false)) {
                        checkPermission(versionData.getVersion());
                    }
                }
            });
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    private void openActivity() {
        Intent intent = getIntent();
        if (null != intent) {
            // A null extra means a normal launch, and nothing extra opens.
            String str = intent.getStringExtra("orderNumber");
            if (null != str) {
                Intent i = new Intent(context, OrderDetailActivity.class);
                i.putExtra("orderNumber", str);
                startActivity(i);
            }
        }
    }

    /**
     * Back is consumed (true) while a deposit or history view is showing, returning to the home
     * tab instead. Otherwise the double-press exit runs, and false is returned, as for every other
     * key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDeposit) {
                setMainIndexClick();
                return true;
            }
            if (!isTodayOrHistory) {// 非今日页面
                setMainIndexClick();
                return true;
            }
            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }

    /**
     * The first press shows a centred toast and arms isExit for 2000 ms; a second press inside
     * that window finishes the activity and ends the process with System.exit(0). Example: presses
     * at 0 ms and 1500 ms quit; presses at 0 ms and 2500 ms only show the toast twice.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The TimerTask runs on the Timer's own thread, and all it does is reset the static
            // flag.
            Timer tExit = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            };
            tExit.schedule(task, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    // 绑定控件
    private void bindViews() {
        // All three tab views share this activity as their click listener; onClick tells them
        // apart by view id.
        ly_tab_bar = (LinearLayout) findViewById(R.id.ly_tab_bar);
        ly_content = (FrameLayout) findViewById(R.id.ly_content);
        txt_main = (TextView) findViewById(R.id.txt_main);
        txt_tongji = (TextView) findViewById(R.id.txt_tongji);
        txt_my = (TextView) findViewById(R.id.txt_my);
        txt_main.setOnClickListener(this);
        txt_tongji.setOnClickListener(this);
        txt_my.setOnClickListener(this);
    }

    // 设置Selected为false
    private void setSlected() {
        txt_main.setSelected(false);
        txt_tongji.setSelected(false);
        txt_my.setSelected(false);
    }

    // 隐藏所有Fragment
    private void hideAllFragment(FragmentTransaction transaction) {
        if (fg1 != null) transaction.hide(fg1);
        if (fg2 != null) transaction.hide(fg2);
        if (fg3 != null) transaction.hide(fg3);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each click opens a new transaction; every branch ends in replace, followed by the single
        // commit at the end of the method.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();// 开启一个Fragment事务
        // Clearing all three first leaves only the tapped tab selected.
        setSlected();
        switch (v.getId()) {
            case R.id.txt_main:
                isTodayOrHistory = true;
                ly_tab_bar.setVisibility(View.VISIBLE);
                txt_main.setSelected(true);
                // Each tab fragment is built once, with arguments fixed at creation, and the same
                // instance is reused on later taps.
                if (fg1 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("role", role);
                    fg1 = new MainIndexFragment();
                    fg1.setArguments(bundle);
                }
                fragmentTransaction.replace(R.id.ly_content, fg1);
                break;
            case R.id.txt_my:
                txt_my.setSelected(true);
                if (fg3 == null) {
                    fg3 = new MenuMyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "你好，我做的我的页");
                    fg3.setArguments(bundle);
                }
                fragmentTransaction.replace(R.id.ly_content, fg3);
                break;
            case R.id.txt_tongji:
                txt_tongji.setSelected(true);
                if (fg2 == null) {
                    fg2 = new OrderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("role", role);
                    bundle.putString("token", token);
                    // The flag stored here is only the initial value; later changes reach the
                    // existing fragment through setIsTodayOrHistory.
                    bundle.putBoolean("isTodayOrHistory", isTodayOrHistory);
                    if (storeName != null) {
                        bundle.putString("storeName", storeName);
                    }
                    fg2.setArguments(bundle);
                } else {
                    OrderFragment orderFragment = (OrderFragment) fg2;
                    // Re-selecting the order tab always resets it to the today view.
                    isTodayOrHistory = true;
                    orderFragment.setIsTodayOrHistory(isTodayOrHistory, this);
                }
                fragmentTransaction.replace(R.id.ly_content, fg2);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the order fragment if no tab tap has yet. It then hides the tab bar and zeroes the
     * content margins so the frame fills the space, and switches the fragment to history before
     * replacing the content with it.
     */
    public void setOrderHistory() {
        //切换历史订单隐藏账单页标题
        if (fg2 == null) {
            fg2 = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("role", role);
            bundle.putString("token", token);
            // At creation this still holds the previous value; the setIsTodayOrHistory call below
            // switches the fragment to false.
            bundle.putBoolean("isTodayOrHistory", isTodayOrHistory);
            if (storeName != null) {
                bundle.putString("storeName", storeName);
            }
            fg2.setArguments(bundle);
        }
        ly_tab_bar.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) ly_content.getLayoutParams()).setMargins(0, 0, 0, 0);
        OrderFragment orderFragment = (OrderFragment) fg2;
        isTodayOrHistory = false;
        orderFragment.setIsTodayOrHistory(isTodayOrHistory, this);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ly_content, fg2);
        fragmentTransaction.commit();
    }

    /**
     * Makes the same layout change as setOrderHistory, using a separate deposit fragment created
     * once with role and token; it does not change isDeposit, which onKeyDown reads.
     */
    public void setOrderDeposit() {
        //切换储值订单记录隐藏账单页标题
        if (fgOrderDeposit == null) {
            fgOrderDeposit = new OrderDepositFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("role", role);
            bundle.putString("token", token);
            fgOrderDeposit.setArguments(bundle);
        }
        ly_tab_bar.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) ly_content.getLayoutParams()).setMargins(0, 0, 0, 0);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ly_content, fgOrderDeposit);
        fragmentTransaction.commit();
    }

    /**
     * Resets both view flags and shows the tab bar before the simulated tap, so onClick restores
     * the home tab from a history or deposit view.
     */
    public void setMainIndexClick() {
        isDeposit = false;
        isTodayOrHistory = true;
        ly_tab_bar.setVisibility(View.VISIBLE);
        txt_main.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call to the same analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A null token clears all pending messages as well as runnables, so no handler case runs
        // against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 刷新可查询订单的天数
     */
    private void getOrderToday() {
        // The order-day count comes from the server unless YNDX or SYDX equals SCDX, in which case
        // it is fixed at 30.
        if (!CommonUtils.YNDX.equals("SCDX") && !CommonUtils.SYDX.equals("SCDX")) {
            NetClient.getInstance().getNetService().getOrderDay().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new MyObserver(new MyObserver.Lisener<String>() {
                        @Override
                        public void success(String s) {
                            // An empty reply gives 1 and a numeric one its value, while a
                            // non-numeric one such as "abc" throws and leaves the default 3.
                            // Example: "7" stores 7, and "" stores 1.
                            int day = 3;
                            try {
                                day = Integer.parseInt(TextUtils.isEmpty(s) ? "1" : s);
                            } catch (Exception e) {
                            }
                            // apply() writes asynchronously, but later reads of orderDayCount see
                            // the new value in memory at once.
                            myInfoUtils.getMySharedPreferences().edit().putInt("orderDayCount", day).apply();
                        }

                        @Override
                        public void error(Throwable error) {

                        }

                        @Override
                        public void failed(Response<String> response) {

                        }
                    }));
        } else {
            myInfoUtils.getMySharedPreferences().edit().putInt("orderDayCount", 30).apply();
        }
    }

    /**
     * 获取当前IP，IP验证的时候提高用户体验
     */
    void checkIP() {
        // Shows a long toast naming the IP version of the address the server returns; an empty
        // address, an error or a failed response shows nothing.
        NetClient.getInstance().getNetService().checkIP()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(new MyObserver.Lisener<CommonBean<String>>() {
                    @Override
                    public void success(CommonBean<String> bean) {
                        if (!TextUtils.isEmpty(bean.getData())) {
                            String ipString = bean.getData();
                            String s = null;
                            //判断IP地址是IPV4还是IPV6,使用正则表达式
                            String regex = "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$";
                            Pattern patternStr = Pattern.compile(regex);
                            Matcher matcherStr = patternStr.matcher(ipString);
                            boolean ip4 = matcherStr.matches();
                            if (ip4) {
                                s = "4";
                            } else {
                                s = "6";
                            }
                            Toast.makeText(getApplicationContext(), "您当前正通过IPV" + s + "网络使用本应用", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                    }

                    @Override
                    public void failed(Response<CommonBean<String>> response) {
                    }
                }));

    }

    /**
     * 显示SDK说明
     */
    private void showSDKDialog() {
        // Builds a non-cancelable notice whose refuse button is hidden, leaving OK as the only way
        // to close it; its views are looked up after show(), once the dialog's layout is in place.
        final AlertDialog.Builder sDialogBuild = new AlertDialog.Builder(this, R.style.myDialog);
        //获取布局
        sDialogBuild.setView(R.layout.dialog_message);
        sDialogBuild.setCancelable(false);
        final AlertDialog dialog = sDialogBuild.create();

        dialog.show();
        Button cancel_bn = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        cancel_bn.setVisibility(View.GONE);
        final Button ok_bn = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        TextView message = (TextView) dialog.findViewById(R.id.tw_message);
        Button title = (Button) dialog.findViewById(R.id.bn_windowtitle);
        message.setText(R.string.sdk_tip);
        title.setText("SDK使用说明");
        message.setTextSize(16);
        title.setTextSize(16);
        cancel_bn.setText("拒绝");
        ok_bn.setText("确定");
        ok_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                // The global flag stops the notice on later launches. A second key appends the
                // saved user name; with no user stored it becomes flagSDKnull, because string
                // concatenation turns null into "null".
                AccountPreferences.edit().putString("flagSDK", "1").commit();
                AccountPreferences.edit().putString("flagSDK" + AccountPreferences.get().getString("user", null), "1").commit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancel_bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    /**
     * 检查存储权限，如果有就执行去后台下载，如果没有就提示前台需要授予权限
     */
    private void checkPermission(final String versionName) {
        // STORAGE_STATUS defaults to true; only a stored false skips the runtime request and shows
        // a hint to enable storage in settings.
        if (!AccountPreferences.get().getBoolean("STORAGE_STATUS", true)) {
            Toast.makeText(this, "检查更新功能需要授予读写存储空间权限，请去设置-权限请求设置里打开读写存储权限", Toast.LENGTH_SHORT).show();
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission(
                        Permission.Group.STORAGE
                )
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Built on the first grant and reused by later grants.
                        if (mUpdateVersionUtils == null)
                            mUpdateVersionUtils = new UpdateVersionUtils();
                        mUpdateVersionUtils.isUpdatePop(MainActivity.this, versionName);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //如果没有存储权限向前台进行功能提示
                        Toast.makeText(getApplicationContext(), "检查更新功能需要授予读写存储空间权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }


    @Override
    protected void onRestart() {
        // This and the following lifecycle callbacks only wrap the super calls with the tracing
        // agent's begin, end or state calls; they change no screen state.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
