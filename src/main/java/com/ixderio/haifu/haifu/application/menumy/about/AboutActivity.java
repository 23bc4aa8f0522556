/*
 * Shows the installed version name and asks the server whether a newer one exists. On creation,
 * getInfo reads the local version. Except on device types that skip updates, it then asks
 * AboutViewModel for the server version and stores whether that version is newer in isUpdate.
 * Tapping the check row reads that flag; a newer version leads to a storage-permission request,
 * and once it is granted the version is fetched again before UpdateVersionUtils shows its popup.
 * The lifecycle overrides only wrap the superclass calls in instrumentation hooks.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;
import com.ixderio.haifu.haifu.application.update.UpdateVersionUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.model.VersionData;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.functions.Consumer;

import java.util.List;

@NBSInstrumented
public class AboutActivity extends BaseActivity {
    @BindView(R.id.ll_search_update)
    LinearLayout llSearchUpdate;
    @BindView(R.id.tw_version_code)
    TextView twVersionCode;
    @BindView(R.id.toolbar_back_w)
    Toolbar toolsBar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.tw_search_update)
    TextView twSearchUpdate;

    /**
     * Static, so it is shared by every instance; it stays empty until a version response arrives.
     */
    private static String versionName = "";
    private AboutViewModel mAboutViewModel = new AboutViewModel();
    private String verNameLocal;
    /**
     * Stays false until the version response arrives, so a tap before then shows the "already
     * latest" message.
     */
    private Boolean isUpdate = false;
    private UpdateVersionUtils mUpdateVersionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);

        title.setText("关于");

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

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        getInfo();
    }

    private void getInfo() {
        verNameLocal = DownloadService.getVerName(this);

        twVersionCode.setText("版本号：" + verNameLocal);

        // For the four excluded device types no request is made, and the label simply reads
        // "already latest".
        if (!(StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX() || StringUtils.isOthersNoUpdate())) {
            mAboutViewModel.getVersion(mNetBuilder, new Consumer<VersionData>() {
                @Override
                public void accept(VersionData versionData) throws Exception {
                    versionName = versionData.getVersion();
                    // isUpdate is written only in this callback, so it keeps its false default if
                    // no response is delivered.
                    isUpdate = DownloadService.compareVersion(versionName, verNameLocal, false);
                }
            });
        }else{
            twSearchUpdate.setText("已是最新版本");
        }
    }

    @OnClick(R.id.ll_search_update)
    public void setSearchUpdateHint() {
        // The stored flag defaults to true; when it has been saved as false, the user is told to
        // enable storage in settings and no check happens.
        if (!AccountPreferences.get().getBoolean("STORAGE_STATUS", true)) {
            Toast.makeText(AboutActivity.this, "请去设置-权限请求设置里打开读写存储权限", Toast.LENGTH_SHORT).show();
            return;
        }

        // The same device list as getInfo, so these devices never reach the permission request.
        if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX() || StringUtils.isOthersNoUpdate()) {
            ConstraintUtils.showMessageCenter(this, "已是最新版本");
            return;
        }

        if (isUpdate) { //有更新
            checkPermission();
        } else { //无更新
            ConstraintUtils.showMessageCenter(this, "已是最新版本");
        }
    }

    @OnClick(R.id.ll_version)
    public void showVersionFeature(){
        startActivity(new Intent(this, SystemMessageActivity.class).putExtra("type","3"));
    }

    /**
     * 申请存储权限，获得后显示更新窗口
     */
    private void checkPermission() {
        // Storage access is requested at runtime; a grant continues to the popup, and a denial
        // only shows a long toast.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The popup receives the versionName stored by getInfo, not the version
                        // carried in this response.
                        mAboutViewModel.getVersion(mNetBuilder, new Consumer<VersionData>() {
                            @Override
                            public void accept(VersionData versionData) throws Exception {
                                // Created on the first granted check and reused on later ones.
                                if (mUpdateVersionUtils == null) {
                                    mUpdateVersionUtils = new UpdateVersionUtils();
                                }
                                mUpdateVersionUtils.isUpdatePop(AboutActivity.this, versionName);
                            }
                        });
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(getApplicationContext(), "检查更新功能需要授予读写存储空间权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are reported to the instrumentation and then handled by the superclass
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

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
