/*
 * Checks the saved login, picks the order-detail endpoint for the user's role and turns a returned
 * scan result into an order-detail request. onCreate reads the base URL and, through
 * initURLAndRole, either sends the user to LoginActivity or sets urlOderdetail; the layout is set
 * after that. onActivityResult passes the decoded content and the token to OrderDetailServices,
 * which reports back to handlerOrder. The status counters make the screen finish on any resume
 * after the first.
 */
package com.ixderio.haifu.haifu.application.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailServices;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class RefundActivity extends BasicActivity {
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Extra key under which a returned result carries the decoded text; DECODED_BITMAP_KEY names
     * the matching image extra.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    public NBSTraceUnit _nbs_trace;
    private String urlBase;
    private String urlOderdetail;
    private Context context;
    /**
     * Value of "type" in the saved preferences: 0, 1 or any other value chooses the endpoint, and
     * -1 means not logged in.
     */
    private int role;
    /**
     * Token from the saved preferences; the literal text "null" is the default when none is
     * stored.
     */
    private String token;
    private SharedPreferences mySharedPreferences;
    /**
     * Set to 1 in onCreate, while status2 counts resumes. The first onResume makes them equal (1
     * == 1), and the second gives 2 != 1, which finishes the screen.
     */
    private int status = 0;
    private int status2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        context = this;
        //获取登录信息
        urlBase = InternetUtils.getBaseUrl();
        initURLAndRole();
        setContentView(R.layout.activity_refund);


        status++;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initURLAndRole() {
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        role = mySharedPreferences.getInt("type", -1);
        token = mySharedPreferences.getString("token", "null");
        // A missing type and a missing token both count as an expired login. The screen finishes
        // after starting LoginActivity, but onCreate still goes on to set the layout.
        if (role == -1 || "null".equals(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            ConstraintUtils.showMessageCenter(this, "登陆过期，请重新登陆");
            startActivity(intent);
            finish();
        } else if (role == 0) {//管理员
            urlOderdetail = urlBase + "/scqurey/order/app/info";
        } else if (role == 1) {//店长
            urlOderdetail = urlBase + "/scqurey/order/app/store-info";
        } else {//店员
            urlOderdetail = urlBase + "/scqurey/order/app/clerk-info";
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result with a positive result code is used, so the platform's RESULT_OK
        // (-1) and RESULT_CANCELED (0) are ignored; any request code is accepted.
        if (data != null){
            if (resultCode > 0 && data != null) {
                // The decoded text is sent as the order key to getOrderDetail, with urlOderdetail
                // and token from initURLAndRole.
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                //获取订单详情
                OrderDetailServices orderDetailServices = new OrderDetailServices(context);
                orderDetailServices.getOrderDetail(urlOderdetail, content, token,handlerOrder);
            }
        }
    }

    Handler handlerOrder = new Handler() {

    };


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // finish when coming back to this screen after it was first shown
        status2++;
        if (status != status2) {
            finish();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Reports the key to the tracing agent before the default handling.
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
