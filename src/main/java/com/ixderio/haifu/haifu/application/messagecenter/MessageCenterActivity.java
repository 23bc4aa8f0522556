/*
 * Shows a message-center summary with one trade row and one system row, and each row opens its own
 * full list. onCreate binds the views, then initData reads the stored token and role and asks
 * MessageCenterService for the summary, passing this activity's handler. The reply comes back on
 * that handler. Code 2 carries a JSONObject that setData copies into the row views, and code 3
 * carries a text shown through ConstraintUtils. The remaining overrides only wrap the superclass
 * lifecycle and key calls with NBS tracing hooks.
 */
package com.ixderio.haifu.haifu.application.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.ordermessage.OrderMessageActivity;
import com.ixderio.haifu.haifu.application.messagecenter.service.MessageCenterService;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("AlibabaUndefineMagicConstant")
@NBSInstrumented
public class MessageCenterActivity extends BasicActivity implements View.OnClickListener{
    public NBSTraceUnit _nbs_trace;
    private RelativeLayout rtTradeMessage;
    private RelativeLayout rtSystemMessage;
    private TextView twTradeMessageType;
    private TextView twTradeTime;
    private TextView twTradeAmount;
    private TextView twSystemDetail;
    private TextView twSystemTime;
    private String token;
    private int role;
    /**
     * Assigned in onCreate and read by the handler when it shows error text.
     */
    private Context context;

    @SuppressWarnings("AlibabaSwitchStatement")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // Code 2 expects msg.obj to be a JSONObject, and setData casts it without
                    // checking.
                    setData(msg.obj);
                    break;
                case 3:
                    // Code 3 shows nothing when the message carries no text.
                    if(msg.obj != null) {
                        ConstraintUtils.showMessageCenter(context, (String) msg.obj);
                    }
                    break;
            }
        }
    };

    @SuppressWarnings("AlibabaAvoidManuallyCreateThread")
    private void setData(Object obj){
        JSONObject jsonObject = (JSONObject)obj;
        // Timestamps are epoch milliseconds, shown as month and day only in the device's default
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        try {
            if(!jsonObject.isNull("systemTime")){
                String time = format.format(jsonObject.getLong("systemTime"));
                twSystemTime.setText(time);
            }
            if(!jsonObject.isNull("systemTitle")){
                String systemTitle = jsonObject.getString("systemTitle");
                twSystemDetail.setText(systemTitle);
            }
            if(!jsonObject.isNull("tradeTime")){
                String time = format.format(jsonObject.getLong("tradeTime"));
                twTradeTime.setText(time);
            }

            if(!jsonObject.isNull("tradeAmount")){
                // The amount is read as a string and appended after the label as given, with no
                // number formatting.
                String tradeAmount = "支付金额"+jsonObject.getString("tradeAmount");
                twTradeAmount.setText(tradeAmount);
            }
            if(!jsonObject.isNull("tradeStatus")){
                int tradeStatus = jsonObject.getInt("tradeStatus");
                // Only status 0 and 1 have a label, and any other value leaves the type view
                // unchanged.
                if(tradeStatus == 0){
                    twTradeMessageType.setText("退款成功");
                }else if(tradeStatus == 1){
                    twTradeMessageType.setText("收款成功");
                }
            }
        } catch (JSONException e) {
            // a malformed field leaves the remaining views unchanged
        }
    }

    /** Called when the activity is first created. */
    @SuppressWarnings("AlibabaAvoidManuallyCreateThread")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // initView runs before initData so that the view fields the reply writes into are already
        // bound.
        initView();
        initData();
        context = this;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        // Token and role are read from shared preferences on each call. When nothing is stored,
        // the defaults (an empty token and role -1) are passed on as they are.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token","");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);
        new MessageCenterService(handler, token, role,this).getFirstMessage();
    }

    private void initView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.xiaoxizhongxin));
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The toolbar's back arrow just finishes this screen and returns no result.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    NBSActionInstrumentation.onClickEventEnter(view,this);
					finish();
                    NBSActionInstrumentation.onClickEventExit();
				}
            });
        }
        twTradeMessageType = (TextView) findViewById(R.id.trade_message_type);
        twTradeTime = (TextView) findViewById(R.id.tw_trade_time);
        twTradeAmount = (TextView) findViewById(R.id.tw_trade_amount);
        twSystemDetail = (TextView) findViewById(R.id.tw_system_detail);
        twSystemTime = (TextView) findViewById(R.id.tw_system_time);
        rtSystemMessage = (RelativeLayout) findViewById(R.id.rt_system_message);
        rtTradeMessage = (RelativeLayout) findViewById(R.id.rt_trade_message);
        rtTradeMessage.setOnClickListener(this);
        rtSystemMessage.setOnClickListener(this);
    }

    @SuppressWarnings("AlibabaSwitchStatement")
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Both rows share this listener and are told apart by view id, and each opens a list
        // screen without extras.
        switch (v.getId()){
            case R.id.rt_trade_message:
                startActivity(new Intent(MessageCenterActivity.this,OrderMessageActivity.class));
                break;
            case R.id.rt_system_message:
                Intent intent = new Intent(MessageCenterActivity.this,SystemMessageActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        // Each lifecycle override brackets the superclass call with the matching tracing begin and
        // end hooks and adds no behavior of its own.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
