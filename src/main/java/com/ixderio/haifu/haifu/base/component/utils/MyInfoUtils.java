/*
 * Keeps one shared handle on the private "myinfo" preferences file and stores lists of objects in
 * it as JSON strings. getInstance must run first, because the private constructor opens the file
 * with the context that getInstance stored. setDataList serialises a list with Gson and commits it
 * under a key, and getDataList reads that key back and rebuilds each array element as the given
 * class.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/*
    SharedPreferences工具类
 */
@NBSInstrumented
public class MyInfoUtils {
    static SharedPreferences mySharedPreferences;
    static SharedPreferences.Editor editor;
    /**
     * Overwritten on every getInstance call, but only the value set before the first call reaches
     * the constructor, so later contexts never change which file is open.
     */
    private static Context myinfo;
    private static volatile MyInfoUtils myInfoUtils;

    //获取EdetorUtil对象,对外部提供一个普通的get方法
    public SharedPreferences.Editor getEditor() {
        return editor;
    }
    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }
    //SharedPreferences实际上就是个对象实例
    private MyInfoUtils()
    {
        mySharedPreferences = myinfo.getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }
    //保持SharedPreferences的私有性,不允许外部实例化,因此使用单例
    public static MyInfoUtils getInstance(Context context){
        myinfo=context;
        if (myInfoUtils==null){    //防止线程不安全,频繁开闭锁
            synchronized (MyInfoUtils.class){
                if (myInfoUtils==null){   //避免未开锁之前的多个线程通过
                    myInfoUtils=new MyInfoUtils();
                }
            }
        }
        return myInfoUtils;
    }
    //保存列表，空列表不保存
    public <T> void setDataList(SharedPreferences.Editor editor,String key,List<T> datalist){
        // A null or empty list returns without writing, so the old value stays: saving an empty
        // list after a list of three leaves the three in place.
        if(null ==datalist || datalist.size()<=0) return;
        Gson gson = new Gson();  //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString(key, strJson);
        // commit writes synchronously on the calling thread.
        editor.commit();
        return;

    }
    public <T> List<T> getDataList(String key,Context context,Class<T> cls){
        List<T> datalist=new ArrayList<T>();
        // Going through getInstance also replaces the stored context.
        String strJson = MyInfoUtils.getInstance(context).getMySharedPreferences().getString(key, null);
        if (null == strJson) {
            return datalist;
        }
        JsonParser jsonparser = new JsonParser();
        // The stored value must be a JSON array, as setDataList writes; any other JSON makes
        // getAsJsonArray throw.
        JsonArray jarray = jsonparser.parse(strJson).getAsJsonArray();
        final Gson gsonlist = new Gson();

        for (JsonElement recipe : jarray) {
            T t = gsonlist.fromJson(recipe, cls);
            datalist.add(t);
        }
        return datalist;

    }

}
