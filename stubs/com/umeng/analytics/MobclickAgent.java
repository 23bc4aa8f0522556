/* Stand-in for the Umeng analytics SDK: Maven Central serves com.umeng.umsdk:analytics, but it
 * runs on the Umeng common SDK, whose classes fail the JVM's bytecode verifier. The page session
 * hooks report nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
