/*
 * Lazily builds one shared NetClient with double-checked locking; the volatile field publishes the
 * finished instance to all threads, and getNetService returns the inherited mApiServer.
 */
package com.ixderio.haifu.haifu.net;

/**
 * 通用网络请求入口（NetService）
 */
public class NetClient extends ApiServerRealize<NetService> {

    private static volatile NetClient sNetClient;

    public static NetClient getInstance() {
        if (null == sNetClient) {
            synchronized (NetClient.class) {
                if (null == sNetClient) {
                    sNetClient = new NetClient();
                }
            }
        }
        return sNetClient;
    }

    public NetService getNetService() {
        return mApiServer;
    }
}
