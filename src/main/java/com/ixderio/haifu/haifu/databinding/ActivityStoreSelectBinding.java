/*
 * Declares typed view references for the store selection layout, including an included toolbar
 * binding. It also holds two bindable values, a ToolBar and a ShowBean, and static factories that
 * inflate or bind that layout. A subclass passes in the located views and implements both setters.
 * The getters return whatever the subclass stored, which is null until a setter runs. Factories
 * that take no DataBindingComponent use DataBindingUtil's default component.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityStoreSelectBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView lc0;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNum;

  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  /**
   * Arguments arrive in a fixed order from the subclass; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityStoreSelectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelectAll, TextView lc0, View ltLoadRefresh,
      RecyclerView recyclerview, CommonBackBindToolbarBinding toolBar, TextView tvSelectAll,
      TextView tvSelectNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.lc0 = lc0;
    this.ltLoadRefresh = ltLoadRefresh;
    this.recyclerview = recyclerview;
    this.toolBar = toolBar;
    // Registers the included toolbar binding as contained in this one, so the toolbar's rebind
    // requests are routed through this binding.
    setContainedBinding(this.toolBar);
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNum = tvSelectNum;
  }

  public abstract void setToolbar(@Nullable ToolBar Toolbar);

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setShowbean(@Nullable ShowBean Showbean);

  @Nullable
  public ShowBean getShowbean() {
    return mShowbean;
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates the store select layout through DataBindingUtil and casts the result to this type.
    return (ActivityStoreSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_store_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment, so the caller must add the root view to a hierarchy itself.
    return (ActivityStoreSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_store_select, null, false, bindingComponent);
  }

  public static ActivityStoreSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStoreSelectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view of the store select layout; the cast assumes the view came from that
    // layout.
    return (ActivityStoreSelectBinding)bind(bindingComponent, view, R.layout.activity_store_select);
  }
}
