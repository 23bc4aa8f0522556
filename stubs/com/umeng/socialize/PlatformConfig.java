/* Stand-in for the Umeng share SDK (not served): keeps the WeChat app id and secret; no platform is
 * reached with them. */
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
