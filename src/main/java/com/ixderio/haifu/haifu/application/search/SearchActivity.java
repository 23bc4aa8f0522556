/*
 * Shows the search screen: it inflates the search layout through data binding, keeps the name
 * passed in the "openActivity" intent extra, and sets up a pull-to-refresh spinner whose callback
 * only moves the page counter back to 1. Each lifecycle override and the key handler wrap the
 * superclass call in tracing calls keyed by the activity's class name, with the begin call before
 * super and the end call after it. The remaining fields hold search and paging state (page number,
 * loading flag, request and response objects, history views), and resetUI is the part of the shown
 * code that sets any of them.
 */
package com.ixderio.haifu.haifu.application.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryAdapter;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.SearchCacheUtil;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryRequest;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryResponse;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiarySum;
import com.ixderio.haifu.haifu.base.ui.EditTextClear;
import com.ixderio.haifu.haifu.base.ui.FlowLayout;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivitySearchBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchActivity extends BasicActivity{
    public NBSTraceUnit _nbs_trace;
    private EditTextClear searchEditText;
    private ArrayList<IntegralSubsidiarySum> showList=new ArrayList<>();
    private ActivitySearchBinding bind;
    private Context context;
    private String searchText="";
    private int pageNo;
    private ImageView loadingImageView;
    private MemberService memberService;
    private IntegralSubsidiaryRequest request;
    private IntegralSubsidiaryResponse data;
    private Response integralSubsidiary;
    private String openActivity;
    private final String integralSubsidiaryActivity="IntegralSubsidiaryActivity";
    private static final int GET_DATA=102;
    private boolean canLoading=true;
    private int dp_20,dp_15,dp_8;
    private LinearLayout ltLoadRefresh,llHistory,llLayout,llHistoryS;
    private FlowLayout flowLayout;
    private PullToRefreshListView lwList;
    private IntegralSubsidiaryAdapter adapter;
    private List<String> dataList;
    private static final int REQUEST_STORENAME_CODE=101;
    private SearchCacheUtil searchCacheUtil;
    /**
     * Makes the search box clickable again and sets canLoading back to true, its starting value;
     * searchEditText has to be assigned before this runs.
     */
    private void resetUI() {
        searchEditText.setClickable(true);
        canLoading = true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so base-class setup and layout inflation fall
        // inside the span that activityCreateEndIns closes at the end of this method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the generated binding, which is the only way the shown
        // code reaches stRefreshLayout.
        bind= DataBindingUtil.setContentView(this,R.layout.activity_search);
        context=this;
        // getStringExtra gives null when the starting intent has no "openActivity" extra.
        openActivity=getIntent().getStringExtra("openActivity");
        // Passing the same color four times makes every step of the spinner's color cycle the
        // theme color.
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor,R.color.themeColor,R.color.themeColor,R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only resets paging to the first page; no reload is started in this
                // callback.
                pageNo=1;
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported first, and the superclass result is returned unchanged, so
        // back-key handling stays the default.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super.onRestart so the trace covers just the restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Same bracketing around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the app state monitor before the superclass runs.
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
