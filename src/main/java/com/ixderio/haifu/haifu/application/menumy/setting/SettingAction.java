/*
 * Dispatches clicks from the settings screen by view id. Three ids open the personal info, change
 * password and message screens, and the logout id shows a confirmation popup that logs out through
 * LogoutUtils. The constructor only stores references, so the caller must register this object as
 * the click listener on each view.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangePwdActivity;
import com.ixderio.haifu.haifu.application.menumy.message.MessageActivity;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoActivity;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenter;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SettingAction implements View.OnClickListener {

    private Context context;
    private LinearLayout personalInfo;
    private TextView changePwd;
    private LinearLayout msgButton;
    private TextView twLogout;
    private SwitchView msgSwitchButton;
    /**
     * Only passed on to LogoutUtils.logout; nothing else in this class uses it.
     */
    private Handler handler;

    public SettingAction(Context context, LinearLayout personalInfo, TextView changePwd, LinearLayout msgButton, TextView twLogout, Handler handler) {
        this.context = context;
        this.personalInfo = personalInfo;
        this.changePwd = changePwd;
        this.msgButton = msgButton;
        this.twLogout = twLogout;
        this.handler = handler;

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ids that are not listed fall through and do nothing; the msg_switch id opens
        // MessageActivity rather than toggling anything.
        switch (v.getId()) {
            case R.id.ll_personal_info:
                // startActivity is called without FLAG_ACTIVITY_NEW_TASK, so context is expected
                // to be an Activity.
                context.startActivity(new Intent(context, PersonInfoActivity.class));
                break;
            case R.id.tw_change_pwd:
                context.startActivity(new Intent(context, ChangePwdActivity.class));
                break;
            case R.id.msg_switch:
                context.startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.tw_logout:
                setPop();
                break;
        }
        // Exit is recorded after the switch, so the span includes starting the screen or showing
        // the popup.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 退出登录弹窗
     */
    private void setPop() {
        PopUpWindowCenter popUpWindowCenter = new PopUpWindowCenter(context, context.getString(R.string.logout_sure));
        popUpWindowCenter.showPopUpWindow(new PopUpWindowCenter.OnRightClickListener() {
            @Override
            public void setOnclickListen() {
                // Logout runs only from the right-button callback, using the context and handler
                // given at construction.
                LogoutUtils.logout(context, handler);
            }
        });
    }

}
