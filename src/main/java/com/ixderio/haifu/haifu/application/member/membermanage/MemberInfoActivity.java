/*
 * Shows a single member identified by the "phone" extra, loading it as soon as the activity is
 * created. getData submits MemberService.searchMemberInfo to a MyThreadPool; the task stores
 * memberInforesponse and posts GET_INFO to handler, whose showMessage binds the member and records
 * its id on the main thread. The lt_chuzhi and lt_keyong rows open StoredValueSubsidiaryActivity
 * and IntegralSubsidiaryActivity with that id, and edit reloads the member when the registration
 * screen returns data. Delete asks for confirmation, runs deleteMember on the pool and, through
 * DELETE_DATA and showDeleteMessage, closes the screen on success.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.StoredValueSubsidiaryActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenterThemeHead;
import com.ixderio.haifu.haifu.databinding.ActivityMemberInfoBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

//---会员信息（单独会员界面）
@NBSInstrumented
public class MemberInfoActivity extends BasicActivity implements View.OnClickListener {

    private static final int GET_INFO = 100;
    private static final int DELETE_DATA = 103;
    /**
     * Request code for the edit screen; onActivityResult reloads only for this code.
     */
    private static final int REQUEST_STORENAME_CODE = 104;
    public NBSTraceUnit _nbs_trace;
    private ActivityMemberInfoBinding bind;
    private Context context;
    private MemberService service;
    /**
     * Created in initView; getData and the delete callback submit their work to it.
     */
    private MyThreadPool pool;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    /**
     * Read once from the launching Intent; every load, including the reload after an edit,
     * searches with this same value.
     */
    private String phone;
    /**
     * No Looper argument, so messages are handled on the main thread that builds the activity.
     * Only the loading view is hidden before dispatch; there are no panels to reset here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingHide();
            switch (msg.what) {
                case GET_INFO:
                    showMessage();
                    break;
                case DELETE_DATA:
                    showDeleteMessage();
                    break;
            }
        }
    };
    private Member member;
    /**
     * Null until a successful load, and set from the loaded member in showMessage.
     */
    private Integer id;
    /**
     * Written by the pool task just before GET_INFO is sent; read by showMessage.
     */
    private Response memberInforesponse;
    /**
     * Written by the delete task before DELETE_DATA is sent; read by showDeleteMessage.
     */
    private Response deleteResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_member_info);
        context = this;
        service = new MemberService(context);
        phone = getIntent().getStringExtra("phone");
        initToolBar();
        // initView creates pool, so it has to run before getData, which submits to it right away;
        // swapping the two would leave pool null.
        initView();
        getData(true);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Loads the member for phone. With no network it only shows a message and hides the loading
     * view, and nothing retries on its own; passing false only hides the loading view.
     */
    private void getData(boolean loading) {
        if (loading) {
            loadingShow();
        } else {
            loadingHide();
        }
        if (!InternetUtils.isNetworkConnected(context)) {
            setFail("网络未连接");
        } else {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    // The response is stored before the message is sent, so showMessage reads this
                    // result.
                    memberInforesponse = service.searchMemberInfo(phone, MemberInfo.class);
                    handler.sendEmptyMessage(GET_INFO);
                }
            });
        }
    }

    /**
     * Sets the title and shows the function icon, whose click goes to onClick and opens a blank
     * registration screen; the navigation icon finishes the activity.
     */
    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.huiyuanguanli)));
        bind.toolBar.ivFunction.setVisibility(View.VISIBLE);
        bind.toolBar.ivFunction.setOnClickListener(this);
        Toolbar toolBar = bind.toolBar.toolBar;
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
    }

    private void initView() {
        loadingImageView = findViewById(R.id.iv_loading);
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);
        pool = new MyThreadPool();
        // All four clickable views route to onClick below.
        bind.bnEdit.setOnClickListener(this);
        bind.bnDelete.setOnClickListener(this);
        bind.ltChuzhi.setOnClickListener(this);
        bind.ltKeyong.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.bn_delete:
                showDeletePop();
                break;
            case R.id.bn_edit:
                Intent intent = new Intent(context, RegeistMemberActivity.class);
                intent.putExtra("member", member);
                startActivityForResult(intent, REQUEST_STORENAME_CODE);
                break;
            // Opens registration with no member and without a result, so this screen does not
            // reload afterwards.
            case R.id.iv_Function:
                startActivity(new Intent(context, RegeistMemberActivity.class));
                break;
            case R.id.lt_chuzhi:
                openActivity(id, StoredValueSubsidiaryActivity.class);
                break;
            case R.id.lt_keyong:
                openActivity(id, IntegralSubsidiaryActivity.class);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Passes id as the "id" extra; a null id means no member has loaded yet, and the click is
     * dropped.
     */
    private void openActivity(Integer id, Class<?> cls) {
        if (id != null) {
            Intent intent = new Intent(context, cls);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    //加载中页面视图的显示与隐藏
    public void loadingShow() {
        // loadingImageView and ltLoadRefresh come from initView, which runs before the first
        // loadingShow in getData.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * Success with data binds the member, stores its id for the detail rows, formats the dates and
     * shows the edit panel. Success with null data binds an empty Member, and failure binds an
     * empty Member and shows the server's error text. A null response changes nothing.
     */
    private void showMessage() {
        if (memberInforesponse != null) {
            if (memberInforesponse.isSuccess()) {
                MemberInfo info = (MemberInfo) memberInforesponse.getData();
                if (info != null) {
                    member = info.getMemberInfo();
                    id = member.getId();
                    bind.setMember(member);
                    // Long.valueOf throws NumberFormatException if the stored value is not a
                    // decimal number; missing dates are left unbound.
                    if (!TextUtils.isEmpty(member.getBirthday())) {
                        bind.setBirth(StringUtils.getTimeForStringSec(Long.valueOf(member.getBirthday())));
                    }
                    if (!TextUtils.isEmpty(member.getRegisterTime())) {
                        bind.setDate(StringUtils.getTimeForString(Long.valueOf(member.getRegisterTime())));
                    }
                    bind.ltEdit.setVisibility(View.VISIBLE);
                } else {
                    member = new Member();
                    bind.setMember(member);
                }
            } else {
                member = new Member();
                bind.setMember(member);
                ConstraintUtils.showMessageCenter(context, memberInforesponse.getErr_msg());
            }
        }
    }

    /**
     * Only the confirm button runs the delete. The loading view is shown before the network check,
     * and setFail hides it again when offline.
     */
    private void showDeletePop() {
        PopUpWindowCenterThemeHead window = new PopUpWindowCenterThemeHead(context,
                getString(R.string.shanchuhuiyuan),
                getString(R.string.quedingshanchuma),
                getString(R.string.cancel),
                getString(R.string.queding));
        window.showPopUpWindow(new PopUpWindowCenterThemeHead.OnRightClickListener() {
            @Override
            public void setOnclickListen() {
                loadingShow();
                if (!InternetUtils.isNetworkConnected(context)) {
                    setFail("网络未连接");
                } else {
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Uses member as it is when the task runs, normally the one loaded by
                            // showMessage.
                            deleteResponse = service.deleteMember(member.getId());
                            handler.sendEmptyMessage(DELETE_DATA);
                        }
                    });
                }
            }
        });
    }

    private void setFail(String text) {
        ConstraintUtils.showMessageCenter(context, text);
        loadingHide();
    }

    /**
     * Reloads only when the edit screen returns an Intent for REQUEST_STORENAME_CODE; resultCode
     * is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_STORENAME_CODE) {
                getData(true);
            }
        }
    }

    /**
     * On success the member is cleared and the activity finishes; on failure the screen and member
     * stay and the error text is shown.
     */
    private void showDeleteMessage() {
        if (deleteResponse != null) {
            if (deleteResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, getString(R.string.shanchuchenggong));
                member = new Member();
                bind.setMember(member);
                finish();
            } else {
                ConstraintUtils.showMessageCenter(context, deleteResponse.getErr_msg());
            }
        }
    }

    private void initEvent() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override brackets the super call with the tracing library's begin and end
     * hooks and changes nothing else.
     */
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
