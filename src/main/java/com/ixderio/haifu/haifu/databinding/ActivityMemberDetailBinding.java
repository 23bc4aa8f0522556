/*
 * Gives typed access to the member-detail layout. It holds one final reference per view or
 * included sub-layout that screen code needs, plus six bindable inputs: birth text, date text,
 * member, search handler, toolbar model and error-page bean. Static factories either inflate the
 * layout or attach to a view tree that already exists. Subclasses supply the setters and the work
 * of pushing these inputs into views, so this class only stores and returns them. The three
 * included layouts are registered as children, so a refresh of this binding also refreshes them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public abstract class ActivityMemberDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button bnDelete;

  @NonNull
  public final Button bnEdit;

  @NonNull
  public final CommonViewItem cmMemBirth;

  @NonNull
  public final CommonViewItem cmMemName;

  @NonNull
  public final CommonViewItem cmMemOldPhone;

  @NonNull
  public final CommonViewItem cmMemPhone;

  @NonNull
  public final CommonViewItem cmMemSex;

  @NonNull
  public final CommonViewItem cmMerchantRegisteredDate;

  @NonNull
  public final CommonViewItem cmMerchantSimpleName;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout ltEdit;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltMemberNull;

  @NonNull
  public final LinearLayout ltSearchEdit;

  @NonNull
  public final SearchHeadBinding searchHead;

  @NonNull
  public final ShowPageBinding showNothing;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView twHorizontalLine;

  @NonNull
  public final TextView twSearchEdit;

  /**
   * The six input fields are written only by subclass setters; each getter returns the stored
   * value as is, and calling it does not trigger a rebind.
   */
  @Bindable
  protected String mBirth;

  @Bindable
  protected String mDate;

  @Bindable
  protected Member mMember;

  @Bindable
  protected SearchHandlers mHandler;

  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks for change events. Each
   * view argument must already be the object found at its position in the layout, because the
   * fields are final and never reassigned.
   */
  protected ActivityMemberDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button bnDelete, Button bnEdit, CommonViewItem cmMemBirth,
      CommonViewItem cmMemName, CommonViewItem cmMemOldPhone, CommonViewItem cmMemPhone,
      CommonViewItem cmMemSex, CommonViewItem cmMerchantRegisteredDate,
      CommonViewItem cmMerchantSimpleName, LinearLayout llLayout, LinearLayout ltEdit,
      View ltLoadRefresh, LinearLayout ltMemberNull, LinearLayout ltSearchEdit,
      SearchHeadBinding searchHead, ShowPageBinding showNothing,
      CommonBackBindToolbarBinding toolBar, TextView twHorizontalLine, TextView twSearchEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnDelete = bnDelete;
    this.bnEdit = bnEdit;
    this.cmMemBirth = cmMemBirth;
    this.cmMemName = cmMemName;
    this.cmMemOldPhone = cmMemOldPhone;
    this.cmMemPhone = cmMemPhone;
    this.cmMemSex = cmMemSex;
    this.cmMerchantRegisteredDate = cmMerchantRegisteredDate;
    this.cmMerchantSimpleName = cmMerchantSimpleName;
    this.llLayout = llLayout;
    this.ltEdit = ltEdit;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltMemberNull = ltMemberNull;
    this.ltSearchEdit = ltSearchEdit;
    this.searchHead = searchHead;
    // Registering each included binding as a contained child ties it to this binding, so pending
    // work on this binding also covers that sub-layout.
    setContainedBinding(this.searchHead);
    this.showNothing = showNothing;
    setContainedBinding(this.showNothing);
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
    this.twHorizontalLine = twHorizontalLine;
    this.twSearchEdit = twSearchEdit;
  }

  /**
   * Setters are abstract so the subclass can record which inputs changed and schedule a rebind; a
   * getter alone never updates the screen.
   */
  public abstract void setBirth(@Nullable String birth);

  @Nullable
  public String getBirth() {
    return mBirth;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setMember(@Nullable Member member);

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public abstract void setHandler(@Nullable SearchHandlers handler);

  @Nullable
  public SearchHandlers getHandler() {
    return mHandler;
  }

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

  /**
   * Uses the default binding component; this is the same as the four-argument form with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent
      ) {
    // The explicit type argument types the result; attachToRoot decides whether the inflated root
    // is added to root or only uses root for layout parameters.
    return DataBindingUtil.<ActivityMemberDetailBinding>inflate(inflater, R.layout.activity_member_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned view tree is detached and the caller must
    // add binding.getRoot() itself.
    return DataBindingUtil.<ActivityMemberDetailBinding>inflate(inflater, R.layout.activity_member_detail, null, false, bindingComponent);
  }

  /**
   * Attaches to a view tree that is already inflated instead of inflating a new one, using the
   * default component.
   */
  public static ActivityMemberDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the layout id given here; the returned binding is for the
    // activity_member_detail layout.
    return (ActivityMemberDetailBinding)bind(bindingComponent, view, R.layout.activity_member_detail);
  }
}
