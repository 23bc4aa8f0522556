/*
 * Feedback screen that collects a message and optional contact details and submits them through
 * SuggestionService when the toolbar button is tapped. The service reports its outcome by posting
 * messages to the handler field. The what code of each message selects a centered prompt, a logout
 * step, or closing the screen on success. An empty message is rejected locally before any
 * submission starts.
 */
package com.ixderio.haifu.haifu.application.menumy.suggestion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 意见反馈
 */
@NBSInstrumented
public class SuggestionActivity extends BasicActivity {
    /**
     * Outcome codes the handler switches on, next to the literal codes below; the posting side
     * must use these same what values.
     */
    private static final int COMMIT_SUCCESS = 100;
    private static final int COMMIT_FAIL = 102;

    public NBSTraceUnit _nbs_trace;
    private Button printBtn;
    private Toolbar toolsBar;
    private TextView title;
    private EditText suggestionMessage, suggestionContacts;

    /**
     * Built during construction on the main thread, so the no-argument Handler binds to the main
     * looper and posted results run on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A code not listed matches no case and is ignored.
            switch (msg.what){
                case COMMIT_SUCCESS:
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this,"提交成功");
                    // Only success closes the screen; every other code leaves the typed text in
                    // place so the user can submit again.
                    finish();
                    break;
                case COMMIT_FAIL:
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this,"请检查是否联网");
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this,"操作失败");
                    break;
                case 1000:
                    // For this code and for the errmsg case below, the sender must put a String in
                    // obj, or the cast throws.
                    String msgfail = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this,msgfail);
                    break;
                case 1111:
                    LogoutUtils.logout(SuggestionActivity.this,handler);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(SuggestionActivity.this);
                    break;
                case 1003:
                    String errmsg = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this,errmsg);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        toolsBar = (Toolbar) findViewById(R.id.toolbar_back_w);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("意见反馈");
        // The toolbar's function button is made visible and relabelled as the submit action; its
        // click listener is set in initDate.
        printBtn = (Button) findViewById(R.id.btn_funcotion);
        printBtn.setVisibility(View.VISIBLE);
        printBtn.setText("提交");
        if (toolsBar != null) {
            setSupportActionBar(toolsBar);
            toolsBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // initView assigns the two EditText fields that the submit listener in initDate reads when
        // it is tapped.
        initView();
        initDate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initDate() {
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                String message = suggestionMessage.getText().toString();
                String contacts = suggestionContacts.getText().toString();
                // isEmpty rejects only null or zero-length text, so a message of spaces is still
                // submitted; the contact field is never checked and may be empty.
                if (TextUtils.isEmpty(message)){
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this,"留言内容不能为空");
                }else {
                    // Each tap that passes the check builds a new SuggestionService and starts one
                    // submission, which reports back through handler.
                    new SuggestionService(SuggestionActivity.this,message,contacts,handler).commitSuggestion();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        suggestionMessage = (EditText) findViewById(R.id.et_suggestion_message);
        suggestionContacts = (EditText) findViewById(R.id.et_suggestion_contacts);
    }

    /**
     * This and the overrides that follow only wrap the superclass key and lifecycle calls with
     * tracing hooks.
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
