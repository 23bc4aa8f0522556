/*
 * Sends the stored login token to the server's logout endpoint in one blocking call and hands back
 * the response unchanged.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.util.HashMap;

/**
 * 用户注销：通知服务器注销当前令牌
 */
public class LogoutService {

    private Context context;

    public LogoutService(Context context) {
        this.context = context;
    }

    /**
     * 同步请求，须在子线程调用；返回 null 表示访问超时（请求失败）
     */
    public Response logoutResponse() {
        String url = InternetUtils.getBaseUrl() + "/main/app/logout";
        // A missing token is read as null and passed on as is; the request carries an empty
        // parameter map.
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
        return DataLoader.getInstance().getDataBean2(url, String.class, new HashMap<String, String>(), token);
    }
}
