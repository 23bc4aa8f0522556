/*
 * Supplies the launch screen's decisions from stored preferences and the launching intent, and
 * registers the push service. It holds no state, so each call reads the preferences anew.
 */
package com.ixderio.haifu.haifu.application.launch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.getui.PushService;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;

public class LaunchViewModel {

    void initMob(Context context) {
    }

    /**
     * 初始化个推
     */
    void initPush(Context context) {
        PushManager.getInstance().initialize(context, PushService.class);
        PushManager.getInstance().registerPushIntentService(context, PushIntentService.class);
    }

    /**
     * True only when all three values are set. For example, a stored token and role with no type
     * key yields type -1 and so returns false.
     */
    boolean isLogin() {
        String token = MyinfoPreferences.get().getString("token", null);
        String roleFunctionBean = MyinfoPreferences.get().getString("RoleFunctionBean", null);
        int type = MyinfoPreferences.get().getInt("type", -1);
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(roleFunctionBean) && type != -1;
    }

    String getOrderNumber(Activity context) {
        return context.getIntent() == null ? null : context.getIntent().getStringExtra("orderNumber");
    }

    /**
     * Defaults to true when the key was never written.
     */
    boolean isFirstOpen(){
        return AccountPreferences.get().getBoolean("firstOpen", true);
    }


}
