/*
 * Connects MenuMyFragment to its layout. The constructor looks up views by id in source and stores
 * typed references in the fragment's fields. It also gives seven clickable views a debounced
 * listener that passes every click to target.Click. unbind undoes all of this, so it must be
 * called once after the constructor and never again.
 */
package com.ixderio.haifu.haifu.application.main.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.PercentLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MenuMyFragment_ViewBinding<T extends MenuMyFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. For dayinlayout,
   * bn_setting, aboutlayout and iw_click_message, these fields are the only reference, because the
   * fragment has no field for them.
   */
  private View ptPaySignClick;

  private View privacyClick;

  private View fanfeiClick;

  private View dayinLayoutClick;

  private View bnSettingClick;

  private View aboutLayoutClick;

  private View iwClickMessageClick;

  @UiThread
  public MenuMyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Butterknife throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.myusername = Utils.findRequiredViewAsType(source, R.id.myusername, "field 'myusername'", TextView.class);
    target.storename = Utils.findRequiredViewAsType(source, R.id.storename, "field 'storename'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    View view;
    // The view is looked up once and then used two ways: it is cast into the fragment field and it
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.pt_pay_sign, "field 'ptPaySign' and method 'Click'");
    target.ptPaySign = Utils.castView(view, R.id.pt_pay_sign, "field 'ptPaySign'", PercentLinearLayout.class);
    ptPaySignClick = view;
    // The debouncing listener drops rapid repeat clicks. The instrumentation enter and exit calls
    // wrap target.Click, so exit runs only after Click returns normally.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.Click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'Click'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", PercentLinearLayout.class);
    privacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.Click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fanfei, "field 'fanfei' and method 'Click'");
    target.fanfei = Utils.castView(view, R.id.fanfei, "field 'fanfei'", PercentLinearLayout.class);
    fanfeiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.Click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // From here on, views only get a click listener and are not written into the fragment.
    view = Utils.findRequiredView(source, R.id.dayinlayout, "method 'Click'");
    dayinLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.Click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_setting, "method 'Click'");
    bnSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.Click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutlayout, "method 'Click'");
    aboutLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.Click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iw_click_message, "method 'Click'");
    iwClickMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.Click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException instead of failing on the
    // nulled click views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields stops it from holding on to views after they are unbound.
    target.icon = null;
    target.myusername = null;
    target.storename = null;
    target.textView5 = null;
    target.ptPaySign = null;
    target.privacy = null;
    target.fanfei = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures target and would keep the fragment reachable through the view.
    ptPaySignClick.setOnClickListener(null);
    ptPaySignClick = null;
    privacyClick.setOnClickListener(null);
    privacyClick = null;
    fanfeiClick.setOnClickListener(null);
    fanfeiClick = null;
    dayinLayoutClick.setOnClickListener(null);
    dayinLayoutClick = null;
    bnSettingClick.setOnClickListener(null);
    bnSettingClick = null;
    aboutLayoutClick.setOnClickListener(null);
    aboutLayoutClick = null;
    iwClickMessageClick.setOnClickListener(null);
    iwClickMessageClick = null;

    // This is cleared last, so a failure part way through leaves target set.
    this.target = null;
  }
}
