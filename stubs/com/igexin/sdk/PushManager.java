/* Stand-in for the Getui push SDK (not served): there is no push server to register with, so
 * initialize and registerPushIntentService connect nothing. The client id is made here once per
 * install, as the SDK hands out one id per device after its first start. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
    }

    public String getClientid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String id = preferences.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", id).apply();
        }
        return id;
    }
}
