/*
 * Shows a reconciliation screen that totals income, refunds, charges and settlement amounts for a
 * date range and, for some roles, a single store, plus one row per record returned by the server.
 * onCreate reads the range, role, token and user, builds the views in initView and then calls
 * initData, which creates the StatisticAccountService with this activity's handler and issues the
 * first request. Each request in getData runs on a pool thread and posts its Response back to the
 * handler, which clears every loading indicator and then either fills the list and totals through
 * setUI or shows a failure panel. Picking a store, picking a date range or swiping to refresh
 * updates the shared timeStart, timeEnd or storeId fields and calls getData again.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.StatisticsFinancialAccountAdapter;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticUpForDetailBean;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.utils.CommonMultiTypeAdapter;
import com.ixderio.haifu.haifu.utils.MyBaseRecyclerViewAdapter;
import com.ixderio.haifu.haifu.utils.RecyclerViewData;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@NBSInstrumented
public class StatisticFinancialAccountActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Result code that SelectStoreActivity must return for a store choice to be accepted in
     * onActivityResult. It is checked instead of RESULT_OK.
     */
    private static final int RESULT_CODE = 1001;
    private static final int REQUEST_CODE_SELECT_STORE_NAME = 1002;
    /**
     * Codes 200–202 are the handler's own message codes. The handler also handles other numeric
     * codes, because the service receives this handler in initData.
     */
    private static final int GET_STATISTIC_CHECK_ACCOUNT_SUCCESS = 200;//交易统计，对账
    private static final int GET_DATA_FAIL = 201;
    private static final int GET_STATISTIC_GET_EMPLOYEE_SUCCESS = 202 ;
    /**
     * Field kept for the imported tracing instrumentation. Nothing else in the class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    private Toolbar toolBar;
    private TextView toolBarTitle;

    /**
     * Account type read from shared preferences under "type", defaulting to -1. initData uses 0, 1
     * and anything else to decide how the store row is shown.
     */
    private int role ;

    private LinearLayout ltLoadRefresh;
    private ScrollView svScrollview;
    private TextView twStatisticOrderBack ;
    private TextView twStatisticOrderPay ;
    private TextView twStatisticOrderAmount ;
    private ImageView loadingImageView ;
    private LinearLayout llLoadfail ;
    private LoadingLinearLayout llLoading ;
    private TextView twLoadfail ;
    private TextView twStatisticsTime;
    private LinearLayout llStoreName ;
    private LinearLayout llStatisticsTime ;
    private TextView twStoreName ;
    private TextView cutLine2 ;
    private MyThreadPool mPool ;
    private SwipeRefreshLayout refreshLayout1 ;
    private SwipeRefreshLayout refreshLayout2 ;
    private LinearLayout llTest ;

    /**
     * Range bounds sent as start and end time. They start from the launching intent, and the date
     * dialog later replaces them with yyyy-MM-dd text.
     */
    private String timeStart = "" ;
    private String timeEnd = "" ;
    /**
     * Store filter for the request. The value -1 means no store id is put on the request at all.
     */
    private int storeId = -1 ;

    private RecyclerView recyclerView ;

    private String token ;
    private String user ;
    TextView trademoney_tv;
    TextView tradenumber_tv;
    TextView refundmoney_tv;
    TextView refundnumber_tv;

    private StatisticsFinancialAccountAdapter adapter;
    private CommonMultiTypeAdapter multiTypeAdapter ;
    View header ;
    View footer ;

    private LinearLayout llHelp ;
    private LinearLayout llHelpHint ;
    boolean isClickHelp ;

    private StatisticAccountService service ;

    /**
     * Detail rows rebuilt from scratch on every successful response. They are placed between the
     * header and footer rows handed to multiTypeAdapter.
     */
    private ArrayList<StatisticDetailListBean> list ;

    /**
     * True while a swipe refresh is running, so getData skips the full-screen loading overlay and
     * only the swipe spinner shows.
     */
    private boolean isRefresh = false ;
    /**
     * Tracks whether the help hint in the footer is expanded. setHelpUI toggles it on each tap.
     */
    private boolean isOpen = false ;

    /**
     * Created on the activity's thread, so results posted from pool threads in getData are handled
     * on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message, success or failure, first clears the overlay and both spinners and
            // hides the second refresh layout. The failure panel therefore appears only when
            // failShow or internetFailShow shows it again.
            loadingHide();
            refreshLayout1.setRefreshing(false);
            refreshLayout2.setRefreshing(false);
            refreshLayout2.setVisibility(View.GONE);
            isRefresh = false ;
            switch (msg.what){
                case GET_STATISTIC_CHECK_ACCOUNT_SUCCESS:
                    Response response = (Response) msg.obj ;
                    setUI(response);
                    break;
                case GET_DATA_FAIL:
                    failShow();
                    break;
                case 1111: //退出账号
                    LogoutUtils.logout(StatisticFinancialAccountActivity.this, this);
                    break;
                case 1001: //退出账号
                    LogoutUtils.logoutClearContent(StatisticFinancialAccountActivity.this);
                    break;
                // Code 3 is sent by getData itself when no network is connected.
                case 3:
                    internetFailShow();
                    break;
                case 1000:
                    String message1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticFinancialAccountActivity.this , message1);
                    break;
                case 1003:
                    String message2 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticFinancialAccountActivity.this , message2);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StatisticFinancialAccountActivity.this , "操作失败");

                    break;
                default:
                    break;
            }
        }
    } ;

    /**
     * Runs on the UI thread with the Response from getData. It sums the per-record amounts and
     * counts, converts each record into a row bean, computes each row's share of total income, and
     * writes the totals into the header and footer views. If the response carries null data, the
     * list is cleared and the method returns before the views or adapter are touched.
     */
    private void setUI(Response response){
        if (response.isSuccess()){
            ArrayList<StatisticFinancialForDetailBean> datas = (ArrayList<StatisticFinancialForDetailBean>) response.getData();
            list.clear();
            if (datas == null){
                return;
            }

            double sTotalIncome = 0 ;
            double sTotalRefund = 0 ;
            double sTotalCharges = 0 ;
            double sTotalRealPay = 0 ;

            int sTotalTransNumber = 0 ;
            int sTotalrefundNumber =0 ;

            for (int i = 0 ; i < datas.size() ; i++){
                StatisticFinancialForDetailBean forDetailBean = datas.get(i);
                sTotalIncome = sTotalIncome + forDetailBean.getTotalIncome();
                sTotalRefund = sTotalRefund + forDetailBean.getTotalRefund();
                sTotalCharges = sTotalCharges + forDetailBean.getTotalCharges();
                sTotalRealPay = sTotalRealPay + forDetailBean.getTotalRealPay();
                sTotalTransNumber = sTotalTransNumber + forDetailBean.getTotalCnt() ;
                sTotalrefundNumber = sTotalrefundNumber + forDetailBean.getTotalRefundCnt();

                StatisticDetailListBean bean = new StatisticDetailListBean();
                bean.setTotalIncome(forDetailBean.getTotalIncome());
                bean.setTotalTransNumber(forDetailBean.getTotalCnt());
                bean.setTotalrefund(forDetailBean.getTotalRefund());
                bean.setTotalrefundNumber(forDetailBean.getTotalRefundCnt());
                bean.setCharge(StringUtils.doubleForText(forDetailBean.getTotalCharges()));
                bean.setSettlementCharge(StringUtils.doubleForText(forDetailBean.getTotalRealPay()));
                // Only the last four characters of the bank number are kept, for example
                // "6222001234" becomes "1234". An empty value, or the literal "--", is shown as
                // "--".
                if (!TextUtils.isEmpty(forDetailBean.getBankNo()) && !forDetailBean.getBankNo().equals("--")){
                    bean.setLastNo(forDetailBean.getBankNo().substring(forDetailBean.getBankNo().length()-4,forDetailBean.getBankNo().length()));
                }else {
                    bean.setLastNo("--");
                }
                bean.setWay(forDetailBean.getChannelType());
                list.add(bean);
            }
            // Ratios need the finished income total, so they are computed in a second pass after
            // the first loop. A zero total gives every row a ratio of 0, which avoids dividing by
            // zero. For example, incomes 300 and 100 give a total of 400 and ratios of 75 and 25.
            for (int i = 0 ; i < list.size() ; i ++){
                StatisticDetailListBean bean1 = list.get(i);
                double d0 = sTotalIncome == 0 ? 0 : bean1.getTotalIncome() / (double)sTotalIncome * 100;
                bean1.setRatio(d0);
            }

            twStatisticOrderBack.setText(StringUtils.doubleForText(sTotalCharges));
            twStatisticOrderPay.setText(StringUtils.doubleForText(sTotalRealPay));
            twStatisticOrderAmount.setText(StringUtils.doubleForText(sTotalIncome)+"元");


            trademoney_tv.setText(StringUtils.doubleForText(sTotalIncome)+"元");
            tradenumber_tv.setText(""+sTotalTransNumber);
            refundmoney_tv.setText(StringUtils.doubleForText(sTotalRefund)+"元");
            refundnumber_tv.setText(""+sTotalrefundNumber);

            // The header and footer are wrapped in RecyclerViewData so they scroll together with
            // the detail rows inside one list. The order is header, rows, footer.
            ArrayList<Object> rets = new ArrayList<Object>();
            rets.add(new RecyclerViewData(header));
            rets.addAll(list);
            rets.add(new RecyclerViewData(footer));

            multiTypeAdapter.upDateData(rets);


        }else {
            ConstraintUtils.showMessageCenter(context , response.getErr_msg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing must start before super.onCreate so that the whole creation is measured.
        // activityCreateEndIns at the end closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_financial_account);

        toolBar = ((Toolbar) findViewById(R.id.toolbar_back_w));
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBarTitle.setText("对账");
        if (toolBar != null) {
            setSupportActionBar(toolBar);

            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Either extra may be null if the launcher omits it. The value is sent to the server as is
        // and shown in the time label.
        timeStart = getIntent().getStringExtra("startTime");
        timeEnd  = getIntent().getStringExtra("endTime");

        SharedPreferences sharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        role = sharedPreferences.getInt("type", -1);

        // Token and user are read once here. Later requests reuse them, so a change made elsewhere
        // is not seen until the activity is recreated.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        user = AccountUtils.getInstance(context).getMySharedPreferences().getString("user", null);
        mPool = new MyThreadPool();

        // initView must run before the time label is set and before initData, because both use
        // views that it looks up.
        initView();

        twStatisticsTime.setTextSize(10);

        twStatisticsTime.setText(timeStart+"\n");
        twStatisticsTime.append(timeEnd);

        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Role 0 gets the store name and id from the intent and may change the store by tapping the
     * row. Role 1 only hides the store row. Any other role also hides the divider line beneath it.
     * The service is then created with the role and handler, and the first request is issued.
     */
    private void initData(){
        if (role == 0) {
            String storeName1 = getIntent().getStringExtra("storeName");
            int storeId1 = getIntent().getIntExtra("storeId", -1);
            twStoreName.setText(storeName1);
            storeId = storeId1 ;
            llStoreName.setOnClickListener(this);
        } else if (role == 1) {
            llStoreName.setVisibility(View.GONE);
        } else{
            llStoreName.setVisibility(View.GONE);
            cutLine2.setVisibility(View.GONE);
        }
        service = new StatisticAccountService(this , role , handler, token) ;

        getData();
    }

    /**
     * Builds a request from the current timeStart, timeEnd, user and storeId, then runs the
     * service call on the thread pool. A null response becomes GET_DATA_FAIL. Any non-null
     * response, including a server-side error, goes to setUI, which shows the error message.
     * Without a network, only code 3 is sent and nothing is requested.
     */
    private void getData(){
        if (!InternetUtils.isNetworkConnected(this)) { //无网络
            handler.sendEmptyMessage(3);
        } else {
            final StatisticUpForDetailBean upForDetailBean = new StatisticUpForDetailBean();
            upForDetailBean.setTime("1");
            upForDetailBean.setStartTime(timeStart);
            upForDetailBean.setEndTime(timeEnd);
            upForDetailBean.setMerchantId("-1");
            upForDetailBean.setLoginName(user);
            // Leaving the store id unset, rather than sending "-1", is how a request without a
            // store filter is built.
            if (storeId != -1) {
                upForDetailBean.setStoreId("" + storeId);
            }

            if (!isRefresh) {
                loadingShow();
            }
            mPool.submit(new Runnable() {
                @Override
                public void run() {
                    Response response = service.getStatisticFinancialDetail(upForDetailBean , StatisticFinancialForDetailBean.class) ;
                    Message message = Message.obtain() ;
                    message.what = response == null ? GET_DATA_FAIL : GET_STATISTIC_CHECK_ACCOUNT_SUCCESS;
                    message.obj = response ;
                    handler.sendMessage(message);
                }
            });
        }
    }
    /**
     * Builds both swipe layouts and the RecyclerView. The header and footer views are inflated
     * here once and reused by every setUI call, so the total fields captured from them stay valid.
     */
    private void initView(){

        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        llLoading = (LoadingLinearLayout) findViewById(R.id.ll_loading);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);

        refreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout1);

        refreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout2);
        // The second refresh layout wraps the failure panel. It stays hidden until a failure is
        // shown, so the user can pull to retry from there.
        refreshLayout2.setVisibility(View.GONE);

        setRefresh(refreshLayout1);
        setRefresh(refreshLayout2);

        svScrollview = (ScrollView) findViewById(R.id.sv_scrollview);
        if (svScrollview != null) {
            // Pull-to-refresh is enabled only when the scroll view is at the top. A downward swipe
            // in the middle of the content then scrolls instead of starting a refresh.
            svScrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout1 != null)
                        refreshLayout1.setEnabled(svScrollview.getScrollY() == 0 ? true : false);
                }
            });
        }

        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);

        llStoreName = (LinearLayout) findViewById(R.id.ll_store_name) ;
        llStatisticsTime = (LinearLayout) findViewById(R.id.ll_statistics_time) ;

        twStoreName = (TextView) findViewById(R.id.tw_store_name) ;
        cutLine2= (TextView)findViewById(R.id.cut_line_horizontal2);
        twStatisticsTime = (TextView)findViewById(R.id.tw_statistics_time);

        recyclerView = (RecyclerView) findViewById(R.id.lv_statistic_recycler);
        list = new ArrayList<StatisticDetailListBean>() ;
        // The outer adapter holds the mixed header, row and footer list, and watchItemSize is left
        // empty. The row delegate below starts with its own empty list, so row data reaches the
        // screen only through multiTypeAdapter.upDateData.
        multiTypeAdapter = new CommonMultiTypeAdapter(context, new ArrayList<Object>(), new MyBaseRecyclerViewAdapter.MyBaseListAdapterListener() {
            @Override
            public void watchItemSize(int size) {

            }
        });

        multiTypeAdapter.addDelegate(adapter = new StatisticsFinancialAccountAdapter(context, new ArrayList<StatisticDetailListBean>(), new MyBaseRecyclerViewAdapter.MyBaseListAdapterListener() {
            @Override
            public void watchItemSize(int size) {

            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(multiTypeAdapter);

        // Inflated with the RecyclerView as parent but not attached, so it gets matching layout
        // params while the adapter stays in control of placing it.
        header = LayoutInflater.from(context).inflate(R.layout.header_statustic_finacial_account, recyclerView, false);

        twStatisticOrderBack = (TextView) header.findViewById(R.id.tw_statistic_order_back) ;
        twStatisticOrderPay = (TextView) header.findViewById(R.id.tw_statistic_order_pay) ;
        twStatisticOrderAmount = (TextView) header.findViewById(R.id.tw_statistic_order_amount) ;

        footer = LayoutInflater.from(context).inflate(R.layout.footer_statustic_finacial_account, recyclerView, false);

        llHelp = (LinearLayout) footer.findViewById(R.id.ll_help);
        llHelpHint = (LinearLayout) footer.findViewById(R.id.ll_help_hint);
        // When the help hint has just been opened, the next layout pass gives its real height, and
        // the list scrolls by that amount to bring it into view. The flag is then cleared, so
        // later layout passes do not scroll again.
        llHelpHint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isClickHelp) {
                    recyclerView.smoothScrollBy(0, llHelpHint.getHeight());
                    isClickHelp = false;
                }

            }
        });
        trademoney_tv = (TextView) footer.findViewById(R.id.trademoney_tv);
        tradenumber_tv = (TextView) footer.findViewById(R.id.tradenumber_tv);
        refundmoney_tv = (TextView) footer.findViewById(R.id.refundmoney_tv);
        refundnumber_tv = (TextView) footer.findViewById(R.id.refundnumber_tv);

        llStatisticsTime.setOnClickListener(this);

        llHelp.setOnClickListener(this);

    }

    /**
     * Applies the same theme colours, large size and background to a swipe layout. A pull sets
     * isRefresh before calling getData, which makes getData skip the loading overlay while the
     * spinner is active.
     */
    private void setRefresh(final SwipeRefreshLayout refreshLayout){
        refreshLayout.setColorSchemeResources(R.color.themeColor,
                R.color.themeColor,
                R.color.themeColor,
                R.color.themeColor
        );
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                isRefresh = true ;
                getData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.ll_store_name: {
                Intent intent = new Intent(this, SelectStoreActivity.class) ;
                startActivityForResult(intent , REQUEST_CODE_SELECT_STORE_NAME);
            }
            break;
            case R.id.ll_statistics_time: {
                setTime();
            }
            break;
            case R.id.ll_help:
                setHelpUI();
                break ;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opening the hint sets isClickHelp so that the global layout listener scrolls it into view
     * once. Closing it only hides it.
     */
    private void setHelpUI(){
        if (isOpen) {
            llHelpHint.setVisibility(View.GONE);
        } else {
            llHelpHint.setVisibility(View.VISIBLE);
            isClickHelp = true;
        }
        isOpen = !isOpen;
    }

    /**
     * Posts the scroll to the current thread's looper so the views have been measured before their
     * sizes are read. For example, an inner height of 1200 and a scroll height of 800 scroll to
     * 400, while an inner height of 500 gives -300, which is clamped to 0.
     */
    public static void scrollToBottom(final View scroll, final View inner) {

        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {

            @Override
            public void run() {

                if (scroll == null || inner == null) {
                    return;
                }

                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    /**
     * Opens the date dialog set to yesterday. Each callback rewrites timeStart and timeEnd,
     * updates the two-line label and calls getData, except when the chosen start is after the end.
     * Every callback returns false.
     */
    private void setTime(){
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SelectDateDialog selectDateDialog = new SelectDateDialog(this);
        selectDateDialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int startYear, int startMonth, int startDay, int startHour, int startMinute, int endYear, int endMonth, int endDay, long startTime, long endTime) {
                // A reversed range only shows a message. The old range and data stay on screen,
                // and no request is made.
                if (startTime > endTime){
                    ConstraintUtils.showMessageCenter(StatisticFinancialAccountActivity.this , "开始时间应该小于结束时间");
                }else {
                    timeStart = format.format(startTime);
                    timeEnd = format.format(endTime);
                    twStatisticsTime.setTextSize(10);
                    twStatisticsTime.setText(timeStart+"\n");
                    twStatisticsTime.append(timeEnd);
                    getData();
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                // Cancelling resets the range to yesterday and shows the "选择时间" placeholder in the
                // larger text size instead of the dates. Integer.valueOf removes the leading zero
                // from the day only, so a day of "05" becomes "5" while the month keeps its
                // padding.
                String date[] = getYesterday() ;

                timeStart = date[0]+"-"+date[1]+"-"+ Integer.valueOf(date[2]);
                timeEnd = date[0]+"-"+date[1]+"-"+Integer.valueOf(date[2]);

                twStatisticsTime.setTextSize(16);
                twStatisticsTime.setText("选择时间");
                getData();
                return false;
            }

            @Override
            public boolean onThreeDay(long startTime, long endTime) {
                // Each preset range turns its millisecond bounds into yyyy-MM-dd parts and
                // rebuilds them with the same unpadded day as onCancel.
                String dateStart[]  = getTime(startTime);
                String dateEnd[] = getTime(endTime);

                timeStart = dateStart[0]+"-"+dateStart[1]+"-"+ Integer.valueOf(dateStart[2]);
                timeEnd = dateEnd[0]+"-"+dateEnd[1]+"-"+Integer.valueOf(dateEnd[2]);
                twStatisticsTime.setTextSize(10);
                twStatisticsTime.setText(timeStart+"\n");
                twStatisticsTime.append(timeEnd);
                getData();
                return false;
            }

            @Override
            public boolean onSevenDay(long startTime, long endTime) {
                String dateStart[]  = getTime(startTime);
                String dateEnd[] = getTime(endTime);

                timeStart = dateStart[0]+"-"+dateStart[1]+"-"+ Integer.valueOf(dateStart[2]);
                timeEnd = dateEnd[0]+"-"+dateEnd[1]+"-"+Integer.valueOf(dateEnd[2]);
                twStatisticsTime.setTextSize(10);
                twStatisticsTime.setText(timeStart+"\n");
                twStatisticsTime.append(timeEnd);
                getData();
                return false;
            }

            @Override
            public boolean onOneMonth(long startTime, long endTime) {
                String dateStart[]  = getTime(startTime);
                String dateEnd[] = getTime(endTime);

                timeStart = dateStart[0]+"-"+dateStart[1]+"-"+ Integer.valueOf(dateStart[2]);
                timeEnd = dateEnd[0]+"-"+dateEnd[1]+"-"+Integer.valueOf(dateEnd[2]);
                twStatisticsTime.setTextSize(10);
                twStatisticsTime.setText(timeStart+"\n");
                twStatisticsTime.append(timeEnd);
                getData();
                return false;
            }
        });
        // The hour is included in the format but only year, month and day are used. The month is
        // passed as its parsed value minus one, so a month field of "03" is passed as 2.
        // 24*3600*1000 is 86,400,000, which fits in an int before being subtracted from the long
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date date = new Date(System.currentTimeMillis()-24*3600*1000);
        String sDate = simpleDateFormat.format(date);
        String date1 [] = sDate.split("-");
        selectDateDialog.show(Integer.parseInt(date1[0]), Integer.parseInt(date1[1]) - 1, Integer.parseInt(date1[2]),
                Integer.parseInt(date1[0]), Integer.parseInt(date1[1]) - 1, Integer.parseInt(date1[2]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, which relies on SelectStoreActivity always attaching
        // an intent when it returns RESULT_CODE. A missing storeId extra falls back to -1, which
        // removes the store filter.
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME && resultCode == RESULT_CODE){
            String storeName = data.getStringExtra("storeName");
            twStoreName.setText(storeName);
            storeId = data.getIntExtra("storeId",-1);
            getData();
        }
    }

    /**
     * Shows the overlay container, the loading view and the animation together. loadingHide hides
     * the same two containers, and the handler calls it for every message.
     */
    public void loadingShow(){
        llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide(){
        llLoading.setVisibility(View.GONE);
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * Both failure views reveal the second refresh layout and the failure panel with different
     * text. The handler hides the refresh layout again on the next message.
     */
    private void internetFailShow(){
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("网络异常");
    }

    private void failShow(){
        refreshLayout2.setVisibility(View.VISIBLE);
        llLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("操作失败");
    }

    /**
     * Adds up per-character widths measured with a default Paint and returns the index of the
     * first character at which the running sum goes past pixels. For example, widths of 10, 10 and
     * 10 with a limit of 25 return 2. If the string never exceeds the limit, the result is 0, the
     * same as an overflow at the first character.
     */
    private int getStrWidth(int pixels, String string){
        int count = string.length() ;
        int num = 0 ;
        Paint p = new Paint() ;
        float[] widths = new float[count] ;
        p.getTextWidths(string, widths);
        int j = 0 ;
        float num1 = 0;
        while (j < count){
            num1 = num1 + widths[j];
            if (num1 > pixels){
                num = j;
                break;
            }
            j++;
        }
        return num ;
    }

    /**
     * Returns the year, month and day strings for the moment 24 hours before now, each zero-padded
     * by the yyyy-MM-dd pattern.
     */
    private String[] getYesterday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis()-24*3600*1000);
        String sDate = simpleDateFormat.format(date);
        return sDate.split("-");
    }

    /**
     * Formats the epoch milliseconds in the device's default time zone before splitting, so the
     * parts follow local calendar days.
     */
    private String[] getTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String sDate = simpleDateFormat.format(date);
        return sDate.split("-");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to the instrumentation before the normal handling, and the result of
        // the superclass is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override reports to the instrumentation before super and, where present,
        // again after it, so the time spent in the superclass is measured between the two calls.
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
        // Only the stop event is reported, before super.onStop, and there is no matching end call
        // after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}
