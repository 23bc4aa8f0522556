/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the trace entry points of
 * activities and fragments trace nothing. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
