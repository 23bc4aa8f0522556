/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the fragment lifecycle hooks
 * measure and report nothing. */
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

/**
 * The static and instance hooks alike ignore every argument, including the container view.
 */
public class NBSFragmentSession {

    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(String fragmentName) {
    }

    public static void fragmentOnCreateViewBegin(String fragmentName, String className, ViewGroup container) {
    }

    public static void fragmentOnCreateViewEnd(String fragmentName, String className) {
    }

    public static void fragmentSessionResumeBegin(String fragmentName, String className) {
    }

    public static void fragmentSessionResumeEnd(String fragmentName, String className) {
    }

    public static void fragmentStartEnd(String fragmentName, String className) {
    }

    public void fragmentSessionStarted(String fragmentName, String className) {
    }

    public void fragmentSessionPause(String fragmentName, boolean visible) {
    }
}
