/*
 * Reads the server base address once from a properties resource bundled with the app and caches
 * it, and reports whether an active network is available.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/*
    网络工具类
 */
public class InternetUtils {

    private static String baseUrl;

    //服务器地址（http://host:port，结尾没有斜杠），取自随应用发布的 server.properties
    public static String getBaseUrl() {
        if (baseUrl == null) {
            Properties properties = new Properties();
            try (InputStream in = InternetUtils.class.getClassLoader().getResourceAsStream("server.properties")) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If loading fails or base_url is absent, baseUrl stays null and the resource is read
            // again on the next call.
            baseUrl = properties.getProperty("base_url");
        }
        return baseUrl;
    }

    //判断网络是否连接
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return ni != null && ni.isAvailable();
    }
}
