/*
 * Ties the main index fragment's layout views to its fields and releases them again. The
 * constructor finds seven views by id under source and stores each, cast to its type, in the
 * fragment, and unbind sets the same fields back to null.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixderio.haifu.haifu.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class MainIndexFragment_ViewBinding<T extends MainIndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainIndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error, so a layout that no longer matches the fields
    // fails here at bind time.
    target.countMoney = Utils.findRequiredViewAsType(source, R.id.countMoney, "field 'countMoney'", EditText.class);
    target.getMoneyMsgTxt = Utils.findRequiredViewAsType(source, R.id.getMoneyMsg, "field 'getMoneyMsgTxt'", TextView.class);
    target.pageHeadL = Utils.findRequiredViewAsType(source, R.id.pageHead, "field 'pageHeadL'", RelativeLayout.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.storedBtn = Utils.findRequiredViewAsType(source, R.id.storeId, "field 'storedBtn'", TextView.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'statistics'", TextView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'msgView'", MarqueeView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countMoney = null;
    target.getMoneyMsgTxt = null;
    target.pageHeadL = null;
    target.rvRecyclerView = null;
    target.storedBtn = null;
    target.statistics = null;
    target.msgView = null;

    this.target = null;
  }
}
