/*
 * Declares the abstract binding for the integral detail layout, holding final references to the
 * layout's views, including the included toolbar binding, and the bindable variables that a
 * generated subclass turns into view updates. The static inflate and bind methods obtain an
 * instance through DataBindingUtil for R.layout.activity_integral_detail, after which callers set
 * variables through the abstract setters. Getters return whatever was last stored, which may be
 * null.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public abstract class ActivityIntegralDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonViewItem cmMemCardNum;

  @NonNull
  public final CommonViewItem cmMemPhone;

  @NonNull
  public final CommonViewItem cmStore;

  @NonNull
  public final CommonViewItem cmTime;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltLoadfail;

  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView tvLoadfail;

  /**
   * Written by the subclass setters; the getters below read these fields directly.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected Integral mIntegral;

  @Bindable
  protected String mTime;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount is passed on to ViewDataBinding and sets how many observable fields the
   * subclass can register.
   */
  protected ActivityIntegralDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonViewItem cmMemCardNum, CommonViewItem cmMemPhone,
      CommonViewItem cmStore, CommonViewItem cmTime, LinearLayout llLayout,
      View ltLoadRefresh, LinearLayout ltLoadfail, SwipeRefreshLayout stRefreshLayout,
      CommonBackBindToolbarBinding toolBar, TextView tvLoadfail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmMemCardNum = cmMemCardNum;
    this.cmMemPhone = cmMemPhone;
    this.cmStore = cmStore;
    this.cmTime = cmTime;
    this.llLayout = llLayout;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.stRefreshLayout = stRefreshLayout;
    this.toolBar = toolBar;
    // Makes this binding the container of the included toolbar binding, so rebind requests from it
    // go through this one.
    setContainedBinding(this.toolBar);
    this.tvLoadfail = tvLoadfail;
  }

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  @Nullable
  public Integral getIntegral() {
    return mIntegral;
  }

  @Nullable
  public String getTime() {
    return mTime;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Implemented by the generated subclass, which decides whether each setter marks views dirty.
   */
  public abstract void setToolbar(@Nullable ToolBar toolbar);

  public abstract void setShowbean(@Nullable ShowBean showbean);

  public abstract void setIntegral(@Nullable Integral integral);

  public abstract void setTime(@Nullable String time);

  public abstract void setView(@Nullable View view);

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on this fixed layout id producing this binding type.
    return (ActivityIntegralDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_integral_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the view is not attached to any container.
    return (ActivityIntegralDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_integral_detail, null, false, component);
  }

  public static ActivityIntegralDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIntegralDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view tree of this layout instead of inflating a new one.
    return (ActivityIntegralDetailBinding)bind(component, view, R.layout.activity_integral_detail);
  }
}
