/*
 * Lists trade notices page by page in a pull-to-refresh list. initView binds the views, enables
 * both pull directions and requests page 1. Pulling down resets to page 1 and replaces the rows,
 * and pulling up asks for the next page and appends it. Each request goes through
 * MessageCenterService with this activity's handler. The handler shows the rows or an error, steps
 * pageNO back when a next page brings nothing, clears the drag flag and ends the refresh
 * animation. The messages list is the one the adapter reads, so setData changes it and then
 * notifies the adapter.
 */
package com.ixderio.haifu.haifu.application.messagecenter.ordermessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.service.MessageCenterService;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

@SuppressWarnings("AlibabaUndefineMagicConstant")
@NBSInstrumented
public class OrderMessageActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private LinearLayout linearLoadFail;
    private ListView refreshableView;
    private LinearLayout ltLoadRefresh;
    private OrderMessageAdapter adapter;
    private TextView tvLoadFail;
    private ImageView iwLoadFail;
    private ImageView loadingImageView;
    private PullToRefreshListView refreshMyListView ;
    private String token;
    private int role;
    private boolean booleanFirstClickListView = true;
    private Context context;
    /**
     * Page number of the latest request, starting at 1. Pull-down resets it and pull-up increments
     * it before the request is sent.
     */
    private Integer pageNO = 1;
    /**
     * True while the latest request came from a pull-down. In that case setData replaces the rows
     * instead of appending, and the handler skips the page rollback.
     */
    private boolean isPullToRefresh;

    @SuppressWarnings("AlibabaSwitchStatement")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    setData(msg);
                    break;
                case 3:
                    String message = (String)msg.obj;
                    if(message != null) {
                        ConstraintUtils.showMessageCenter(context,message);
                        // On error the failure view shows the same text as the toast, and the list
                        // is made visible too.
                        linearLoadFail.setVisibility(View.VISIBLE);
                        tvLoadFail.setText(message);
                        refreshMyListView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    ConstraintUtils.showMessageCenter(context,"暂无数据");
                    break;
            }
            // This runs after the switch because, for code 2, it checks newMessages, which setData
            // has just replaced. Example: a pull-up moves pageNO from 2 to 3. If page 3 fails,
            // reports no data or returns an empty list, pageNO goes back to 2, so the next pull-up
            // asks for page 3 again. The pageNO > 1 test keeps it from dropping below 1.
            if(!isPullToRefresh && pageNO > 1 && (msg.what == 3 || msg.what == 6 || (msg.what == 2 && newMessages.size() == 0))){
                pageNO--;
            }
            // Clearing the drag flag lets the next request that does not come from a pull show the
            // loading overlay again.
            isDrageRefresh = false;
            loadingHide();
            // Ends the pull animation whichever direction started the request.
            refreshMyListView.onRefreshComplete();
        }
    };
    /**
     * Expects msg.obj to be an ArrayList holding one page of rows, and the adapter casts each row
     * to OrderMessage.
     */
    private void setData(Message msg) {
        newMessages = (ArrayList) msg.obj;
        if(newMessages.size() > 0 ){
            if(isPullToRefresh){
                // A pull-down swaps the old rows for page 1 and attaches a new adapter over the
                // same list.
                messages.clear();
                messages.addAll(newMessages);
                isPullToRefresh = true;
                adapter = new OrderMessageAdapter(context,messages);
                refreshableView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else{
                messages.addAll(newMessages);
                // The adapter is created once, for the first page that has rows. Later pages reuse
                // it, because it reads the same messages list that was just extended.
                if(adapter == null){
                    adapter = new OrderMessageAdapter(context,messages);
                    refreshableView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        }else{
            // An empty page only shows a toast, and the rows already shown stay in place.
            ConstraintUtils.showMessageCenter(context,"加载到最后一条");
        }
        // A code 2 reply, with or without rows, hides the failure view and reveals the list that
        // setFrefreshView hid until the first answer.
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
    }

    private boolean isDrageRefresh = false;
    /**
     * Holds the last page received, and the handler reads its size to decide the rollback.
     */
    private ArrayList newMessages = new ArrayList();
    /**
     * All rows shown so far across pages. It is the adapter's backing list.
     */
    private ArrayList messages = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        // context is set here, before setFrefreshView and getData below, because both already use
        // it.
        context = this;
        TextView toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.jiaoyixiaoxi));
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view,this);
					finish();
                    NBSActionInstrumentation.onClickEventExit();
				}
            });
        }
        refreshMyListView = (PullToRefreshListView) findViewById(R.id.lw_qrcodelist);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        tvLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        iwLoadFail = (ImageView) findViewById(R.id.iw_loadfail);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        setFrefreshView();
        // The first load runs with isPullToRefresh false and pageNO 1, so page 1 is appended to
        // the empty list and the adapter is created at that point.
        getData();
    }

    private void getData() {
        // A pull gesture already shows the list's own refresh indicator, so the full-screen
        // loading view appears only for requests that do not come from a pull.
        if(!isDrageRefresh){
            loadingShow();
        }
        // Credentials are read again from shared preferences for each page request, with an empty
        // token and role -1 as defaults.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token","");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);
        new MessageCenterService(handler, token, role,this).getTradeNotice(pageNO.toString());
    }

    private void setFrefreshView() {
        // Item clicks only record tracing events, and an order is opened through the adapter's
        // detail link instead.
        refreshMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view,position,this);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and marks the request so that the reply replaces
                // the rows.
                pageNO = 1;
                isDrageRefresh = true;
                isPullToRefresh = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullToRefresh = false;
                isDrageRefresh = true;
                // The page number advances before the request and steps back if that page fails
                // or comes back empty.
                pageNO ++;
                getData();
            }
        });
        // Until the first reply arrives, the loading view is shown and both the list and the
        // failure view are hidden.
        loadingShow();
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }

    public void loadingShow(){
        LoadingUtil.loadingShow(context,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }
    public void loadingHide(){
        // GONE also removes the overlay from the layout, so the list takes its space.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
