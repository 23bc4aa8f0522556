/*
 * Screen for setting a new password for the employee whose id arrives in the "id" intent extra.
 * The user enters the password twice. onClick runs getEditText, which checks both fields against
 * the rule in testPassword, requires them to match and needs a network connection. It then builds
 * an EmployeeChangePwdService with the stored type and token and this activity's handler. The same
 * handler is also passed to LogoutUtils.logout, and its message codes decide whether a toast is
 * shown, the screen is closed or a logout runs.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 员工管理->重置密码
 */
@NBSInstrumented
public class EmployeeChangePwdActivity extends BasicActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;
    private Button btnChange;
    private int id;
    /**
     * Named codes for the change result; the other codes handled in the switch are bare numbers.
     */
    private static final int CHANGE_PWD_SUCCESS = 100;
    private static final int CHANGE_PWD_FAIL = 101;
    /**
     * Created on the main thread when the activity is constructed, so its looper is the main one
     * and all message handling runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_PWD_SUCCESS: {
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, "修改成功");
                    // Only the success code calls finish here; the other codes leave the screen
                    // open so the user can retry.
                    finish();
                    break;
                }
                case CHANGE_PWD_FAIL: {
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, "操作失败");
                    break;
                }
                case 1000: {
                    // Codes 1000 and 1003 carry a ready-made message string in msg.obj that is
                    // shown as is.
                    String jsonObject = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, jsonObject);
                    break;
                }
                case 1001: {
                    // Code 1001 clears the stored login content, while 1111 runs
                    // LogoutUtils.logout and passes this same handler along.
                    LogoutUtils.logoutClearContent(EmployeeChangePwdActivity.this);
                    break;
                }
                case 1002:
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, "操作失败");
                    break;
                case 1003:
                    String jsonObject = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, jsonObject);
                    break;
                case 1111:
                    LogoutUtils.logout(EmployeeChangePwdActivity.this, handler);
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_change_pwd);
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("重置密码");

        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        // The login_pwd_hint format string is filled with a random password hint and the stored
        // agent phone, which defaults to an empty string when it is not stored.
        tvHint.setText(String.format(getString(R.string.login_pwd_hint), CommonUtils.getRandomPasswordHint(), AccountPreferences.get().getString("agentPhone", "")));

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
        // A missing id extra becomes -1, and that value is still passed to the service unchanged.
        id = getIntent().getIntExtra("id", -1);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etNewPwdAgain = (EditText) findViewById(R.id.et_new_pwd_again);
        btnChange = (Button) findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_change:
                getEditText();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void getEditText() {
        // Each field shows its own toast when it fails; && stops at the first failing field, so at
        // most one of these toasts appears per click.
        if (testPassword(etNewPwd) && testPassword(etNewPwdAgain)) {
            String pwd = etNewPwd.getText().toString().trim();
            // The comparison uses trimmed text, so surrounding spaces in either field are ignored
            // and never sent.
            if (pwd.equals(etNewPwdAgain.getText().toString().trim())) {
                if (!InternetUtils.isNetworkConnected(this)) {
                    ConstraintUtils.showMessageCenter(this, "网络未连接");
                } else {
                    // type defaults to -1 and token to null when they are absent from preferences;
                    // neither is checked before the request.
                    int type = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
                    String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
                    // A new service is built on every valid click, so pressing the button again
                    // sends another request.
                    EmployeeChangePwdService changePwdService = new EmployeeChangePwdService(this, type, token, handler, id, pwd);
                    changePwdService.changePwd();
                }
            } else {
                ConstraintUtils.showMessageCenter(this, "两次输入不一致");
            }
        }
    }

    /**
     * Checks that the entered password is non-empty and meets the password rule.
     */
    private boolean testPassword(EditText editText) {
        // The whole trimmed text must be 8 to 16 characters from letters, digits and !@#$%^&*.
        // Each lookahead rejects text built from at most two of the four classes upper, lower,
        // digit and symbol. E.g. Abcdefg1 passes with upper, lower and digit, while abcdefg1 fails
        // as only lowercase and digits.
        String regx = "^(?![A-Za-z]+$)(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![A-Z!@#$%^&*]+$)(?![a-z!@#$%^&*]+$)(?![0-9!@#$%^&*]+$)[a-zA-Z0-9!@#$%^&*]{8,16}$";
        Pattern p = Pattern.compile(regx);
        String confirmPwd = editText.getText().toString().trim();
        Matcher m = p.matcher(confirmPwd);
        // Empty input gets its own message; the regex result is consulted only for non-empty text.
        if (!confirmPwd.isEmpty()) {
            if (m.matches()) {
                return true;
            } else {
                ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, "您修改的密码不符合规则，请重新输入。");
                return false;
            }
        } else {
            ConstraintUtils.showMessageCenter(EmployeeChangePwdActivity.this, "密码不能为空");
            return false;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key press for tracing before the base class handles it.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
