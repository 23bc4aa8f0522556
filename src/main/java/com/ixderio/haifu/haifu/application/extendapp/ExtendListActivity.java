/*
 * Shows the list of extension apps. onCreate wires the toolbar and pull-to-refresh, then calls
 * refresh, which asks an ExtendService for the list and handles the reply on a main-thread
 * Handler. A successful reply installs an ExtendAppAdapter, a failure shows the error view, and
 * code 1111 starts logout through the activity's own handler. Pull-to-refresh calls the same
 * refresh, so each pull sends a new request and builds a new adapter.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendListBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.util.List;

/**
 * 扩展应用列表页面
 * <p>
 */

public class ExtendListActivity extends BasicActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolsbar;
    TextView title;
    View loadView, errorView;
    /**
     * handler方法
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    String bz = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(ExtendListActivity.this, bz);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(ExtendListActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(ExtendListActivity.this, "操作失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extendlist);

        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        loadView = findViewById(R.id.lt_load_refresh);
        errorView = findViewById(R.id.lt_loadfail);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.extendapp));
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshLayout);
        setRefresh(swipeRefreshLayout);
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Runs last because the reply handler uses swipeRefreshLayout, loadView and errorView,
        // which must already be assigned.
        refresh();
    }

    private void refresh(){
        // Each call makes a new service and a new Handler. The service gets the stored token, or
        // the string "null" when none is saved.
        ExtendService fnService=new ExtendService(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 2 carries the list in obj. It stops the spinner and hides the
                    // loading view even when the list is empty.
                    case 2:
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        loadView.setVisibility(View.GONE);
                        List<ExtendListBean.DataBean> been= (List<ExtendListBean.DataBean>) msg.obj;
                        // A null or empty list leaves any earlier adapter in place, so the screen
                        // keeps the previous data.
                        if (been!=null&&been.size()>0){
                            // The RecyclerView is looked up only on data, and it gets a new layout
                            // manager and adapter on each non-empty reply.
                            recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ExtendListActivity.this);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            ExtendAppAdapter extendAppAdapter=new ExtendAppAdapter(ExtendListActivity.this,been);
                            recyclerView.setAdapter(extendAppAdapter);
                        }
                        break;
                    case 3:
                        // During a pull a failure only stops the spinner and keeps the current
                        // content; only a load not started by a pull shows the error view.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                            break;
                        }
                        errorView.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        break;
                    case 1111:
                        LogoutUtils.logout(ExtendListActivity.this, handler);
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // here.
                return false;
            }
        }), MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null"),ExtendListActivity.this);
        fnService.getExtendList();
    }

    /**
     * 设置刷新控件
     */
    private void setRefresh(SwipeRefreshLayout swipeRefreshLayout){
        // 顶部刷新的样式
        swipeRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor,
                R.color.themeColor, R.color.themeColor);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载最新数据
                refresh();
            }
        });
    }
}
