/*
 * Shows a Bluetooth print screen: it builds one PrintDataAction from the layout's views and the
 * device address carried by the launching intent, and lets that action handle both buttons. When
 * the screen is destroyed it disconnects PrintDataService. Each lifecycle and key callback also
 * reports to the NBS tracing agent around the call to the superclass.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 蓝牙设备打印数据界面
 */
@NBSInstrumented
public class PrintDataActivity extends BasicActivity {

	private Context context = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setTitle("蓝牙打印");
		setContentView(R.layout.printdata_layout);
		// Must be set before initListener runs, because the PrintDataAction constructor receives
		// this field and would otherwise get null.
		context = this;
		initListener();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * 获取蓝牙蓝牙设备地址
	 *
	 * @return 蓝牙地址
	 */
	private String getDeviceAddress() {
		Intent intent = this.getIntent();
		if (intent != null) {
			// Gives null when the intent has no "deviceAddress" extra, and the null is passed on
			// to PrintDataAction unchanged.
			return intent.getStringExtra("deviceAddress");
		}
		return null;
	}

	private void initListener() {
		TextView deviceName = (TextView) findViewById(R.id.device_name);
		TextView connectState = (TextView) findViewById(R.id.connect_state);
		// One instance is the click listener for both buttons, so every send and command click
		// reaches the same handler.
		PrintDataAction printDataAction = new PrintDataAction(context, getDeviceAddress(), deviceName, connectState);
		EditText editText = (EditText) findViewById(R.id.print_data);
		Button sendBtn = (Button) findViewById(R.id.send);
		Button commandBtn = (Button) findViewById(R.id.command);
		// The input field is handed over before the listeners are attached, so it is already set
		// when the first click arrives.
		printDataAction.setPrintData(editText);
		sendBtn.setOnClickListener(printDataAction);
		commandBtn.setOnClickListener(printDataAction);
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, so the printer connection is closed while the activity is
		// still alive.
		PrintDataService.disconnect();
		super.onDestroy();
	}

	public NBSTraceUnit _nbs_trace;

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode ,getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// The begin and end calls bracket super so the agent times only the framework's restart
		// work.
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
		// Start and stop are reported to the agent's state monitor rather than to the begin/end
		// timing pair.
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
