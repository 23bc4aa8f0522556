/* Stand-in for LiveDataBus of the jeremyliao library (not served): one MutableLiveData per key name.
 * Like an event bus, an observer gets only the values posted after it started observing, not
 * one posted before. */
package com.jeremyliao.livedatabus;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        /** how many values were set so far */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
            final int startVersion = version;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T value) {
                    if (version > startVersion) {
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
