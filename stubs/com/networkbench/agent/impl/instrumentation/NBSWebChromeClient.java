/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the page-progress hook injects no
 * JavaScript monitor. */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NBSWebChromeClient extends WebChromeClient {

    public static void initJSMonitor(WebView view, int newProgress) {
    }
}
