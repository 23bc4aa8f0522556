/*
 * Holds the "myinfo" SharedPreferences file, created lazily by get() or edit(), and stores lists
 * of objects in it as JSON. setDataList turns a whole list into one Gson string under the given
 * tag and commits it. getDataList reads that string back, parses it as a JSON array and rebuilds
 * each element as the given class. The tag must match on both sides, and the class given when
 * reading must fit the objects that were written.
 */
package com.ixderio.haifu.haifu.component.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyinfoPreferences {
    private static final String NAME = "myinfo";

    private static volatile MyinfoPreferences mInstance;

    private SharedPreferences mPref;

    private MyinfoPreferences() {
        mPref = MyApplication.getContext().getSharedPreferences(NAME, 0);
    }

    public static SharedPreferences get() {
        if (mInstance == null) {
            synchronized (MyinfoPreferences.class) {
                if (mInstance == null) {
                    mInstance = new MyinfoPreferences();
                }
            }
        }
        return mInstance.mPref;
    }

    public static SharedPreferences.Editor edit() {
        if (mInstance == null) {
            synchronized (MyinfoPreferences.class) {
                if (mInstance == null) {
                    mInstance = new MyinfoPreferences();
                }
            }
        }
        return mInstance.mPref.edit();
    }

    /**
     * The key is the literal text "BuildConfig.VERSION_NAME", not the app's version value.
     */
    public static final String KEY_VERSION = "BuildConfig.VERSION_NAME"; //版本号

    public static final String KEY_MERCHANT_NAME = "merchantName"; // 商户名称
    public static final String KEY_STORE_NAME = "storeName"; // 门店名称
    public static final String KEY_ROLE = "RoleFunctionBean"; // sp中的角色对象
    public static final String KEY_ROLE_CODE = "type";//rolecode
    public static final String KEY_TOKEN = "token";

    /**
     * 保存对象数据
     */
    public static <T> void setDataList(String tag, List<T> datalList) {
        // A null or empty list returns before writing, so whatever was stored under the tag
        // earlier is kept, not cleared.
        if (null == datalList || datalList.size() <= 0) {
            return;
        }

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = null;
        if (gson instanceof Gson) {
            strJson = NBSGsonInstrumentation.toJson((Gson) gson, datalList);
        } else {
            strJson = gson.toJson(datalList);
        }

        SharedPreferences.Editor editor = MyinfoPreferences.edit();
        editor.putString(tag, strJson);
        // commit() writes synchronously on the calling thread.
        editor.commit();

    }

    /**
     * 获取对象数据
     */
    public static <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> datalList = new ArrayList<T>();
        String strJson = MyinfoPreferences.get().getString(tag, null);

        // No value under the tag yields an empty list rather than null.
        if (null == strJson) {
            return datalList;
        }

        // Throws if the stored text is not a JSON array, for example a plain string saved under
        // the same tag elsewhere.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();

        // Elements are converted one by one with cls because List<T> carries no element type at
        // runtime; a stored array of two objects gives a list of two cls instances.
        for (final JsonElement elem : array) {
            Gson gson = new Gson();
            if (gson instanceof Gson) {
                datalList.add((T) NBSGsonInstrumentation.fromJson((Gson) gson, elem, cls));
            } else {
                datalList.add((T) gson.fromJson(elem, cls));
            }
        }
        return datalList;
    }
}
