/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): a plain WebViewClient; page loads
 * are not monitored. */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
