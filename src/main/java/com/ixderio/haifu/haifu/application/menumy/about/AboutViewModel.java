/*
 * Requests the server's version data through AboutService, moves delivery onto the Android main
 * thread, and passes the request to the caller's NetBuilder with the success consumer and any
 * extra callbacks.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import com.ixderio.haifu.haifu.application.menumy.about.network.AboutService;
import com.ixderio.haifu.haifu.model.VersionData;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AboutViewModel {

    public void getVersion(NetBuilder builder, Consumer<VersionData> callback, NetCallback... netCallback){
        builder.request(AboutService.get().getVersion()
                .observeOn(AndroidSchedulers.mainThread()), callback,netCallback);
    }

}
