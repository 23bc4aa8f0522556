/*
 * Shows a swipeable list of coupon rows and the dialogs launched from it. The list's adapter gets
 * this activity's handler and posts DELETE_CARD from a row tap, and the handler turns that code
 * into a delete dialog and STOP_PUT into a confirm popup. The add button opens a three-entry
 * drop-down menu anchored under the add icon. Confirming the popup shows the loading overlay,
 * checks the network and then submits work to the thread pool, while setFail reports an error and
 * hides the overlay again. The lifecycle overrides wrap their super calls with tracing hooks.
 */
package com.ixderio.haifu.haifu.application.member.coupon;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenterThemeHead;
import com.ixderio.haifu.haifu.base.ui.popupwindow.top.PopUpWindow;
import com.ixderio.haifu.haifu.databinding.ActivityCouponCenterBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CouponCenterActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private ImageView iwBack;
    private ImageView iwAdd;
    private ActivityCouponCenterBinding bind;
    private Context context;
    /**
     * Message codes that CouponCenterAdapter declares with the same values; if the two pairs drift
     * apart, row taps match no case in the handler.
     */
    private static final int DELETE_CARD = 1000;
    private static final int STOP_PUT = 1001;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    /**
     * Created in initView and used only by the confirm action in showPop, so showPop must not run
     * before onCreate has finished.
     */
    private MyThreadPool pool;

    /**
     * A Handler built with no Looper argument binds to the thread that constructs it, here the
     * main thread during activity creation, so the dialogs it opens are built on the UI thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what value falls through with no action.
            switch (msg.what) {
                case DELETE_CARD:
                    showDeletePop();
                    break;
                case STOP_PUT:
                    showPop(getString(R.string.tingzhitoufang), getString(R.string.quedingtingzhi));
                    break;
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById and bind.listview both need
        // the inflated views.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_coupon_center);
        context = this;
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        iwAdd = (ImageView) this.findViewById(R.id.iw_add);
        loadingImageView = (ImageView) this.findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) this.findViewById(R.id.lt_load_refresh);
        // The handler is passed so that row listeners inside the adapter can report taps back to
        // this activity.
        bind.listview.setAdapter(new CouponCenterAdapter(context, handler));
        pool = new MyThreadPool();
    }

    /**
     * 点击返回按钮
     *
     * @param v v
     */
    public void clickBack(View v) {
        this.finish();
    }

    public void clickSearch(View v) {
        //点击搜索

    }

    /**
     * 点击添加按钮
     *
     * @param v v
     */
    public void clickAdd(View v) {
        // The names and icons arrays are matched by index, so both must keep the same length and
        // order.
        String[] itemNames = {getString(R.string.manjianquan), getString(R.string.daijinquan), getString(R.string.duihuanquan)};
        int[] icons = {R.mipmap.icon_manjianquan, R.mipmap.icon_daijinquan, R.mipmap.icon_duihuanquan};
        PopUpWindow popUpWindow = new PopUpWindow(this, itemNames, icons, iwAdd);
        popUpWindow.setShowLocationYourself(true);
        popUpWindow.showPopUpWindow(new PopUpWindow.OnitemClickListener() {
            @Override
            public void onshowLocation(PopupWindow popupWindow) {
                // Places the menu as a drop-down directly under iwAdd, with zero x and y offset.
                popupWindow.showAsDropDown(iwAdd, 0, 0);
            }

            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示弹出框
     *
     * @param title   标题
     * @param content 内容
     */
    private void showPop(String title, String content) {
        // Only a listener for the right-hand (confirm) button is registered, so cancelling runs no
        // code here.
        PopUpWindowCenterThemeHead popUpWindowCenterThemeHead = new PopUpWindowCenterThemeHead(this, title, content, getString(R.string.cancel), getString(R.string.queding));
        popUpWindowCenterThemeHead.showPopUpWindow(new PopUpWindowCenterThemeHead.OnRightClickListener() {
            @Override
            public void setOnclickListen() {
                // The overlay is shown before the network check, so every early exit must hide it
                // again, as setFail does.
                loadingShow();

                // With no connection, a message is shown, the overlay is hidden and nothing is
                // submitted to the pool.
                if (!InternetUtils.isNetworkConnected(context)) {
                    setFail("网络未连接");
                    return;
                }
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });
    }

    /**
     * 显示删除框
     */
    private void showDeletePop() {
        // A new view and binding are created on each call, so no state carries over between
        // openings.
        View popupWindowView = View.inflate(context, R.layout.popupwindow_edit_kucun, null);
        final PopupwindowEditKucunBinding binding = DataBindingUtil.bind(popupWindowView);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myDialog);
        builder.setView(popupWindowView);
        // With cancelable false, the back key and outside touches do not dismiss the dialog, and
        // the two text views below are the only way to close it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Preselects the rbn_add button on every opening, since the binding is fresh each time.
        binding.rgpGroup.check(R.id.rbn_add);
        binding.leftTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                closeDialog(dialog);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.rightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                closeDialog(dialog);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    private void closeDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 等待收据
     */
    public void loadingShow() {
        // Starts the loading animation on loadingImageView and reveals its container. loadingHide
        // only hides the container again.
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 数据隐藏
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * Shows msg as a centred message, then hides the loading overlay.
     */
    private void setFail(String msg) {
        ConstraintUtils.showMessageCenter(context, msg);
        loadingHide();
    }

    @Override
    protected void onRestart() {
        // The begin hooks run before super and the end hooks after it, so the traced span covers
        // the framework's own lifecycle work.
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
