/*
 * Gives typed access to the views of the activity_member_manager layout and holds two bindable
 * variables, a ToolBar and a ShowBean, whose setters a subclass supplies. Callers get an instance
 * from inflate, which builds the view tree from the layout, or from bind, which attaches to a view
 * already built from it. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent(). The toolBar and showNothing fields are nested bindings
 * for included layouts, so the constructor registers them as contained bindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo;

public abstract class ActivityMemberManagerBinding extends android.databinding.ViewDataBinding {
  /**
   * Last value passed to setToolbar; getToolbar returns it and may return null.
   */
  @Nullable
  @Bindable
  protected ToolBar mToolbar;
  @Nullable
  @Bindable
  protected ShowBean mShowbean;
  @NonNull
  public final CommonViewItemTwo rtMember;
  @NonNull
  public final CommonViewItemTwo rtMember2;
  @NonNull
  public final CommonViewItemTwo rtMember3;
  /**
   * Nested binding for an included layout rather than a plain view; the subclass pushes the
   * ShowBean into it.
   */
  @NonNull
  public final ShowPageBinding showNothing;
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  protected ActivityMemberManagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonViewItemTwo rtMember, CommonViewItemTwo rtMember2, CommonViewItemTwo rtMember3,
      ShowPageBinding showNothing, CommonBackBindToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rtMember = rtMember;
    this.rtMember2 = rtMember2;
    this.rtMember3 = rtMember3;
    this.showNothing = showNothing;
    // The assignment comes first so the registration receives the final field reference; the same
    // order is used for toolBar below.
    setContainedBinding(this.showNothing);
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
  }
  /**
   * The subclass implements this by storing the value in mToolbar, marking it dirty and requesting
   * a rebind.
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
  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityMemberManagerBinding)DataBindingUtil.<ActivityMemberManagerBinding>inflate(inflater, R.layout.activity_member_manager, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityMemberManagerBinding)DataBindingUtil.<ActivityMemberManagerBinding>inflate(inflater, R.layout.activity_member_manager, null, false, bindingComponent);
  }
  /**
   * Attaches to an existing view tree built from activity_member_manager instead of inflating a
   * new one.
   */
  public static ActivityMemberManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMemberManagerBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityMemberManagerBinding)bind(bindingComponent, view, R.layout.activity_member_manager);
  }
}
