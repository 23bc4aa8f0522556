/*
 * Holds typed references to the views of the member registration layout, plus two nested bindings
 * and five bindable variables whose setters are left abstract. The static inflate and bind
 * overloads without a component fall back to DataBindingUtil's default component. They then
 * resolve R.layout.activity_regeist_member through DataBindingUtil and cast the result, so the
 * layout must map to this type. The constructor links the toolbar and empty-page bindings as
 * contained bindings, so they rebind together with this one.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public abstract class ActivityRegeistMemberBinding extends ViewDataBinding {
  @NonNull
  public final Button bnGetCode;
  @NonNull
  public final CheckBox cbAgree;
  @NonNull
  public final CommonViewItem cmMemBirth;
  @NonNull
  public final CommonViewItem cmMemName;
  @NonNull
  public final CommonViewItem cmMemPhone;
  @NonNull
  public final CommonViewItem cmMemSex;
  @NonNull
  public final EditText etPhoneCode;
  @NonNull
  public final LinearLayout llLayout;
  @NonNull
  public final LinearLayout ltAgree;
  @NonNull
  public final View ltLoadRefresh;
  @NonNull
  public final RelativeLayout rtCode;
  /**
   * Bindable variables are protected so the concrete setters can assign them and raise
   * property-change notifications. The getters return null until a setter has run.
   */
  @Nullable
  @Bindable
  protected ToolBar mToolbar;
  @NonNull
  public final ShowPageBinding showNothing;
  @Nullable
  @Bindable
  protected ShowBean mShowbean;
  @Nullable
  @Bindable
  protected Member mMember;
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @Nullable
  @Bindable
  protected String mBirth;
  @Nullable
  @Bindable
  protected Boolean mIsUpdate;
  @NonNull
  public final TextView twAgree;
  @NonNull
  public final TextView twCode;
  /**
   * _localFieldCount tells the base class how many observable slots to reserve. Every view arrives
   * already found and cast by the subclass, so the fields here are only assigned.
   */
  protected ActivityRegeistMemberBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button bnGetCode, CheckBox cbAgree, CommonViewItem cmMemBirth,
      CommonViewItem cmMemName, CommonViewItem cmMemPhone, CommonViewItem cmMemSex,
      EditText etPhoneCode, LinearLayout llLayout, LinearLayout ltAgree, View ltLoadRefresh,
      RelativeLayout rtCode, ShowPageBinding showNothing, CommonBackBindToolbarBinding toolBar,
      TextView twAgree, TextView twCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnGetCode = bnGetCode;
    this.cbAgree = cbAgree;
    this.cmMemBirth = cmMemBirth;
    this.cmMemName = cmMemName;
    this.cmMemPhone = cmMemPhone;
    this.cmMemSex = cmMemSex;
    this.etPhoneCode = etPhoneCode;
    this.llLayout = llLayout;
    this.ltAgree = ltAgree;
    this.ltLoadRefresh = ltLoadRefresh;
    this.rtCode = rtCode;
    this.showNothing = showNothing;
    // Contained bindings have this binding as their parent, so their pending work is executed as
    // part of this binding's rebind.
    setContainedBinding(this.showNothing);
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
    this.twAgree = twAgree;
    this.twCode = twCode;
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

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public abstract void setMember(@Nullable Member member);

  @Nullable
  public String getBirth() {
    return mBirth;
  }

  public abstract void setBirth(@Nullable String birth);

  @Nullable
  public Boolean getIsUpdate() {
    return mIsUpdate;
  }

  public abstract void setIsUpdate(@Nullable Boolean isUpdate);

  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params. The cast holds only while this
    // layout id maps to this binding type.
    return (ActivityRegeistMemberBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_regeist_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegeistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and so no parent layout params.
    return (ActivityRegeistMemberBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_regeist_member, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityRegeistMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegeistMemberBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from activity_regeist_member, or the binding lookup does not produce this
    // type and the cast fails.
    return (ActivityRegeistMemberBinding)bind(component, view, R.layout.activity_regeist_member);
  }
}
