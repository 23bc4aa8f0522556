/*
 * Puts a full-screen status overlay over an activity's content while a list's first load runs, and
 * removes it for good once a load succeeds. As a NetCallback it is driven by the request: onStart
 * shows it, onRequestSuccess hides it and marks the list initialised, and onRequestFail shows it
 * again and makes it clickable. Tapping the inflated layout then asks the ListSourceInitialization
 * to load again, passing 1. After the first success, every callback and tap does nothing.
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
import com.ixderio.haifu.haifu.net.initialization.ListSourceInitialization;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@SuppressLint("ViewConstructor")
@NBSInstrumented
public class ListStatusView extends FrameLayout implements NetCallback, OnClickListener {
    private ListSourceInitialization mListSourceInitialization;
    private boolean mIsInitialized;

    public ListStatusView(Activity activity, ListSourceInitialization sourceInitialization) {
        super(activity, null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_statusview, this, false);
        view.setOnClickListener(this);
        this.addView(view);
        // Called before attaching so the overlay starts visible and not clickable.
        onStart();

        View content = activity.findViewById(android.R.id.content);
        // The overlay is layered by adding it to android.R.id.content with match-parent size, so
        // that view must be a FrameLayout; otherwise the constructor throws.
        if (!(content instanceof FrameLayout)) {
            throw new RuntimeException("the parent is not FrameLayout");
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((FrameLayout) content).addView(this, params);
        mListSourceInitialization = sourceInitialization;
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
        // A null source or an already initialised list leaves the tap with no effect.
        if (mListSourceInitialization != null && !mIsInitialized) {
            mListSourceInitialization.listSourceInit(1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onComplete() {

    }
}
