/*
 * Reads the saved login token and type from the user-info preferences once, when constructed. It
 * then fetches the pay-entry list with that token.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

public class OrderListServiceNew {
    private Context context;
    private String url_base = InternetUtils.getBaseUrl();

    private SharedPreferences myInfoSharedPreferences;
    /**
     * The token is final and read only in the constructor, so later changes to the preferences
     * need a new instance.
     */
    private final String token;
    private int role;

    public OrderListServiceNew(Context context) {
        this.context = context;
        myInfoSharedPreferences = MyInfoUtils.getInstance(context).getMySharedPreferences();
        token = myInfoSharedPreferences.getString("token", null);
        role = myInfoSharedPreferences.getInt("type", -1);
    }



    public  <T>Response getModeList(Class<T> clazz) {

        String url = url_base + "/app/payconf/pay-entry";
        // Sends an empty string as the third argument, and clazz sets the type of bean returned
        // inside the Response.
        return DataLoader.getInstance().getDataBean2(url,clazz,"",token);
    }
}
