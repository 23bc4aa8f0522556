/*
 * Countdown timer driven by a Handler on the creating thread's Looper. start sets recLen to limit
 * and posts a tick after every perTime milliseconds; each tick reports recLen to the listener and
 * then decrements it until it reaches zero. With isCycle set, reaching zero restarts the count
 * from limit. stop drops pending ticks and reports 0.
 */
package com.ixderio.haifu.haifu.utils;

import android.os.Handler;
import android.os.Message;

public class MyTimer {

    public static final int TIME = 60;
    public static final int TIME_END = 0;
    public static final int TIME_INTERVAL_1000 = 1000;
    public int limit = 60;
    public int perTime = 1000;
    public int recLen = 0;
    public boolean isCycle;

    private TimerListener mTimerListener;

    public MyTimer(int limit, int perTime, TimerListener timerListener) {
        this.limit = limit;
        this.perTime = perTime;
        this.mTimerListener = timerListener;
    }

    public MyTimer(int limit, int perTime, boolean isCycle, TimerListener timerListener) {
        this.limit = limit;
        this.perTime = perTime;
        this.isCycle = isCycle;
        this.mTimerListener = timerListener;
    }

    public MyTimer(int time, TimerListener timerListener) {
        this.limit = time;
        this.recLen = time;
        this.mTimerListener = timerListener;
    }

    public MyTimer(TimerListener timerListener) {
        this.mTimerListener = timerListener;
    }

    public void start() {
        recLen = limit;
        // The first report comes one interval later, so a limit of 60 reports 60, 59 and so on
        // down to 0: 61 callbacks over about 61 intervals.
        handlerTime.sendMessageDelayed(handlerTime.obtainMessage(1), perTime);
    }

    public void stop() {
        recLen = 0;
        // removeMessages drops any pending tick, so no callback follows the final 0.
        handlerTime.removeMessages(1);
        if (mTimerListener != null) {
            mTimerListener.nowTime(recLen);
        }
    }

    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mTimerListener != null) {
                        mTimerListener.nowTime(recLen);
                    }
                    if (recLen > TIME_END) {
                        recLen--;
                        handlerTime.sendMessageDelayed(handlerTime.obtainMessage(1), perTime);
                    } else {
                        if (isCycle) {
                            // The restart also waits one interval, so the 0 report is followed by
                            // limit after perTime.
                            start();
                        }
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    public interface TimerListener {
        void nowTime(int time);
    }
}
