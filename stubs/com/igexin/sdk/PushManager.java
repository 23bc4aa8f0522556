/* Stand-in for the Getui push SDK (not served): there is no push server to register with, so
 * initialize and registerPushIntentService connect nothing and no client id is ever assigned
 * (getClientid answers null, as the SDK does before registration). */
package com.igexin.sdk;

import android.content.Context;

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
        return null;
    }
}
