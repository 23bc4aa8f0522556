/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the click, item-click and key
 * hooks measure and report nothing. */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onKeyDownAction(int keyCode, String activityName) {
    }
}
