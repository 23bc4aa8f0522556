/*
 * Turns a URL, optional params and an optional token into parsed objects. Each public method asks
 * the shared HttpManager for the raw body and returns null when that yields null; otherwise it
 * hands the text to GsonUtils. HashMap params go out as a form body and String params as a JSON
 * body, following the matching HttpManager overload. getDataBean returns the bean itself, while
 * getDataBean2 and doGet with a class wrap it in Response. The instance is created on the first
 * getInstance call and kept in a static field.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class DataLoader {

    private static DataLoader mDataLoader;

    private DataLoader() {

    }

    public static DataLoader getInstance() {
        if (mDataLoader == null) {
            mDataLoader = new DataLoader();
        }
        return mDataLoader;
    }

    /**
     * Chains down to the four-argument form with null params and a null token, so HttpManager
     * sends a plain GET without a token header.
     */
    public <T> T getDataBean(String url, Class<T> tClass) {
        return getDataBean(url, tClass, null);
    }

    public <T> T getDataBean(String url, Class<T> tClass, HashMap<String, String> params) {
        return getDataBean(url, tClass, params, null);
    }

    /**
     * Null means either that the request failed or that Gson could not parse the body; the caller
     * sees the same result in both cases.
     */
    public <T> T getDataBean(String url, Class<T> tClass, HashMap<String, String> params, String token) {
        String json = HttpManager.getInstance().dataGet(url, params, token);
        if (json == null) {
            return null;
        }
        return parseJson(json, tClass);
    }

    public <T> Response doGet(String url, Class<T> tClass, String token) {
        String json = HttpManager.getInstance().doGet(url, token);
        if (json == null) {
            return null;
        }
        return parseJson2(json, tClass);
    }

    /**
     * Returns the raw body unparsed, or null on any failure.
     */
    public String doGet(String url, String token) {
        String json = HttpManager.getInstance().doGet(url, token);
        return json;
    }

    public <T> Response getDataBean2(String url, Class<T> tClass, HashMap<String, String> params, String token) {
        String json = HttpManager.getInstance().dataGet(url, params, token);
        if (json == null) {
            return null;
        }
        return parseJson2(json, tClass);
    }


    public <T> T getDataBean(String url, Class<T> tClass, String params, String token) {
        String json = HttpManager.getInstance().dataGet(url, params, token);
        if (json == null) {
            return null;
        }
        return parseJson(json, tClass);
    }

    public <T> Response getDataBean2(String url, Class<T> tClass, String params, String token) {
        String json = HttpManager.getInstance().dataGet(url, params, token);
        if (json == null) {
            return null;
        }
        return parseJson2(json, tClass);
    }

    /**
     * tClass is not used here; the result type comes only from type. Because fromJson's result is
     * cast to Response, a type that is not Response fails with ClassCastException. A Gson parse
     * error is not caught here either, so it reaches the caller instead of becoming null.
     */
    public <T> Response getDataList(String url, Class<T> tClass, Type type, String params, String token) {
        String json = HttpManager.getInstance().dataGet(url, params, token);
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }


    public <T> Response getDataBean2(String url, Class<T> tClass, String params, String token, String version) {
        String json = HttpManager.getInstance().dataGet(url, params, token, version);
        if (json == null) {
            return null;
        }
        return parseJson2(json, tClass);
    }

    /**
     * On failure HttpManager.upLoadFile returns an empty string, not null, so this null check does
     * not catch it. Gson then reads the empty text as null, and that is what the caller gets back.
     */
    public <T> T uploadImage(String path, Class<T> tClass, String url, String token) {
        String json = HttpManager.getInstance().upLoadFile(path, url, token);
        if (json == null) {
            return null;
        }
        return parseJson(json, tClass);
    }

    private <T> T parseJson(String json, Class<T> tClass) {
        return GsonUtils.parseJsonToBean(json, tClass);
    }

    private <T> Response parseJson2(String json, Class<T> tClass) {
        return GsonUtils.parseJsonToBean2(json, tClass);
    }

    public <T> List getDataList(String url, Type type) {
        return getDataList(url, type, null);
    }

    public <T> List getDataList(String url, Type type, HashMap<String, String> params) {
        return getDataList(url, type, params, null);
    }

    /**
     * Parses through parseJsonToList, which does not catch Gson errors, so malformed JSON throws
     * here instead of returning null.
     */
    public <T> List getDataList(String url, Type type, HashMap<String, String> params, String token) {
        String json = HttpManager.getInstance().dataGet(url, params, token);
        if (json == null) {
            return null;
        }
        return parseJsonList(json, type);
    }

    private <T> List parseJsonList(String json, Type type) {
        return GsonUtils.parseJsonToList(json, type);
    }

    /**
     * Passes an empty but non-null map, so HttpManager builds an empty form and sends a POST
     * instead of a GET.
     */
    public String getCatageryJson(String url,String token) {

        HashMap<String, String> params = new HashMap<>();
        String json = HttpManager.getInstance().dataGet(url, params, token);
        if (json == null) {
            return null;
        }
        return json;
    }

}
