/*
 * Declares the abstract binding for the activity_integral_merchant_list layout. Public final
 * fields hold the views found in that layout, including the included toolbar's binding, and
 * protected @Bindable fields hold five variables. Static inflate and bind methods create an
 * instance through DataBindingUtil. Callers set variables through the abstract setters, which a
 * concrete subclass implements, and read them back through the getters.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityIntegralMerchantListBinding extends ViewDataBinding {
  @NonNull
  public final Button bnConversion;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltLoadfail;

  @NonNull
  public final PullToRefreshListView lwGoodList;

  @NonNull
  public final RelativeLayout rlBackgroundItem;

  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView tvLoadfail;

  @NonNull
  public final TextView twAmount;

  @NonNull
  public final TextView twName;

  @NonNull
  public final TextView twPhone;

  /**
   * Protected so the concrete subclass can assign them inside its setters; the getters below
   * return them unchanged, null until set.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected Integral mIntegral;

  @Bindable
  protected Member mMember;

  @Bindable
  protected ConstraintUtils mStr;

  /**
   * _localFieldCount sizes the base class's table of observed objects. setContainedBinding links
   * the included toolbar binding to this one, so its rebind requests pass through this binding.
   */
  protected ActivityIntegralMerchantListBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, Button bnConversion, ImageView ivGood, LinearLayout llLayout,
      View ltLoadRefresh, LinearLayout ltLoadfail, PullToRefreshListView lwGoodList,
      RelativeLayout rlBackgroundItem, SwipeRefreshLayout stRefreshLayout,
      CommonBackBindToolbarBinding toolBar, TextView tvLoadfail, TextView twAmount,
      TextView twName, TextView twPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnConversion = bnConversion;
    this.ivGood = ivGood;
    this.llLayout = llLayout;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.lwGoodList = lwGoodList;
    this.rlBackgroundItem = rlBackgroundItem;
    this.stRefreshLayout = stRefreshLayout;
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
    this.tvLoadfail = tvLoadfail;
    this.twAmount = twAmount;
    this.twName = twName;
    this.twPhone = twPhone;
  }

  /**
   * Abstract so the subclass decides which dirty bits, notifications and rebinds a new value
   * triggers; the paired getter only returns the stored field.
   */
  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setShowbean(@Nullable ShowBean showbean);

  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  public abstract void setIntegral(@Nullable Integral integral);

  @Nullable
  public Integral getIntegral() {
    return mIntegral;
  }

  public abstract void setMember(@Nullable Member member);

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public abstract void setStr(@Nullable ConstraintUtils str);

  @Nullable
  public ConstraintUtils getStr() {
    return mStr;
  }

  @NonNull
  public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload passes DataBindingUtil's default component, which stays null
    // unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because this layout id is inflated into this binding class. With attachToRoot
    // true the inflated tree is added to root.
    return (ActivityIntegralMerchantListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view gets no layout params from a container until the
    // caller adds it somewhere.
    return (ActivityIntegralMerchantListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list, null, false, component);
  }

  public static ActivityIntegralMerchantListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIntegralMerchantListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated activity_integral_merchant_list layout; the base bind
    // looks up the binding class by that layout id.
    return (ActivityIntegralMerchantListBinding)bind(component, view, com.ixderio.haifu.haifu.R.layout.activity_integral_merchant_list);
  }
}
