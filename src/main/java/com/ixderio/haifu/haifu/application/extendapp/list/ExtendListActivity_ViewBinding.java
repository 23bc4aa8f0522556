/*
 * ButterKnife binding for ExtendListActivity. The constructor fills the activity's recycler view
 * and refresh layout fields from the given root view, and unbind clears those fields and the
 * target reference.
 */
package com.ixderio.haifu.haifu.application.extendapp.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixderio.haifu.haifu.R;

/**
 * Binds the extension list's views by id (activity_extendlist).
 */
public class ExtendListActivity_ViewBinding<T extends ExtendListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExtendListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, naming the
    // field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
