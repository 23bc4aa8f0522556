/*
 * Settings screen with a push-message switch and voice-announcement switches. The push switch
 * lives only in the local preference "ReceiveMessageStatus": turning it on saves at once, while
 * turning it off first asks for confirmation in an animated popup. The voice switches come from
 * the server. onCreate shows a loading dialog and requests the status for the stored phone and
 * account type; initSwitchView then sets the switches for that type and only afterwards attaches
 * their listeners, and showInitView reveals the matching rows and closes the dialog. Each later
 * toggle sends a change request and flips the switch back unless the server answers with code 0.
 */
package com.ixderio.haifu.haifu.application.menumy.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.android.tu.loadingdialog.LoadingDailog;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.DialogLoading;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.model.VoiceChangeStatusBean;
import com.ixderio.haifu.haifu.model.VoiceStatusBean;
import com.ixderio.haifu.haifu.net.NetClient;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class MessageActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private Toolbar toolsbar;
    private TextView title;
    private SwitchViewCommen mainMessage;
    private SwitchViewCommen mainSound;
    private SwitchViewCommen clerkSound;
    private SwitchViewCommen personalSound;
    private LinearLayout mainll;
    private LinearLayout clerkll;
    private LinearLayout personalll;
    /**
     * One loading dialog is shared by the initial load and every change request. Each path that
     * shows it also dismisses it.
     */
    private LoadingDailog loadingDailog;

    private PushManager pushManager;//推送
    private MyInfoUtils instance;
    /**
     * Replaced each time showUpdateDialog runs. The popup's button handlers read this field to
     * dismiss the current popup.
     */
    private PopupWindow popupWindow;
    /**
     * Holds only the initial status request, so onDestroy can dispose it.
     */
    private Disposable voiceStatusDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);//找到Toolbar
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("设置");
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Created before initSwitchData, which shows it straight away.
        loadingDailog = DialogLoading.getdialog("请稍等", context);
        instance = MyInfoUtils.getInstance(MessageActivity.this);
        initiView();
        // Type is -1 when not stored. The same value goes into the request and picks which rows
        // and switches are used.
        initSwitchData(instance.getMySharedPreferences().getInt("type", -1));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initiView() {
        mainMessage = (SwitchViewCommen) findViewById(R.id.main_message);
        mainSound = (SwitchViewCommen) findViewById(R.id.main_sound);
        clerkSound = (SwitchViewCommen) findViewById(R.id.clerk_sound);
        personalSound = (SwitchViewCommen) findViewById(R.id.personal_sound);

        mainll = (LinearLayout) findViewById(R.id.main_ll);
        clerkll = (LinearLayout) findViewById(R.id.clerk_ll);
        personalll = (LinearLayout) findViewById(R.id.personal_ll);
        // Defaults to true, so push counts as on until an "off" has been saved.
        mainMessage.setSwitchStatus(MyInfoUtils.getInstance(context).getMySharedPreferences().getBoolean("ReceiveMessageStatus", true));
        mainMessage.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                // Turning on saves at once. Turning off saves nothing here; false is written only
                // by the popup's confirm button.
                if(isChecked){
                    MyInfoUtils.getInstance(context).getMySharedPreferences().edit().putBoolean("ReceiveMessageStatus",true).apply();
                }else {
                    showUpdateDialog();
                }
            }
        });
    }

    //推送dialog
    private void showUpdateDialog() {
        //加载自定义的布局文件
        final View popupView = getLayoutInflater().inflate(R.layout.popupwindow_isclose_push, null);
        Button cancelBn = (Button) popupView.findViewById(R.id.bn_close_push_cancle);
        Button okBn = (Button) popupView.findViewById(R.id.bn_close_push_ok);
        TextView content = (TextView) popupView.findViewById(R.id.tw_content);
        content.setText("关闭个性化推送后，将无法接受到消息推送及语音播报");
        cancelBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Forces the switch back on. The dismiss listener then re-reads the stored value,
                // which is still true, since turning off didn't save anything.
                mainMessage.setSwitchStatus(true);
                mainMessage.invalidate();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        okBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Saved before dismissing, so the dismiss listener reads false and leaves the
                // switch off.
                MyInfoUtils.getInstance(context).getMySharedPreferences().edit().putBoolean("ReceiveMessageStatus",false).apply();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //创建一个PopuWindow对象
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs however the popup closes and syncs the switch with the stored setting.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mainMessage.setSwitchStatus(MyInfoUtils.getInstance(context).getMySharedPreferences().getBoolean("ReceiveMessageStatus", true));
                mainMessage.invalidate();
            }
        });
        popupWindowAnimation(popupView);
    }

    private void popupWindowAnimation(View popupView) {
        // 设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable();
        // Dark grey at alpha 100 out of 255, about 39% opacity, dims the screen behind the popup.
        dw.setColor(Color.rgb(25, 25, 25));
        // A background drawable is set so that outside touches and back dismiss the popup on older
        // platform versions, which need one for that. Dismissing this way runs neither button
        // handler; the dismiss listener sets the switch back to the stored setting.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getBackground().setAlpha(100);
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部区域是否可触摸
        // 设置PopupWindow获取焦点
        popupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        popupWindow.setTouchable(true); //设置PopupWindow可触摸
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Fades in from fully transparent over 600 ms. fillAfter keeps the final state once it
        // ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setFillAfter(true);

        // Grows from zero size to full size around the view's centre over the same 600 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setFillAfter(true);

        // true makes both animations share one interpolator, so the fade and the growth stay in
        // step.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The animation is set on the view before the popup shows it, and it runs once the view is
        // attached.
        popupView.startAnimation(animationSet);

        // Shown centred in the window with no offset.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    /**
     * Type 0 shows the main and clerk rows, type 1 the clerk and personal rows, and type 2 only
     * the personal row. Any other type shows none, yet the loading dialog is still closed.
     */
    private void showInitView(int type) {
        if (type == 0) {
            mainll.setVisibility(View.VISIBLE);
            clerkll.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            clerkll.setVisibility(View.VISIBLE);
            personalll.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            personalll.setVisibility(View.VISIBLE);
        }
        loadingDailog.dismiss();
    }

    //初始化语音播报数据
    private void initSwitchData(final int type) {
        // Closed again by showInitView on success, or by the branches below.
        loadingDailog.show();
        // The stored "username" is sent as the phone, null if absent. Type goes as text, so 1
        // becomes "1" and the -1 default becomes "-1".
        String phone = instance.getMySharedPreferences().getString("username", null);
        voiceStatusDisposable = NetClient.getInstance().getNetService().getVoiceStatus(phone, type + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VoiceStatusBean>() {
                    @Override
                    public void accept(VoiceStatusBean voiceStatusBean) throws Exception {
                        // On a null bean or a nonzero code the dialog just closes. No rows are
                        // revealed and no voice listeners are attached, so the voice switches send
                        // nothing.
                        if (voiceStatusBean != null && voiceStatusBean.getCode() == 0) {
                            initSwitchView(voiceStatusBean, type);
                        } else {
                            loadingDailog.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDailog.dismiss();
                        // The error's message is shown in a short toast.
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //初始化Switch控件
    private void initSwitchView(VoiceStatusBean bean, int type) {
        // Type 0 maps "self" to mainSound and "child" to clerkSound. Type 1 maps "self" to
        // personalSound and "child" to clerkSound. Type 2 has only personalSound for "self". Only
        // the exact text "on" counts as on; any other value sets the switch off.
        switch (type) {
            case 0:
                if (bean.getData().getSelfStatus().equals("on")) {
                    mainSound.setSwitchStatus(true);
                } else {
                    mainSound.setSwitchStatus(false);
                }
                if (bean.getData().getChildStatus().equals("on")) {
                    clerkSound.setSwitchStatus(true);
                } else {
                    clerkSound.setSwitchStatus(false);
                }
                // Listeners are attached only after the statuses are set, so loading the states
                // cannot send change requests even if setting a status notifies a listener.
                initMainSwitchCheck(0);
                initClerkSwitchCheck(0);
                break;
            case 1:
                if (bean.getData().getSelfStatus().equals("on")) {
                    personalSound.setSwitchStatus(true);
                } else {
                    personalSound.setSwitchStatus(false);
                }
                if (bean.getData().getChildStatus().equals("on")) {
                    clerkSound.setSwitchStatus(true);
                } else {
                    clerkSound.setSwitchStatus(false);
                }
                initPersonSwitchCheck(1);
                initClerkSwitchCheck(1);
                break;
            case 2:
                if (bean.getData().getSelfStatus().equals("on")) {
                    personalSound.setSwitchStatus(true);
                } else {
                    personalSound.setSwitchStatus(false);
                }
                initPersonSwitchCheck(2);
                break;
            default:
                break;
        }
        showInitView(type);
    }

    //主语音开关监听
    private void initMainSwitchCheck(final int type) {
        // The main switch sends target "self", with the type captured at load time.
        mainSound.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                if (isChecked) {
                    changeSwitchData(type, "self", "on");
                } else {
                    changeSwitchData(type, "self", "off");
                }
            }
        });
    }

    //职员监听
    private void initClerkSwitchCheck(final int type) {
        // The clerk switch is the only one that sends target "child".
        clerkSound.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                if (isChecked) {
                    changeSwitchData(type, "child", "on");
                } else {
                    changeSwitchData(type, "child", "off");
                }
            }
        });
    }

    //个人监听
    private void initPersonSwitchCheck(final int type) {
        // The personal switch also sends target "self", so the type sent with it is what tells it
        // apart from the main switch.
        personalSound.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                if (isChecked) {
                    changeSwitchData(type, "self", "on");
                } else {
                    changeSwitchData(type, "self", "off");
                }

            }
        });
    }

    private void revertVoiceSwitch(int type, String target, String status) {
        // Picks the switch the same way initSwitchView mapped it. For example, a failed type 1,
        // "self", "on" request selects personalSound and sets it back to false.
        SwitchViewCommen view = "child".equals(target) ? clerkSound : (type == 0 ? mainSound : personalSound);
        // Sets the opposite of the requested status, then invalidates so the switch redraws.
        view.setSwitchStatus(!"on".equals(status));
        view.invalidate();
    }

    //更改数据
    private void changeSwitchData(final int type, final String target, final String status) {
        // The loading dialog stays up until the server answers and closes on every outcome. The
        // server message is shown only for code 0; any other code or a failed request turns the
        // switch back.
        loadingDailog.show();
        // Uses the same phone and type text as the initial load.
        String phone = instance.getMySharedPreferences().getString("username", null);
        NetClient.getInstance().getNetService().changeVoiceStatus(phone, type + "", target, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VoiceChangeStatusBean>() {
                    @Override
                    public void accept(VoiceChangeStatusBean voiceChangeStatusBean) throws Exception {
                        if (voiceChangeStatusBean != null && voiceChangeStatusBean.getCode() == 0) {
                            loadingDailog.dismiss();
                            // On success the switch keeps its new state and the server's message
                            // is shown.
                            Toast.makeText(context, voiceChangeStatusBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            loadingDailog.dismiss();
                            revertVoiceSwitch(type, target, status);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDailog.dismiss();
                        // A thrown error also flips the switch back, then shows the error's
                        // message.
                        revertVoiceSwitch(type, target, status);
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key press for tracing. The default handling, which closes the screen on
        // back, stays in place.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Timing marks bracket the superclass call, begin before it and end after it.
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
        // The stop is reported before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposes the initial status request so its callbacks do not touch the views of a
        // destroyed screen.
        if (voiceStatusDisposable != null) {
            voiceStatusDisposable.dispose();
        }
        super.onDestroy();
    }
}
