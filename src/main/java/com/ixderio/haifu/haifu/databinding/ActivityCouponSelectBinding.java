/*
 * Declares the binding for activity_coupon_select: a loading view, a RecyclerView, and a nested
 * CommonBackBindToolbarBinding for the included toolbar, plus bindable ToolBar and ShowBean
 * variables. The constructor registers the nested binding with this one as its container. The
 * static inflate and bind overloads build or attach an instance through DataBindingUtil with this
 * layout id, using the default component when none is passed.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityCouponSelectBinding extends ViewDataBinding {
  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A child binding rather than a view; the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  /**
   * Both variables start null, and each getter returns what the subclass setter last stored.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  /**
   * _localFieldCount comes from the subclass and sizes the base class's table of observed fields.
   */
  protected ActivityCouponSelectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View ltLoadRefresh, RecyclerView recyclerview,
      CommonBackBindToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltLoadRefresh = ltLoadRefresh;
    this.recyclerview = recyclerview;
    this.toolBar = toolBar;
    // Runs after the field is assigned because it needs toolBar. It makes this binding the nested
    // one's container.
    setContainedBinding(this.toolBar);
  }

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  public abstract void setShowbean(@Nullable ShowBean showbean);

  @NonNull
  public static ActivityCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. With attachToRoot true, the root view joins the
    // given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id fixes which binding DataBindingUtil builds, so the cast to this type holds.
    return (ActivityCouponSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_coupon_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a root view not yet attached to any parent.
    return (ActivityCouponSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_coupon_select, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_coupon_select instead of inflating a new one.
   */
  public static ActivityCouponSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCouponSelectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The ViewDataBinding helper finds or creates the binding for this view and layout id.
    return (ActivityCouponSelectBinding)bind(bindingComponent, view, R.layout.activity_coupon_select);
  }
}
