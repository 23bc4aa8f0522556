/*
 * Wraps Gson so that bean and Response parsing print any error and return null, while list parsing
 * lets errors propagate.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {

    public static <T> T parseJsonToBean(String json, Class<T> tClass) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> Response<T> parseJsonToBean2(String json, Class<T> tClass) {
        Gson gson = new Gson();
        Response<T> t = null;
        try {
            // Describes Response with tClass as its type argument. A call with
            // StatisticForDetailBean.class therefore makes Gson read the body as
            // Response<StatisticForDetailBean> and fill its generic parts with that class.
            ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(Response.class, null, new Type[]{tClass});
            t = gson.fromJson(json, parameterizedType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    public static List<?> parseJsonToList(String json, Type type) {
        List<?> listBean = null;
        Gson gson = new Gson();
        listBean = gson.fromJson(json, type);
        return listBean;
    }

}
