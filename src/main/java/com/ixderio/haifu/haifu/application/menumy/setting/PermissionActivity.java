/*
 * Shows a settings screen that lists camera, storage, bluetooth and location permissions in a
 * RecyclerView driven by PermissionAdapter. onCreate wires a toolbar whose navigation button
 * finishes the activity. It then builds the rows from string resources and from flags stored in
 * AccountPreferences. The lifecycle and key overrides only bracket the framework calls with NBS
 * tracing and instrumentation calls, placing the begin call before super and the end call after
 * it.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.PermissionData;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.statusbar.StatusBarUtil;
import com.ixderio.haifu.haifu.utils.MyBaseRecyclerViewAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 权限页面
 */
@NBSInstrumented
public class PermissionActivity extends AppCompatActivity {

    RecyclerView rvContent;
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole setup, up to activityCreateEndIns
        // at the end of this method, falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        StatusBarUtil.statusBarLightMode(this);
        // The toolbar is optional in the layout; only when it is found does it become the action
        // bar and receive the back handler.
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.permission));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // List order is display order. Each type key must match a case in PermissionAdapter.bind,
        // or the row gets no status text; the stored flag defaults to true when the key was never
        // saved.
        ArrayList<PermissionData> permissions = new ArrayList<>();
        permissions.add(new PermissionData("CAMERA_STATUS", getString(R.string.camera_permission_title), getString(R.string.camera_permission_content), AccountPreferences.get().getBoolean("CAMERA_STATUS", true)));
        permissions.add(new PermissionData("STORAGE_STATUS", getString(R.string.storage_permission_title), getString(R.string.storage_permission_content), AccountPreferences.get().getBoolean("STORAGE_STATUS", true)));
        permissions.add(new PermissionData("BLUETOOTH_STATUS", getString(R.string.bluetooth_permission_title), getString(R.string.bluetooth_permission_content), AccountPreferences.get().getBoolean("BLUETOOTH_STATUS", true)));
        permissions.add(new PermissionData("LOCATION_STATUS", getString(R.string.location_permission_title), getString(R.string.location_permission_content), AccountPreferences.get().getBoolean("LOCATION_STATUS", true)));
        // Both listeners are empty, so size reports and row clicks do nothing here; the second one
        // is the listener PermissionAdapter fetches with getItemClickListener(0).
        rvContent.setAdapter(permissionAdapter = new PermissionAdapter(this, permissions, new MyBaseRecyclerViewAdapter.MyBaseListAdapterListener() {
            @Override
            public void watchItemSize(int size) {

            }
        }, new MyBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, Object data) {

            }
        }));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    PermissionAdapter permissionAdapter;
    private Toolbar toolsbar;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are only reported to NBS; super still handles them, including Back.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end instrumentation calls bracket super.onRestart, so only the framework
        // step sits between them.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    protected void onResume() {
        // Same bracketing as in onRestart, applied to resume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onStart() {
        // The application state monitor is told of the start before super runs, and of the stop in
        // onStop, which has no matching end call.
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
