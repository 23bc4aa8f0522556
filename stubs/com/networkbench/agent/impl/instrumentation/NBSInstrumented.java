/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the marker its bytecode
 * instrumentation puts on the classes it has instrumented. */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
