/* Stand-in for the Getui push SDK (not served): the SDK's push service, which the app's own
 * PushService extends; there is no push connection to keep, so it binds to nothing. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
