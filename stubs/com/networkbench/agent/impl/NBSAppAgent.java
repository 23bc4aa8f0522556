/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the builder chain and the user and
 * view tags are accepted and nothing is reported anywhere. */
package com.networkbench.agent.impl;

import android.content.Context;
import android.view.View;

public class NBSAppAgent {

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void startInApplication(Context context) {
    }

    public static void setUserIdentifier(String userIdentifier) {
    }

    public static void setViewId(View view, String viewId) {
    }
}
