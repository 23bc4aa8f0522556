package com.ixderio.haifu.haifu.base.component.http;

import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 只接受本应用服务器（InternetUtils.getBaseUrl()）的域名，证书仍按系统默认规则校验
 */
public class HaipayHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        String host = URI.create(InternetUtils.getBaseUrl()).getHost();
        return hostname.equalsIgnoreCase(host)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
