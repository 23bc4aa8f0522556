/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the org.json wrapper builds the
 * JSONArray it stands for and measures nothing. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
