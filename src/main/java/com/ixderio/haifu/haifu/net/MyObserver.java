/*
 * Adapts an RxJava Observer of Retrofit responses to a three-way listener. A 2xx response body
 * goes to success; any other HTTP response is logged with its error body, then passed whole to
 * failed; a stream error goes to error. Subscription and completion are ignored, and with a null
 * listener every event does nothing apart from the log.
 */
package com.ixderio.haifu.haifu.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.Response;

public class MyObserver<Data> implements Observer<Response<Data>> {

    public static final String RESPONSE_ERROR = "RESPONSE_ERROR";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<Data> dataResponse) {
        if (dataResponse.isSuccessful()) {
            if (mLisener != null) {
                mLisener.success(dataResponse.body());
            }
        } else {
            String strError = null;
            try {
                // Reading the error body consumes it, so a listener that calls errorBody() again
                // in failed will not get the text. An IOException leaves strError null, which
                // String.valueOf logs as "null".
                strError = dataResponse.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("errorbody", String.valueOf(strError));

            if (dataResponse.code() != 400) {
            }
            if (mLisener != null) {
                mLisener.failed(dataResponse);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mLisener != null) {
            mLisener.error(e);
        }
    }

    @Override
    public void onComplete() {
    }


    public MyObserver(MyObserver.Lisener<Data> mLisener) {
        this.mLisener = mLisener;
    }

    MyObserver.Lisener<Data> mLisener;

    public interface Lisener<Data> {
        void success(Data data);
        void failed(Response<Data> Response);
        void error(Throwable e);
    }
}
