/*
 * Declares the binding type for the rule-add layout. It holds public final references to the
 * layout's buttons, radio buttons, checked texts, edit texts, text views, loading view and
 * included toolbar binding, plus two bindable model fields with getters. The setters are abstract
 * and supplied by a concrete subclass. The static inflate and bind methods create or attach an
 * instance for layout activity_rule_add through DataBindingUtil, using the default component when
 * none is given.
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
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityRuleAddBinding extends ViewDataBinding {
  @NonNull
  public final Button bnDelete;

  @NonNull
  public final Button bnEdit;

  @NonNull
  public final RadioButton ctvEnable;

  @NonNull
  public final RadioButton ctvForbidden;

  @NonNull
  public final CheckedTextView ctvIntegral;

  @NonNull
  public final CheckedTextView ctvMoney;

  @NonNull
  public final CheckedTextView ctvTicket;

  @NonNull
  public final EditText etIntegral;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final CommonBackBindToolbarBinding toolBar;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTicket;

  /**
   * These fields are protected so the subclass setters can assign them. The getters return
   * whatever was last set, which is null until a setter runs.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  /**
   * Receives views the subclass has already located. localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected ActivityRuleAddBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button bnDelete, Button bnEdit, RadioButton ctvEnable,
      RadioButton ctvForbidden, CheckedTextView ctvIntegral, CheckedTextView ctvMoney,
      CheckedTextView ctvTicket, EditText etIntegral, EditText etMoney, View ltLoadRefresh,
      CommonBackBindToolbarBinding toolBar, TextView tvIntegral, TextView tvMoney,
      TextView tvTicket) {
    super(bindingComponent, root, localFieldCount);
    this.bnDelete = bnDelete;
    this.bnEdit = bnEdit;
    this.ctvEnable = ctvEnable;
    this.ctvForbidden = ctvForbidden;
    this.ctvIntegral = ctvIntegral;
    this.ctvMoney = ctvMoney;
    this.ctvTicket = ctvTicket;
    this.etIntegral = etIntegral;
    this.etMoney = etMoney;
    this.ltLoadRefresh = ltLoadRefresh;
    this.toolBar = toolBar;
    // Marks the included toolbar binding as contained in this one, so it is rebound as part of
    // this binding rather than on its own.
    setContainedBinding(this.toolBar);
    this.tvIntegral = tvIntegral;
    this.tvMoney = tvMoney;
    this.tvTicket = tvTicket;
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
  public static ActivityRuleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRuleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRuleAddBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_rule_add, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRuleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and nothing attached, because the overload below passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRuleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRuleAddBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_rule_add, null, false, bindingComponent);
  }

  /**
   * Attaches to a view already inflated from activity_rule_add. The cast assumes the binding found
   * for that layout is of this type.
   */
  public static ActivityRuleAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRuleAddBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRuleAddBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_rule_add);
  }
}
