/* Stand-in for the Umeng common SDK: Maven Central serves com.umeng.umsdk:common, but its classes
 * fail the JVM's bytecode verifier, so it cannot run here. No analytics service is reached; init
 * and the log switch are accepted and report nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
