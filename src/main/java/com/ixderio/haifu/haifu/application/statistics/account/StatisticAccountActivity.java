/*
 * Shows a settlement statistics screen: it reads role, token and a day limit from preferences,
 * picks a default time window, and asks StatisticAccountService for totals, which are written into
 * summary text views and a per-channel list. The service is built with this activity's handler,
 * whose switch turns codes 200, 202 and 201 into views, popups and error screens. The store,
 * employee and time pickers each change one of storeId, storeUserId or timeStart/timeEnd and then
 * call getData, so each request carries the latest filters. initView must run before initData,
 * which hides views, builds the service and triggers the first fetch.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticEmployeeBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForCheckAccountBean;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.component.wheelview.dialog.SelectDateDialog;
import com.ixderio.haifu.haifu.base.modle.ProgressBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@NBSInstrumented
/**
 * 日结统计
 */
public class StatisticAccountActivity extends BasicActivity implements View.OnClickListener{
    public NBSTraceUnit _nbs_trace;
    private LinearLayout llLoadfail;
    private Toolbar toolBar;//标题
    private TextView toolBarTitle;

    private TextView twLoadfail;//加载失败
    private LinearLayout ltLoadRefresh;//布局
    // 加载布局
    private LoadingLinearLayout llLoading;
    private ImageView loadingImageView;
    /**
     * refreshLayout2 starts hidden and is made visible only by internetFailShow and failShow.
     * Every handled message hides it again. Both layouts get the same listener from setRefresh, so
     * a pull on either one refetches.
     */
    private SwipeRefreshLayout refreshLayout1;
    private SwipeRefreshLayout refreshLayout2;

    /**
     * Request code for SelectStoreActivity; onActivityResult accepts its reply only when the
     * result code equals RESULT_CODE (1001).
     */
    private static final int REQUEST_CODE_SELECT_STORE_NAME = 1002;
    private static final int RESULT_CODE = 1001;

    private LinearLayout llStoreName;
    private TextView twStoreName;
    private LinearLayout llEmployee;
    private TextView twEmployee;

    private LinearLayout llStatisticsTime;
    private TextView twStatisticsTime;

    // 结算
    private TextView twStatisticOrderBack;
    private TextView twStatisticOrderPay;
    private TextView twStatisticOrderAmount;
    private TextView twStatisticOrderCount;
    private TextView twStatisticRefundAmount;
    private TextView twStatisticRefundCount;

    /**
     * Read from the "type" preference, default -1. Role 0 gets store and employee pickers, role 1
     * only the employee picker, and every other value, -1 included, gets neither.
     */
    private int role;
    /**
     * -1 means nothing chosen. For storeUserId it is also the id of the prepended "全部员工" entry,
     * and it is sent as the string "-1".
     */
    private int storeId = -1;
    private int storeUserId = -1;
    private String user;
    private String token;
    /**
     * Preference "orderDayCount", default 1: the day span used by getSomeDay and by the span check
     * in the first branch of setTime.
     */
    int orderDayCount;

    /**
     * Message codes matched in the handler's switch, next to the literal codes 3, 1000 to 1003 and
     * 1111.
     */
    private static final int GET_STATISTIC_CHECK_ACCOUNT_SUCCESS = 200; //结算
    private static final int GET_STATISTIC_GET_EMPLOYEE_SUCCESS = 202; //获取员工信息

    private ListView lvStatisticListview;//进度条


    private LinearLayout llHelp;
    private LinearLayout llHelpHint;
    private ScrollView svScrollview;
    private LinearLayout llTest;

    private TextView cutLine1;
    private TextView cutLine2;

    /**
     * Intent extra, default true: true starts on today's window, false on the previous day's
     * window from getSomeDay1.
     */
    private boolean isTodayOrHistory;

    private static final int GET_DATA_FAIL = 201;

    /**
     * Filled by setDefaultTime or the date dialog and sent as startTime/endTime by getData.
     */
    private String timeStart = "";
    private String timeEnd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing call is made before super.onCreate, and the matching end call comes last, so
        // the whole setup is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_account); //填充视图
        toolBar = (Toolbar) findViewById(R.id.toolbar_back_w);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBarTitle.setText("统计");
        if (toolBar != null) {
            setSupportActionBar(toolBar); //替代操作栏
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish(); //后退
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);

        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        user = AccountUtils.getInstance(context).getMySharedPreferences().getString("user", null);
        orderDayCount = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("orderDayCount", 1);
        isTodayOrHistory = getIntent().getBooleanExtra("isTodayOrHistory", true);
        // Order matters: initData hides views, sets listeners and calls setDefaultTime, which
        // writes into twStatisticsTime and fetches. All of these need the views that initView
        // looks up.
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if(role == 0){
            // Only role 0 takes the store from the intent; a missing "storeId" extra leaves -1,
            // which getData then sends.
            String storeName = getIntent().getStringExtra("storeName");
            int storeId1 = getIntent().getIntExtra("storeId", -1);
            twStoreName.setText(storeName);
            storeId = storeId1;
            llStoreName.setOnClickListener(this);
            llEmployee.setOnClickListener(this);
        }else if(role == 1){
            // Role 1 hides the store row and its divider but keeps the employee picker. The store
            // listener is set only for role 0, so only role 0 can open the store picker.
            llStoreName.setVisibility(View.GONE);
            cutLine1.setVisibility(View.GONE);
            llEmployee.setOnClickListener(this);
        }else{
            llStoreName.setVisibility(View.GONE);
            cutLine1.setVisibility(View.GONE);
            llEmployee.setVisibility(View.GONE);
            cutLine2.setVisibility(View.GONE);
        }
        // The service must exist before setDefaultTime, because setDefaultTime ends in getData,
        // which calls service.getStatisticCheckAccount.
        service = new StatisticAccountService(this, role, handler, token);

        //获取数据
        setDefaultTime();
    }
    private StatisticAccountService service;

    private void getData(){
        // Offline, no request is made. Message 3 goes straight to the handler, which ends any
        // loading state and shows "网络异常".
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            // During a pull-to-refresh the swipe spinner already shows progress, so the full
            // loading overlay is skipped.
            if(!isRefresh) loadingShow();
            HashMap<String, String> params = new HashMap<>();
            params.put("startTime", timeStart);
            params.put("endTime", timeEnd);
            // Role 2 sends neither id. Role 0 sends both. Every other role, -1 included, sends
            // only storeUserId.
            if (role != 2) {
                params.put("storeUserId", "" + storeUserId);
            }
            if (role == 0) {
                params.put("storeId", "" + storeId);
            }
            service.getStatisticCheckAccount(params);
        }
    }



    /**
     * Sums the measured height of every row plus one divider between each pair. With 3 rows of 60
     * px and a 1 px divider that is 180 + 2 = 182. The list is pinned to that height so that,
     * inside the ScrollView, it shows all rows instead of scrolling on its own.
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView); // 计算子项View的宽高
            // Measuring with spec 0 (UNSPECIFIED) lets each row report its natural height.
            listItem.measure(0, 0); // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ listView.getDividerHeight() * (listView.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    private boolean isRefresh = false;
    private void initView() {
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        llLoading = (LoadingLinearLayout) findViewById(R.id.ll_loading);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        refreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout1);
        refreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout2);
        refreshLayout2.setVisibility(View.GONE);
        setRefresh(refreshLayout1);
        setRefresh(refreshLayout2);
        svScrollview = (ScrollView) findViewById(R.id.sv_scrollview);
        if(svScrollview!=null){
            // Pull-to-refresh on refreshLayout1 is enabled only while the scroll view sits at the
            // top. A downward swipe in scrolled content then scrolls back up instead of starting a
            // refetch.
            svScrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout1!=null){
                        refreshLayout1.setEnabled(svScrollview.getScrollY()==0);
                    }
                }
            });
        }

        llLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);//加载失败

        twLoadfail= (TextView) findViewById(R.id.tw_loadfail);

        llStoreName = (LinearLayout) findViewById(R.id.ll_store_name);
        llEmployee = (LinearLayout) findViewById(R.id.ll_employee);
        llStatisticsTime = (LinearLayout) findViewById(R.id.ll_statistics_time);

        twStoreName = (TextView) findViewById(R.id.tw_store_name);
        twEmployee = (TextView) findViewById(R.id.tw_employee);
        twStatisticsTime = (TextView) findViewById(R.id.tw_statistics_time);

        twStatisticOrderBack = (TextView) findViewById(R.id.tw_statistic_order_back);
        twStatisticOrderPay = (TextView) findViewById(R.id.tw_statistic_order_pay);
        twStatisticOrderAmount = (TextView) findViewById(R.id.tw_statistic_order_amount);
        twStatisticOrderCount = (TextView) findViewById(R.id.tw_statistic_order_count);
        twStatisticRefundAmount = (TextView) findViewById(R.id.tw_statistic_refund_amount);
        twStatisticRefundCount = (TextView) findViewById(R.id.tw_statistic_refund_count);
        cutLine1 = (TextView) findViewById(R.id.cut_line_horizontal1);
        cutLine2 = (TextView) findViewById(R.id.cut_line_horizontal2);

        llHelp = (LinearLayout) findViewById(R.id.ll_help);
        llHelpHint= (LinearLayout) findViewById(R.id.ll_help_hint);

        lvStatisticListview = (ListView) findViewById(R.id.lv_statistic_listview);// 进度条

        llTest = (LinearLayout) findViewById(R.id.test);

        // Only the time and help rows get listeners here. The store and employee listeners depend
        // on role and are set in initData.
        llStatisticsTime.setOnClickListener(this);
        llHelp.setOnClickListener(this);

    }

    private void setRefresh(final SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.themeColor,// 刷新图片的颜色
                R.color.themeColor,
                R.color.themeColor,
                R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);// 刷新的图片大小
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);// 刷新图片的背景颜色
        // isRefresh makes getData skip the loading overlay. The handler clears the flag and both
        // spinners on the next message of any code.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                isRefresh=true;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_help: //帮助界面
                setHelpUI();
                break;
            case R.id.ll_store_name:
                Intent intent = new Intent(this, SelectStoreActivity.class);
                // The reply is handled in onActivityResult, which updates storeId and refetches.
                startActivityForResult(intent, REQUEST_CODE_SELECT_STORE_NAME);
                break;
            case R.id.ll_employee:
                getEmployeeData();
                break;

            case R.id.ll_statistics_time:


                setTime();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取员工的信息
     */
    private void getEmployeeData() {
        // The offline path uses the same message 3 as getData. Role 0 filters employees by its
        // storeId, while other roles send an empty map.
        if (!InternetUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (role == 0) {
                params.put("storeId", "" + storeId);
            }
            service.getEmployee(params);
        }
    }

    /**
     * 帮助界面
     */
    private boolean isOpen=false;
    /**
     * Toggles the help hint. Opening shows it and scrolls to the bottom so it is in view. Closing
     * only hides it, and isOpen flips each time.
     */
    private void setHelpUI() {
        if(isOpen){//打开状态
            llHelpHint.setVisibility(View.GONE);
            int h = llTest.getHeight();
            int bottom = svScrollview.getHeight();
        }else{
            llHelpHint.setVisibility(View.VISIBLE);
            scrollToBottom(svScrollview,llTest);//不管什么时候最终都会滚到最底部
        }
        isOpen=!isOpen;
    }

    /**
     * The scroll is posted to the calling thread's looper, so it runs after the pending layout
     * pass and sees the height that includes the newly shown hint. The offset is the inner height
     * minus the viewport, clamped at 0; for example 1500 - 1200 scrolls to 300.
     */
    public static void scrollToBottom(final View scroll, final View inner) {
        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {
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



    private long getSomeDay() {
        // The trailing 1000L makes the multiply long. That matters because 86,400,000 ms per day
        // times 25 days is 2,160,000,000, past the int maximum of 2,147,483,647.
        long day = orderDayCount*24*3600*1000L;
        String[] toady = StringUtils.getToday();
        String time = toady[0] + "-" + toady[1] + "-" + Integer.valueOf(toady[2]) + " 23:59:59";
        // Today's 23:59:59 as millis minus orderDayCount whole days; with orderDayCount 1 that is
        // the previous day's 23:59:59.
        long zeroTime = StringUtils.getTimeForLong2(time) - day;
        return zeroTime;
    }

    /**
     * 选择时间
     */

    private void setTime() {
        SelectDateDialog dialog = new SelectDateDialog(this);
        //暂时不显示部分
        dialog.setTitleButtonGone();
        dialog.setOnCommonClickListener(new SelectDateDialog.OnCommonClickListener() {
            @Override
            public boolean onSure(int startYear, int startMonth, int startDay, int startHour, int endYear, int endMonth, int endDay, int endHour, long timeStart, long timeEnd) {
                // A start equal to or after the end is rejected with a message, and nothing is
                // fetched.
                if (timeStart < timeEnd) {
                    long between = timeEnd - timeStart;

                    // A span of 1 ms or less is rejected with the same message as a reversed
                    // range.
                    if (between <= 1) {
                        ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, "开始时间应该小于结束时间");
                        return  false;
                    } else {

                        String start = StringUtils.getTimeForString(timeStart);
                        String end = StringUtils.getTimeForString(timeEnd);
                        boolean isContinue=true;
                        // When either CommonUtils constant equals "SCDX", the only limit is a span
                        // of at most orderDayCount days. Exceeding it stops the fetch without a
                        // message.
                        if(CommonUtils.YNDX.equals("SCDX")||CommonUtils.SYDX.equals("SCDX")){
                            if(between>orderDayCount*24*3600*1000L){
                                isContinue = false;
                            }
                        }else{
                            // Otherwise three checks run in order, each showing its own message:
                            // the start may not lie in the future, the span may not exceed 31 days
                            // (2,678,400,000 ms), and the start may not be more than 365 days
                            // before now.
                            if(timeStart>System.currentTimeMillis()){
                                ConstraintUtils.showMessageCenter(context,"结束时间应该小于当前时间");
                                isContinue = false;
                            }else{
                                if(between>31*24*3600*1000L){
                                    //检查收入统计的时间限制为一个月
                                    ConstraintUtils.showMessageCenter(context,"起止跨度不能超过一个月");
                                    isContinue = false;
                                }else{
                                    if(System.currentTimeMillis()-timeStart>365*24*3600*1000L){
                                        ConstraintUtils.showMessageCenter(context,"最多查询一年以内的数据");
                                        isContinue = false;
                                    }
                                }
                            }
                        }
                        // Only a range that passes every check replaces timeStart/timeEnd, updates
                        // the two-line label and refetches. A rejected range keeps the previous
                        // window.
                        if(isContinue) {
                            StatisticAccountActivity.this.timeStart = start;
                            StatisticAccountActivity.this.timeEnd = end;
                            twStatisticsTime.setTextSize(10);
                            twStatisticsTime.setText(StatisticAccountActivity.this.timeStart + "\n");
                            twStatisticsTime.append(StatisticAccountActivity.this.timeEnd);
                            getData();
                        }
                        // Every path through onSure returns false, whether or not the range was
                        // accepted.
                        return false;
                    }
                }else{
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, "开始时间应该小于结束时间");
                    return  false;
                }
            }

            @Override
            public boolean onCancel() {
                // Cancelling the dialog resets the window to the default from setDefaultTime and
                // fetches again.
                setDefaultTime();
                return false;
            }
        });
        String s = "yyyy-MM-dd-HH-mm-ss";
        String date=new SimpleDateFormat(s).format(new Date(System.currentTimeMillis()));
        // The "yyyy-MM-dd-HH-mm-ss" format splits into six parts: year, month, day, hour, minute,
        // second.
        String[] split = date.split("-");
        //设置默认时间为当天0点到当前时间
        dialog.show(Integer.parseInt(split[0]), Integer.parseInt(split[1])-1,Integer.parseInt(split[2]),  Integer.parseInt("0"), Integer.parseInt("0"), Integer.parseInt("0"),Integer.parseInt(split[0]), Integer.parseInt(split[1])-1, Integer.parseInt(split[2]),  Integer.parseInt(split[3]), Integer.parseInt(split[4]), Integer.parseInt(split[5]));
    }

    /**
     * 设置默认时间
     */
    private void setDefaultTime() {
        String[] time ={};
        // time[0..2] are year, month and day, from getToday or, for history, from getSomeDay1.
        if(isTodayOrHistory){
            time = getToday();
        }else{
            time = getSomeDay1();
        }

        // Integer.valueOf drops the day's leading zero while the month keeps its own, so day "05"
        // of month "03" gives "<year>-03-5 00:00:00". timeEnd uses the same date with 23:59:59.
        timeStart = time[0] + "-" + time[1] + "-" + Integer.valueOf(time[2]) + " " + "00:00:00";
        timeEnd = time[0] + "-" + time[1] + "-" + Integer.valueOf(time[2]) + " " + "23:59:59";

        twStatisticsTime.setTextSize(10);
        twStatisticsTime.setText(timeStart + "\n");
        twStatisticsTime.append(timeEnd);
        // Each reset of the default window also fetches, including the first call from initData.
        getData();
    }

    /**
     * 获取今天日期
     *
     * @return
     */
    private String[] getToday() {
        String s = "yyyy-MM-dd";
        String date=new SimpleDateFormat(s).format(new Date(System.currentTimeMillis()));
        String[] time = date.split("-");
        return time;
    }

    /**
     * Takes today's 23:59:59, subtracts 86,400,000 ms and formats it as yyyy-MM-dd-HH. The split
     * yields year, month, day and the hour "23"; setDefaultTime reads only the first three.
     */
    private String[] getSomeDay1() {
        String[] toady = StringUtils.getToday();
        String time = toady[0] + "-" + toady[1] + "-" + Integer.valueOf(toady[2]) + " 23:59:59";
        String date=new SimpleDateFormat("yyyy-MM-dd-HH").format(new Date(StringUtils.getTimeForLong2(time) - 24*3600*1000L));

        String[] timeA = date.split("-");
        return timeA;
    }
    /**
     * 获取某一天时间
     *
     * @return
     */
    private String[] getTime(long time) {
        // Splits the given millis into year, month and day strings in the default time zone.
        String s = "yyyy-MM-dd";
        String date = new SimpleDateFormat(s).format(new Date(time));
        String[] timea = date.split("-");
        return timea;
    }

    /**
     * 获取昨天日期
     *
     * @return
     */
    private String[] getYesterday() {
        String s = "yyyy-MM-dd";
        // 1000*24*3600 is 86,400,000, which still fits in int, so exactly one day is subtracted
        // from now.
        String date=new SimpleDateFormat(s).format(new Date(System.currentTimeMillis()-1000*24*3600));
        String[] time = date.split("-");
        return time;
    }

    @Override
    /**
     * 返回选择的门店名称
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a back press from the picker, leaves store and employee
        // unchanged.
        if (requestCode == REQUEST_CODE_SELECT_STORE_NAME && resultCode == RESULT_CODE) {
            String storeNameNow = data.getStringExtra("storeName");
            twStoreName.setText(storeNameNow);
            storeId = data.getIntExtra("storeId", -1);
            //清除员工信息
            twEmployee.setText("全部员工");
            storeUserId = -1;

            getData();
        }
    }

    /**
     * Runs on the thread that created the activity. Each message, whatever its code, first hides
     * the loading overlay, stops both spinners, hides refreshLayout2 and clears isRefresh.
     * Employee lists and toast codes therefore also end a pending refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            refreshLayout1.setRefreshing(false);
            refreshLayout2.setRefreshing(false);
            refreshLayout2.setVisibility(View.GONE);
            isRefresh=false;
            switch (msg.what) {

                // 3 is posted by getData and getEmployeeData when there is no network.
                case 3:
                    internetFailShow();
                    break;
                case GET_STATISTIC_CHECK_ACCOUNT_SUCCESS:
                    StatisticForCheckAccountBean bean = (StatisticForCheckAccountBean) msg.obj;
                    setUI(bean);
                    break;
                case GET_STATISTIC_GET_EMPLOYEE_SUCCESS:
                    ArrayList<StatisticEmployeeBean> list = (ArrayList<StatisticEmployeeBean>) msg.obj;
                    // Prepends a "全部员工" entry with id -1 to the received list. Popup position 0
                    // then clears the employee filter, and later positions line up with the
                    // service's entries.
                    StatisticEmployeeBean bean1 = new StatisticEmployeeBean();
                    bean1.realname = "全部员工";
                    bean1.storeUserId = -1;
                    list.add(0, bean1);
                    getEmployeeMessageSuccess(list);
                    break;
                case GET_DATA_FAIL:
                    failShow();
                    break;
                // 1111 hands this handler to LogoutUtils.logout, and 1001 calls
                // logoutClearContent. Codes 1000 and 1003 show the String carried in msg.obj, and
                // 1002 shows a fixed "操作失败".
                case 1111:
                    LogoutUtils.logout(StatisticAccountActivity.this, handler);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(StatisticAccountActivity.this);
                    break;
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, message);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, "操作失败");
                    break;
                case 1003:
                    String message1 = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(StatisticAccountActivity.this, message1);
                    break;
            }
        }
    };

    private void getEmployeeMessageSuccess(ArrayList<StatisticEmployeeBean> list) {
        final ArrayList<StatisticEmployeeBean> listF = list;
        // stuffList keeps the same indices as list, so a popup position indexes both the label
        // array and the storeUserId source.
        final String[] stuffList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String realname = list.get(i).realname;
            if (realname != null) {
                // Names wider than 100 px under a default Paint are cut at the first overflowing
                // character and get "..." appended. Null names stay null in the label array.
                int num = getStrWidth(100, realname);
                if (num != 0) {
                    realname = realname.substring(0, num) + "...";
                }
            }
            stuffList[i] = realname;
        }
        PopUpWindow window = new PopUpWindow(this, stuffList, null, twEmployee);
        window.setShowLocationYourself(true);

        final String[] finalStuffList = stuffList;
        window.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking an entry sets the employee filter and label and then refetches with the
                // same store and time window.
                storeUserId = listF.get(position).storeUserId;
                twEmployee.setText(finalStuffList[position]);
                // 点击员工名称后获取结算信息
                getData();
            }

            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                // Called back by PopUpWindow; the popup drops down directly under the employee
                // label with no offset.
                popupWindow.showAsDropDown(twEmployee, 0, 0);
            }
        });
    }

    /**
     * web网络请求成功
     *
     * @param bean 数据
     */
    private void setUI(StatisticForCheckAccountBean bean) {
        twStatisticOrderBack.setText(StringUtils.doubleForText(bean.totalDiscount));
        // Net pay is channel amount minus channel refunds; for example 500.00 - 20.00 gives
        // 480.00.
        twStatisticOrderPay.setText(StringUtils.doubleForText(bean.totalChannelAmount - bean.totalChannelRefundAmount));
        twStatisticOrderAmount.setText(StringUtils.doubleForText(bean.totalChannelAmount) + "元");
        twStatisticOrderCount.setText(bean.totalChannelCount + "笔");
        twStatisticRefundAmount.setText(StringUtils.doubleForText(bean.totalChannelRefundAmount) + "元");
        twStatisticRefundCount.setText(bean.totalChannelRefundCount + "笔");


        // One ProgressBean per payment channel whose count is above zero, added in this fixed
        // order. Channels with a count of zero are left out, so the list may be empty.
        ArrayList<ProgressBean> beanArrayList = new ArrayList<>();
        if(bean.alipayChannelCount>0){
            ProgressBean beanT = new ProgressBean();
            beanT.amount = bean.alipayChannelPay;
            beanT.name = "支付宝";
            beanT.count = bean.alipayChannelCount;
            beanArrayList.add(beanT);
        }
        if(bean.weixinChannelCount>0){
            ProgressBean beanT = new ProgressBean();
            beanT.amount = bean.weixinChannelPay;
            beanT.name = "微信";
            beanT.count = bean.weixinChannelCount;
            beanArrayList.add(beanT);
        }
        if(bean.wingPayChannelCount>0){
            ProgressBean beanT = new ProgressBean();
            beanT.amount = bean.wingChannelPay;
            beanT.name = "翼支付";
            beanT.count = bean.wingPayChannelCount;
            beanArrayList.add(beanT);
        }
        if(bean.myBankChannelPayCount>0){
            ProgressBean beanT = new ProgressBean();
            beanT.amount = bean.myBankChannelPay;
            beanT.name = "微信支付宝（M）";
            beanT.count = bean.myBankChannelPayCount;
            beanArrayList.add(beanT);
        }

        if(bean.lklPayChannelCount>0){
            ProgressBean beanT = new ProgressBean();
            beanT.amount = bean.lklChannelPay;
            beanT.name = "微信支付宝（L）";
            beanT.count = bean.lklPayChannelCount;
            beanArrayList.add(beanT);
        }

        if(bean.mBestChannelPayCount>0){
            ProgressBean beanT = new ProgressBean();
            beanT.amount = bean.mBestChannelPay;
            beanT.name = "甜橙通道";
            beanT.count = bean.mBestChannelPayCount;
            beanArrayList.add(beanT);
        }

        if(bean.tunionChannelCount>0){
            ProgressBean beanT = new ProgressBean();
            beanT.amount = bean.tunionChannelPay;
            beanT.name = "通联通道";
            beanT.count = bean.tunionChannelCount;
            beanArrayList.add(beanT);
        }

        // A new adapter is set on each result, and setListViewHeight then sizes the list to its
        // new row count.
        lvStatisticListview.setAdapter(new MyProgressAdapter(this, beanArrayList));
        setListViewHeight(lvStatisticListview);   //为了适应目前的ScrollView
    }

    /**
     * Shows the overlay and starts the loading image. loadingHide only hides the views and is
     * called at the start of every handled message.
     */
    public void loadingShow() {
        llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }
    public void loadingHide() {
        llLoading.setVisibility(View.GONE);
        ltLoadRefresh.setVisibility(View.GONE);
    }
    /**
     * Makes refreshLayout2 visible so a pull on the failure screen can retry through getData. The
     * next handled message hides refreshLayout2 again.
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
     * 检测字数
     * @param maxWidth      指定宽度
     * @param reg           检测的字串
     * @return
     */
    private int getStrWidth(int maxWidth,String reg) {
        // Adds per-character widths from a default Paint, which uses the default text size rather
        // than the label's. It returns the index of the first character at which the running total
        // passes maxWidth, or 0 when the whole string fits. With widths 40, 40, 40 and a limit of
        // 100 the total reaches 120 at index 2, so the caller keeps two characters plus "...".
        int num = reg.length();
        float totalWidth = 0.0F;
        Paint paint = new Paint();
        float[] widths = new float[num];
        paint.getTextWidths(reg, widths);
        for (int i = 0; i < num; i ++) {
            totalWidth += widths[i];
            if (totalWidth > maxWidth) {
                //超过指定宽度
                return i;
            }
        }
        return 0; //没超过指定宽度
    }

    /**
     * These lifecycle overrides only wrap the super calls with tracing hooks: begin hooks before
     * super, end hooks after.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
