/*
 * Screen for changing the refund password. It builds a three-field form whose change button is
 * handed to a ChangeRefundPwdAction along with this activity's handler; when the intent asks for a
 * forced change, a relogin button is handed to it too. The handler turns numbered messages into
 * toasts, a logout or closing the screen. For accounts whose stored type is 0, the toolbar button
 * opens a confirmation dialog that sends a reset request and reports the outcome. Lifecycle
 * methods wrap their superclass calls in tracing hooks.
 */
package com.ixderio.haifu.haifu.application.menumy.changepwd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.net.MyObserver;
import com.ixderio.haifu.haifu.net.NetClient;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

@NBSInstrumented
public class ChangeRefundPwdActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private Toolbar toolsbar;
    private TextView title;
    private Button toolbarBtn;
    private EditText oldPwd;
    private EditText newPwd;
    private EditText newPwdAgain;
    private Button changeButton;
    /**
     * Message code for a successful change. handleMessage answers it with a success toast and
     * closes the screen.
     */
    private static final int EDIT_REFUND_PWD_SUCCESS = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initiView, so all of the setup is
        // timed.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_refund_pwd);
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);//找到Toolbar
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("修改退款密码");
        toolbarBtn = (Button) findViewById(R.id.btn_funcotion);
        toolbarBtn.setText("重置");
        toolbarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showResetDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Account type comes from the app's own preferences and is -1 when nothing is stored.
        SharedPreferences preferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        //初始化type
        int type = preferences.getInt("type", -1);
        // Only type 0 reveals the reset button. Any other value, including the -1 default, leaves
        // the visibility the layout gives it.
        if (type == 0) {
            toolbarBtn.setVisibility(View.VISIBLE);
        }
        // The toolbar may be absent from the layout. Only when it is present does the navigation
        // icon close the screen.
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        initiView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        switch (keyCode) {
            // Back closes the screen and returns true, so the key is consumed. Other keys get the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    private void initiView() {
        oldPwd = (EditText) findViewById(R.id.et_old_pwd);
        newPwd = (EditText) findViewById(R.id.et_new_pwd);
        newPwdAgain = (EditText) findViewById(R.id.et_new_pwd_again);
        changeButton = (Button) findViewById(R.id.btn_change);
        TextView hint = (TextView) findViewById(R.id.tv_hint);
        // The format fills the string resource's placeholders in order: first a random password
        // hint, then "agentPhone" from AccountPreferences, which is an empty string when not
        // stored.
        hint.setText(String.format(getString(R.string.login_pwd_hint),
                CommonUtils.getRandomPasswordHint(),
                AccountPreferences.get().getString("agentPhone", "")));

        // The handler field is set when the instance is built, before onCreate runs, so it is not
        // null here. One action object serves both the change and relogin buttons.
        ChangeRefundPwdAction action = new ChangeRefundPwdAction(this, oldPwd, newPwd, newPwdAgain, handler);
        changeButton.setOnClickListener(action);
        // The relogin button is shown and wired only when the intent extra "isForceChange" is
        // true. It defaults to false.
        if (getIntent().getBooleanExtra("isForceChange", false)) {
            findViewById(R.id.btn_relogin).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_relogin).setOnClickListener(action);
        }
    }

    //重置
    private void showResetDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.myDialog);
        alertDialog.setView(R.layout.dialog_message);
        // The dialog can't be cancelled by back or an outside touch, so only its two buttons close
        // it.
        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        // The dialog's child views are looked up after show(), because AlertDialog installs its
        // content when first shown. Looked up earlier, they would be null.
        Button leftButton = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        Button rightButton = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        TextView message = (TextView) dialog.findViewById(R.id.tw_message);

        Button title = (Button) dialog.findViewById(R.id.bn_windowtitle);

        message.setText("将会重置退款密码为登录密码");
        title.setText("温馨提示");
        message.setTextSize(16f);
        title.setTextSize(16f);
        leftButton.setText("取消");
        rightButton.setText("重置");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog closes before the request starts, and the outcome comes back later as
                // a centred message.
                dialog.dismiss();
                // The request runs on the io scheduler and its callbacks run on the main thread,
                // so they can show UI.
                NetClient.getInstance().getNetService().resetRefundPassword("0")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver(new MyObserver.Lisener<CommonBean>() {
                            @Override
                            public void success(CommonBean bean) {
                                // Only a body whose isSuccess() is true counts as success. An
                                // unsuccessful body, a failed response and a thrown error all show
                                // the same failure text.
                                if (bean.isSuccess()) {
                                    ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, "重置成功");
                                } else {
                                    ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, "重置失败");
                                }
                            }

                            @Override
                            public void failed(Response<CommonBean> response) {
                                ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, "重置失败");
                            }

                            @Override
                            public void error(Throwable e) {
                                ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, "重置失败");
                            }
                        }));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    //处理修改结果消息
    private Handler handler =new Handler(){
        // Built with the no-argument constructor while the activity is being created, so messages
        // are handled on the main thread's looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what picks the reaction. 1000 and 1003 cast msg.obj to String and show it, so
            // senders must put a String there. 1002 shows a fixed failure text, 1111 logs out and
            // passes this handler on, 102 shows success and finishes, and 1001 calls
            // logoutClearContent. Other codes are ignored.
            switch (msg.what) {
                case 1000:
                    String str = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, str);
                    break;
                case 1003:
                    String error = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, error);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, "操作失败");
                    break;
                case 1111:
                    LogoutUtils.logout(ChangeRefundPwdActivity.this, handler);
                    break;
                case EDIT_REFUND_PWD_SUCCESS:
                    String msgStr = (String)msg.obj;
                    ConstraintUtils.showMessageCenter(ChangeRefundPwdActivity.this, "修改成功");
                    finish();
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(ChangeRefundPwdActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onRestart() {
        // Timing marks bracket the superclass call, begin before it and end after it.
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
        // The start is reported to the state monitor before super.onStart, and the start timing
        // ends after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
