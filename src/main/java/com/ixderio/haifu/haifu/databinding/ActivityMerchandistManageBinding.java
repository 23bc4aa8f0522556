/*
 * Exposes the views of the activity_merchandist_manage layout, namely a ViewPagerIndicator, a
 * ViewPager and an included toolbar layout, together with one bindable ToolBar variable whose
 * setter a subclass supplies. Instances come from inflate, which builds the tree from the layout,
 * or from bind, which wraps an existing one. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The included toolBar binding is registered as contained
 * in the constructor.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.tab.ViewPagerIndicator;

public abstract class ActivityMerchandistManageBinding extends android.databinding.ViewDataBinding {
  /**
   * Holds the last value given to setToolbar; getToolbar returns it and may return null.
   */
  @Nullable
  @Bindable
  protected ToolBar mToolbar;
  @NonNull
  public final ViewPagerIndicator indicator;
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @NonNull
  public final ViewPager viewpager;
  protected ActivityMerchandistManageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewPagerIndicator indicator, CommonBackBindToolbarBinding toolBar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.toolBar = toolBar;
    // Registers the nested binding with this one; indicator and viewpager are plain views and are
    // stored without such a call.
    setContainedBinding(this.toolBar);
    this.viewpager = viewpager;
  }
  public abstract void setToolbar(@Nullable ToolBar toolbar);
  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }
  @NonNull
  public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityMerchandistManageBinding)DataBindingUtil.<ActivityMerchandistManageBinding>inflate(inflater, R.layout.activity_merchandist_manage, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMerchandistManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityMerchandistManageBinding)DataBindingUtil.<ActivityMerchandistManageBinding>inflate(inflater, R.layout.activity_merchandist_manage, null, false, bindingComponent);
  }
  public static ActivityMerchandistManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view already inflated from activity_merchandist_manage, using the given component.
   */
  public static ActivityMerchandistManageBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityMerchandistManageBinding)bind(bindingComponent, view, R.layout.activity_merchandist_manage);
  }
}
