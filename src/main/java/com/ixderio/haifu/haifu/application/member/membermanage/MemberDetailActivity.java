/*
 * Looks up a member by phone number and lets the user edit or delete the result. Pressing Enter in
 * the search field checks the number, and getData runs MemberService.searchMemberInfo on a new
 * thread. That thread stores its result in response and posts GET_DATA to handler, which on the
 * main thread hides the loading view, resets the panels and binds the member through showMessage.
 * Deletion follows the same pattern: a confirmation popup, deleteMember on a worker thread,
 * DELETE_DATA, then showDeleteMessage. The canLoading flag blocks new searches from the moment one
 * starts until resetUI runs, and member is the object that edit and delete act on.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenterThemeHead;
import com.ixderio.haifu.haifu.databinding.ActivityMemberDetailBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

//---会员详情页
@NBSInstrumented
public class MemberDetailActivity extends BasicActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ActivityMemberDetailBinding bind;
    private Context context;
    private MemberService service;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    /**
     * True when a new search may start; the Enter handler clears it, and resetUI, the
     * invalid-number branch or the 500 ms timer sets it back.
     */
    private boolean canLoading = true;
    /**
     * Member currently bound to the layout; it is replaced by an empty Member after a failed or
     * empty lookup, a successful delete or a search reset, and the edit and delete actions both
     * read from this field.
     */
    private Member member;
    /**
     * Written by the search thread just before it posts GET_DATA, and read by showMessage on the
     * main thread.
     */
    private Response response;
    private static final int GET_DATA = 102;
    private static final int DELETE_DATA = 103;
    /**
     * Request code for the edit screen; onActivityResult re-runs the search only for this code.
     */
    private static final int REQUEST_STORENAME_CODE = 104;
    /**
     * Created with no Looper argument, so messages are handled on the main thread that builds the
     * activity, where views may be changed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The hide and reset come first because resetUI hides both panels; showMessage or
            // showDeleteMessage then re-shows whichever one applies, and reversing the order would
            // hide the result just shown.
            loadingHide();
            resetUI();
            switch (msg.what) {
                case GET_DATA:
                    showMessage();
                    break;
                case DELETE_DATA:
                    showDeleteMessage();
                    break;
            }
        }
    };
    /**
     * Written by the delete thread before it posts DELETE_DATA; read only by showDeleteMessage.
     */
    private Response deleteResponse;

    /**
     * On success the search text is cleared and an empty Member is bound, so every detail field
     * goes blank. On failure the current member stays bound, the edit panel is shown again and the
     * error text is shown.
     */
    private void showDeleteMessage() {
        if (deleteResponse != null) {
            if (deleteResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, getString(R.string.shanchuchenggong));
                bind.searchHead.searchEditText.getText().clear();
                member = new Member();
                bind.setMember(member);
            } else {
                bind.ltEdit.setVisibility(View.VISIBLE);
                ConstraintUtils.showMessageCenter(context, deleteResponse.getErr_msg());
            }
        }
    }

    /**
     * Turns the search response into UI. Success with data binds the member, formats birthday and
     * register time and shows the edit panel. Success with null data binds an empty Member and
     * leaves both panels hidden. Failure shows the not-found panel and the server's error text,
     * and a null response does nothing, so the panels stay as resetUI left them.
     */
    private void showMessage() {
        if (response != null) {
            if (response.isSuccess()) {
                MemberInfo info = (MemberInfo) response.getData();
                if (info != null) {
                    member = info.getMemberInfo();
                    bind.setMember(member);
                    // Each date is bound only if present; Long.valueOf throws
                    // NumberFormatException if the field is not a decimal number, and the birthday
                    // and register time go through two different StringUtils formatters.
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
                bind.ltMemberNull.setVisibility(View.VISIBLE);
                member = new Member();
                bind.setMember(member);
                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolBar and initView, which both read views from bind;
        // context is set next because MemberService, initView and the later helpers all use it.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_member_detail);
        context = this;
        service = new MemberService(context);
        // Toolbar, then views and loading widgets, then the key listener and keyboard; no search
        // runs until the user presses Enter.
        initToolBar();
        initView();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets the title and makes the function icon visible, routing its click to onClick, where it
     * opens a blank registration screen; the navigation icon just finishes the activity.
     */
    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.huiyuan)));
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

    /**
     * Starts a search for the text currently in the search field. The text is read here on the
     * main thread and captured as final, so the worker thread never touches the EditText. With no
     * network a message is shown and resetUI re-enables searching so the user can try again;
     * otherwise each call starts a fresh thread. Passing false only hides the loading view.
     */
    private void getData(boolean loading) {
        if (loading) {
            loadingShow();
        } else {
            loadingHide();
        }
        final String text = bind.searchHead.searchEditText.getText().toString();
        if (!InternetUtils.isNetworkConnected(context)) {
            setFail("网络未连接");
            resetUI();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // response is assigned before the message is sent, so the handler reads this
                    // result.
                    response = service.searchMemberInfo(text, MemberInfo.class);
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();
        }
    }

    /**
     * Returns the screen to its idle state, with searching allowed again and both the edit panel
     * and the not-found panel hidden; runs after every handler message and on the no-network path.
     */
    private void resetUI() {
        canLoading = true;
        bind.ltMemberNull.setVisibility(View.GONE);
        bind.ltEdit.setVisibility(View.GONE);
    }

    /**
     * Does not reset canLoading, so callers that need searching re-enabled also call resetUI.
     */
    private void setFail(String text) {
        ConstraintUtils.showMessageCenter(context, text);
        loadingHide();
    }

    //加载中页面视图的显示与隐藏
    public void loadingShow() {
        // loadingImageView and ltLoadRefresh are only set in initView, so this must not run before
        // it.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the container; the image passed to LoadingUtil is left as it is.
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    private void initEvent() {
        // showInput focuses the field and raises the keyboard so a number can be typed straight
        // away.
        showInput();
        setEdittextListener();
    }

    private void initView() {
        loadingImageView = findViewById(R.id.iv_loading);
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);
        bind.searchHead.searchEditText.setHint(getString(R.string.qingshuruhuiyuan));
        bind.searchHead.searchEditText.setHintTextColor(ContextCompat.getColor(context, R.color.searchColor));
        bind.bnEdit.setOnClickListener(this);
        bind.bnDelete.setOnClickListener(this);
        bind.twSearchEdit.setOnClickListener(this);
        // The cancel callback returns the screen to its collapsed search state through
        // resetSearchUI; the cast works because context is this activity.
        bind.setHandler(new SearchHandlers((MemberDetailActivity) context, null, null, new SearchHandlers.OnCancelClick() {
            @Override
            public void setOnCancelClick() {
                resetSearchUI();
            }
        }));
    }

    /**
     * Undoes the tw_search_edit click in onClick: shows the collapsed search row, hides the search
     * head and both result panels, clears the text and the bound member, and hides the keyboard.
     */
    private void resetSearchUI() {
        bind.ltSearchEdit.setVisibility(View.VISIBLE);
        bind.ltEdit.setVisibility(View.GONE);
        bind.ltMemberNull.setVisibility(View.GONE);
        bind.searchHead.ltSearch.setVisibility(View.GONE);
        bind.searchHead.searchEditText.getText().clear();
        member = new Member();
        bind.setMember(member);
        hideInput();
    }

    private void setEdittextListener() {
        // TYPE_CLASS_PHONE gives a phone keypad, matching the phone-number check below.
        bind.searchHead.searchEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        //设置软键盘搜索键监听
        bind.searchHead.searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter arrives as both a key-down and a key-up event; only the key-down searches.
                // The canLoading flag turns a repeated Enter into a no-op while a search is
                // pending.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String text = bind.searchHead.searchEditText.getText().toString();
                    if (canLoading) {
                        if (!TextUtils.isEmpty(text)) {
                            // The text is sent only if StringUtils.testPhoneNum accepts it;
                            // otherwise canLoading stays true and a message is shown instead.
                            if (StringUtils.testPhoneNum(text)) {
                                // Cleared before the request starts; resetUI in the handler sets
                                // it back when the result arrives.
                                canLoading = false;
                                getData(true);
                            } else {
                                canLoading = true;
                                ConstraintUtils.showMessageCenter(context, getString(R.string.qingshuruzhengqueshoujihao));
                            }
                        } else {
                            // An empty query starts no request, so nothing would reset the flag.
                            // The thread below re-enables searching after 500 ms.
                            canLoading = false;
                            //文本信息为空提示
                            ConstraintUtils.showMessageCenter(context,
                                    getString(R.string.qingshuruchaxun));
                            //新开一个线程，延时500毫秒后恢复可查询状态，防止重复触发
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SystemClock.sleep(500);
                                    canLoading = true;
                                }
                            }).start();
                        }
                    }
                    // The keyboard is hidden on every Enter key-down, including ones ignored
                    // because a search is pending.
                    hideInput();
                }
                // Returning false leaves the event unconsumed, so the EditText still applies its
                // default handling.
                return false;
            }

        });
    }

    //弹出键盘，并请求焦点
    public void showInput() {
        bind.searchHead.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(bind.searchHead.searchEditText, 0);
    }

    //隐藏键盘
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bind.searchHead.searchEditText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Edit passes the bound member to the registration screen and waits for a result, while
        // the function icon opens the same screen with no member and no result, so nothing
        // refreshes afterwards. tw_search_edit expands the search head and raises the keyboard.
        switch (view.getId()) {
            case R.id.bn_delete:
                showDeletePop();
                break;
            case R.id.bn_edit:
                Intent intent = new Intent(context, RegeistMemberActivity.class);
                intent.putExtra("member", member);
                startActivityForResult(intent, REQUEST_STORENAME_CODE);
                break;
            case R.id.tw_search_edit:
                bind.ltSearchEdit.setVisibility(View.GONE);
                bind.searchHead.ltSearch.setVisibility(View.VISIBLE);
                showInput();
                break;
            case R.id.iv_Function:
                startActivity(new Intent(context, RegeistMemberActivity.class));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only the confirm button's callback runs the delete. The loading view is shown before the
     * network check so setFail can hide it again on the no-network path.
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
                    resetUI();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // member.getId() is read on the worker thread when it runs, using
                            // whatever member is bound at that moment.
                            deleteResponse = service.deleteMember(member.getId());
                            handler.sendEmptyMessage(DELETE_DATA);
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Re-runs the search only when the edit screen returns an Intent for REQUEST_STORENAME_CODE;
     * resultCode is not checked, and the query is whatever text is still in the search field.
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
     * Reports the key code to the tracing library and then defers to the default handling.
     */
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
