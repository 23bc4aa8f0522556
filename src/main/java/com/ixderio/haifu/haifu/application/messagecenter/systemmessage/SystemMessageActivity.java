/*
 * Shows a paged list of system notices in a pull-to-refresh list. The toolbar title depends on the
 * intent's "type" extra. getData asks MessageCenterService for one page, and the service replies
 * through the Handler. A what of 2 carries either the total count as an Integer or a page of items
 * as a list. A what of 3 carries an error, and a what of 6 means no data. pageNO, isPullToRefresh
 * and isDrageRefresh are set by the refresh listener before getData and read back when the reply
 * arrives. This lets the handler decide whether to replace the list, append to it, or undo a page
 * increment.
 */
package com.ixderio.haifu.haifu.application.messagecenter.systemmessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * 系统消息详情页
 */
@NBSInstrumented
public class SystemMessageActivity extends BasicActivity{

    public NBSTraceUnit _nbs_trace;
    private LinearLayout ltLoadRefresh;
    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    private SysMessageAdapter adapter;
    private Context context;
    private ImageView loadingImageView;
    private int role;
    private String token;
    private ImageView iwLoadFail;
    private LinearLayout linearLoadFail;
    private boolean booleanFirstClickListView = true;
    private Integer pageNO=1;
    private TextView tvLoadFail;
    int totalCount;
    /**
     * Created on the thread that builds the activity, so replies are handled there. Whatever the
     * message, the handler finishes by clearing the drag flag, hiding the loading view and ending
     * the refresh animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    String errorMsg = (String) msg.obj;
                    // Undoes the increment made by a failed pull-up, so the next pull-up asks for
                    // the same page again. For example, a failed request for page 3 puts pageNO
                    // back to 2.
                    if (isDrageRefresh && !isPullToRefresh && pageNO > 1) {
                        pageNO--;
                    }
                    // With a null error text, the page count is still corrected above, but no
                    // message or failure view is shown.
                    if(errorMsg!=null) {
                        ConstraintUtils.showMessageCenter(context,errorMsg);
                        linearLoadFail.setVisibility(View.VISIBLE);
                        tvLoadFail.setText(errorMsg);
                        refreshMyListView.setVisibility(View.VISIBLE);
                    }

                    break;
                case 6:
                    ConstraintUtils.showMessageCenter(context,"暂无数据");
                    break;
                case 2:
                  // The service uses the same code for the total count and for a page of items, so
                  // the payload type tells them apart.
                  if(msg.obj instanceof Integer){
                      totalCount=(int)msg.obj;
                  }else {
                      setData(msg);
                  }


            }
            isDrageRefresh = false;
            loadingHide();
            refreshMyListView.onRefreshComplete();
        }
    };
    /**
     * arrayList1 holds every row shown, and the adapter is bound to that same list object.
     * arrayList2 holds only the latest page.
     */
    private void setData(Message msg)
    {
        arrayList2 = (ArrayList) msg.obj;
        // An empty page counts as the end of the data. This includes the empty list that the
        // pull-up handler sends to itself.
        if (arrayList2.size() > 0) {

            // After a pull-down, the shown rows are replaced by page 1 and a new adapter is
            // attached. The flag is cleared so that later pages append. The flag is not cleared if
            // page 1 comes back empty.
            if (isPullToRefresh) {
                arrayList1.clear();
                arrayList1.addAll(arrayList2);
                isPullToRefresh = false;
                adapter=new SysMessageAdapter(context,arrayList1);
                refreshableView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                // When paging up, the new rows are appended. The adapter is only created the first
                // time data arrives.
                arrayList1.addAll(arrayList2);

                if (adapter==null){

                    adapter=new SysMessageAdapter(context,arrayList1);
                    refreshableView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();


            }

        } else {
            ConstraintUtils.showMessageCenter(context,"加载到最后一条");
        }
        // Any successful reply hides the failure view and shows the list, which setFrefreshView
        // hid at the start.
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        String mPage = getIntent().getStringExtra("type");
        // Only the exact string "3" picks the first title. A missing extra picks the
        // system-message title.
        if("3".equals(mPage))
        {
            toolbarTitle.setText(getResources().getString(R.string.feature));
        }
        else
        {
            toolbarTitle.setText(getResources().getString(R.string.xitongxiaoxi));
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }

            });
        }
        refreshMyListView=(PullToRefreshListView)findViewById(R.id.lw_qrcodelist);
        // BOTH turns on pull-down (reload page 1) and pull-up (next page).
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();
        ltLoadRefresh=(LinearLayout)findViewById(R.id.lt_load_refresh);
        linearLoadFail=(LinearLayout)findViewById(R.id.lt_loadfail);
        tvLoadFail=(TextView)findViewById(R.id.tw_loadfail);
        iwLoadFail=(ImageView)findViewById(R.id.iw_loadfail);
        loadingImageView=(ImageView)findViewById(R.id.iv_loading);
        setFrefreshView();
        getData();
    }

    private  boolean isDrageRefresh=false;
    private ArrayList arrayList2 = new ArrayList();
    private ArrayList arrayList1 = new ArrayList();
    private void getData(){
        // The full-screen loading view is shown only for the first load, not for drag refreshes,
        // because those already show the list's own indicator.
        if(!isDrageRefresh) {
            loadingShow();
        }
        // The token and role are read again on each request. If nothing is stored, they fall back
        // to an empty string and -1.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        MessageCenterService messageCenterService= null;
        messageCenterService = new MessageCenterService(handler, token, role, this);
        // The page number goes to the service as a string. The same "type" extra that chose the
        // title selects the kind of notice.
        messageCenterService.getsystemNotice(pageNO.toString(),getIntent().getStringExtra("type"));
    }

    /**
     * 设置刷新监听事件
     */
    private boolean isPullToRefresh;
    private void setFrefreshView() {
        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to page 1. The two flags make setData replace the list instead of
                // appending.
                pageNO = 1;
                isDrageRefresh=true;
                isPullToRefresh = true;
                getData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stops paging once the rows shown reach the total count. totalCount stays 0 until
                // a count message arrives, so until then every pull-up takes this path.
                if((adapter == null ? 0 : adapter.getCount())>=totalCount){
                    // Goes through the handler instead of returning directly, so the refresh
                    // animation is still completed and the end-of-list message is shown.
                    Message m=Message.obtain();
                    m.obj=new ArrayList<>();
                    m.what=2;
                    handler.sendMessage(m);
                    return;
                }
                isPullToRefresh = false;
                isDrageRefresh=true;
                // The page number is raised before the request. The error handler lowers it again
                // if the request fails.
                pageNO++;
                getData();

            }
        });
        // The list and failure views stay hidden until the first reply arrives.
        loadingShow();  //刚进去的时候将加载页面显示
        linearLoadFail.setVisibility(View.INVISIBLE);
        refreshMyListView.setVisibility(View.INVISIBLE);
    }

    //显示、隐藏加载等待
    public void loadingShow() {
        // LoadingUtil drives the loading image, while this method shows the container that holds
        // it.
        LoadingUtil.loadingShow(context,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The monitoring agent's begin and end calls wrap each lifecycle callback of the
        // superclass.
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
