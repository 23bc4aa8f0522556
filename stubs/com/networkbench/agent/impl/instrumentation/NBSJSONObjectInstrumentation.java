/* Stand-in for the Tingyun (NetworkBench) APM agent (not served): the org.json wrappers build and
 * write the JSONObject they stand for and measure nothing. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
