/*
 * Exposes the phone-change endpoints through one lazily created shared instance, built on
 * ApiServerRealize, whose mApiServer is cast to PersonInfoApiServer. Each call subscribes on the
 * RxJava io scheduler; every call except auth then maps the CommonBean through ModelHandler into a
 * String.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo.network;

import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.map.ModelHandler;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class PersonInfoServer extends ApiServerRealize<PersonInfoApiServer> {

    /**
     * volatile makes the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile PersonInfoServer sPersonInfoServer;

    public static PersonInfoServer get() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (null == sPersonInfoServer) {
            synchronized (PersonInfoServer.class) {
                if (null == sPersonInfoServer) {
                    sPersonInfoServer = new PersonInfoServer();
                }
            }
        }
        return sPersonInfoServer;
    }

    /**
     * Unlike the other calls, this returns the raw CommonBean without ModelHandler mapping, so the
     * caller inspects it directly.
     */
    public Flowable<CommonBean> auth() {
        return ((PersonInfoApiServer) mApiServer)
                .auth()
                .subscribeOn(Schedulers.io());

    }

    /**
     * 给原手机号发送验证码
     */
    public Flowable<String> getOldPhoneCode() {
        // No observeOn is applied, so the map and the subscriber run on an io thread unless the
        // caller switches threads.
        return ((PersonInfoApiServer) mApiServer)
                .getOldPhoneCode()
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<String>());
    }

    /**
     * 校验原手机号验证码
     */
    public Flowable<String> checkOldPhoneCode(String code) {
        return ((PersonInfoApiServer) mApiServer)
                .checkOldPhoneCode(code)
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<String>());
    }

    /**
     * 给新手机号发送验证码
     */
    public Flowable<String> getNewPhoneCode(String phone) {
        return ((PersonInfoApiServer) mApiServer)
                .getNewPhoneCode(phone)
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<String>());
    }

    /**
     * 校验新手机号验证码
     */
    public Flowable<String> checkNewPhoneCode(String code) {
        return ((PersonInfoApiServer) mApiServer)
                .checkNewPhoneCode(code)
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<String>());
    }
}
