/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): sets the client on the WebView,
 * as the call it replaces did, and monitors nothing. */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
