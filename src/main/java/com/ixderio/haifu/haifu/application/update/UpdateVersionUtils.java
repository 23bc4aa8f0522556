/*
 * Shows an update prompt over a caller's activity, then either installs a package already on the
 * device or starts downloading the latest one. isUpdatePop decides through
 * DownloadService.isAvilible which case applies, records it in apkExit and builds the popup. The
 * popup's confirm button calls queryUpdate, which reads that same flag, so the most recent
 * isUpdatePop call decides the action. The cancel button is hidden, so confirm is the only action
 * button the popup shows.
 */
package com.ixderio.haifu.haifu.application.update;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;

/**
 * 版本升级
 */

public class UpdateVersionUtils {

    /**
     * 选择用户是否更新
     */
    PopupWindow popupWindow;
    /**
     * Set by isUpdatePop and read on click by queryUpdate: true selects install, false selects
     * download.
     */
    private boolean apkExit;

    public void isUpdatePop(final Activity activity, final String versionName) {
        // Returns early while a popup is still showing, so repeated calls do not stack popups;
        // once one is dismissed, a fresh popup is built.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindow_isupdate, null);
        Button updateCancle = (Button) view.findViewById(R.id.bn_update_cancle);
        Button updateOk = (Button) view.findViewById(R.id.bn_update_ok);
        TextView tvInternet = (TextView) view.findViewById(R.id.tw_internet);
        TextView updateTw = (TextView) view.findViewById(R.id.tw_update);

        //检查apk文件是否存在
        apkExit = DownloadService.isAvilible(activity, "cn.android189.www", versionName);
        if (apkExit) {
            //展示请求版本信息
            tvInternet.setText("已在wifi环境下为您准备最新安装包");
            updateTw.setText("是否安装");
            updateTw.setVisibility(View.GONE);
        } else {
            //展示请求版本信息
            int ret = DownloadService.getNetworkType(activity);
            // Only a return of 1 is labelled wifi; any other value is labelled non-wifi.
            if (ret == 1) {
                tvInternet.setText("当前网络环境：wifi");
            } else {
                tvInternet.setText("当前网络环境：非wifi");
            }
            updateTw.setText("是否下载最新安装包");
            updateTw.setVisibility(View.GONE);
        }
        updateCancle.setVisibility(View.GONE);
        updateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                queryUpdate(activity, versionName);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(view);
    }

    /**
     * Gives the popup a dark grey background at alpha 100 of 255 and makes it focusable. It then
     * runs a 600 ms fade and scale from the view's centre and shows the popup centred, as
     * UpdateActivity does.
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


    /**
     * Dispatches on apkExit: the download branch closes the popup at once, whereas installApk
     * closes it only after the permission check passes.
     */
    private void queryUpdate(Activity activity, String versionName) {
        if (apkExit) {
            installApk(activity);
        } else {
            // The download location is the service base URL plus a fixed path, so every version is
            // fetched under the same file name.
            String url = InternetUtils.getBaseUrl() + "/install/android/app-release.apk";
            DownloadService.downloading(activity, url, versionName);
            closePopupWindow();
        }
    }

    private void installApk(Activity activity) {
        //Android 8.0 安装应用需要给应用申请权限
        if ((Build.VERSION.SDK_INT >= 26)) {
            // Returning here keeps the popup open so the user can tap confirm again after granting
            // the permission in settings.
            if (!CommonUtils.isHasInstallPermissionWithO(activity)) {
                Toast.makeText(activity, "请确保已开启未知应用安装权限", Toast.LENGTH_SHORT).show();
                CommonUtils.startInstallPermissionSettingActivity(activity);
                return;
            }
        }
        //获取文件路径
        String uri = "file://" + DownloadService.getApkPath();
        if (!TextUtils.isEmpty(uri)) {
            //安装应用
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // From API 24 the package is shared through FileProvider as a content URI with a read
            // grant. The authority must match a provider declared in the manifest whose paths
            // cover the APK path.
            if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(activity, "cn.android189.www.fileprovider", new File(DownloadService.getApkPath()));
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Older versions receive the plain file URI built above, with a MIME type taken
                // from a string resource.
                Uri uri1 = Uri.parse(uri);
                intent.setDataAndType(uri1, MyApplication.getContext().getString(R.string.action_install));
            }
            activity.startActivity(intent);
        }
        closePopupWindow();
    }

    /**
     * Dismisses without clearing the field; isUpdatePop checks isShowing, so a later call still
     * builds a new popup.
     */
    private void closePopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

}
