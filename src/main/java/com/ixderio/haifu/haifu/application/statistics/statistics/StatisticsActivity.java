/*
 * Shows a store's daily sales statistics: the day's totals and per-channel rows, two pie charts
 * drawn in WebViews, a bar chart of recent days and a top-three ranking of employees or stores.
 * onCreate reads the user role and token from shared preferences, builds a StatisticService around
 * the message handler, wires the views, and then issues three requests (day, recent days,
 * ranking). Each result comes back as a Message to the handler, which passes it to setUI,
 * setRecentDayUi or setOrderUi; failure codes end the refresh and show an error panel. The day
 * result also fills list1 and list2, which the JavaScript bridge turns into ECharts pie options;
 * access to them is synchronized on the activity. The isRefresh flag, set by pull-to-refresh,
 * stops the requests from showing the full-screen loader, and it is cleared when the first pie
 * chart's options are served or when a failure arrives.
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.ixderio.haifu.haifu.application.statistics.account.StatisticAccountActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.MyPagerAdapter;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.StatisticListviewAdapter;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.StatisticsDayAdapter;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayListBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForRecentDayBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticsOrderBean;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.StatisticSelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.StatisticOrderBean;
import com.ixderio.haifu.haifu.base.modle.TitleViewBean;
import com.ixderio.haifu.haifu.base.ui.RingView;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@NBSInstrumented
public class StatisticsActivity extends BasicActivity implements View.OnClickListener{

    /**
     * Message "what" codes matched in the handler's switch. The handler also matches the bare
     * codes 3, 1000, 1001, 1002, 1003 and 1111; 3 is sent by this class when there is no network.
     */
    private static final int GET_STATISTIC_FOR_DAY_SUCCESS=200;
    private static final int GET_STATISTIC_FOR_RECENT_DAY_SUCCESS=202;
    private static final int GET_STATISTIC_FOR_ORDER_SUCCESS=203;
    private static final int GET_DATA_FAIL=201;
    /**
     * Request and result codes for the store picker. They share values with handler cases 1001 and
     * 1002, but they are only compared in onActivityResult, so the two never meet.
     */
    private static final int REQUEST_CODE_SELECT_STORE_NAME =1002;
    private static  final int RESULT_CODE=1001;
    public NBSTraceUnit _nbs_trace;
    /**
     * Store filter sent with requests when role is 0. initData overwrites it from the saved
     * "storeIdSelect" preference, defaulting to -1, and the store picker result overwrites it
     * again.
     */
    private Integer storeId=-1;
    /**
     * Ranking target passed to the order request and to the list adapter. setOrderArrayList reads
     * it together with role to choose between store rows and employee rows.
     */
    private Integer type=0;
    /**
     * User role read in onCreate (default -1). Role 0 can pick a store and switch between employee
     * and store rankings, role 1 sees only the employee ranking, and role 2 has the ranking block
     * hidden. Any other value takes the non-0 paths and no ranking request is made.
     */
    private int role;
    /**
     * True while a pull-to-refresh is in progress. While it is set, the fetch methods and the
     * flag-2 bridge call skip loadingShow. endRefresh resets it.
     */
    private boolean isRefresh=false;
    /**
     * These hold colour resource ids, not colour values. selectOrNotChangeTextColor resolves them
     * with getResources().getColor.
     */
    private int themeColor= com.ixderio.haifu.haifu.R.color.themeColor;
    private int whiteColor= com.ixderio.haifu.haifu.R.color.whiteColor;
    private int contentFontColor= com.ixderio.haifu.haifu.R.color.content_font_color;
    /**
     * Day sent as "time" in the day request. initView sets it before any request is made, and a
     * confirmed date in setCalendar replaces it.
     */
    private String dayFortime="";

    /**
     * Order matters here. The role, token and mode must be read before the service is built, and
     * the service must exist before initData issues the first requests through it. initView runs
     * before initData because initData writes into views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        role= MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        token=MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token",null);
        // true (the default) starts on today's figures; false starts on yesterday's, both for the
        // calendar text and for the dialog's initial date.
        isTodayOrHistory=getIntent().getBooleanExtra("isTodayOrHistory",true);
        orderDayCount=MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("orderDayCount",1);
        // The service posts all results and errors to this handler. The handler is assigned in an
        // instance initializer, so it already exists here.
        statisticService=new StatisticService(this,role,handler,token);
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets up the store header from preferences according to role, then requests all three data
     * sets. With no network, each of the three getters sends its own code 3 message.
     */
    private void initData() {
        if(role==0){
            // Only role 0 gets a clickable store name that opens SelectStoreActivity. The default
            // name is paired with the default id -1.
            String storeNameSelect = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("storeNameSelect", "全部门店");
            int storeIdSelect = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("storeIdSelect", (int) -1);
            twStoreName.setText(storeNameSelect);
            storeId=storeIdSelect;
            twStoreName.setOnClickListener(this);
        }else {
            String storeName = MyInfoUtils.getInstance(StatisticsActivity.this).getMySharedPreferences().getString("storeName", null);
            twStoreName.setText(storeName);
            // Clearing the compound drawables removes the header's indicator for roles that cannot
            // change store.
            twStoreName.setCompoundDrawables(null, null, null, null);
        }
        getDayData();
        getRecentDayData();
        getOrderData();

    }

    /**
     * Looks up and wires every view, sets the start date, and applies the role-based visibility.
     * initDayRecycler runs last, so dayList and dayAdapter exist before any day result reaches
     * addDayList.
     */
    private void initView() {
        tvTip = (TextView) findViewById(R.id.tv_tip);
        // The two chart WebViews are created in code rather than taken from the layout. setRingUi
        // later places them in the ViewPager.
        mWebView1 = new WebView(this);
        mWebView2 = new WebView(this);

        // removeJavascriptInterface exists from API 11, and fixWebView is annotated for that
        // level, so it only runs for SDK 11 to 16.
        if (android.os.Build.VERSION.SDK_INT > 10 && android.os.Build.VERSION.SDK_INT < 17) {
            fixWebView();
        }

        ltLoadRefresh= (LinearLayout) findViewById(com.ixderio.haifu.haifu.R.id.lt_load_refresh);
        llLoading = (LoadingLinearLayout) findViewById(com.ixderio.haifu.haifu.R.id.ll_loading);
        loadingImageView = (ImageView) findViewById(com.ixderio.haifu.haifu.R.id.iv_loading);
        refreshLayout1= (SwipeRefreshLayout) findViewById(com.ixderio.haifu.haifu.R.id.refreshLayout1);
        refreshLayout2= (SwipeRefreshLayout) findViewById(com.ixderio.haifu.haifu.R.id.refreshLayout2);
        // The second refresh layout holds the load-fail panel and stays hidden until
        // internetFailShow or failShow shows it. The handler hides it again on every message.
        refreshLayout2.setVisibility(View.GONE);
        setRefresh(refreshLayout1);
        setRefresh(refreshLayout2);

        scrollView= (ScrollView) findViewById(com.ixderio.haifu.haifu.R.id.scrollview);
        // Scrolls the page to the top.
        scrollView.smoothScrollTo(0, 0);
        if (scrollView != null && Build.VERSION.SDK_INT >= 3) {
            // Pull-to-refresh is enabled only while the scroll view is at the top. Otherwise, a
            // downward swipe made to scroll back up inside the content would start a refresh.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout1 != null) {
                        refreshLayout1.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_loadfail);
        ivStatisticBack= (ImageView) findViewById(com.ixderio.haifu.haifu.R.id.iv_statistic_back);
        twStoreName= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_storename);
        ivStatisticSwitch= (ImageView) findViewById(R.id.iv_statistic_switch);
        pstSliding = (PagerSlidingTab) findViewById(R.id.pst_sliding);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);
        twStatisticCalendar= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_calendar);
        String[] times;
        if (isTodayOrHistory) {
            times = getToday();
        } else {
            times = getSomeDay();
        }

        // The times parts are [yyyy, MM, dd, HH]. Integer.valueOf drops a leading zero from the
        // day only, so a day part "05" makes the calendar text "MM-5/yyyy" and dayFortime
        // "yyyy-MM-5". The month keeps its zero.
        twStatisticCalendar.setText(times[1]+"-"+Integer.valueOf(times[2])+"/"+times[0]);
        dayFortime=times[0]+"-"+times[1]+"-"+Integer.valueOf(times[2]);
        ivStatisticCalendar= (ImageView) findViewById(com.ixderio.haifu.haifu.R.id.iv_statistic_calendar);
        myView= (ChartView) findViewById(R.id.myView);
        llStatisticOrder= (LinearLayout) findViewById(com.ixderio.haifu.haifu.R.id.ll_statistic_order);
        twStatisticEmployee= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_employee);
        twStatisticStore= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_store);

        // Role 2 loses the whole ranking block. Role 1 loses the store tab and gets the
        // single-employee background.
        if(role==2){
            llStatisticOrder.setVisibility(View.GONE);
        }else if(role==1){
            twStatisticStore.setVisibility(View.GONE);
            twStatisticEmployee.setBackgroundDrawable(getResources().getDrawable(R.drawable.statistic_employee_select_bg));
        }
        twStatisticDay= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_day);
        twStatisticWeek= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_week);
        twStatisticMonth= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_month);
        twStatisticDayOrder= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_day_order);
        twStatisticWeekOrder= (TextView) findViewById(com.ixderio.haifu.haifu.R.id.tw_statistic_week_order);
        twStatisticMonthOrder= (TextView) findViewById(R.id.tw_statistic_month_order);
        llStatisticDay= (LinearLayout) findViewById(com.ixderio.haifu.haifu.R.id.ll_statistic_day);
        llStatisticWeek= (LinearLayout) findViewById(com.ixderio.haifu.haifu.R.id.ll_statistic_week);
        llStatisticMonth= (LinearLayout) findViewById(com.ixderio.haifu.haifu.R.id.ll_statistic_month);
        lvStatisticListview= (ListView) findViewById(com.ixderio.haifu.haifu.R.id.lv_statistic_listview);
        dayRecycler= (RecyclerView) findViewById(R.id.statistic_day_recycler);
        llOrderNoData= (LinearLayout) findViewById(R.id.ll_order_no_data);
        twPaid= (TextView) findViewById(R.id.tw_paid);

        ivStatisticBack.setOnClickListener(this);
        ivStatisticSwitch.setOnClickListener(this);
        ivStatisticCalendar.setOnClickListener(this);
        if(role==0){
            twStatisticEmployee.setOnClickListener(this);
            // This programmatic click only paints the tab backgrounds. isEmployeeFirstClick is
            // still true, so no order request is made here, and initData makes the first one. The
            // store tab exists already, so its background can be set before its listener is
            // attached.
            twStatisticEmployee.performClick();
            twStatisticStore.setOnClickListener(this);
        }
        llStatisticDay.setOnClickListener(this);
        // As with the employee tab, the first click is swallowed by isDayFirstClick. It only
        // selects the day styling and keeps ranking at its default "day".
        llStatisticDay.performClick();
        llStatisticWeek.setOnClickListener(this);
        llStatisticMonth.setOnClickListener(this);

        initDayRecycler();


    }

    /**
     * Removes the listed JavaScript interfaces from both chart WebViews. It only runs on the SDK
     * range checked in initView.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        mWebView1.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView1.removeJavascriptInterface("accessibility");
        mWebView1.removeJavascriptInterface("accessibilityTraversal");

        mWebView2.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView2.removeJavascriptInterface("accessibility");
        mWebView2.removeJavascriptInterface("accessibilityTraversal");
    }

    private ArrayList<Data> list1 = new ArrayList<Data>(); // 来源于 支付方式
    private ArrayList<Data> list2 = new ArrayList<Data>(); // 来源于 支付渠道
    /**
     * Called on every day result. It applies the settings, exposes webAppInterface to both pages
     * as "Android", and loads echart2.html into the second view. The client loads echart1.html
     * into the first view only after the second page finishes, so the channel page always starts
     * loading first.
     */
    private void initWebView(final WebView mWebView1, final WebView mWebView2) {
        WebSettings webSettings1 = mWebView1.getSettings();
        WebSettings webSettings2 = mWebView2.getSettings();

        setWebSetting(webSettings1);
        setWebSetting(webSettings2);

        // The page scripts can reach getPieChartOptions through this name.
        mWebView1.addJavascriptInterface(webAppInterface, "Android");
        mWebView2.addJavascriptInterface(webAppInterface, "Android");
        mWebView2.loadUrl("file:///android_asset/jsWeb/echart2.html");

        NBSWebViewClient client = new NBSWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView1.loadUrl("file:///android_asset/jsWeb/echart1.html");
                super.onPageFinished(view, url);
            }
        };

        if (!(mWebView2 instanceof WebView)) {
            mWebView2.setWebViewClient(client);
        } else {
            // The client is attached through the NBS instrument, which sets it on the WebView and
            // also records the page loads.
            NBSWebLoadInstrument.setWebViewClient((WebView) mWebView2, client);//监控HTML的load请求
        }
    }

    /**
     * Enables JavaScript, which the chart pages need to call the Android bridge, and allows
     * zooming. setDisplayZoomControls was added in API 11, hence the version check.
     */
    private void setWebSetting(WebSettings webSettings1) {
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings1.setSupportZoom(true); // 支持缩放
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webSettings1.setDisplayZoomControls(true); // 显示缩放控件
        }
    }

    /**
     * SwipeRefreshLayout
     * @param refreshLayout
     */
    private void setRefresh(final SwipeRefreshLayout refreshLayout) {
        // The same theme colour is passed four times, so the spinner never changes colour during
        // its cycle.
        refreshLayout.setColorSchemeResources(com.ixderio.haifu.haifu.R.color.themeColor, com.ixderio.haifu.haifu.R.color.themeColor, com.ixderio.haifu.haifu.R.color.themeColor, com.ixderio.haifu.haifu.R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(com.ixderio.haifu.haifu.R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Setting isRefresh before the three fetches stops them from showing the
                // full-screen loader. The spinner stops through endRefresh, either when the flag-1
                // pie request arrives or when a failure message arrives.
                isRefresh=true;
                getDayData();
                getRecentDayData();
                getOrderData();
            }
        });
    }

    //柱状图
    private void initChartView(String[] bottomText,Double[] dataList2) {
        // objects holds {max, min}. For data {3.0, 8.0, 5.0}, max is 8.0 and min is 3.0, so the
        // top axis label is "5.0" (the range, not the maximum), and min is passed to SetInfo.
        Double[] objects = getMaxMinData(dataList2);
        String[] leftText = {"",objects[0]-objects[1]+""};
        myView.SetInfo(bottomText,leftText,dataList2,objects[1]);
    }

    /**
     * 获取数据的最大值和最小值
     * @param dataList
     * @return
     */
    private Double[] getMaxMinData(Double[] dataList){
        // Starts from index 0, which setRecentDayUi always fills because it returns early on an
        // empty list. Later slots can be null when fewer than six days came back.
        double max=dataList[0];
        double min=dataList[0];
        // Unboxing a null slot throws. The empty catch then stops the scan and returns the max and
        // min found before that slot. For {4.0, 9.0, null, null, null, null}, the result is {9.0,
        // 4.0}.
        try{
            for(int i=1;i<dataList.length;i++){
                if(dataList[i]>max){
                    max=dataList[i];
                }
                if(dataList[i]<min){
                    min=dataList[i];
                }
            }
        }catch(Exception e){
        }
        return new Double[]{max,min};
    }

    private boolean isTodayOrHistory; // true表示今日营业额，false表示历史营业额
    int orderDayCount;
    /**
     * Every branch keeps requests and tab styling together. A ranking or type change refetches
     * only the order data, while the store picker and calendar go through their own flows.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);

        switch (v.getId()){
            case R.id.iv_statistic_back:
                finish();
                break;
            case R.id.iv_statistic_calendar:
                setCalendar();
                break;
            case R.id.iv_statistic_switch:
                // Passes the current store and mode, so the account screen opens on the same
                // scope.
                Intent intent=new Intent(this,StatisticAccountActivity.class);
                intent.putExtra("storeName",twStoreName.getText().toString());
                intent.putExtra("storeId",storeId);
                intent.putExtra("isTodayOrHistory",isTodayOrHistory);
                startActivity(intent);
                break;
            case R.id.tw_statistic_employee:
                // Skips the request on the very first call, which is the programmatic click from
                // initView. Later taps reset type to 0 and refetch.
                if(!isEmployeeFirstClick){
                    type=0;
                    getOrderData();
                }
                isEmployeeFirstClick=false;
                selectOrNotChangeBgColor(new View[]{twStatisticEmployee,twStatisticStore},R.drawable.statistic_employee_store_select_left_bg,R.drawable.statistic_employee_store_common_right_bg);
                break;
            // The store tab only gets a listener for role 0, and type 1 makes setOrderArrayList
            // build store rows.
            case R.id.tw_statistic_store:
                type=1;
                getOrderData();
                selectOrNotChangeBgColor(new View[]{twStatisticStore,twStatisticEmployee},R.drawable.statistic_employee_store_select_right_bg,R.drawable.statistic_employee_store_common_left_bg);
                break;
            case R.id.ll_statistic_day:
                // Same first-click guard as the employee tab. The week and month branches have no
                // guard because nothing clicks them programmatically.
                if(!isDayFirstClick){
                    ranking="day";
                    getOrderData();
                }

                isDayFirstClick=false;
                selectOrNotChangeBgColor(new View[]{twStatisticDay,twStatisticWeek,twStatisticMonth},R.drawable.statistic_oval_select_bg,R.drawable.statistic_oval_common_bg);
                selectOrNotChangeTextColor(new TextView[]{twStatisticDay,twStatisticWeek,twStatisticMonth},whiteColor,contentFontColor);
                selectOrNotChangeTextColor(new TextView[]{twStatisticDayOrder,twStatisticWeekOrder,twStatisticMonthOrder},themeColor,contentFontColor);
                break;
            case R.id.ll_statistic_week:
                ranking="week";
                getOrderData();

                selectOrNotChangeBgColor(new View[]{twStatisticWeek,twStatisticDay,twStatisticMonth},R.drawable.statistic_oval_select_bg,R.drawable.statistic_oval_common_bg);
                selectOrNotChangeTextColor(new TextView[]{twStatisticWeek,twStatisticDay,twStatisticMonth},whiteColor,contentFontColor);
                selectOrNotChangeTextColor(new TextView[]{twStatisticWeekOrder,twStatisticDayOrder,twStatisticMonthOrder},themeColor,contentFontColor);
                break;
            case R.id.ll_statistic_month:
                ranking="month";
                getOrderData();
                selectOrNotChangeBgColor(new View[]{twStatisticMonth,twStatisticDay,twStatisticWeek},R.drawable.statistic_oval_select_bg,R.drawable.statistic_oval_common_bg);
                selectOrNotChangeTextColor(new TextView[]{twStatisticMonth,twStatisticWeek,twStatisticDay},whiteColor,contentFontColor);
                selectOrNotChangeTextColor(new TextView[]{twStatisticMonthOrder,twStatisticWeekOrder,twStatisticDayOrder},themeColor,contentFontColor);
                break;
            // The result comes back in onActivityResult and is only accepted with RESULT_CODE.
            case R.id.tw_storename:
                startActivityForResult(new Intent(this, SelectStoreActivity.class),REQUEST_CODE_SELECT_STORE_NAME );
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //设置日期
    private void setCalendar() {
        // Opens the date dialog at today (or yesterday in history mode). On confirm, it validates
        // the chosen day and, if accepted, refetches only the day figures; the recent-days chart
        // and the ranking are left as they are.
        StatisticSelectDateDialog statisticSelectDateDialog=new StatisticSelectDateDialog(this);
        StatisticSelectDateDialog.OnClickListener onClickListener=new StatisticSelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int year, int month, int day, long time) {
                // The dialog month is zero-based. Month 2 and day 5 become "03" and "05", giving
                // year-03-05. Unlike initView, the day keeps its leading zero here.
                String mo = unifyText(month + 1);
                String da = unifyText(day);
                String timeFor=year+"-"+mo+"-"+da;
                boolean isSelect=true;
                StringUtils.getTimeForString(time);
                // When either CommonUtils value equals "SCDX", the check uses the built string
                // parsed at midnight and rejects only future days. The one-year limit and the
                // specific messages apply only in the other branch.
                if(CommonUtils.YNDX.equals("SCDX")||CommonUtils.SYDX.equals("SCDX")){
                    String d = timeFor;
                    long timeForLong1 = StringUtils.getTimeForLong(d, "yyyy-MM-dd");
                    if(timeForLong1>System.currentTimeMillis()){
                        isSelect=false;
                    }
                }else {
                    if(time>System.currentTimeMillis()){
                        isSelect=false;
                        ConstraintUtils.showMessageCenter(context,"时间应该小于当前时间");
                    }else if((System.currentTimeMillis()-time)>1000l*60*60*24*365){
                        isSelect=false;
                        ConstraintUtils.showMessageCenter(context,"最多查询一年以内的数据");
                    }
                }

                // An accepted day updates both the label and dayFortime before the request, so
                // getDayData sends the new day.
                if(isSelect){
                    dayFortime=timeFor;
                    twStatisticCalendar.setText(dayFortime);
                    getDayData();
                }else{
                    if(CommonUtils.YNDX.equals("SCDX")||CommonUtils.SYDX.equals("SCDX")){
                        ConstraintUtils.showMessageCenter(context,"选择时间超出限制");
                    }

                }


                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        };
        // date[3] is the hour from the "yyyy-MM-dd-HH" format, passed as the dialog's fourth
        // argument. The month is shifted back to zero-based for the dialog.
        String date[];
        if (isTodayOrHistory) {
            date = getToday();
        } else {
            date = getYesterday();
        }
        statisticSelectDateDialog.setOnClickListener(onClickListener);
        statisticSelectDateDialog.show(Integer.parseInt(date[0]), Integer.parseInt(date[1])-1, Integer.parseInt(date[2]), Integer.parseInt(date[3]));
    }

    /**
     * Subtracts exactly 24 hours from now and splits "yyyy-MM-dd-HH" into four parts. The hour
     * part is the current hour.
     */
    private String[] getYesterday() {
        Date d = new Date(System.currentTimeMillis() - 24*60*60*1000);
        SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd-HH");
        String yesterday = dateformat1.format(d);
        return yesterday.split("-");
    }

    /**
     * Builds today at 23:59:59 and subtracts 24 hours, so the result is yesterday with hour "23".
     * The day part passes through Integer.valueOf before parsing.
     */
    private String[] getSomeDay() {
        String[] tomorrow = StringUtils.getToday();
        String time=tomorrow[0]+"-"+tomorrow[1]+"-"+Integer.valueOf(tomorrow[2])+" "+"23:59:59";
        Date d = new Date(StringUtils.getTimeForLong2(time)- 24 * 60 * 60 * 1000);
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd-HH");
        String yesterday = dateformat1.format(d);
        return yesterday.split("-");
    }

    /**
     * Returns the current time as [yyyy, MM, dd, HH], with zero-padded month and day.
     */
    private String[] getToday() {
        SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd-HH");
        String today = dateformat1.format(new Date(System.currentTimeMillis()));
        return today.split("-");
    }

    /**
     * Parses a yyyy-MM-dd string, adds 24 hours and returns the next day's [yyyy, MM, dd].
     */
    private String[] gettomorrow(String day) {
        SimpleDateFormat sdf= null;
        String tomorrow = null;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            long time = sdf.parse(day).getTime() + 24 * 60 * 60 * 1000;
            tomorrow = sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tomorrow.split("-");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new store is shown and used for all three requests. It is not written back to the
        // "storeIdSelect" preferences here.
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME &&resultCode==RESULT_CODE) {
            String storeName =data.getStringExtra("storeName");
            twStoreName.setText(storeName);
            storeId=data.getIntExtra("storeId",-1);
            getDayData();
            getRecentDayData();
            getOrderData();
        }
    }
    /**
     * Pads one-digit numbers to two characters: 7 becomes "07" and 12 stays "12".
     */
    private String unifyText(int num){
        String text;
        if(num<=9){
            text="0"+num;
        }else {
            text=num+"";
        }
        return text;
    }
    /**
     * 判断是否是闰年()
     * 条件：1.年份必须要能被4整除 2.年份不能是整百数 3.整百数必须能被400整除
     */
    private static boolean isLeapYear(int year) {
        // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or divisible
        // by 400. 1900 is false and 2000 is true.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }


    /**
     * 判断月份是否为31天的大月
     * @param sDate
     * @return
     */
    private static boolean isLeapMonth(int sDate) {
        if (sDate==1||sDate==3||sDate==5||sDate==7||sDate==8||sDate==10||sDate==12) {
            return true;
        }
        return false;
    }
    private StatisticsDayAdapter dayAdapter;

    private ArrayList<StatisticForDayListBean> dayList;
    private RecyclerView dayRecycler;
    //初始化reslycleview
    private void initDayRecycler() {
        // Horizontal list backed by dayList. addDayList mutates this same list instance and
        // notifies the adapter, so the list must never be reassigned.
        dayList = new ArrayList<>();

        dayRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dayAdapter = new StatisticsDayAdapter(context, dayList);
        dayRecycler.setAdapter(dayAdapter);
    }
    /**
     * Rebuilds the horizontal rows from one day result. The order-amount row comes first, then the
     * refund row, then the nonzero channels. A null count shows as "0".
     */
    private void addDayList(StatisticForDayBean data){
        dayList.clear();

        for (int i=0;i<2;i++){
            StatisticForDayListBean bean = new StatisticForDayListBean();

            if(i==0){
                bean.setTitle("订单金额");
                bean.setMoney("￥"+StringUtils.doubleForText(data.totalChannelAmount));
                bean.setNumber(data.totalChannelCount==null?"0":String.valueOf(data.totalChannelCount));
            }else if(i==1){
                bean.setTitle("退款金额");
                bean.setMoney("￥"+StringUtils.doubleForText(data.totalChannelRefundAmount));
                bean.setNumber(data.totalChannelRefundCount==null?"0":String.valueOf(data.totalChannelRefundCount));
            }
            dayList.add(bean);
        }
        // Channel rows are appended after the two summary rows, so the summary rows always stay at
        // positions 0 and 1.
        sortChannel(data);
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one row per channel in a fixed order, without sorting. A row is skipped when its
     * formatted amount is "0.00", whereas getData filters the pie slices with > 0 on the raw
     * value.
     */
    private void sortChannel(StatisticForDayBean data) {
        if(!StringUtils.doubleForText(data.alipayChannelPay).equals("0.00")){
            StatisticForDayListBean bean = new StatisticForDayListBean();
            bean.setTitle("支付宝");
            bean.setMoney("￥"+StringUtils.doubleForText(data.alipayChannelPay));
            bean.setNumber(data.alipayChannelCount == null ? "0" : String.valueOf(data.alipayChannelCount));
            dayList.add(bean);
        }
        if(!StringUtils.doubleForText(data.wingChannelPay).equals("0.00")){
            StatisticForDayListBean bean = new StatisticForDayListBean();
            bean.setTitle("翼支付");
            bean.setMoney("￥"+StringUtils.doubleForText(data.wingChannelPay));
            bean.setNumber(data.wingPayChannelCount == null ? "0" : String.valueOf(data.wingPayChannelCount));
            dayList.add(bean);
        }
        if(!StringUtils.doubleForText(data.lklChannelPay).equals("0.00")){
            StatisticForDayListBean bean = new StatisticForDayListBean();
            bean.setTitle("微信支付宝（L）");
            bean.setMoney("￥"+StringUtils.doubleForText(data.lklChannelPay));
            bean.setNumber(data.lklPayChannelCount == null ? "0" : String.valueOf(data.lklPayChannelCount));
            dayList.add(bean);
        }
        if(!StringUtils.doubleForText(data.myBankChannelPay).equals("0.00")){
            StatisticForDayListBean bean = new StatisticForDayListBean();
            bean.setTitle("微信支付宝（M）");
            bean.setMoney("￥"+StringUtils.doubleForText(data.myBankChannelPay));
            bean.setNumber(data.myBankChannelPayCount == null ? "0" : String.valueOf(data.myBankChannelPayCount));
            dayList.add(bean);
        }
        if(!StringUtils.doubleForText(data.weixinChannelPay).equals("0.00")){
            StatisticForDayListBean bean = new StatisticForDayListBean();
            bean.setTitle("微信");
            bean.setMoney("￥"+StringUtils.doubleForText(data.weixinChannelPay));
            bean.setNumber(data.weixinChannelCount == null ? "0" : String.valueOf(data.weixinChannelCount));
            dayList.add(bean);
        }
        if(!StringUtils.doubleForText(data.mBestChannelPay).equals("0.00")){
            StatisticForDayListBean bean = new StatisticForDayListBean();
            bean.setTitle("甜橙通道");
            bean.setMoney("￥"+StringUtils.doubleForText(data.mBestChannelPay));
            bean.setNumber(data.mBestChannelPayCount == null ? "0" : String.valueOf(data.mBestChannelPayCount));
            dayList.add(bean);
        }
        if(!StringUtils.doubleForText(data.tunionChannelPay).equals("0.00")){
            StatisticForDayListBean bean = new StatisticForDayListBean();
            bean.setTitle("通联通道");
            bean.setMoney("￥"+StringUtils.doubleForText(data.tunionChannelPay));
            bean.setNumber(data.tunionChannelCount == null ? "0" : String.valueOf(data.tunionChannelCount));
            dayList.add(bean);
        }
    }


    /**
     * These absorb the programmatic performClick calls in initView, so startup makes one order
     * request (from initData) instead of extra ones.
     */
    private boolean isEmployeeFirstClick=true;
    private boolean isDayFirstClick=true;
    private String ranking="day";//day按天排序 week按星期排序 month按月排序默认按天排序,type:0(员工) 1(门店)
    private String token;
    /**
     * Built in onCreate with this activity's handler. Every request it makes reports back through
     * handler messages.
     */
    private StatisticService statisticService;

    private LinearLayout llStatisticDay;
    private LinearLayout llStatisticWeek;
    private LinearLayout llStatisticMonth;
    private ListView lvStatisticListview;
    private LinearLayout llOrderNoData;
    private RingView rvRingView;

    private ChartView myView;

    private LinearLayout llLoadfail;
    private TextView twPaid;
    private TextView twLoadfail;

    private ImageView ivStatisticBack;
    private TextView twStoreName;
    private ImageView ivStatisticSwitch;
    private PagerSlidingTab pstSliding;

    private ViewPager vpPager;
    private WebView mWebView1;
    private WebView mWebView2;
    private TextView twStatisticCalendar;
    private ImageView ivStatisticCalendar;
    private LinearLayout llStatisticOrder;
    private TextView twStatisticEmployee;
    private TextView twStatisticStore;
    private TextView twStatisticDay;
    private TextView twStatisticWeek;
    private TextView twStatisticMonth;
    private TextView twStatisticDayOrder;
    private TextView twStatisticWeekOrder;
    private TextView twStatisticMonthOrder;
    private LoadingLinearLayout llLoading;
    private ImageView loadingImageView;
    private SwipeRefreshLayout refreshLayout1;
    private SwipeRefreshLayout refreshLayout2;
    private ScrollView scrollView;
    private LinearLayout ltLoadRefresh;

    /**
     * Shows the loading overlay and its animation. Callers skip it while isRefresh is set so that
     * the pull spinner alone indicates progress.
     */
    public void loadingShow(){
        llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(this,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);

    }
    /**
     * Hides both loading containers. It does not touch the pull spinner or isRefresh; endRefresh
     * handles those.
     */
    public void loadingHide(){
        llLoading.setVisibility(View.GONE);
        ltLoadRefresh.setVisibility(View.GONE);

    }

    /**
     * Ends a refresh cycle: hides the loader, stops the pull spinner and clears isRefresh.
     */
    private void endRefresh() {
        loadingHide();
        refreshLayout1.setRefreshing(false);
        isRefresh=false;
    }

    /**
     * Both failure panels show the second refresh layout, so the user can pull on the error view
     * to retry. The next handler message hides it again.
     */
    private void internetFailShow() {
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
     * Assigned in the instance initializer below, which runs during construction and so before
     * onCreate hands it to StatisticService. Created with no Looper argument, it dispatches on the
     * thread that constructs the activity, the main thread.
     */
    private Handler handler;
    {
        handler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message, whether success or failure, first clears the error panel. The
                // failure cases then show it again.
                refreshLayout2.setVisibility(View.GONE);
                refreshLayout2.setRefreshing(false);
                switch (msg.what){
                    // The day and recent-day results do not hide the loader. It is hidden by the
                    // ranking result, by the flag-1 bridge call or by a failure.
                    case GET_STATISTIC_FOR_DAY_SUCCESS:
                        StatisticForDayBean dayBean= (StatisticForDayBean) msg.obj;
                        setUI(dayBean);
                        break;
                    case GET_STATISTIC_FOR_RECENT_DAY_SUCCESS:
                        ArrayList<StatisticForRecentDayBean> recentDayBeanList= (ArrayList<StatisticForRecentDayBean>) msg.obj;
                        setRecentDayUi(recentDayBeanList);
                        break;
                    // Only this success case hides the loader directly. For role 2, and for any
                    // other role besides 0 and 1, no ranking request is made, so it never arrives.
                    case GET_STATISTIC_FOR_ORDER_SUCCESS:
                        loadingHide();
                        ArrayList<StatisticsOrderBean> orderBeanList= (ArrayList<StatisticsOrderBean>) msg.obj;
                        setOrderUi(orderBeanList);
                        break;
                    // Generic failure: ends the refresh cycle and shows the "operation failed"
                    // panel.
                    case GET_DATA_FAIL:
                        endRefresh();
                        failShow();
                        break;
                    // No-network code, sent by the three getters without calling the service.
                    case 3:
                        endRefresh();
                        internetFailShow();
                        break;
                    // Hides the loader and hands the handler to LogoutUtils.logout.
                    case 1111:
                        loadingHide();
                        LogoutUtils.logout(StatisticsActivity.this,handler);
                        break;
                    case 1000:
                        String message1= (String) msg.obj;
                        ConstraintUtils.showMessageCenter(StatisticsActivity.this,message1);
                        break;
                    // Like 1000 it shows the message text, but it also ends the refresh cycle.
                    case 1003:
                        endRefresh();
                        String message= (String) msg.obj;
                        ConstraintUtils.showMessageCenter(StatisticsActivity.this,message);
                        break;
                    // Clears the logged-in content. Unlike the other failure cases, it does not
                    // end the refresh.
                    case 1001:

                        LogoutUtils.logoutClearContent(StatisticsActivity.this);
                        break;
                    case 1002:
                        endRefresh();
                        ConstraintUtils.showMessageCenter(StatisticsActivity.this,"操作失败");
                        break;
                    default:
                        break;

                }
            }
        };

    }
    //根据时间查询
    private void getDayData() {
        // Requests the figures for dayFortime. Role 0 adds storeId as a string, so the default
        // sends "-1"; other roles send no store.
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
        HashMap map=new HashMap<>();
        map.put("time",dayFortime);

        if(role==0)
        map.put("storeId",storeId+"");
        if(!isRefresh){
            loadingShow();
        }
        statisticService.getStatisticForDay(map);
        }
    }
    /**
     * Requests the recent-days series, whose result feeds the bar chart. The fixed "time" value is
     * sent as is, and setRecentDayUi keeps at most the last six entries.
     */
    private void getRecentDayData() {
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
        HashMap map=new HashMap<>();
        map.put("time","6");
        if(role==0)
            map.put("storeId",storeId+"");
        if(!isRefresh){
            loadingShow();
        }
        statisticService.getStatisticForRecentDay(map);
        }

    }
    /**
     * Role 0 sends the ranking period, type and store. Role 1 sends only the period. Any other
     * role makes no request, though the loader is still shown when not refreshing.
     */
    private void getOrderData(){

        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
        if(!isRefresh){
            loadingShow();
        }
        if(role==0){
            statisticService.getStatisticForOrder(ranking,type,storeId);
        }else if(role==1){
            statisticService.getStatisticForOrder(ranking);
        }
        }

    }

    /**
     * The paid figure is order amount minus refund amount, formatted by StringUtils. The rows and
     * pie charts are then rebuilt from the same result.
     */
    private void setUI(StatisticForDayBean data) {
        twPaid.setText(StringUtils.doubleForText((data.totalChannelAmount)-data.totalChannelRefundAmount));
        addDayList(data);
        setRingUi(data);
    }

    /**
     * getData must fill list1 and list2 before initWebView reloads the pages, because the bridge
     * reads those lists when the pages ask for options. A new pager adapter is set on every day
     * result, and the tab strip is rebound to it.
     */
    private void setRingUi(StatisticForDayBean data) {
        getData(data);

        initWebView(mWebView1, mWebView2);
        ArrayList<TitleViewBean> mTitleViewBeans = new ArrayList<TitleViewBean>();
        TitleViewBean v1 = new TitleViewBean();
        v1.title = "支付方式统计";
        v1.view = mWebView1;
        mTitleViewBeans.add(v1);
        TitleViewBean v2 = new TitleViewBean();
        v2.title = "支付渠道统计";
        v2.view = mWebView2;
        mTitleViewBeans.add(v2);

        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(mTitleViewBeans);
        vpPager.setAdapter(mPagerAdapter);

        pstSliding.setViewPager(vpPager);
    }

    /**
     * Empty-chart tip. The bridge hides it on each call and shows it only when both slice lists
     * are empty.
     */
    TextView tvTip;

    /**
     * Bridge object exposed to both chart pages. Its method runs on the WebView's JavaScript
     * thread, not the main thread, so every view change is posted to a view.
     */
    class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        /** Returns the pie chart options for the given chart (1: payment methods, 2: payment channels) */
        @JavascriptInterface
        public String getPieChartOptions(int flag) {
            tvTip.post(new Runnable() {
                @Override
                public void run() {
                    tvTip.setVisibility(View.GONE);

                }
            });

            // Flag 2 (the channel page, loaded first) shows the loader, and flag 1 later ends the
            // refresh cycle.
            if (flag == 2) {
                mWebView1.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isRefresh){
                            loadingShow();
                        }

                    }
                });
            }

            GsonOption option = new GsonOption();

            Pie pie = new Pie("访问来源");
            // The two radii give a ring: an inner radius of 20% and an outer radius of 45%.
            pie.type(SeriesType.pie).radius("20%", "45%");
            // Same monitor as the synchronized getData. A day result cannot clear and refill the
            // lists while slices are being copied into the pie.
            synchronized (StatisticsActivity.this) {
                if (flag == 1) {
                    for (Data data : list1) {
                        pie.data(data);
                    }
                } else if (flag == 2) {
                    for (Data data : list2) {
                        pie.data(data);
                    }

                }
            }
            // The tip appears only when both lists are empty, so a day with method totals but no
            // channel totals still hides it.
            if((list2==null||list2.size()==0)&&(list1==null||list1.size()==0)){

                tvTip.post(new Runnable() {
                    @Override
                    public void run() {
                        tvTip.setVisibility(View.VISIBLE);
                    }
                });
            }

            option.series(pie);

            // Flag 1 ends the refresh cycle: it hides the loader, stops the pull spinner and
            // clears isRefresh. The handler's failure cases also clear it.
            if (flag == 1) {
                mWebView1.post(new Runnable() {
                    @Override
                    public void run() {
                        endRefresh();
                    }
                });
            }
            return option.toString();

        }
    }

    /**
     * Created as a field initializer, so the same instance is added to both WebViews on each
     * initWebView call.
     */
    private WebAppInterface webAppInterface = new WebAppInterface(this);

    /**
     * Builds one pie slice: a dark 11pt middle-aligned label, a 15-unit label line in the slice
     * colour, and the given name and value.
     */
    private Data setData(String name, float value, String color) {
        TextStyle textStyle = new TextStyle();
        textStyle.color("rgba(69,60,57)").baseline(Baseline.middle).fontFamily("微软雅黑").fontSize(11);
        LabelLine line = new LabelLine();
        line.length(15).lineStyle().color(color).width(1);
        ItemStyle itemStyle = new ItemStyle();
        Normal normal = (Normal) itemStyle.normal().color(color).label(new Label().textStyle(textStyle));
        normal.labelLine(line);
        Data data = new Data();
        data.itemStyle(itemStyle);
        data.name(name);
        data.value(value);
        return data;
    }

    /**
     * Clears and refills both slice lists. list1 gets one slice per positive payment-method total
     * and list2 one per positive channel total. Each label is the name, a newline and the
     * formatted amount, and values are cast to float. It is synchronized with the bridge's read.
     */
    private synchronized void getData(StatisticForDayBean mData) {
        list1.clear();
        list2.clear();
        if (mData.weixin> 0) {
            Data data = setData("微信" + "\n￥" + StringUtils.doubleForText(mData.weixin), (float) mData.weixin, "#F3694F");
            list1.add(data);
        }
        if (mData.alipay > 0) {
            Data data = setData("支付宝" + "\n￥" + StringUtils.doubleForText(mData.alipay), (float) mData.alipay, "#FDB128");
            list1.add(data);
        }
        if (mData.bankCard > 0) {
            Data data = setData("银行卡" + "\n￥" + StringUtils.doubleForText(mData.bankCard), (float) mData.bankCard, "#F9D00F");
            list1.add(data);
        }
        if (mData.wingPay > 0) {
            Data data = setData("翼支付" + "\n￥" + StringUtils.doubleForText(mData.wingPay), (float) mData.wingPay, "#FF004B");
            list1.add(data);
        }
        if (mData.instalmentPay > 0) {
            Data data = setData("分期" + "\n￥" + StringUtils.doubleForText(mData.instalmentPay), (float) mData.instalmentPay, "#fbe53b");
            list1.add(data);
        }
        if (mData.unionPay > 0) {
            Data data = setData("云闪付" + "\n￥" + StringUtils.doubleForText(mData.unionPay), (float) mData.unionPay, "#5495FF");
            list1.add(data);
        }
        if (mData.alipayChannelPay > 0) {
            Data data = setData("支付宝" + "\n￥" + StringUtils.doubleForText(mData.alipayChannelPay), (float) mData.alipayChannelPay, "#FACDAE");
            list2.add(data);
        }
        if (mData.wingChannelPay > 0) {
            Data data = setData("翼支付" + "\n￥" + StringUtils.doubleForText(mData.wingChannelPay), (float) mData.wingChannelPay, "#FC9D99");
            list2.add(data);
        }
        if (mData.lklChannelPay > 0) {
            Data data = setData("微信支付宝（L）" + "\n￥" + StringUtils.doubleForText(mData.lklChannelPay), (float) mData.lklChannelPay, "#FEC9C7");
            list2.add(data);
        }
        if (mData.myBankChannelPay > 0) {
            Data data = setData("微信支付宝（M）" + "\n￥" + StringUtils.doubleForText(mData.myBankChannelPay), (float) mData.myBankChannelPay, "#FF4364");
            list2.add(data);
        }
        if (mData.weixinChannelPay > 0) {
            Data data = setData("微信" + "\n￥" + StringUtils.doubleForText(mData.weixinChannelPay), (float) mData.weixinChannelPay, "#d17bff");
            list2.add(data);
        }
        if (mData.mBestChannelPay > 0) {
            Data data = setData("甜橙通道" + "\n￥" + StringUtils.doubleForText(mData.mBestChannelPay), (float) mData.mBestChannelPay, "#ab7bff");
            list2.add(data);
        }
        if (mData.tunionChannelPay > 0) {
            Data data = setData("通联通道" + "\n￥" + StringUtils.doubleForText(mData.tunionChannelPay), (float) mData.tunionChannelPay, "#fb7bff");
            list2.add(data);
        }
    }
    /**
     * Turns up to six trailing entries into bar chart labels and values. With fewer than six
     * entries, the later slots of both arrays stay null. An empty list leaves the chart unchanged.
     */
    private void setRecentDayUi(ArrayList<StatisticForRecentDayBean> beanArrayList) {
        if (beanArrayList.isEmpty()) {
            return;
        }
        Double[] doubles = new Double[6];
        String[] strings = new String[6];
        int temp;
        // Keeps the last six entries. For 8 entries, temp is 2, and entries 2 to 7 fill slots 0 to
        // 5.
        if (beanArrayList.size() > 6) {
            temp = beanArrayList.size() - 6;
            for (int i = temp; i < beanArrayList.size(); i++) {
                double d = beanArrayList.get(i).totalIncome;
                doubles[i - temp] = d;
                String dayString = beanArrayList.get(i).day + "日";
                // A valid yyyy-MM-dd day splits on "-" and its third part, "dd日", becomes the
                // label. Any other format splits on spaces and takes the third token.
                boolean legalDate = isLegalDate(beanArrayList.get(i).day);
                String[] split;
                if (!legalDate) {
                    split = dayString.split(" ");
                } else {
                    split = dayString.split("-");
                }
                strings[i - temp] = split[2];
            }
        } else {
            for (int i = 0; i < beanArrayList.size(); i++) {
                double d = beanArrayList.get(i).totalIncome;
                doubles[i] = d;
                String dayString = beanArrayList.get(i).day + "日";
                boolean legalDate = isLegalDate(beanArrayList.get(i).day);
                String[] split;
                if (!legalDate) {
                    split = dayString.split(" ");
                } else {
                    split = dayString.split("-");
                }
                strings[i] = split[2];
            }
        }

        initChartView(strings,doubles);
    }

    /**
     * Accepts only a 10-character yyyy-MM-dd string that formats back to itself. A day such as 30
     * February parses leniently to a March day, so the text differs and the result is false.
     */
    private static boolean isLegalDate(String sDate) {
        if ((sDate == null) || (sDate.length() != 10)) {
            return false;
        }
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(sDate);
            return (sDate.equals(formatter.format(date)));
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Shows the no-data view for an empty result. Otherwise it keeps the first three entries,
     * min(size, 3), builds a new adapter with the current type, and sizes the list to fit all its
     * rows.
     */
    private void setOrderUi(ArrayList<StatisticsOrderBean> beanArrayList) {
        ArrayList<StatisticOrderBean> beanArrayList1 = new ArrayList<>();
        int arrayListSize = beanArrayList.size();
        if(arrayListSize==0){
            llOrderNoData.setVisibility(View.VISIBLE);
            lvStatisticListview.setVisibility(View.GONE);
        }else {
            llOrderNoData.setVisibility(View.GONE);
            lvStatisticListview.setVisibility(View.VISIBLE);

            if(arrayListSize>=3){
                setOrderArrayList(beanArrayList, beanArrayList1, 3);
            }else {
                setOrderArrayList(beanArrayList, beanArrayList1, beanArrayList.size());
            }
            StatisticListviewAdapter orderAdapter = new StatisticListviewAdapter(this, beanArrayList1,type);
            lvStatisticListview.setAdapter(orderAdapter);
            // The list sits inside a scroll view, so its height is fixed to the sum of its rows
            // rather than left to scroll on its own.
            setListViewHeight(lvStatisticListview);
        }

    }

    /**
     * Copies the first size entries. Role 0 with type 1 gives store rows (store name, store logo,
     * income); every other case gives employee rows (user name, store name, user logo, income).
     */
    private void setOrderArrayList(ArrayList<StatisticsOrderBean> beanArrayList, ArrayList<StatisticOrderBean> beanArrayList1, int size) {
        for(int i=0;i<size;i++){
            StatisticsOrderBean statisticsOrderBean = beanArrayList.get(i);
            if(role==0&&type==1){
                StatisticOrderBean bean = new StatisticOrderBean();
                bean.storeName=statisticsOrderBean.storeName;
                bean.portrait=statisticsOrderBean.storeLogo;
                bean.amount=statisticsOrderBean.totalIncome;
                beanArrayList1.add(bean);
            }else {
                StatisticOrderBean bean = new StatisticOrderBean();
                bean.realName=statisticsOrderBean.storeUserName;
                bean.storeName=statisticsOrderBean.storeName;
                bean.portrait=statisticsOrderBean.storeUserLogo;
                bean.amount=statisticsOrderBean.totalIncome;
                beanArrayList1.add(bean);
            }

        }
    }


    /**
     * The caller puts the chosen view first. It gets the selected drawable and every other view
     * gets the unselected one.
     */
    private void selectOrNotChangeBgColor(View[] v1, int isSelect, int notSelect) {
        for (int i=0;i<v1.length;i++){

            if(i==0){
                v1[i].setBackgroundDrawable(getResources().getDrawable(isSelect));
            }else {
                v1[i].setBackgroundDrawable(getResources().getDrawable(notSelect));
            }
        }
    }

    /**
     * Same rule as the background helper. isSelect and notSelect are colour resource ids, resolved
     * here.
     */
    private void selectOrNotChangeTextColor(TextView[] tv1, int isSelect, int notSelect) {
        for (int i=0;i<tv1.length;i++){

            if(i==0){
                tv1[i].setTextColor(getResources().getColor(isSelect));
            }else {
                tv1[i].setTextColor(getResources().getColor(notSelect));
            }
        }
    }
    /**
     * For 3 rows of 120 px and a 2 px divider, the height is 360 + 2 × (3 − 1) = 364 px.
     */
    private void setListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            // A zero MeasureSpec is UNSPECIFIED with size 0, so each row reports its natural
            // height.
            listItem.measure(0, 0);// 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);

    }

    /**
     * This and the lifecycle overrides below only wrap the superclass calls with the NBS
     * instrumentation hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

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
