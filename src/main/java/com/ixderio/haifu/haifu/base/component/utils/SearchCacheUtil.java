/*
 * Follows the same pattern as MyInfoUtils but on its own "searchcache" preferences file. A lazily
 * created singleton holds the file and its editor in static fields. setDataList saves a list as a
 * JSON array under a key, and getDataList turns that array back into objects of the given class.
 * getInstance must be called before the editor or preferences getters, since only the constructor
 * fills those fields.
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
public class SearchCacheUtil {
    static SharedPreferences mySharedPreferences;
    static SharedPreferences.Editor editor;
    private static Context searchcache;
    /**
     * volatile, together with the double null check in getInstance, so the constructor runs once
     * even when threads race.
     */
    private static volatile SearchCacheUtil searchcacheUtils;

    //获取EdetorUtil对象,对外部提供一个普通的get方法
    public SharedPreferences.Editor getEditor() {
        return editor;
    }
    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }
    //SharedPreferences实际上就是个对象实例
    private SearchCacheUtil()
    {
        mySharedPreferences = searchcache.getSharedPreferences("searchcache", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }
    //保持SharedPreferences的私有性,不允许外部实例化,因此使用单例
    public static SearchCacheUtil getInstance(Context context){
        // Only the context stored before the first instance is built opens the file.
        searchcache=context;
        if (searchcacheUtils==null){    //防止线程不安全,频繁开闭锁
            synchronized (SearchCacheUtil.class){
                if (searchcacheUtils==null){   //避免未开锁之前的多个线程通过
                    searchcacheUtils=new SearchCacheUtil();
                }
            }
        }
        return searchcacheUtils;
    }
    /**
     * The editor argument is the one written and committed, so passing getEditor() stores into
     * searchcache; null or empty lists return early and keep the old value.
     */
    public <T> void setDataList(SharedPreferences.Editor editor,String key,List<T> datalist){
        if(null ==datalist || datalist.size()<=0) return;
        Gson gson = new Gson();  //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString(key, strJson);
        editor.commit();
        return;

    }
    public <T> List<T> getDataList(String key,Context context,Class<T> cls){
        List<T> datalist=new ArrayList<T>();
        // A missing key yields an empty, modifiable list.
        String strJson = SearchCacheUtil.getInstance(context).getMySharedPreferences().getString(key, null);
        if (null == strJson) {
            return datalist;
        }
        JsonParser jsonparser = new JsonParser();
        // Values not stored as a JSON array make getAsJsonArray throw.
        JsonArray jarray = jsonparser.parse(strJson).getAsJsonArray();
        final Gson gsonlist = new Gson();

        for (JsonElement recipe : jarray) {
            // Each element is built as cls alone, so cls must be the element type: a stored array
            // of two objects gives a list of two cls instances.
            T t = gsonlist.fromJson(recipe, cls);
            datalist.add(t);
        }
        return datalist;

    }


}
