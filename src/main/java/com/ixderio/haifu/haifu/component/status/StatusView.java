/*
 * Covers an activity's content with a full-screen status layout until a first load succeeds, for
 * screens driven by a SourceInitialization rather than a ListSourceInitialization. Request
 * callbacks drive it: onStart shows it unclickable, and onRequestFail shows it clickable so that a
 * tap calls sourceInit() to retry. onRequestSuccess hides it and sets mIsInitialized. Once that
 * flag is set, all later callbacks and taps are ignored.
 */
package com.ixderio.haifu.haifu.component.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.net.initialization.SourceInitialization;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@SuppressLint("ViewConstructor")
@NBSInstrumented
public class StatusView extends FrameLayout implements NetCallback, OnClickListener {
    private SourceInitialization mSourceInitialization;
    /**
     * Becomes true only in onRequestSuccess and is never reset, so one success ends the overlay's
     * role.
     */
    private boolean mIsInitialized;

    public StatusView(Activity activity, SourceInitialization sourceInitialization) {
        super(activity, null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_statusview, this, false);
        view.setOnClickListener(this);
        this.addView(view);
        onStart();

        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            // Thrown when the activity's content root is not a FrameLayout, since the overlay is
            // stacked on it with match-parent params.
            throw new RuntimeException("the parent is not FrameLayout");
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((FrameLayout) content).addView(this, params);
        mSourceInitialization = sourceInitialization;
    }

    @Override
    public void onStart() {
        if (!mIsInitialized) {
            setClickable(false);
            setVisibility(VISIBLE);
        }

    }

    @Override
    public void onRequestSuccess() {
        if (!mIsInitialized) {
            mIsInitialized = true;
            setVisibility(GONE);
        }
    }

    @Override
    public void onRequestFail(HttpException ex) {
        if (!mIsInitialized) {
            setClickable(true);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mSourceInitialization != null && !mIsInitialized) {
            mSourceInitialization.sourceInit();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onComplete() {

    }
}
