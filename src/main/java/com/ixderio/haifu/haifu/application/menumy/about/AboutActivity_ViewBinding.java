/*
 * Looks up AboutActivity's annotated views in the given root view and stores them in its fields.
 * It also attaches click listeners that call setSearchUpdateHint and showVersionFeature. unbind
 * reverses both steps, clearing the fields and detaching the listeners.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are held so unbind can detach their listeners.
   */
  private View view2131296774;

  private View view2131296785;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the field being
    // bound.
    target.toolsBar = Utils.findRequiredViewAsType(source, R.id.toolbar_back_w, "field 'toolsBar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_update, "field 'llSearchUpdate' and method 'setSearchUpdateHint'");
    target.llSearchUpdate = Utils.castView(view, R.id.ll_search_update, "field 'llSearchUpdate'", LinearLayout.class);
    view2131296774 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls setSearchUpdateHint
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.setSearchUpdateHint();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.twVersionCode = Utils.findRequiredViewAsType(source, R.id.tw_version_code, "field 'twVersionCode'", TextView.class);
    target.twSearchUpdate = Utils.findRequiredViewAsType(source, R.id.tw_search_update, "field 'twSearchUpdate'", TextView.class);
    // This row is bound only as a click source; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'showVersionFeature'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.showVersionFeature();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolsBar = null;
    target.title = null;
    target.llSearchUpdate = null;
    target.twVersionCode = null;
    target.twSearchUpdate = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;

    this.target = null;
  }
}
