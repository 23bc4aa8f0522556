/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the type of the _nbs_trace field
 * its instrumentation adds to classes; nothing fills it. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
