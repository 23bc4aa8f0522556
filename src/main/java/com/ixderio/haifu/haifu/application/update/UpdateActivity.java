/*
 * Full-screen activity that asks whether to install an already downloaded package and, on
 * confirmation, hands it to the system installer. onCreate reads the package URI extra into
 * downloadFileUriPath. The first time the window gains focus, showUpdateDialog builds a popup and
 * popupWindowAnimation fades and scales it in. Both popup buttons route to onClick: cancel
 * dismisses and finishes, while confirm runs doYourself, which checks the unknown-app install
 * permission on API 26 and up. The lifecycle overrides wrap the superclass calls in NBS tracing
 * calls.
 */
package com.ixderio.haifu.haifu.application.update;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;

@NBSInstrumented
public class UpdateActivity extends BasicActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private PopupWindow popupWindow;
    //popupWindow展示标志
    private boolean isOpen = false;
    /**
     * Raw URI string from the launching intent; only the pre-API-24 install path uses it.
     */
    private String downloadFileUriPath;

    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        downloadFileUriPath = getIntent().getStringExtra("downloadFileUriPath");
        String SDK = android.os.Build.VERSION.SDK; //SDK版本
        String MODEL = android.os.Build.MODEL; //型号
        String RELEASE = android.os.Build.VERSION.RELEASE;  //android系统版本号
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isOpen is set before the dialog is built, so focus regained later, such as after
        // returning from the permission settings screen, does not show a second popup.
        if (hasFocus && !isOpen) {
            isOpen = true;
            showUpdateDialog();
        }
    }

    //展示更新对话框
    private void showUpdateDialog() {
        View view = getLayoutInflater().inflate(R.layout.popupwindow_isupdate, null);
        Button updateCancle = (Button) view.findViewById(R.id.bn_update_cancle);
        Button updateOk = (Button) view.findViewById(R.id.bn_update_ok);
        TextView tvInternet = (TextView) view.findViewById(R.id.tw_internet);
        TextView updateTw = (TextView) view.findViewById(R.id.tw_update);
        //展示请求版本信息
        tvInternet.setText("已为您准备最新安装包");
        updateTw.setText("是否安装");
        updateCancle.setOnClickListener(this);
        updateOk.setOnClickListener(this);
        // MATCH_PARENT on both axes makes the popup cover the whole window; the dimmed background
        // is applied in popupWindowAnimation.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(view);
    }

    /**
     * Gives the popup a dark grey background at alpha 100 of 255 and makes it focusable. It then
     * plays a 600 ms fade and scale from 0 to 1 around the view's centre and shows the popup
     * centred.
     */
    private void popupWindowAnimation(View parent) {
        ColorDrawable cd = new ColorDrawable();
        cd.setColor(Color.rgb(25, 25, 25));
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.getBackground().setAlpha(100);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(600);
        // setFillAfter keeps the end state, fully opaque and full size, once each animation stops.
        alphaAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setFillAfter(true);
        //动画集
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        parent.startAnimation(animationSet);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bn_update_cancle:
                closePopupWindow();
                break;
            case R.id.bn_update_ok:
                doYourself();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Launches the installer for the downloaded package; the popup is dismissed and the activity
     * finished only after the install intent has been started.
     */
    private void doYourself() {
        if ((Build.VERSION.SDK_INT >= 26)) {
            // Without the unknown-app install permission, this shows a toast, opens the settings
            // screen and returns with the popup still open, so the user can tap install again once
            // it is granted.
            if (!CommonUtils.isHasInstallPermissionWithO(context)) {
                Toast.makeText(this, "请确保已开启未知应用安装权限", Toast.LENGTH_SHORT).show();
                CommonUtils.startInstallPermissionSettingActivity(this);
                return;
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            // setFlags replaces any existing flags; the read grant lets the installer open the
            // content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24 the package is shared through FileProvider as a content URI. The
            // authority must match a provider declared in the manifest whose paths cover the APK
            // path from DownloadService.
            Uri apkUri = FileProvider.getUriForFile(context, "cn.android189.www.fileprovider", new File(DownloadService.getApkPath()));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older versions use the URI string from the intent extra, with a MIME type taken from
            // a string resource.
            intent.setDataAndType(Uri.parse(downloadFileUriPath), MyApplication.getContext().getString(R.string.action_install));
        }
        startActivity(intent);
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        finish();
    }

    private void closePopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        finish();
        // Passing 0, 0 suppresses the exit animation after finishing.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to NBS and then leaves the event to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the superclass call with NBS hooks; onStop only reports
        // the stop before calling super.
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
