/*
 * Reports the installed version to the server and, on success, records "isupdateversion" in
 * account preferences, a flag callers can read to skip later uploads.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;

import com.ixderio.haifu.haifu.application.login.network.LoginServer;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.model.empty.Null;

import io.reactivex.functions.Consumer;

/**
 * 上传本地版本号，成功后记下 isupdateversion，之后不再上传
 */
public class VersionService {

    private Context context;

    public VersionService(Context context) {
        this.context = context;
    }

    public void updateVersionCode() {
        LoginServer.get().updateVersionCode().subscribe(new Consumer<Null>() {
            @Override
            public void accept(Null aNull) throws Exception {
                // commit writes the flag synchronously, and only on success, so a failed upload
                // leaves it unset and the next call tries again.
                AccountUtils.getInstance(context).getEditor().putString("isupdateversion", "success").commit();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 上传失败，下次打开主页面再传
            }
        });
    }
}
