/*
 * Shows one day's financial statistics, for one store or for all stores, as a row of totals, a
 * paid amount and a pie chart of payment channels drawn by an ECharts page inside a WebView.
 * getDayData builds a request from the shared date, store id and refresh flag, and sends it
 * through StatisticService, which was given this activity's handler. The handler's message codes
 * drive the loading, failure, logout and success views. On success setUI fills the totals,
 * rebuilds the two channel lists in getData and reloads the chart pages. Those pages can fetch
 * their options back through getPieChartOptions, exposed under the name "Android", which reads the
 * lists under the activity's lock and posts view changes to the UI thread.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.abel533.echarts.Label;
import com.github.abel533.echarts.LabelLine;
import com.github.abel533.echarts.code.Baseline;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.github.abel533.echarts.style.itemstyle.Normal;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.account.StatisticFinancialAccountActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.MyPagerAdapter;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.StatisticsFinancialDayAdapter;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDayListBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticUpForDayBean;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.StatisticSelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.TitleViewBean;
import com.ixderio.haifu.haifu.base.ui.RingView;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity that owns all the statistics views and is also the click listener for back, switch,
 * calendar, detail and store-name views.
 */
@NBSInstrumented
public class StatisticsFinancialActivity extends BasicActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ImageView ivStatisticBack;
    private TextView twStoreName;
    private ImageView ivStatisticSwitch;
    private ViewPager vpPager;
    private PagerSlidingTab pstSliding;
    private ScrollView scrollView;
    private SwipeRefreshLayout refreshLayout1;
    private SwipeRefreshLayout refreshLayout2;
    private TextView twStatisticCalendar;
    private ImageView ivStatisticCalendar;
    private RecyclerView dayRecycler;
    private StatisticsFinancialDayAdapter dayAdapter;
    /**
     * The same list instance is handed to dayAdapter in initDayRecycler, so addDayList refills it
     * in place and then notifies the adapter instead of replacing it.
     */
    private ArrayList<StatisticFinancialForDayListBean> dayList;
    private StatisticService statisticService;
    private int role;
    private String token;
    /**
     * -1 means no store filter: getDayData then leaves the store id out of the request, and it is
     * the value used when no store was picked or the picker returned none.
     */
    private Integer storeId = -1;
    private Integer type = 0;
    private RingView rvRingView;
    private TextView twPaid;
    /**
     * True while a pull-to-refresh is running; getDayData and the chart callback then skip the
     * full-screen loading overlay, because the swipe spinner is already shown.
     */
    private boolean isRefresh = false;
    private int themeColor = R.color.themeColor;
    private int whiteColor = R.color.whiteColor;
    private int contentFontColor = R.color.content_font_color;
    private ImageView loadingImageView;
    private LinearLayout statistics_detail_ll;
    /**
     * Query date as year-month-day with the day not zero-padded when set from getYesterday, but
     * padded when set from the date dialog; it is sent as both start and end time and passed to
     * the detail screen.
     */
    private String dayFortime = "";
    private LoadingLinearLayout llLoading;
    private LinearLayout ltLoadRefresh;
    private LinearLayout llLoadfail;
    private TextView twLoadfail;
    private String user;
    private WebView mWebView1;
    private WebView mWebView2;
    /**
     * Receives results for this screen: code 3 comes from getDayData when offline, and the other
     * codes come from the objects given this handler, StatisticService and LogoutUtils.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every code, so any response ends both swipe spinners, hides the failure
            // container until a failure case shows it again, and clears the refresh flag.
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout2.setRefreshing(false);
            refreshLayout1.setRefreshing(false);
            isRefresh = false;
            switch (msg.what) {
                case 3:// 检验网络
                    loadingHide();
                    internetFailShow();
                    break;
                case 200:// 获取首页统计数据成功
                    loadingHide();
                    StatisticFinancialForDayBean statisticforDay = (StatisticFinancialForDayBean) msg.obj;
                    setUI(statisticforDay);

                    break;
                case 201:
                    loadingHide();
                    failShow();
                    break;
                // Shows the text carried in msg.obj but leaves the loading overlay as it is,
                // unlike 1003, which hides it first.
                case 1000:
                    String show1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticsFinancialActivity.this, show1);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(StatisticsFinancialActivity.this);
                    break;
                // Hides loading before handing this same handler to LogoutUtils.logout, so the
                // logout can answer back through the cases above.
                case 1111:
                    loadingHide();
                    LogoutUtils.logout(StatisticsFinancialActivity.this, handler);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StatisticsFinancialActivity.this, "操作失败");
                    break;
                case 1003:
                    loadingHide();
                    String show2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticsFinancialActivity.this, show2);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * These two values match the literal 200 and 201 cases in handleMessage.
     */
    private static final int GET_STATISTIC_FOR_DAY_SUCCESS = 200; // 首页昨日统计
    private static final int GET_DATA_FAIL = 201;
    /**
     * Result code expected from the store picker in onActivityResult; it is compared with
     * resultCode, not handled as a message, even though 1001 is also a handler case.
     */
    private static final int RESULT_CODE = 1001;
    private static final int REQUEST_CODE_SELECT_STORE_NAME = 1002;
    TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_financial);
        // Role and token are read before StatisticService is built, because the service takes
        // them, with the handler, at construction.
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        user = AccountUtils.getInstance(context).getMySharedPreferences().getString("user", null);
        statisticService = new StatisticService(this, role, handler, token);

        // initView must run first: initData writes to twStoreName, and getDayData reads
        // dayFortime, which initView sets to yesterday.
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        // Role 0 may switch stores: the last selection is restored from preferences, defaulting to
        // "全部门店" with id -1, and tapping the name opens the picker.
        if (role == 0) {
            //店铺名称
            String storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeNameSelect", "全部门店");
            // This local shadows the field, so the field is set explicitly through this.storeId on
            // the next lines.
            int storeId = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("storeIdSelect", -1);
            twStoreName.setText(storeName);
            this.storeId = storeId;
            twStoreName.setOnClickListener(this);

        } else {
            // Other roles see only their own store: the name's compound drawables are removed and
            // no click listener is attached, so storeId stays -1.
            String storeName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeName", null);
            twStoreName.setText(storeName);
            twStoreName.setCompoundDrawables(null, null, null, null);
        }
        //获取昨天统计数据
        getDayData();
    }

    private void initView() {
        tvTip = (TextView) findViewById(R.id.tv_tip);
        mWebView1 = new WebView(StatisticsFinancialActivity.this);
        mWebView2 = new WebView(StatisticsFinancialActivity.this);
        // fixWebView uses removeJavascriptInterface, which exists only from API 11, so it runs
        // only on API 11 through 16.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            fixWebView();
        }
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        llLoading = (LoadingLinearLayout) findViewById(R.id.ll_loading);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        refreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout1);
        refreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout2);
        // The second refresh layout starts hidden and is shown only by the failure views; both
        // layouts get the same listener, so a pull on either reloads the data.
        refreshLayout2.setVisibility(View.GONE);
        setRefresh(refreshLayout1);
        setRefresh(refreshLayout2);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 0);
        // The first layout is enabled only while the scroll view is at the very top, so a downward
        // drag inside scrolled content scrolls back instead of starting a refresh.
        if (scrollView != null) {
            if (Build.VERSION.SDK_INT >= 3) {
                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (refreshLayout1 != null) {
                            refreshLayout1.setEnabled(scrollView.getScrollY() == 0);
                        }
                    }
                });
            }
        }
        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);
        ivStatisticBack = (ImageView) findViewById(R.id.iv_statistic_back);
        twStoreName = (TextView) findViewById(R.id.tw_storename);
        ivStatisticSwitch = (ImageView) findViewById(R.id.iv_statistic_switch);
        pstSliding = (PagerSlidingTab) findViewById(R.id.pst_sliding);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);
        twStatisticCalendar = (TextView) findViewById(R.id.tw_statistic_calendar);
        // getYesterday yields year, month, day and hour strings in that order, all zero-padded by
        // the date format.
        String yesterday[] = getYesterday();
        // Integer.valueOf strips the day's padding, so a day of "05" is shown as 5 in the form
        // month-day/year, which onClick later splits on "/".
        twStatisticCalendar.setText(yesterday[1] + "-" + Integer.valueOf(yesterday[2]) + "/" + yesterday[0]);
        dayFortime = yesterday[0] + "-" + yesterday[1] + "-" + Integer.valueOf(yesterday[2]);
        ivStatisticCalendar = (ImageView) findViewById(R.id.iv_statistic_calendar);
        dayRecycler = (RecyclerView) findViewById(R.id.statistic_day_recycler);
        statistics_detail_ll = (LinearLayout) findViewById(R.id.statistics_detail_ll);
        twPaid = (TextView) findViewById(R.id.tw_paid);
        ivStatisticBack.setOnClickListener(this);
        ivStatisticSwitch.setOnClickListener(this);
        ivStatisticCalendar.setOnClickListener(this);
        statistics_detail_ll.setOnClickListener(this);
        initDayRecycler();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        // Removes the same three named interfaces from both web views, before initWebView adds its
        // own.
        mWebView1.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView1.removeJavascriptInterface("accessibility");
        mWebView1.removeJavascriptInterface("accessibilityTraversal");
        mWebView2.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView2.removeJavascriptInterface("accessibility");
        mWebView2.removeJavascriptInterface("accessibilityTraversal");
    }

    private void initWebView(final WebView mWebView1, WebView mWebView2) {

        // Called on every successful load from setRingUi, so both web views get their settings and
        // the bridge again and reload their pages, which makes the charts re-read the freshly
        // filled lists.
        WebSettings webSettings = mWebView1.getSettings();
        WebSettings webSettings1 = mWebView2.getSettings();
        setWebSetting(webSettings);
        setWebSetting(webSettings1);
        // The same WebAppInterface instance serves both pages; only its @JavascriptInterface
        // method is callable from script on API 17 and later.
        mWebView1.addJavascriptInterface(webAppInterface, "Android");
        mWebView2.addJavascriptInterface(webAppInterface, "Android");
        // The second page loads first, and the first page loads only when the client reports that
        // the second one has finished.
        mWebView2.loadUrl("file:///android_asset/jsWeb/echart2.html");
        NBSWebViewClient mWebViewClient = new NBSWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires on every page finish in mWebView2, so each completed load there starts a
                // fresh load of the first page.
                mWebView1.loadUrl("file:///android_asset/jsWeb/echart1.html");
                super.onPageFinished(view, url);
            }
        };
        if (!(mWebView2 instanceof WebView)) {
            mWebView2.setWebViewClient(mWebViewClient);
        } else {
            // The client is attached through the instrumentation helper rather than directly on
            // the view.
            NBSWebLoadInstrument.setWebViewClient((WebView)mWebView2, mWebViewClient);
        }

    }

    private void setWebSetting(WebSettings webSettings) {
        // JavaScript must be enabled for the ECharts pages to run and to call the "Android"
        // bridge.
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // Webview支持通过JS打开新的窗口
        webSettings.setSupportZoom(true);//支持缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(true);
        }
    }

    /**
     * 下拉刷新
     */


    private void setRefresh(final SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor); //设置进度条颜色
        swipeRefreshLayout.setSize(0);//设置大小
        swipeRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);//设置进度圈的背景颜色
        //下拉刷新的事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isRefresh before getDayData keeps the loading overlay hidden during a
                // swipe refresh.
                swipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                getDayData();
            }
        });
    }

    /**
     * Returns {max, min} in one pass seeded from element 0; for {3.0, 7.5, 1.2} the loop raises
     * max to 7.5 and lowers min to 1.2. An empty array throws at data[0], outside the try, while a
     * null element fails unboxing inside the loop and returns the extremes found so far.
     */
    private Double[] getMaxMinData(Double[] data) {
        double max = data[0];
        double min = data[0];
        try {
            for (int i = 1; i < data.length; i++) {
                if (data[i] > max) {
                    max = data[i];
                }
                if (data[i] < min) {
                    min = data[i];
                }
            }
        } catch (Exception e) {
        }
        return new Double[]{max, min};
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_statistic_back:
                finish();
                break;
            case R.id.iv_statistic_switch:
                Intent intent = new Intent(this, StatisticFinancialAccountActivity.class);
                intent.putExtra("storeName", twStoreName.getText().toString());
                intent.putExtra("storeId", storeId);
                // The calendar text has the form month-day/year, so sss[0] is month-day and sss[1]
                // is the year; both times become year-month-day for the one selected day.
                String[] sss = twStatisticCalendar.getText().toString().split("/");
                intent.putExtra("startTime", sss[1].concat("-").concat(sss[0]));
                intent.putExtra("endTime", sss[1].concat("-").concat(sss[0]));
                startActivity(intent);
                break;
            case R.id.statistics_detail_ll:
                // The detail screen gets the query date, the store id (-1 for no filter) and the
                // saved login name.
                startActivity(new Intent(context, StatisticsDetailActivity.class).putExtra("time", dayFortime).putExtra("storeId", storeId).putExtra("user", user));
                break;
            case R.id.iv_statistic_calendar:
                setCalendar();
                break;
            case R.id.tw_storename:
                // The result comes back to onActivityResult under REQUEST_CODE_SELECT_STORE_NAME.
                startActivityForResult(new Intent(this, SelectStoreActivity.class), REQUEST_CODE_SELECT_STORE_NAME);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    private void setCalendar() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StatisticSelectDateDialog monthPopuWindow = new StatisticSelectDateDialog(StatisticsFinancialActivity.this);
        monthPopuWindow.setOnClickListener(new StatisticSelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int hour, int minu, int sec, long yyyyMMddDate) {
                String day = unifyText(sec);
                String month = unifyText(minu + 1);
                twStatisticCalendar.setText(month + "-" + day + "/" + hour);
                dayFortime = hour + "-" + month + "-" + day;
                getDayData();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });


        String yesterday[] = getYesterday();

        // The month is passed zero-based (minus one), and onSure adds one back, so the dialog
        // opens on yesterday and returns matching month numbers.
        monthPopuWindow.show(Integer.parseInt(yesterday[0]), Integer.parseInt(yesterday[1]) - 1, Integer.parseInt(yesterday[2]), Integer.parseInt(yesterday[3]));
    }

    private String[] getYesterday() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
        // Subtracts 86400 seconds from now in the device's default time zone; the pattern
        // yyyy-MM-dd-HH splits on "-" into exactly four parts.
        Date date = new Date(System.currentTimeMillis() - 86400 * 1000);
        return dateFormat.format(date).split("-");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the store picker with result code 1001 updates the store; a missing storeId extra
        // gives -1, which removes the store filter.
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME && resultCode == RESULT_CODE) {
            String storeName = data.getStringExtra("storeName");
            twStoreName.setText(storeName);
            storeId = data.getIntExtra("storeId", -1);
            getDayData();
        }
    }

    private String unifyText(int obj) {
        // Pads single digits to two characters, so 5 gives "05" and 0 gives "00", while 12 stays
        // "12".
        return obj <= 9 ? "0" + obj : obj + "";
    }


    private void getDayData() {
        // Offline, no request is made and message 3 shows the network failure view through the
        // handler.
        if (InternetUtils.isNetworkConnected(this)) {
            StatisticUpForDayBean upParams = new StatisticUpForDayBean();
            //1为日统计
            upParams.setTime("1");
            upParams.setStartTime(dayFortime);
            upParams.setEndTime(dayFortime);
            upParams.setMerchantId("-1");
            upParams.setLoginName(user);
            // With -1 the store id is never set, so the request is not limited to one store.
            if (storeId != -1) {
                upParams.setStoreId(storeId + "");
            }
            // Overlay only for non-refresh loads; the handler or the chart callback hides it
            // again.
            if (!isRefresh) {
                loadingShow();
            }

            statisticService.getStatisticFinancial(upParams);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    //设置昨日统计
    private void initDayRecycler() {
        // The list is created before the adapter so both share it for the activity's life.
        dayList = new ArrayList<StatisticFinancialForDayListBean>();
        dayRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dayAdapter = new StatisticsFinancialDayAdapter(context, dayList);
        dayRecycler.setAdapter(dayAdapter);
    }

    private void addDayList(StatisticFinancialForDayBean statisticForDayBean) {
        // Rebuilt from scratch on each response: four tiles in a fixed order, total income, order
        // count, refund total and refund count.
        dayList.clear();
        StatisticFinancialForDayBean.DataBean data = statisticForDayBean.getData();
        StatisticFinancialForDayListBean account = new StatisticFinancialForDayListBean();
        account.setTitle("交易总金额");
        account.setContent(StringUtils.doubleForText(data.getTotalIncome()) + "元");
        dayList.add(account);
        StatisticFinancialForDayListBean account1 = new StatisticFinancialForDayListBean();
        account1.setTitle("交易笔数");
        // A count of zero is shown as "0"; amounts go through StringUtils.doubleForText with a "元"
        // suffix.
        account1.setContent(data.getTotalOrdersNumber() == 0 ? "0" : String.valueOf(data.getTotalOrdersNumber()));
        dayList.add(account1);
        StatisticFinancialForDayListBean account2 = new StatisticFinancialForDayListBean();
        account2.setTitle("退款总金额");
        account2.setContent(StringUtils.doubleForText(data.getTotalrefund()) + "元");
        dayList.add(account2);
        StatisticFinancialForDayListBean account3 = new StatisticFinancialForDayListBean();
        account3.setTitle("退款笔数");
        account3.setContent(data.getTotalrefundNumber() == 0 ? "0" : String.valueOf(data.getTotalrefundNumber()));
        dayList.add(account3);
        dayAdapter.notifyDataSetChanged();
    }

    private void setUI(StatisticFinancialForDayBean statisticForDayBean) {
        // A response marked unsuccessful shows its err_msg as a toast and leaves the previous
        // figures, list and chart untouched.
        if (!statisticForDayBean.isSuccess()) {
            Toast.makeText(getApplicationContext(), (String)statisticForDayBean.getErr_msg() , Toast.LENGTH_SHORT).show();
            return;
        }
        if (statisticForDayBean != null && statisticForDayBean.getData() != null) {

            // The paid figure, the tiles and the chart are all updated from the same data object.
            twPaid.setText(StringUtils.doubleForText(statisticForDayBean.getData().getTotalRealPay()));
            addDayList(statisticForDayBean);
            setRingUi(statisticForDayBean);
        }
    }

    private void setRingUi(StatisticFinancialForDayBean statisticForDayBeans) {
        // The lists must be filled before initWebView reloads the pages, since the pages ask for
        // options only after loading.
        getData(statisticForDayBeans);
        initWebView(mWebView1, mWebView2);
        ArrayList<TitleViewBean> mList = new ArrayList<>();
        TitleViewBean beana = new TitleViewBean();
        beana.title = "支付渠道统计";
        // Only the second web view is placed in the pager, as its single tab; the first is loaded
        // but never added to a layout.
        beana.view = mWebView2;
        mList.add(beana);
        vpPager.setAdapter(new MyPagerAdapter(mList));
        pstSliding.setViewPager(vpPager);
    }

    public void loadingShow() {
        llLoading.setVisibility(View.VISIBLE);
        // Shows both the loading container and the refresh-blocking layer that loadingHide clears
        // together.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        llLoading.setVisibility(View.GONE);
        ltLoadRefresh.setVisibility(View.GONE);
    }

    //网络请求异常时的展示
    private void internetFailShow() {
        // Showing refreshLayout2 exposes the failure text, and its refresh listener lets a pull
        // retry getDayData.
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("网络异常");
    }

    private void failShow() {
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("操作失败");
    }

    /**
     * list1 holds the slices for chart id 1 and list2 those for chart id 2; both are cleared and
     * refilled by getData and read by the bridge on a non-UI thread.
     */
    private ArrayList<Data> list1 = new ArrayList<Data>();
    private ArrayList<Data> list2 = new ArrayList<Data>();
    /**
     * Created with the activity in a field initializer, so it already exists when initWebView
     * registers it.
     */
    private WebAppInterface webAppInterface = new WebAppInterface(this);


    /**
     * Builds one pie slice whose slice colour and label-line colour are both textColor, with a
     * 15-pixel label line and a fixed 11-point label style.
     */
    private Data setData(String text, float value, String textColor) {
        TextStyle textStyle = new TextStyle();
        textStyle.color("rgba(69,60,57)")
                .baseline(Baseline.middle)
                .fontFamily("微软雅黑")
                .fontSize(11);

        LabelLine labelLine = new LabelLine();
        labelLine.length(15)
                .lineStyle()
                .color(textColor)
                .width(1);

        ItemStyle itemStyle = new ItemStyle();
        Normal tag = itemStyle.normal().color(textColor).label(new Label().textStyle(textStyle));
        tag.labelLine(labelLine);

        Data data = new Data();
        data.itemStyle(itemStyle);
        data.name(text);
        data.value(value);

        return data;
    }

    /**
     * Synchronized on the activity, the same lock getPieChartOptions takes, so a page never reads
     * a list while it is being cleared or refilled.
     */
    private synchronized void getData(StatisticFinancialForDayBean statisticForDayBeans) {

        list1.clear();
        list2.clear();
        StatisticFinancialForDayBean.DataBean data = statisticForDayBeans.getData();
        // Only positive amounts get a slice, so a channel with zero has no label on the chart;
        // list1 has up to three slices and list2 up to seven.
        if (data.getWeixin() > 0) {
            Data buyVisitor = setData("微信\n￥" + StringUtils.doubleForText(data.getWeixin()), (float) data.getWeixin(), "#F3694F");
            list1.add(buyVisitor);
        }
        if (data.getAlipay() > 0) {
            Data addCartVisitor = setData("支付宝\n￥" + StringUtils.doubleForText(data.getAlipay()), (float) data.getAlipay(), "#FDB128");
            list1.add(addCartVisitor);
        }
        if (data.getWingPay() > 0) {
            Data  supplyVisitor = setData("翼支付\n￥" + StringUtils.doubleForText(data.getWingPay()), (float) data.getWingPay(), "#FF004B");
            list1.add(supplyVisitor);
        }

        // The second chart breaks the amounts down by channel, each with its own colour, with
        // labels such as a name, a line break and "￥" plus the amount.
        if (data.getAlipayChannelPay() > 0) {
            Data buyVisitor = setData("支付宝\n￥" + StringUtils.doubleForText(data.getAlipayChannelPay()), (float) data.getAlipayChannelPay(), "#FACDAE");
            list2.add(buyVisitor);
        }
        if (data.getWingChannelPay() > 0) {
            Data addCartVisitor = setData("翼支付\n￥" + StringUtils.doubleForText(data.getWingChannelPay()), (float) data.getWingChannelPay(), "#FC9D99");
            list2.add(addCartVisitor);
        }
        if (data.getLklChannelPay() > 0) {
            Data guideVisitor = setData("微信支付宝（L）\n￥" + StringUtils.doubleForText(data.getLklChannelPay()), (float) data.getLklChannelPay(), "#FEC9C7");
            list2.add(guideVisitor);
        }
        if (data.getMyBankChannelPay() > 0) {
            Data SearchVisitor = setData("微信支付宝（M）\n￥" + StringUtils.doubleForText(data.getMyBankChannelPay()), (float) data.getMyBankChannelPay(), "#FF4364");
            list2.add(SearchVisitor);
        }
        if (data.getWeixinChannelPay() > 0) {
            Data buyVisitor = setData("微信\n￥" + StringUtils.doubleForText(data.getWeixinChannelPay()), (float) data.getWeixinChannelPay(), "#d17bff");
            list2.add(buyVisitor);
        }
        if (data.getMoneyBestChannelPay() > 0) {
            Data addCartVisitor = setData("甜橙通道\n￥" + StringUtils.doubleForText(data.getMoneyBestChannelPay()), (float) data.getMoneyBestChannelPay(), "#a17bff");
            list2.add(addCartVisitor);
        }
        if (data.getTunionChannelPay() > 0) {
            Data supplyVisitor = setData("通联通道\n￥" + StringUtils.doubleForText(data.getTunionChannelPay()), (float) data.getTunionChannelPay(), "#fb7bff");
            list2.add(supplyVisitor);
        }
    }



    class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Builds the pie chart options for the chart page (1 or 2)
         */
        @JavascriptInterface
        public String getPieChartOptions(final int id) {
            // Bridge methods run on a WebView background thread, so every view change here is
            // posted to the UI thread instead of being made directly.
            tvTip.post(new Runnable() {
                @Override
                public void run() {
                    tvTip.setVisibility(View.GONE);
                }
            });
            // A request for chart 2 shows the overlay unless a swipe refresh is running; the later
            // request for chart 1 hides it again.
            if (id == 2) {
                mWebView1.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            loadingShow();
                        }
                    }
                });
            }
            GsonOption option = new GsonOption();
            Pie pie = new Pie("访问来源");
            pie.type(SeriesType.pie)
                    .radius("20%", "45%");
            // Copies the slices under the activity's lock so getData cannot clear the lists
            // mid-iteration; any id other than 1 or 2 returns a pie with no data.
            synchronized (StatisticsFinancialActivity.this) {
                if (id == 1) {
                    for (Data data : list1)
                        pie.data(data);
                } else if (id == 2) {
                    for (Data data : list2)
                        pie.data(data);
                }
            }
            // Because && binds tighter than ||, the tip stays hidden when either list has a slice
            // and is shown only when both are empty.
            if (list2 != null && list2.size() != 0 || (list1 != null && list1.size() != 0)) {

            } else {
                tvTip.post(new Runnable() {
                    @Override
                    public void run() {
                        tvTip.setVisibility(View.VISIBLE);
                    }
                });
            }
            option.series(pie);

            // The chart-1 request ends the load: it hides the overlay, stops the first swipe
            // spinner and clears the refresh flag.
            if (id == 1) {
                mWebView1.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingHide();
                        refreshLayout1.setRefreshing(false);
                        isRefresh = false;
                    }
                });
            }

            // The options are returned as JSON text for the page's script to render.
            return option.toString();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below pass through to the superclass, wrapped in
        // performance-instrumentation calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
