/*
 * Drives the home screen of the main activity. It builds a grid of feature tiles that depends on
 * the user's role, shows today's sales totals and a scrolling list of system notices, and hosts an
 * amount field with a pop-up keypad that leads into payment scanning. onCreateView reads the role
 * argument and the cached permission list to fill showList, sorted by order. onActivityCreated
 * binds that list to a three-column grid whose clicks are dispatched by tile label. onResume
 * refetches statistics and notices, whose results come back through the shared handler, checks
 * password strength and may fetch extra web tiles. The amount field's watcher enforces a money
 * format and enables the collect button only for values above zero.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.maincard.MainCardActivity;
import com.ixderio.haifu.haifu.application.customer.CustomerAnalysisActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist.EmployeeManagerActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.login.LoginViewModel;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberActivity;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangePwdActivity;
import com.ixderio.haifu.haifu.application.messagecenter.service.MessageCenterService;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.QRCodeListActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticService;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsFinancialActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListActivity;
import com.ixderio.haifu.haifu.base.OutApplicationData;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionExtraBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayBean;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.CheckPasswordData;
import com.ixderio.haifu.haifu.base.modle.SystemMessage;
import com.ixderio.haifu.haifu.base.ui.activity.WebAppActivitySimple;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenterThemeHead;
import com.ixderio.haifu.haifu.component.dialog.ProgressDialogCallback;
import com.ixderio.haifu.haifu.component.fragment.BaseFragment;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.component.statusbar.StatusBarUtil;
import com.ixderio.haifu.haifu.component.toast.ToastCallback;
import com.ixderio.haifu.haifu.model.KeyData;
import com.ixderio.haifu.haifu.model.MQInfo;
import com.ixderio.haifu.haifu.net.MyObserver;
import com.ixderio.haifu.haifu.net.NetClient;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sunfusheng.marqueeview.MarqueeView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Response;

@NBSInstrumented
public class MainIndexFragment extends BaseFragment {
    /**
     * Trace unit field used by the NBS instrumentation; no code here reads it.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Amount captured when the collect button is tapped; checkPermission(1) passes it to the
     * receive-money scanner as the "money" extra.
     */
    String nowInputMoney;
    MainIndexViewModel mMainIndexViewModel = new MainIndexViewModel();
    /**
     * Lifecycle provider used to dispose the network subscriptions in onResume when the fragment
     * reaches ON_DESTROY, so their callbacks do not touch a destroyed view.
     */
    LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    @BindView(R.id.countMoney)
    EditText countMoney;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn7;
    Button btn8;
    Button btn9;
    Button btnZero;
    Button btnDot;
    Button btnClear;
    Button btnDel;
    Button btnAdd;
    Button btnCaculate;
    ImageView btnXiaLa;
    Button generateScanCode;
    Button scanMoneyCode;
    Button cardMoney;
    @BindView(R.id.tv_msg)
    MarqueeView msgView;
    @BindView(R.id.storeId)
    TextView storedBtn;
    StatisticService statisticService;
    MessageCenterService messageCenterService;
    String token;
    @BindView(R.id.tv_statistics)
    TextView statistics;
    @BindView(R.id.getMoneyMsg)
    TextView getMoneyMsgTxt;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.pageHead)
    RelativeLayout pageHeadL;
    /**
     * Grid adapter over the tile list; onResume may swap its list for one that includes
     * server-supplied tiles.
     */
    MyAdapter adapter;
    private Activity activity;
    private EditText etPhoneNumber;
    /**
     * Tracks the last value from onHiddenChanged so onResume restyles the status bar only while
     * this fragment is actually shown.
     */
    private boolean isFragmentHidden = false;
    /**
     * Message code the statistics results arrive under on the shared handler.
     */
    private static final int GET_STATISTIC_FOR_DAY_SUCCESS = 200;
    /**
     * Request code used when opening the store picker for the merchant role.
     */
    private final Integer RESULT_CODE = 1001;
    /**
     * The single keypad pop-up; newPopWindow reuses its showing state to avoid opening a second
     * one.
     */
    private PopupWindow popupWindow;
    /**
     * Role from the fragment arguments: 0, 1 and 2 each get their own tile set, and -1 (argument
     * missing) gets no role tiles.
     */
    private int role;
    private int screenWidth;
    private int screenHeight;
    /**
     * Tiles built in onCreateView for the current role, kept sorted by order; the keypad also
     * checks it for the member tile.
     */
    private ArrayList<RoleFunctionBean> showList = new ArrayList<>();
    /**
     * Server-supplied web tiles, empty until onResume's fetch succeeds; the click handler matches
     * tile names against it to find the page to open.
     */
    private ArrayList<OutApplicationData> showListExtra = new ArrayList<>();
    /**
     * Extra permission entries read only on the three device types checked through StringUtils;
     * the deposit-authorisation tile is looked up here.
     */
    List<RoleFunctionExtraBean> listExtra = null;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * Handler shared with StatisticService and MessageCenterService, which both receive it in
     * onCreateView. Messages with what 200 must carry a StatisticForDayBean and messages with what
     * 2 a list of SystemMessage, as the casts require.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_STATISTIC_FOR_DAY_SUCCESS:
                    // Results can arrive after the fragment is detached, and getString needs an
                    // attached fragment, so the update is skipped then.
                    if (isAdded()) {
                        StatisticForDayBean bean = (StatisticForDayBean) msg.obj;
                        // Fills the statistics template with amount, count, refund amount and
                        // refund count; a null count is shown as "0", and amounts get a yuan sign
                        // in front.
                        statistics.setText(String.format(getString(R.string.statistics), "￥" + StringUtils.doubleForText(Double.valueOf(bean.totalChannelAmount)), bean.totalChannelCount == null ? "0" : String.valueOf(bean.totalChannelCount),
                                "￥" + StringUtils.doubleForText(Double.valueOf(bean.totalChannelRefundAmount)), bean.totalChannelRefundCount == null ? "0" : String.valueOf(bean.totalChannelRefundCount)));
                    }
                    break;
                // Notice list for the marquee; an Integer payload means there is no list to show,
                // so the message is ignored.
                case 2:
                    if (msg.obj instanceof Integer) return;
                    List<SystemMessage> array = (ArrayList<SystemMessage>) msg.obj;
                    List<String> titles = new ArrayList<>();
                    int i = 0;
                    for (SystemMessage message : array) {
                        titles.add(message.getTitle());
                        // The counter is checked after each add, so at most five titles reach the
                        // marquee: the fifth pass adds its title, sees 4 >= 4 and stops.
                        if (i++ >= 4)
                            break;
                    }
                    msgView.startWithList(titles);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixderio.haifu.haifu.application.main.index.MainIndexFragment", container);
        // The arguments bundle must be present, since it is read without a null check.
        Bundle arguments = getArguments();
        role = arguments.getInt("role", -1);
        // Screen width is later handed to the adapter to size the grid cells.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // Cleared first so that recreating the view does not append a second copy of every tile.
        showList.clear();
        try {
            List<RoleFunctionBean> listFunctions = MyInfoUtils.getInstance(getActivity()).getDataList("RoleFunctionBean", getActivity(), RoleFunctionBean.class);
            // On these device types the extra permission list is required; if none is stored, the
            // user is sent back to login with the task cleared, yet the code below still runs.
            if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
                if (TextUtils.isEmpty(MyinfoPreferences.get().getString("RoleFunctionExtraBean", null))) {
                    LoginActivity.startActivityAndClearTask(getContext());
                }

                listExtra = MyInfoUtils.getInstance(getActivity()).getDataList("RoleFunctionExtraBean", getActivity(), RoleFunctionExtraBean.class);
            }
            // Each role fills showList from the same cached permission list but with its own
            // codes, labels and orders.
            if (role == 0) {
                getListShowMerchant(listFunctions, showList);
            }
            if (role == 1) {
                getListShowStore(listFunctions, showList);
            }

            if (role == 2) {
                getListShowEmployee(listFunctions, showList);
            }

            // Sorting happens after all tiles are added, so the order values, not the call order,
            // decide the grid position.
            sort(showList);
        } catch (Exception e) {
            // Any failure while reading the cached lists is only logged; the grid then shows
            // whatever tiles were added before it happened.
            e.printStackTrace();
        }

        // The login token is stored in shared preferences and is handed to both services.
        token = MyInfoUtils.getInstance(getmActivity()).getMySharedPreferences().getString("token", null);
        StatusBarUtil.statusBarLightMode(getActivity());
        // Both services are built here and not in onResume, so onResume's null checks only skip
        // requests when onCreateView has not run.
        statisticService = new StatisticService(getmActivity(), role, handler, token);

        messageCenterService = new MessageCenterService(handler, token, role, getmActivity());
        View view = showFunctionForRole(inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixderio.haifu.haifu.application.main.index.MainIndexFragment");
        return view;
    }

    private View showFunctionForRole(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_menu_main, container, false);
        // View binding must happen before onActivityCreated, which uses the bound views in
        // initListener.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The store name is read once here; role 1 and 2 labels do not update later in this code.
        String storeName = MyinfoPreferences.get().getString("storeName", "");
        initListener(storeName);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixderio.haifu.haifu.application.main.index.MainIndexFragment");
        super.onResume();
        // Hidden fragments in a tabbed host still get onResume, so the status bar is left alone
        // unless this fragment is visible.
        if (!isFragmentHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
        }
        // Today's statistics are requested on each resume; the result arrives on the handler with
        // what 200.
        if (statisticService != null) {
            HashMap<String, String> map = new HashMap<>();
            // The date is sent as yyyy-MM-dd, for example 2024-01-05 style text built from the
            // current time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            map.put("time", format.format(new Date(System.currentTimeMillis())));
            // Only the merchant role sends a store filter, taken from the selected store; with
            // none selected the value sent is "-1".
            if (role == 0)
                map.put("storeId", MyInfoUtils.getInstance(getmActivity()).getMySharedPreferences().getInt("storeIdSelect", -1) + "");
            statisticService.getStatisticForDay(map);
        }
        // Requests system notices; the result arrives on the handler with what 2 and feeds the
        // marquee.
        if (messageCenterService != null)
            messageCenterService.getsystemNotice("1", null);
        // The password strength check runs only for password logins: an SMS login sets BY_SMS, and
        // without a stored password there is nothing to check.
        if (TextUtils.isEmpty(AccountPreferences.get().getString("BY_SMS", null))) {
            if (!TextUtils.isEmpty(AccountPreferences.get().getString("pwd", null))) {
                String account = AccountPreferences.get().getString("user", "");
                String psw = AccountPreferences.get().getString("pwd", "");
                // Both the account and the processed password are sent Base64-encoded without line
                // wraps; an empty password is sent as an empty string.
                NetClient.getInstance().getNetService()
                        .checkPassword(Base64.encodeToString(account.getBytes(), Base64.NO_WRAP),
                                TextUtils.isEmpty(psw) ? "" : Base64.encodeToString(LoginViewModel.noAES(psw).getBytes(), Base64.NO_WRAP), true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .subscribe(new MyObserver<>(new MyObserver.Lisener<CommonBean<CheckPasswordData>>() {

                            @Override
                            public void success(CommonBean<CheckPasswordData> response) {
                                // The agent phone is cached first, whether or not the password is
                                // weak.
                                if (response.isSuccess()) {
                                    CheckPasswordData data = response.getData();
                                    AccountPreferences.edit().putString("agentPhone", data.agentPhone).apply();
                                    // For a weak password a pop-up offers either the password
                                    // change screen in forced mode or the online support flow.
                                    if (!data.isStorngPassword)
                                        new PopUpWindowCenterThemeHead(getmActivity(),
                                                "密码修改提醒",
                                                "为加强商户的账户安全，原采用弱密码的账户，须修改为强密码",
                                                "去修改",
                                                "咨询客服")
                                                .showPopUpWindow(new PopUpWindowCenterThemeHead.OnRightClickListener() {
                                                    @Override
                                                    public void setOnclickListen() {
                                                        startActivity(new Intent(getmActivity(), ChangePwdActivity.class).putExtra("isForceChange", true));
                                                    }
                                                }, new PopUpWindowCenterThemeHead.OnRightClickListener() {
                                                    @Override
                                                    public void setOnclickListen() {
                                                        conversationWrapper();
                                                    }
                                                });
                                }
                            }

                            // Failed and erroneous checks are silently ignored, so the user is not
                            // blocked.
                            @Override
                            public void failed(Response<CommonBean<CheckPasswordData>> response) {
                            }

                            @Override
                            public void error(Throwable throwable) {
                            }
                        }));
            }
        }

        // The extra web tiles exist only when CommonUtils.SCDX holds "SCDX", and are fetched only
        // while none are loaded, so later resumes skip the request once a fetch has succeeded.
        if (CommonUtils.SCDX.equals("SCDX")){
            if (showListExtra == null || showListExtra.size() == 0){
                NetClient.getInstance().getNetService()
                        .getOutApplicationList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .subscribe(new MyObserver<>(new MyObserver.Lisener<CommonBean<ArrayList<OutApplicationData>>>() {

                            @Override
                            public void success(CommonBean<ArrayList<OutApplicationData>> response) {
                                // The stored list is what the click handler searches by name, so
                                // it is replaced even when the adapter is not updated.
                                showListExtra = response.getData();
                                ArrayList<RoleFunctionBean> temp = new ArrayList<>();
                                // A copy is built so showList itself keeps only the role tiles;
                                // the merged list goes only to the adapter.
                                temp.addAll(showList);
                                if (rvRecyclerView.getAdapter() instanceof MyAdapter && showListExtra != null) {
                                    // Server tiles get orders from 99 upward, beyond every
                                    // built-in order (at most 14), with code -1 and no local icon
                                    // resource; their icon comes from the server field instead.
                                    int i = 99;
                                    for (OutApplicationData inApplicationData: showListExtra){
                                        RoleFunctionBean bean = new RoleFunctionBean(inApplicationData.name,
                                                inApplicationData.type,
                                                -1,
                                                i++,
                                                -1
                                        );
                                        bean.icon = inApplicationData.icon;
                                        temp.add(bean);
                                    }
                                    ((MyAdapter)rvRecyclerView.getAdapter()).setList(temp);
                                }
                            }

                            @Override
                            public void failed(Response<CommonBean<ArrayList<OutApplicationData>>> response) {
                            }

                            @Override
                            public void error(Throwable throwable) {
                            }
                        }));
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixderio.haifu.haifu.application.main.index.MainIndexFragment");
    }

    /**
     * Keeps the status bar style in step with tab switches, which do not call onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentHidden = hidden;
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.centToolbar));
            }
        }
    }

    private void initListener(String storeName) {
        // Stored for the store picker click listener, which builds its intent from it.
        activity = getActivity();
        String merchantName;
        // The watcher is attached before anything else so every later edit of the amount field is
        // validated.
        countMoney.addTextChangedListener(textWatcher);
        // Only the merchant role can switch stores: the label shows the chosen store, shortened by
        // StringUtils.setTextLenth with a limit of 10, or "全部门店" when none is chosen.
        if (role == 0) {
            merchantName = MyinfoPreferences.get().getString("storeNameSelect", null);
            if (merchantName != null) {
                storedBtn.setText(StringUtils.setTextLenth(merchantName, 10));
            } else {
                storedBtn.setText("全部门店");
            }
            storedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(activity,
                            SelectStoreActivity.class);
                    // Opened for a result with request code 1001.
                    startActivityForResult(intent, RESULT_CODE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (role == 1) {
            merchantName = MyinfoPreferences.get().getString("merchantName", "未知");
            // Other roles cannot change store, so the label loses its compound drawables and
            // simply shows the store name.
            storedBtn.setCompoundDrawables(null, null, null, null);
            storedBtn.setText(storeName);
        } else {
            storedBtn.setCompoundDrawables(null, null, null, null);
            storedBtn.setText(storeName);
        }
        // Three tiles per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        rvRecyclerView.setLayoutManager(manager);
        adapter = new MyAdapter(getActivity(), showList, screenWidth);
        rvRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyAdapter.ViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tiles are identified by their display label, so each label here must match the
                // one used when the tile was built in the getListShow* methods.
                String name = ((RoleFunctionBean) adapter.getList().get(position)).name;
                // The checks are separate ifs, not else-ifs, so every branch whose label matches
                // runs, including a server tile loop that shares a built-in label.
                if (name.equals("统计")) {
                    Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                    intent.putExtra("isTodayOrHistory", true);
                    startActivity(intent);
                }
                if (name.equals("门店管理")) {
                    Intent intent = new Intent(getActivity(), StoreListActivity.class);
                    startActivity(intent);
                }
                if (name.equals("员工管理")) {
                    Intent intent = new Intent(getActivity(), EmployeeManagerActivity.class);
                    startActivity(intent);
                }
                if (name.equals("二维码管理")) {
                    Intent intent = new Intent(getActivity(), QRCodeListActivity.class);
                    startActivity(intent);
                }
                // Both scan tiles go through the camera permission check: type 0 opens refund
                // scanning and type 2 opens scanning with the "coin" extra.
                if (name.equals("扫码退款")) {
                    checkPermission(0);
                }
                if (name.equals("活动扫码")) {
                    checkPermission(2);
                }
                if (name.equals("卡券核销")) {
                    Intent intent = new Intent(getActivity(), MainCardActivity.class);
                    startActivity(intent);
                }
                if (name.equals("消费者分析")) {
                    Intent intent = new Intent(getActivity(), CustomerAnalysisActivity.class);
                    startActivity(intent);
                }
                if (name.equals("会员")) {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    startActivity(intent);
                }
                if (name.equals("结算信息")) {
                    Intent intent = new Intent(getActivity(), StatisticsFinancialActivity.class);
                    startActivity(intent);
                }
                // Online support goes through the storage permission and consent checks in
                // conversationWrapper.
                if (name.equals("在线客服")){
                    conversationWrapper();
                }
                // The two web tiles open a fixed page in the in-app browser, with the tile label
                // as the title.
                if (name.equals("甜橙保险")) {
                    Intent intent = new Intent(getContext(), WebAppActivitySimple.class);
                    intent.putExtra("url", "https://h5.bestpay.com.cn/subapps/insurance-h5/index.html#/marketingWap?activityNo=MK20190828494 ");
                    intent.putExtra("title", name);
                    startActivity(intent);
                }
                if (name.equals("甜橙借钱")) {
                    Intent intent = new Intent(getContext(), WebAppActivitySimple.class);
                    intent.putExtra("url", "https://h5.bestpay.com.cn/subapps/personalfin-loan-h5/loan/index.html?channel=huango-sc-ysh ");
                    intent.putExtra("title", name);
                    startActivity(intent);
                }
                // Requires the host activity to be MainActivity, which handles the deposit flow
                // itself.
                if (name.equals("押金授权")){
                    ((MainActivity)getActivity()).setOrderDeposit();
                }
                // Server tiles are matched by name against the fetched list; the first match opens
                // its URL and stops the search.
                if (showListExtra != null) {
                    for (OutApplicationData inApplicationData : showListExtra) {
                        if (name.equals(inApplicationData.name)) {
                            Intent intent = new Intent(getContext(), WebAppActivitySimple.class);
                            intent.putExtra("url", inApplicationData.url);
                            intent.putExtra("title", name);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }
        });
        // Any marquee item opens the full system message list, whichever item was tapped.
        msgView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(getmActivity(), SystemMessageActivity.class);
                startActivity(intent);
            }
        });
        // Tags the collect button for the NBS instrumentation under a fixed id.
        NBSAppAgent.setViewId(getMoneyMsgTxt,"getMoneyMsgTxt");
    }

    private void checkPermission(final int type) {
        // The camera permission is requested only when the stored CAMERA_STATUS setting is on,
        // which is the default.
        boolean isOpenCameraStatus = AccountPreferences.get().getBoolean("CAMERA_STATUS", true);
        if (isOpenCameraStatus) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.CAMERA)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // Type 1 clears the amount field before opening the scanner;
                            // nowInputMoney already holds the amount, so the value is not lost.
                            switch (type) {
                                case 0:
                                    Intent intent = new Intent(getActivity(), BackScanActivity.class);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    countMoney.getText().clear();
                                    Intent intent1 = new Intent(getActivity(), ReceiveMoneyScanActivity.class);
                                    intent1.putExtra("money", nowInputMoney);
                                    startActivity(intent1);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getActivity(), BackScanActivity.class).putExtra("coin",true);
                                    startActivity(intent2);
                                    break;
                            }
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Toast.makeText(getActivity(), "请授予相机使用权限", Toast.LENGTH_LONG).show();
                        }
                    }).start();
        } else {
            // With the camera setting off, only type 1 proceeds, and without a permission request;
            // types 0 and 2 do nothing.
            if (type == 1) {
                countMoney.getText().clear();
                Intent intent = new Intent(getActivity(), ReceiveMoneyScanActivity.class);
                intent.putExtra("money", nowInputMoney);
                startActivity(intent);
            }
        }
    }

    private void getOnlineClientInfo() {
        // Fetches the support profile for the stored user name, with a toast on failure and a
        // progress dialog while loading.
        mMainIndexViewModel.getOnlineClientInfo(mNetBuilder, AccountPreferences.get().getString("user", ""), new Consumer<MQInfo>() {
            @Override
            public void accept(MQInfo mqInfo) throws Exception {
                //获取成功
                AccountPreferences.edit().putString("name", mqInfo.getName()).commit();
                // Each profile field is cached with a synchronous commit, so conversation, called
                // next, reads the values just stored.
                AccountPreferences.edit().putString("companyName", mqInfo.getCompanyName()).commit();
                AccountPreferences.edit().putString("managerName", mqInfo.getManagerName()).commit();
                AccountPreferences.edit().putString("address", mqInfo.getAddress()).commit();
                AccountPreferences.edit().putString("contact", mqInfo.getContact()).commit();
                AccountPreferences.edit().putString("mobilePhone", mqInfo.getMobilePhone()).commit();
                AccountPreferences.edit().putString("email", mqInfo.getEmail()).commit();
                AccountPreferences.edit().putString("onWay", mqInfo.getOnWay()).commit();
                AccountPreferences.edit().putString("yzfLoginNo", mqInfo.getYzfLoginNo()).commit();
                AccountPreferences.edit().putString("roleName", mqInfo.getRoleName()).commit();
                AccountPreferences.edit().putString("city", mqInfo.getCity()).commit();
                AccountPreferences.edit().putString("myBankMerchantNum", mqInfo.getMyBankMerchantNum()).commit();
                AccountPreferences.edit().putString("bankCardNo", mqInfo.getBankCardNo()).commit();
                AccountPreferences.edit().putString("loginName", mqInfo.getLoginName()).commit();
                // Runs only after a successful fetch; if the fetch fails, no support page opens.
                conversation();
            }
        }, new ToastCallback(), new ProgressDialogCallback(getActivity()));
    }

    private void conversationWrapper() {
        // Storage permission is required before support opens; when it is missing, this call only
        // requests it, and the user must tap again once it is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // ActivityCompat.requestPermissions()方法会异步弹窗让用户去选择
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }else {
            // Consent is stored twice: globally under "flag" and per user under "flag" plus the
            // user name, so user "abc" uses "flagabc" and a missing user gives "flagnull". Both
            // must be "1" to skip the dialog.
            String str=AccountPreferences.get().getString("flag","0");
            String str1=AccountPreferences.get().getString("flag"+AccountPreferences.get().getString("user",null),"0");
            if (str.equals("0")||str1.equals("0")){
                showDialog();
            }else {
                getOnlineClientInfo();
            }
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.myDialog);
        builder.setView(R.layout.dialog_message);
        // The dialog cannot be dismissed by back or outside taps; the user has to agree or refuse.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btnDalogQue = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        Button btnDalogQuD = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        TextView twMessage = (TextView) dialog.findViewById(R.id.tw_message);
        Button btnWindowTitle = (Button) dialog.findViewById(R.id.bn_windowtitle);
        twMessage.setText(R.string.xiaoduotishi);
        btnWindowTitle.setText("是否授权？");
        twMessage.setTextSize(16);
        btnWindowTitle.setTextSize(16);
        btnDalogQue.setText("拒绝");
        btnDalogQuD.setText("同意");
        btnDalogQuD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                // Agreeing starts the profile fetch and then marks both consent flags, so the
                // dialog is skipped on later taps.
                getOnlineClientInfo();
                AccountPreferences.edit().putString("flag","1").commit();
                AccountPreferences.edit().putString("flag"+AccountPreferences.get().getString("user",null),"1").commit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Refusing only closes the dialog, so the next tap asks again.
        btnDalogQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void conversation() {
        String nick = AccountPreferences.get().getString("name", null);
        String merName = AccountPreferences.get().getString("companyName", null);
        String manName = AccountPreferences.get().getString("managerName", null);
        String address = AccountPreferences.get().getString("address", null);
        String com = AccountPreferences.get().getString("contact", null);
        String pho = AccountPreferences.get().getString("mobilePhone", null);
        String email = AccountPreferences.get().getString("email", null);
        String sign = AccountPreferences.get().getString("onWay", null);
        String yzf = AccountPreferences.get().getString("yzfLoginNo", null);
        String identity = AccountPreferences.get().getString("roleName", null);
        String citys = AccountPreferences.get().getString("city", null);
        String myBank=AccountPreferences.get().getString("myBankMerchantNum", null);
        String bankCard=AccountPreferences.get().getString("bankCardNo", null);
        String loginName=AccountPreferences.get().getString("loginName", null);
        Intent intent = new Intent(getmActivity(), WebAppActivitySimple.class);
        // Label/value pairs describing the merchant and the device; they are serialised to JSON
        // and passed to the support page as one URL-encoded parameter.
        ArrayList<KeyData> list = new ArrayList<>();
        list.add(new KeyData("商户联系人", com));
        list.add(new KeyData("归属市州", citys));
        list.add(new KeyData("权限", identity));
        list.add(new KeyData("聚合商户号", myBank));
        list.add(new KeyData("结算账户", bankCard));
        list.add(new KeyData("登陆账号", loginName));
        list.add(new KeyData("通道配置", sign));
        list.add(new KeyData("应用版本", "3.8.0"));
        list.add(new KeyData("系统",  Build.VERSION.RELEASE));
        list.add(new KeyData("设备",  Build.BRAND + Build.MODEL));
        Gson gson = new Gson();
        // The nickname, phone, user name and JSON parameters are each URL-encoded before they are
        // appended to the support URL.
        intent.putExtra("url", "https://support.example/c/index.html?src=6&key=YOUR_SERVICE_KEY&channel_id=19&removeTopBar=true&nick=" + Uri.encode(nick) + "&phone_3rd=" + Uri.encode(pho) + "&tid=" + Uri.encode(AccountPreferences.get().getString("user", "")) + "&thirdpart_params=" + Uri.encode(NBSGsonInstrumentation.toJson(gson, list)));
        intent.putExtra("title", "在线客服");
        startActivity(intent);
    }

    private void setButtonBg(Drawable drawable) {
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The three keys exist only after setKeyBtn has run for a pop-up, so before that the call
        // has no effect.
        if (btnAdd != null && btnDot != null && btnCaculate != null) {
            btnAdd.setBackground(drawable);
            btnDot.setBackground(drawable);
            btnCaculate.setBackground(drawable);
        }
    }

    /**
     * Exposes the amount field so the host activity can read or change the entered amount.
     */
    public EditText getInputCountMoney() {
        return countMoney;
    }

    private void newPopWindow(final Activity activity) {
        // Only one keypad is shown at a time; a repeat call while it is open just hides the phone
        // field's cursor.
        if (popupWindow != null && popupWindow.isShowing()) {
            //隐藏光标
            if (etPhoneNumber != null)
                etPhoneNumber.setCursorVisible(false);
            return;
        }
        //获取PopupView
        final View keyView = activity.getLayoutInflater().inflate(R.layout.key_layout, null);
        LinearLayout keylineheight = (LinearLayout) keyView.findViewById(R.id.lt_keylineheight);
        LinearLayout keylineheight2 = (LinearLayout) keyView.findViewById(R.id.lt_keylineheight2);
        LinearLayout keylineheight3 = (LinearLayout) keyView.findViewById(R.id.lt_keylineheight3);
        LinearLayout keylineheight4 = (LinearLayout) keyView.findViewById(R.id.lt_keylineheight4);
        LinearLayout keylineheight5 = (LinearLayout) keyView.findViewById(R.id.lt_keylineheight5);
        LinearLayout ltMember = (LinearLayout) keyView.findViewById(R.id.lt_member);
        TextView twMember = (TextView) keyView.findViewById(R.id.tw_member);
        // The member phone row appears only when the role's tiles include the member tile "会员".
        boolean b = false;
        for (int i = 0; i < showList.size(); i++) {
            if (showList.get(i).name.equals("会员")) {
                b = true;
            }
        }
        if (b){
            twMember.setVisibility(View.VISIBLE);
            ltMember.setVisibility(View.VISIBLE);
        }
        // 添加输入事件
        etPhoneNumber = (EditText) keyView.findViewById(R.id.et_phone_number);
        // Tapping the phone field moves input focus to it and away from the amount field, so later
        // key presses can go to the phone number.
        etPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //显示光标
                etPhoneNumber.setCursorVisible(true);
                etPhoneNumber.requestFocus();
                countMoney.clearFocus();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // 获得屏幕宽度
        int width = outMetrics.widthPixels;
        // On screens wider than 450 and narrower than 600 pixels, each of the five key rows is
        // fixed at 85 pixels tall so the keypad fits.
        if (width > 450 && width < 600) {
            // 按键行高度设为85像素
            ViewGroup.LayoutParams linearParams = keylineheight.getLayoutParams();
            linearParams.height = 85;
            keylineheight.setLayoutParams(linearParams);
            ViewGroup.LayoutParams linearParams2 = keylineheight2.getLayoutParams();
            linearParams2.height = 85;
            keylineheight2.setLayoutParams(linearParams2);
            ViewGroup.LayoutParams linearParams3 = keylineheight3.getLayoutParams();
            linearParams3.height = 85;
            keylineheight3.setLayoutParams(linearParams3);
            ViewGroup.LayoutParams linearParams4 = keylineheight4.getLayoutParams();
            linearParams4.height = 85;
            keylineheight4.setLayoutParams(linearParams4);
            ViewGroup.LayoutParams linearParams5 = keylineheight5.getLayoutParams();
            linearParams5.height = 85;
            keylineheight5.setLayoutParams(linearParams5);
        }
        // Created full size; the override below shrinks it to the space under its anchor.
        popupWindow = new PopupWindow(keyView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAsDropDown(View anchor) {
                // On API 24 and up, the height is set to the distance from the anchor's bottom to
                // the screen bottom before showing; for example, a 1920-pixel-tall display with
                // the anchor ending at 300 gives a height of 1620.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //获得anchor控件下方到屏幕底部的高度
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        };
        // The pop-up neither takes focus nor closes on outside touches, so the screen behind it
        // stays usable and only its own close key dismisses it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Returning false lets every touch reach the pop-up's own views normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置POPUP的弹出/隐藏动画
        popupWindow.setAnimationStyle(R.style.popup_window_bottombar);
        // Anchored under the page header, so the keypad covers the area below it.
        popupWindow.showAsDropDown(pageHeadL);
        // Keys are wired after the pop-up exists, because their listener receives the pop-up
        // instance.
        setKeyBtn(activity, keyView, popupWindow, etPhoneNumber);
    }

    private void setKeyBtn(Activity activity, View view, PopupWindow mPopupWindow, EditText etPhoneNumberTemp) {
        // One listener handles every key, the pop-up root and the scan buttons; it is given the
        // amount field, the pop-up and the phone field to work on.
        ReceiveMenoyAction listener = new ReceiveMenoyAction(activity, countMoney, mPopupWindow, etPhoneNumberTemp);
        listener.setSound();
        btn1 = (Button) view.findViewById(R.id.btn_1);
        btn2 = (Button) view.findViewById(R.id.btn_2);
        btn3 = (Button) view.findViewById(R.id.btn_3);
        btn4 = (Button) view.findViewById(R.id.btn_4);
        btn5 = (Button) view.findViewById(R.id.btn_5);
        btn6 = (Button) view.findViewById(R.id.btn_6);
        btn7 = (Button) view.findViewById(R.id.btn_7);
        btn8 = (Button) view.findViewById(R.id.btn_8);
        btn9 = (Button) view.findViewById(R.id.btn_9);
        btnZero = (Button) view.findViewById(R.id.btn_zero);
        btnDot = (Button) view.findViewById(R.id.btn_dot);
        btnClear = (Button) view.findViewById(R.id.btn_clear);
        btnDel = (Button) view.findViewById(R.id.btn_del);
        btnAdd = (Button) view.findViewById(R.id.btn_add);
        btnCaculate = (Button) view.findViewById(R.id.btn_caculadt);
        generateScanCode = (Button) view.findViewById(R.id.get_Scan_Code);
        scanMoneyCode = (Button) view.findViewById(R.id.scan_Money_Code);
        cardMoney = (Button) view.findViewById(R.id.card_Money_Code);
        // The card payment key is shown only when the device manufacturer string matches this
        // exact value.
        if ("Centerm".equals(Build.MANUFACTURER)) {
            cardMoney.setVisibility(View.VISIBLE);
        } else {
            cardMoney.setVisibility(View.GONE);
        }
        btnXiaLa = (ImageView) view.findViewById(R.id.btn_back);
        // The root view gets the same listener, so taps on the pop-up background also go through
        // it.
        view.setOnClickListener(listener);
        btn1.setOnClickListener(listener);
        btn2.setOnClickListener(listener);
        btn3.setOnClickListener(listener);
        btn4.setOnClickListener(listener);
        btn5.setOnClickListener(listener);
        btn6.setOnClickListener(listener);
        btn7.setOnClickListener(listener);
        btn8.setOnClickListener(listener);
        btn9.setOnClickListener(listener);
        btnZero.setOnClickListener(listener);
        btnDot.setOnClickListener(listener);
        btnClear.setOnClickListener(listener);
        btnDel.setOnClickListener(listener);
        btnAdd.setOnClickListener(listener);
        btnCaculate.setOnClickListener(listener);
        generateScanCode.setOnClickListener(listener);
        cardMoney.setOnClickListener(listener);
        scanMoneyCode.setOnClickListener(listener);
        btnXiaLa.setOnClickListener(listener);
    }

    public void scanCode() {
        String moneyStr = countMoney.getText().toString();
    }

    // 金额输入不符合格式时恢复为修改前的文本
    private TextWatcher textWatcher = new TextWatcher() {
        // Text as it was before the current edit, restored when the edit breaks the format.
        private String temp = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself because setAvaliableText calls setText, which would
            // otherwise re-enter this method without end; it is attached again at the end.
            countMoney.removeTextChangedListener(this);
            // Accepts a whole part of one to six digits starting 1 to 9 with up to two decimals,
            // or a leading 0 with an optional point and up to two decimals whose value is not
            // zero. For example "123456.78", "0.", "0.5" and "0.05" pass, while "1234567",
            // "12.345", "00" and "0.00" fail.
            Pattern p = Pattern.compile("((^[1-9][0-9]{0,5})(\\.[0-9]{0,2})?$)|(^0(\\.((0[1-9]?)|([1-9][0-9]?))?)?$)");
            Matcher matcher = p.matcher(s);
            // Empty text is always accepted, so the field can be cleared; rejected input reverts
            // to the text before the edit.
            if (!TextUtils.isEmpty(s) && !matcher.matches()) {
                setAvaliableText(temp);
            } else {
                setAvaliableText(s.toString());
            }
            countMoney.addTextChangedListener(this);
        }
    };

    /**
     * Orders tiles by ascending order value; Collections.sort is stable, so tiles with equal
     * orders keep the order in which they were added.
     */
    private static void sort(List<RoleFunctionBean> list) {
        int size = list.size();
        if (size > 1) {
            Collections.sort(list, new Comparator<RoleFunctionBean>() {
                @Override
                public int compare(RoleFunctionBean a, RoleFunctionBean b) {
                    // An order of 0 (deposit authorisation) places a tile first, while server
                    // tiles from 99 upward go last.
                    return a.order.compareTo(b.order);
                }
            });
        }
    }

    /**
     * Each tile appears only if the cached permissions hold its code as a "menu" entry; the codes
     * come from the permission data and are used as given. The order arguments decide placement,
     * so "活动扫码" with order 8 lands between order 7 and order 9 even though it is added late.
     */
    private void getListShowMerchant(List<RoleFunctionBean> listFunctions, ArrayList<RoleFunctionBean> showList) {
        getListShow(listFunctions, showList, 20900, "统计", 2, R.mipmap.btn_statistical);
        // The settlement tile is added when either CommonUtils flag holds "SCDX"; the other gated
        // tiles check only SCDX.
        if (CommonUtils.SCDX.equals("SCDX") || CommonUtils.ZSDX.equals("SCDX")) {
            getListShow(listFunctions, showList, 20900, "结算信息", 5, R.mipmap.btn_settle);
        }

        getListShow(listFunctions, showList, 20300, "门店管理", 6, R.mipmap.btn_store_management);
        getListShow(listFunctions, showList, 20400, "员工管理", 7, R.mipmap.btn_staff_management);
        getListShow(listFunctions, showList, 20100, "二维码管理", 9, R.mipmap.btn_qrcode_management);
        getListShow(listFunctions, showList, 20204, "扫码退款", 10, R.mipmap.btn_scan_refund);
        getListShow(listFunctions, showList, 24000, "卡券核销", 11, R.mipmap.btn_card_verification);
        // The online support tile needs no permission entry; addOnline adds it whenever SCDX holds
        // "SCDX".
        addOnline(showList, 12);
        if (CommonUtils.SCDX.equals("SCDX")){
            getListShow(listFunctions, showList, 20900, "甜橙保险", 13, R.mipmap.baoxian);
            getListShow(listFunctions, showList, 20900, "甜橙借钱", 14, R.mipmap.jieqian);
            if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
                // Deposit authorisation is looked up in the extra permission list, which is loaded
                // only on the same device types checked here.
                getListShowExtra(listExtra, showList, "015101", "押金授权", 0, R.mipmap.icon_deposit);
            }
            getListShow(listFunctions, showList, 20900, "活动扫码", 8, R.mipmap.icon_coin);
            // On a first creation showListExtra is still empty, so this adds nothing; server tiles
            // show up here only when the view is recreated after onResume has fetched them.
            addExtra(showList);
        }
    }

    /**
     * Same layout as the merchant list with the store role's codes; there is no store management
     * tile, and "免押借还" is added with order 11.
     */
    private void getListShowStore(List<RoleFunctionBean> listFunctions, ArrayList<RoleFunctionBean> showList) {
        getListShow(listFunctions, showList, 30900, "统计", 2, R.mipmap.btn_statistical);
        if (CommonUtils.SCDX.equals("SCDX") || CommonUtils.ZSDX.equals("SCDX")) {
            getListShow(listFunctions, showList, 30900, "结算信息", 5, R.mipmap.btn_settle);
        }
        getListShow(listFunctions, showList, 30400, "员工管理", 6, R.mipmap.btn_staff_management);
        getListShow(listFunctions, showList, 30100, "二维码管理", 7, R.mipmap.btn_qrcode_management);
        getListShow(listFunctions, showList, 30204, "扫码退款", 9, R.mipmap.btn_scan_refund);
        getListShow(listFunctions, showList, 34000, "卡券核销", 10, R.mipmap.btn_card_verification);
        getListShow(listFunctions, showList, 910013, "免押借还", 11, R.mipmap.icon_scenic_main);
        addOnline(showList, 12);
        if (CommonUtils.SCDX.equals("SCDX")){
            getListShow(listFunctions, showList, 30900, "甜橙保险", 13, R.mipmap.baoxian);
            getListShow(listFunctions, showList, 30900, "甜橙借钱", 14, R.mipmap.jieqian);
            if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
                getListShowExtra(listExtra, showList, "015201", "押金授权", 0, R.mipmap.icon_deposit);
            }
            getListShow(listFunctions, showList, 30900, "活动扫码", 8, R.mipmap.icon_coin);
            addExtra(showList);
        }
    }

    /**
     * Employee tiles use their own codes and orders; there is no settlement, store or staff
     * management tile.
     */
    private void getListShowEmployee(List<RoleFunctionBean> listFunctions, ArrayList<RoleFunctionBean> showList) {
        getListShow(listFunctions, showList, 40900, "统计", 2, R.mipmap.btn_statistical);
        getListShow(listFunctions, showList, 40100, "二维码管理", 6, R.mipmap.btn_qrcode_management);
        getListShow(listFunctions, showList, 40204, "扫码退款", 7, R.mipmap.btn_scan_refund);
        getListShow(listFunctions, showList, 44000, "卡券核销", 9, R.mipmap.btn_card_verification);
        getListShow(listFunctions, showList, 910013, "免押借还", 10, R.mipmap.icon_scenic_main);
        addOnline(showList, 11);
        if (CommonUtils.SCDX.equals("SCDX")) {
            getListShow(listFunctions, showList, 40900, "甜橙保险", 12, R.mipmap.baoxian);
            getListShow(listFunctions, showList, 40900, "甜橙借钱", 13, R.mipmap.jieqian);
            if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
                getListShowExtra(listExtra, showList, "015301", "押金授权", 0, R.mipmap.icon_deposit);
            }
            getListShow(listFunctions, showList, 40900, "活动扫码", 8, R.mipmap.icon_coin);
            addExtra(showList);
        }
    }

    /**
     * Adds at most one tile: the first permission entry with the matching numeric code and type
     * "menu". Without a match nothing is added, so the tile stays hidden.
     */
    private void getListShow(List<RoleFunctionBean> listFunctions, ArrayList<RoleFunctionBean> showList, int code, String name, int order, int drawackResId) {
        int size = listFunctions.size();
        for (int i = 0; i < size; i++) {
            if (code == listFunctions.get(i).code && "menu".equals(listFunctions.get(i).type)) {
                // The label, order and icon come from the caller; the type and code come from the
                // matching permission entry.
                showList.add(new RoleFunctionBean(name, listFunctions.get(i).type, listFunctions.get(i).code, order, drawackResId));
                break;
            }
        }
    }

    /**
     * String-coded variant for the extra permission list; the caller must pass a non-null list.
     */
    private void getListShowExtra(List<RoleFunctionExtraBean> listFunctions, ArrayList<RoleFunctionBean> showList, String code, String name, int order, int drawackResId) {
        int size = listFunctions.size();
        for (int i = 0; i < size; i++) {
            if (code.equals(listFunctions.get(i).code) && "menu".equals(listFunctions.get(i).type)) {
                // The string code is stored as an Integer, so leading zeros are dropped: "015101"
                // becomes 15101.
                showList.add(new RoleFunctionBean(name, listFunctions.get(i).type, Integer.valueOf(code), order, drawackResId));
                break;
            }
        }
    }

    /**
     * Adds the online support tile without any permission lookup, but only when SCDX holds "SCDX".
     */
    private void addOnline(ArrayList<RoleFunctionBean> showList, int order) {
        if (!CommonUtils.SCDX.equals("SCDX")) {
            return;
        }
        // Only order, name and icon are set; the other fields keep their constructor defaults.
        RoleFunctionBean roleFunctionBean = new RoleFunctionBean();
        roleFunctionBean.order = order;
        roleFunctionBean.name = "在线客服";
        roleFunctionBean.drawableResId = R.mipmap.icon_online;
        showList.add(roleFunctionBean);
    }

    /**
     * Appends any already fetched server tiles to the role list, mirroring the merge done in
     * onResume's fetch.
     */
    private void addExtra(ArrayList<RoleFunctionBean> showList) {
        if (!CommonUtils.SCDX.equals("SCDX")) {
            return;
        }
        if (showListExtra != null) {
            // Orders start at 99 so these tiles sort after all built-in ones.
            int i = 99;
            for (OutApplicationData data: showListExtra
                    ) {
                RoleFunctionBean roleFunctionBean = new RoleFunctionBean(data.name,
                        data.type,
                        -1,
                        i++,
                        -1
                );
                roleFunctionBean.icon = data.icon;
                showList.add(roleFunctionBean);
            }
        }
    }

    /**
     * Applies accepted or restored amount text, then enables or disables the collect button to
     * match.
     */
    private void setAvaliableText(final String text) {
        countMoney.setText(text);
        // The cursor goes to the end, since setText would otherwise reset it.
        countMoney.setSelection(text.length());
        // Text that cannot be parsed, such as an empty field, counts as zero.
        float f = Float.parseFloat("0.0");
        try {
            f = Float.parseFloat(text.toString());
        } catch (Exception e) {
        }
        // Only a positive amount enables collection; for example "0." and "0" parse to zero and
        // disable it, while "0.05" enables it.
        if (f > 0 ) {
            getMoneyMsgTxt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_theme));
            getMoneyMsgTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The click captures the text of this call, so the amount sent is the one
                    // valid when the listener was set.
                    nowInputMoney = text;
                    checkPermission(1);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Removing the listener makes the button inert until a positive amount is entered
            // again.
            getMoneyMsgTxt.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_theme_click));
            getMoneyMsgTxt.setOnClickListener(null);
        }
    }

    /**
     * NBS tracing starts before the superclass call and the create-end mark follows it, so the
     * trace covers the whole creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Reports the pause to the NBS session along with whether the fragment is visible.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * The start is marked both before and after the superclass call so the session brackets it.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ixderio.haifu.haifu.application.main.index.MainIndexFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixderio.haifu.haifu.application.main.index.MainIndexFragment");
    }

}
