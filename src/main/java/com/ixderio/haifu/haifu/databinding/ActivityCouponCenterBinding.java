/*
 * Declares the binding for activity_coupon_center: final references to its list, pull-to-refresh
 * list, empty-state frame, title and status views, plus bindable ToolBar and ShowBean variables.
 * The static inflate and bind overloads build or attach an instance through DataBindingUtil with
 * this layout id. They use the default component when none is given. Subclasses must supply both
 * setters, as ActivityCouponCenterBindingImpl below does.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityCouponCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView cutLineHorizontal;

  @NonNull
  public final ListView listview;

  @NonNull
  public final FrameLayout llNothing;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final RelativeLayout ltTitle;

  @NonNull
  public final PullToRefreshListView pwPull;

  @NonNull
  public final View search;

  @NonNull
  public final TextView spinnertime;

  @NonNull
  public final TextView twLine;

  @NonNull
  public final TextView twOrderStatus;

  /**
   * Both variables start null, and each getter returns whatever the matching subclass setter last
   * stored.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The Impl passes 2,
   * one per variable. Each view argument is stored into its same-named field.
   */
  protected ActivityCouponCenterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cutLineHorizontal, ListView listview, FrameLayout llNothing,
      LinearLayout llOrderStatus, View ltLoadRefresh, RelativeLayout ltTitle,
      PullToRefreshListView pwPull, View search, TextView spinnertime, TextView twLine,
      TextView twOrderStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cutLineHorizontal = cutLineHorizontal;
    this.listview = listview;
    this.llNothing = llNothing;
    this.llOrderStatus = llOrderStatus;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltTitle = ltTitle;
    this.pwPull = pwPull;
    this.search = search;
    this.spinnertime = spinnertime;
    this.twLine = twLine;
    this.twOrderStatus = twOrderStatus;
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
  public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. With attachToRoot true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id fixes the binding type DataBindingUtil returns, so the cast holds for
    // activity_coupon_center.
    return (ActivityCouponCenterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_coupon_center, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCouponCenterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_coupon_center, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_coupon_center; nothing new is inflated.
   */
  public static ActivityCouponCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCouponCenterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The ViewDataBinding helper looks up or creates the binding for this view and layout id.
    return (ActivityCouponCenterBinding)bind(bindingComponent, view, R.layout.activity_coupon_center);
  }
}
