/* Stand-in for the Getui push SDK (not served): the service that receives pass-through messages.
 * No push server sends any; a run or test hands one to onReceiveMessageData itself. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
