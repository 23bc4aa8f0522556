/*
 * Checks that a server certificate matches the requested host by delegating to the default
 * HttpsURLConnection verifier. It is set on the OkHttp clients in StoreListServices and NetApi.
 */
package com.ixderio.haifu.haifu.base.component.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 域名校验：按系统默认规则校验证书与域名
 */
public class HaipayHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
