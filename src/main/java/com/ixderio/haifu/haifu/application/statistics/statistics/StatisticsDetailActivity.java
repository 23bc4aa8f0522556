/*
 * Shows a per-channel breakdown of one day's takings for a single store or for all stores.
 * onCreate reads the saved token, builds the service around the handler and wires the views, then
 * initData packs the intent extras into a request bean and runs the service call on the thread
 * pool. The worker posts the Response to the handler, which runs on the main thread, dismisses the
 * loading dialog and passes any non-null response to addListData. addListData rebuilds the shared
 * list, works out each row's share of the day's income and notifies the adapter, which holds the
 * same list instance.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.account.StatisticAccountService;
import com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist.StatisticsDetailAdapter;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticUpForDetailBean;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.DialogLoading;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@NBSInstrumented
public class StatisticsDetailActivity extends BasicActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    ImageView back;
    RecyclerView recycler;
    StatisticsDetailAdapter adapter;
    /**
     * Same instance handed to the adapter in initView, so rows change by mutating it and calling
     * notifyDataSetChanged; reassigning it after initView would detach it from the adapter.
     */
    ArrayList<StatisticDetailListBean> list;
    private Context mContext;
    private MyThreadPool mPool;
    private String token;
    private StatisticAccountService service;
    LoadingDailog loading;

    /**
     * Message.what codes; the success code only means a non-null response arrived, and the
     * server's own result is checked later in addListData.
     */
    private static final int GET_STATISTIC_CHECK_ACCOUNT_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_detail);
        mPool = new MyThreadPool();
        mContext = this;
        // Token comes from shared preferences and is null when none is saved; it is passed to the
        // service unchanged.
        token = MyInfoUtils.getInstance(this)
                .getMySharedPreferences().getString(
                        "token", null);
        // handler is a field initializer, so it already exists here even though it is declared
        // further down.
        service = new StatisticAccountService(this, handler, token);
        // Order matters: views must be found before listeners and the adapter are attached, and
        // initView must create the loading dialog before initData calls show on it.
        initFindId();
        initClickListener();
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initFindId() {
        back = (ImageView) findViewById(R.id.iv_statistic_detail_back);
        recycler = (RecyclerView) findViewById(R.id.statistic_detail_recycler);
    }

    private void initClickListener() {
        back.setOnClickListener(this);
    }

    private void initView() {
        list = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(llm);
        adapter = new StatisticsDetailAdapter(context, list);
        recycler.setAdapter(adapter);
        loading = DialogLoading.getdialog("请稍等", context);
    }

    private void initData() {
        // The same "time" extra becomes both start and end time, so the request covers a single
        // day; storeId falls back to 0 when the extra is absent.
        final String today = getIntent().getStringExtra("time");
        int storeId = getIntent().getIntExtra("storeId", 0);
        String user = getIntent().getStringExtra("user");
        final StatisticUpForDetailBean bean = new StatisticUpForDetailBean();
        // Time type and merchant id are fixed values here, and all fields go to the bean as
        // strings.
        bean.setTime("1");
        bean.setStartTime(today);
        bean.setEndTime(today);
        bean.setMerchantId(-1 + "");
        bean.setLoginName(user);
        // -1 means all stores, so no store filter is sent
        if (storeId != -1) {
            bean.setStoreId(storeId + "");
        }
        // Shown before the background call; the handler dismisses it whatever message comes back.
        loading.show();
        mPool.submit(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the main thread; a null response is mapped to the
                // failure code, so addListData only ever receives a non-null Response.
                Response response = service.getStatisticFinancialDetail(bean, StatisticFinancialForDetailBean.class);
                Message message = Message.obtain();
                message.what = response == null ? GET_DATA_FAIL : GET_STATISTIC_CHECK_ACCOUNT_SUCCESS;
                message.obj = response;
                // Posting to the handler moves the result back to the handler's thread, where
                // views may be touched.
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_statistic_detail_back:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity,
     * the main thread; any unknown code only dismisses the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loading.dismiss();
            switch (msg.what) {
                case GET_STATISTIC_CHECK_ACCOUNT_SUCCESS:
                    Response res = (Response) msg.obj;
                    addListData(res);
                    break;
                case GET_DATA_FAIL:
                    ConstraintUtils.showMessageCenter(mContext, "未获取到数据");
                    break;
            }
        }
    };

    private void addListData(Response res) {
        if (res.isSuccess()) {
            ArrayList<StatisticFinancialForDetailBean> data = (ArrayList<StatisticFinancialForDetailBean>) res.getData();
            // An empty or missing data list shows the message but does not return, so the list is
            // still cleared and the adapter notified, leaving an empty screen instead of stale
            // rows.
            if (data == null || data.size() == 0) {
                ConstraintUtils.showMessageCenter(mContext, "未获取到数据");
            }
            list.clear();
            // Running total of income over all channels, used afterwards as the denominator for
            // each row's ratio.
            double day = 0.0;
            for (int i = 0; data != null && i < data.size(); i++) {
                StatisticFinancialForDetailBean bean = data.get(i);
                day += bean.getTotalIncome();
                StatisticDetailListBean listBean = new StatisticDetailListBean();
                listBean.setTotalIncome(bean.getTotalIncome());
                listBean.setTotalTransNumber(bean.getTotalCnt());
                listBean.setTotalrefund(bean.getTotalRefund());
                listBean.setTotalrefundNumber(bean.getTotalRefundCnt());
                // Charges and real pay are stored as formatted text; the adapter compares these
                // strings with "--".
                listBean.setCharge(StringUtils.doubleForText(bean.getTotalCharges()));
                listBean.setSettlementCharge(StringUtils.doubleForText(bean.getTotalRealPay()));
                // only the last four digits of the bank card are shown
                if (TextUtils.isEmpty(bean.getBankNo()) || bean.getBankNo().equals("--")) {
                    listBean.setLastNo("--");
                } else {
                    // Keeps the last four characters, e.g. "12345678" has length 8, so
                    // substring(4, 8) gives "5678".
                    listBean.setLastNo(bean.getBankNo().substring(bean.getBankNo().length() - 4, bean.getBankNo().length()));
                }
                listBean.setWay(bean.getChannelType());
                list.add(listBean);
            }
            // A second pass is needed because the total is only known once every row has been
            // added. Example: incomes 30 and 70 give day = 100 and ratios 30 and 70; a total of 0
            // yields ratio 0 instead of 0/0.
            for (int i = 0; i < list.size(); i++) {
                StatisticDetailListBean detailBean = list.get(i);
                detailBean.setRatio(day == 0 ? 0 : detailBean.getTotalIncome() / day * 100);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The server reported failure: its error message is shown and the list is left as it
            // was.
            ConstraintUtils.showMessageCenter(context, res.getErr_msg());
        }
    }

    /**
     * Parses a yyyy-MM-dd string, adds 86,400,000 ms (one day), formats it back and splits on
     * dashes into year, month and day parts.
     */
    private String[] gettomorrow(String today) {
        String nextDay = null;
        try {
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
            long time = ft.parse(today).getTime() + 60 * 60 * 24 * 1000;
            nextDay = ft.format(new Date(time));

        } catch (Exception e) {

            e.printStackTrace();
        }

        return nextDay.split("-");

    }

    /**
     * Serialises the request bean to JSON with Gson through the NBS instrumentation wrapper.
     */
    private String upJson(StatisticUpForDetailBean bean) {
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, bean);
        return json;
    }

    /**
     * These lifecycle overrides only report to NBS tracing around the super call and add no
     * behaviour of their own.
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
