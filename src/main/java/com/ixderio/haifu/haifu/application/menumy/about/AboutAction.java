/*
 * Runs an about screen's update check and its confirmation popup. A click on the search-update row
 * clears the bUpdate guard, then either shows an "already latest" message or, when isUpdate is
 * true, opens a full-screen popup whose OK and cancel buttons report back to this same listener.
 * OK installs a package that isUpdatePop found ready; otherwise it hands the URL and version to
 * DownloadService and closes. closePopupWindow dismisses the popup and sets bUpdate back to true,
 * so the row can start a new check; isUpdatePop must run before OK is handled because it sets
 * apkExit.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
public class AboutAction implements View.OnClickListener {
    private LinearLayout llSearchUpdate;
    private Context context;
    private PopupWindow popupWindow;
    private TextView twSearchUpdate;
    private String verNameLocal;
    /**
     * Gate for the row click: true lets a check start, and the click clears it until the popup
     * closes or a "latest" message is shown.
     */
    private boolean bUpdate = true;
    /**
     * A boxed Boolean that setSearchUpdateHint unboxes, so a null passed to the constructor throws
     * there.
     */
    private Boolean isUpdate;
    private String versionName;
    private String newPackageUrl;
    /**
     * Written by isUpdatePop each time the popup is built and read by queryUpdate, so it reflects
     * the package state at the moment the popup opened.
     */
    private boolean apkExit;

    public AboutAction(Context context, LinearLayout llSearchUpdate, TextView twSearchUpdate, String verNameLocal, Boolean isUpdate, String versionName, String newPackageUrl) {
        this.context = context;
        this.llSearchUpdate = llSearchUpdate;
        this.twSearchUpdate = twSearchUpdate;
        this.verNameLocal = verNameLocal;
        this.isUpdate = isUpdate;
        this.versionName = versionName;
        this.newPackageUrl = newPackageUrl;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the whole switch, so every path, including default,
        // reaches the matching exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_search_update: //检测更新
                // Repeated taps while a popup is open fall through here, which keeps a second
                // popup from stacking on the first.
                if (bUpdate) {
                    bUpdate = false;
                    setSearchUpdateHint();
                }
                break;
            case R.id.bn_update_ok:
                ///准备安装
                queryUpdate();
                break;
            case R.id.bn_update_cancle: //收起窗口
                closePopupWindow();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void queryUpdate() {
        ///已有更新包则安装，否则下载
        if (apkExit) {
            installApk();
        } else {
            // With no prepared package, the download is delegated and the popup closes at once
            // without waiting for the download.
            DownloadService.downloading(context, newPackageUrl, versionName);
            closePopupWindow();
        }
    }

    private void installApk() {
        // When the permission is missing, this only prompts and returns; the popup stays open so
        // OK can be tapped again after the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(!CommonUtils.isHasInstallPermissionWithO(context)){
                Toast.makeText(context, "请确保已开启未知应用安装权限", Toast.LENGTH_SHORT).show();
                CommonUtils.startInstallPermissionSettingActivity((Activity) context);
                return;
            }
        }
        String uri = "file://" + DownloadService.getApkPath(); // 构造apk下载路径
        if (!TextUtils.isEmpty(uri)) {
            Intent installIntent = new Intent();
            installIntent.setAction(Intent.ACTION_VIEW); // 开启意图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//安卓7.0
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(context, "cn.android189.www.fileprovider", new File(DownloadService.getApkPath()));
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                //系统会识别传入的数据类型和需要开启的相应的activity。
                installIntent.setDataAndType(Uri.parse(uri), MyApplication.getContext().getString(R.string.action_install));// 安装apk
            }
            context.startActivity(installIntent);
        }
        // The popup closes after the installer launch, which also resets bUpdate.
        closePopupWindow();
    }

    private void setSearchUpdateHint() {
        // On these device types no popup is ever shown, so the guard is restored here because
        // closePopupWindow will not run.
        if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
            if (!bUpdate) {
                bUpdate = true;
            }

            ConstraintUtils.showMessageCenter(context, "已是最新版本");
            return;
        }

        if (isUpdate) { //有更新
            // The cast requires the constructor's context to be an Activity; any other Context
            // throws ClassCastException here.
            isUpdatePop((Activity)context);
        } else { //无更新
            if (!bUpdate) {
                bUpdate = true;
            }
            ConstraintUtils.showMessageCenter(context, "已是最新版本");
        }
    }

    /**
     * 显示系统更新
     */
    private void isUpdatePop(Activity context) {
        View view = context.getLayoutInflater().inflate(R.layout.popupwindow_isupdate, null);
        Button bnCancle = (Button) view.findViewById(R.id.bn_update_cancle);
        Button bnOK = (Button) view.findViewById(R.id.bn_update_ok);
        TextView twInternet = (TextView) view.findViewById(R.id.tw_internet);
        TextView twUpdate = (TextView) view.findViewById(R.id.tw_update);
        // This one lookup sets both the popup wording and what the OK button will do later.
        apkExit = DownloadService.isAvilible(context, "cn.android189.www", versionName);
        if (apkExit) {
            twInternet.setText("已在wifi环境下为您准备最新安装包");
            twUpdate.setText("是否安装");
        } else {
            // A network type of 1 gets the wifi wording; every other value gets the non-wifi
            // wording.
            if (DownloadService.getNetworkType(this.context) == 1) {
                twInternet.setText("当前网络环境：wifi");
            } else {
                twInternet.setText("当前网络环境：非wifi");
            }
            twUpdate.setText("是否下载最新安装包");
        }

        // Both buttons use this listener, so onClick tells them apart by view id.
        bnCancle.setOnClickListener(this);
        bnOK.setOnClickListener(this);
        // Filling the screen in both directions lets the translucent background dim everything
        // behind the dialog.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 显示PopupWindow
        popupWindowAnimation(view);
    }

    private void popupWindowAnimation(View view) {
        ColorDrawable cd = new ColorDrawable();
        cd.setColor(Color.rgb(25, 25, 25));
        popupWindow.setBackgroundDrawable(cd);//设置背景
        // An alpha of 100 out of 255 over the dark gray gives a partly see-through backdrop.
        popupWindow.getBackground().setAlpha(100);//设置背景透明
        popupWindow.setOutsideTouchable(true);//点击外部是否消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //最外层的alph动画
        AlphaAnimation alphaAnimation0 = new AlphaAnimation(0, 1);
        alphaAnimation0.setDuration(600);
        alphaAnimation0.setFillAfter(true);

        //缩放动画
        ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(600);
        sa.setFillAfter(true);

        //创建一个集合，将动画装进集合
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(alphaAnimation0);
        as.addAnimation(sa);
        // The 600 ms fade and the 600 ms scale run together on the content view as the popup
        // appears.
        view.startAnimation(as);

        // 显示PopupWindow
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 关闭下载窗口
     */
    private void closePopupWindow() {
        // The popup is null until isUpdatePop has built one, for example when cancel is handled
        // before any popup exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (!bUpdate) {
            bUpdate = true;
        }
    }
}
