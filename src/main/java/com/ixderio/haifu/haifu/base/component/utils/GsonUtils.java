/*
 * Parses a JSON string into the given class with a new Gson instance on each call.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import com.google.gson.Gson;

/*
    json转对象
 */
public class GsonUtils {

    public static <T> T gsonFormate(String json, Class<T> tClass) {
        return new Gson().fromJson(json, tClass);
    }
}
