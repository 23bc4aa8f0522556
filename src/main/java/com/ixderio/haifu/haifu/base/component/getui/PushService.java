package com.ixderio.haifu.haifu.base.component.getui;

/**
 * 个推推送服务，交给 PushManager.initialize 启动
 */
public class PushService extends com.igexin.sdk.PushService {
}
