/*
 * Hosts the print-settings screen. onCreate inflates the layout, caches the isSunmi device check,
 * and wires every control to one BluetoothAction; it then requests coarse location permission if
 * that permission is missing. initListener has to run after setContentView because it looks up
 * each view by id. It calls initView before attaching listeners so the counters are loaded before
 * any click arrives. Each resume re-applies the service's view handling, closes printing and
 * re-initialises the search, onDestroy unregisters the Bluetooth receiver, and the lifecycle
 * overrides wrap their superclass calls in instrumentation begin and end calls.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class BluetoothActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private Context context = null;
    private Toolbar toolbar;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private BluetoothAction bluetoothAction;
    private ProgressBar searchDeviceProgressBar;
    private ImageView searchDeviceImageView;
    /**
     * Assigned in onCreate before initListener runs, because setSunMiUI reads it during that call.
     */
    private boolean sunmi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass's work falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_bluetooth);
        sunmi = StringUtils.isSunmi();
        initListener();
        // The request uses code 1, which has no case in onRequestPermissionsResult, so its result
        // goes to the default branch and on to the superclass.
        if (Build.VERSION.SDK_INT >= 6.0) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so on a fresh start
        // clickView runs twice because initListener calls it too.
        bluetoothAction.clickView();//给控件附加必要响应
        bluetoothAction.closePrint();
        bluetoothAction.searchDevicesInit();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initListener() {
        // The toolbar may be absent from the layout; in that case the title and back navigation
        // are skipped, but the rest of the setup still runs.
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        //替换actionBar
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
            toolBarTitle.setText("打印设置");

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        LinearLayout ll3 = (LinearLayout) findViewById(R.id.linearLayout3);
        LinearLayout ll1= (LinearLayout) findViewById(R.id.linearLayout1);
        LinearLayout ll2= (LinearLayout) findViewById(R.id.kelianjielayout);
        LinearLayout ll4= (LinearLayout) findViewById(R.id.linearLayout5);
        TextView t1 = (TextView) findViewById(R.id.kelianjietext);
        TextView t2= (TextView) findViewById(R.id.bound_device);
        // On the device type flagged by isSunmi, the four layouts and the two labels, including
        // the bound-device label, are hidden; otherwise all six are made visible.
        setSunMiUI(ll3,ll1,ll2,ll4,t1,t2);
        ListView unBond = (ListView) findViewById(R.id.unbondDevices);
        ListView bond = (ListView) findViewById(R.id.bondDevices);
        TextView switchBT = (TextView) findViewById(R.id.openBluetooth_tb);
        SwitchView switchViewPrint = (SwitchView) findViewById(R.id.switchview2);
        SwitchView switchViewBack = (SwitchView) findViewById(R.id.switchview3);
        SwitchView switchViewDetail = (SwitchView) findViewById(R.id.switchview4);
        TextView searchDevices = (TextView) findViewById(R.id.searchDevices);
        Button button = (Button) findViewById(R.id.return_Bluetooth_btn);
        searchDeviceProgressBar = (ProgressBar) findViewById(R.id.pb_searchDevice);
        searchDeviceImageView = (ImageView) findViewById(R.id.iv_searchDevice);
        TextView printAdd = (TextView) findViewById(R.id.print_add);
        TextView printCount = (TextView) findViewById(R.id.print_count);
        TextView printSubtract = (TextView) findViewById(R.id.print_subtract);
        TextView printAddFenshu = (TextView) findViewById(R.id.print_add_fenshu);
        TextView printCountFenshu = (TextView) findViewById(R.id.print_count_fenshu);
        TextView printSubtractFenshu = (TextView) findViewById(R.id.print_subtract_fenshu);

        // t2 is the bound-device label: it is passed in as boundDevice and later gets the same
        // click listener, so tapping it reloads the saved name.
        bluetoothAction = new BluetoothAction(context, unBond, bond, switchBT,
                switchViewPrint,switchViewBack,switchViewDetail, searchDevices, this, printAdd,
                printCount, printSubtract, printAddFenshu, printCountFenshu,
                printSubtractFenshu, t2, searchDeviceProgressBar, searchDeviceImageView);
        // The constructor already received this view, so this call stores the same reference
        // again.
        bluetoothAction.setSearchDevices(searchDevices);
        // Must come before the listeners below, because onClick unboxes the counters that initView
        // loads.
        bluetoothAction.initView();
        // One listener serves all of these controls and dispatches on the view id inside
        // BluetoothAction.onClick.
        switchBT.setOnClickListener(bluetoothAction);
        bluetoothAction.clickView();
        searchDevices.setOnClickListener(bluetoothAction);
        button.setOnClickListener(bluetoothAction);
        printAdd.setOnClickListener(bluetoothAction);
        printSubtract.setOnClickListener(bluetoothAction);
        printAddFenshu.setOnClickListener(bluetoothAction);
        printSubtractFenshu.setOnClickListener(bluetoothAction);
        t2.setOnClickListener(bluetoothAction);
    }

    private void setSunMiUI(LinearLayout ll3,LinearLayout ll1,LinearLayout ll2,LinearLayout ll4,TextView t1,TextView t2){
        if(sunmi){
            ll3.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            t1.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
        }else{
            ll3.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
            t1.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);
        }
    }
    private void setM2(LinearLayout ll3,LinearLayout ll1,LinearLayout ll2,LinearLayout ll4,TextView t1,TextView t2){
        if(StringUtils.isM2()){
            ll3.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            t1.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
        }else{
            ll3.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
            t1.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);
        }
    }
    private void setPAX(LinearLayout ll3,LinearLayout ll1,LinearLayout ll2,LinearLayout ll4,TextView t1,TextView t2){
        if(StringUtils.isPAX()){
            ll3.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            t1.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
        }else{
            ll3.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.VISIBLE);
            t1.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Each of the three permissions is preset to granted, so a permission missing from the
            // returned arrays counts as granted. Only an explicit denial of one of them shows the
            // message. For example, results that list only fine location, as denied, leave both
            // contacts entries granted and still show the message.
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all three permissions
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    insertDummyContact();
                } else {
                    // Permission Denied
                    ConstraintUtils.showMessageCenter(this, "Some Permission is Denied");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy ties the receiver to this screen's lifetime;
        // bluetoothAction is assigned during onCreate.
        bluetoothAction.unRegisterBlueReceiver();
        super.onDestroy();
    }

    private void insertDummyContact() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the instrumentation and keeps the default key handling by returning
        // the superclass result.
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
        // Start and stop notify the application state monitor before calling the superclass, while
        // restart brackets super.onRestart with begin and end calls.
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
