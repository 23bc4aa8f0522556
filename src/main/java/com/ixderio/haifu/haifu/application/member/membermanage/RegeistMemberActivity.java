/*
 * Shows the member form, either to register a new member or to edit the Member passed in the
 * "member" intent extra, and saves it to the server. Field editing is handed to
 * RegeistMemberViewModel, while this activity owns the toolbar save button, the loading overlay
 * and the save round trip. saveData converts the shared member into a MemberCommit on a worker
 * thread, stores the reply in saveResponse and posts SAVE_DATA. The handler then hides the loading
 * overlay and shows the result, finishing with RESULT_CODE on success. The bind.isUpdate flag set
 * in initView decides register or edit behaviour everywhere else.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.MemberCommit;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityRegeistMemberBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class RegeistMemberActivity extends BasicActivity {
    /**
     * Passed to setResult only after a successful save, so the caller can tell a saved form from a
     * plain back press.
     */
    private static final int RESULT_CODE = 104;
    public NBSTraceUnit _nbs_trace;
    private ActivityRegeistMemberBinding bind;
    private Context context;
    private Member member;
    private RegeistMemberViewModel model;
    private MemberService service;
    //数据请求网络请求
    private Response saveResponse;
    /**
     * The only message code the worker thread posts; it is sent once per save attempt, whatever
     * the outcome.
     */
    private final int SAVE_DATA = 100;

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread. It
     * hides the loading overlay for every message before checking the code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            if (msg.what == SAVE_DATA) {
                showMessage();
            }
        }
    };
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;

    /**
     * 保存显示信息
     */
    private void showMessage() {
        // A null response shows nothing. On failure the server's err_msg is shown and the activity
        // stays open so the user can retry.
        if (saveResponse != null) {
            if (!saveResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, saveResponse.getErr_msg());

            } else {
                ConstraintUtils.showMessageCenter(context, getString(R.string.baocunchenggong));
                // The result is set before finish so the caller receives RESULT_CODE with an empty
                // intent.
                setResult(RESULT_CODE, new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_regeist_member);
        context = this;
        service = new MemberService(context);
        // A null extra means register mode. initToolBar must run before initView, because initView
        // replaces a null member with a new Member and the title choice would then always see a
        // non-null value.
        member = (Member) getIntent().getSerializableExtra("member");
        initToolBar();
        initView();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initToolBar() {
        String register = context.getString(R.string.zhucehuiyuan);
        // Any passed-in member selects the edit title; otherwise the register title is used.
        String title = member != null ? context.getString(R.string.bianjihuiyuan) : register;
        bind.toolBar.btnFuncotion.setVisibility(View.VISIBLE);
        //设置保存按钮
        bind.toolBar.btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // isUpdate is read at click time, after initView has set it. New members must have
                // the agreement box ticked (initView pre-ticks it), while edit mode skips the
                // check because the agreement row is hidden.
                if (!bind.getIsUpdate()) {
                    if (bind.cbAgree.isChecked()) {
                        saveData();
                    } else {
                        ConstraintUtils.showMessageCenter(context, getString(R.string.qinggouxuan));

                    }
                } else {
                    saveData();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bind.setToolbar(new ToolBar(title, context.getString(R.string.baocun)));
        Toolbar toolBar = bind.toolBar.toolBar;
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 保存信息
     */
    private void saveData() {
        // Loading is shown first. The no-network branch hides it through setFail, and the thread
        // branch hides it later through the handler.
        loadingShow();
        //判断网络
        if (!InternetUtils.isNetworkConnected(context)) {
            setFail("网络未连接");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The Gson round trip turns the Member into a MemberCommit by matching JSON
                    // field names. Fields MemberCommit lacks are dropped, and its extra fields
                    // keep their defaults.
                    Gson gson = new Gson();
                    String json = NBSGsonInstrumentation.toJson(gson, member);
                    MemberCommit memberCommit = (MemberCommit) NBSGsonInstrumentation.fromJson(gson, json, MemberCommit.class);
                    //添加验证码
                    if (!bind.getIsUpdate()) {
                        // Only registration sends the verification code; in edit mode the code row
                        // is hidden and the value stays unset.
                        memberCommit.setVerifyCode(bind.etPhoneCode.getText().toString());
                    }
                    // The response is stored in the field before the message is posted, so
                    // showMessage reads the reply to this request.
                    saveResponse = service.updateRegisteMember(bind.getIsUpdate(), NBSGsonInstrumentation.toJson(gson, memberCommit));
                    handler.sendEmptyMessage(SAVE_DATA);
                }
            }).start();
        }
    }

    /**
     * 在界面上提示网络错误,并隐藏动画
     */
    private void setFail(String errMsg) {
        ConstraintUtils.showMessageCenter(context, errMsg);
        loadingHide();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        // Edit mode: the birthday is kept as a millisecond string and must parse as a long here.
        // The code, agreement and phone rows are hidden.
        if (member != null) {
            //设置生日信息
            if (member.getBirthday() != null) {
                bind.setBirth(StringUtils.getTimeForStringSec(Long.valueOf(member.getBirthday())));
            }
            bind.rtCode.setVisibility(View.GONE);
            bind.ltAgree.setVisibility(View.GONE);
            bind.cmMemPhone.setVisibility(View.GONE);
            bind.setIsUpdate(true);

        } else {
            bind.setIsUpdate(false);
            bind.ltAgree.setVisibility(View.VISIBLE);
            // Register mode starts with the agreement ticked and an empty Member, so the view
            // model and saveData always get a non-null object.
            bind.cbAgree.setChecked(true);
            member = new Member();
        }
        bind.setMember(member);
        // Built last because its constructor reads bind.getMember(), which setMember has just
        // supplied.
        model = new RegeistMemberViewModel(context, bind, bind.getIsUpdate());
    }

    /**
     * 显示加载动画
     */
    public void loadingShow() {
        // Starts the loading animation on the image and reveals its container; loadingHide only
        // hides the container again.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载动画
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    private void initEvent() {


    }

    /**
     * This and the lifecycle overrides below only wrap the super call with the NBS instrumentation
     * entry and exit hooks.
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
