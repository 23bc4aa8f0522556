/*
 * Holds typed references to the views of the activity_pay_sign layout, with no bindable variables
 * and no included layouts. It is a plain holder for buttons, an EditText, image views, text views
 * and the linear layouts that group them. Callers get an instance from inflate, which creates the
 * view tree from the layout, or from bind, which wraps a view already built from it. Each overload
 * without a DataBindingComponent falls back to DataBindingUtil.getDefaultComponent(), and every
 * path casts the result to this type.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public abstract class ActivityPaySignBinding extends android.databinding.ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so each reference stays tied to the
   * view tree it was bound from; a new tree needs a new binding.
   */
  @NonNull
  public final LinearLayout activityPaySign;
  @NonNull
  public final Button bnButton;
  @NonNull
  public final Button bnStatus;
  @NonNull
  public final EditText etCheckPwd;
  @NonNull
  public final ImageView iwPaySignMiddle;
  @NonNull
  public final ImageView iwPaySignOne;
  @NonNull
  public final ImageView iwPaySignTwo;
  @NonNull
  public final ImageView iwUrl;
  @NonNull
  public final LinearLayout ltAuthoriseFailure;
  @NonNull
  public final LinearLayout ltAuthoriseSuccess;
  @NonNull
  public final LinearLayout ltLock;
  @NonNull
  public final LinearLayout ltSaoma;
  @NonNull
  public final TextView twAlipaySign;
  @NonNull
  public final TextView twApply;
  @NonNull
  public final TextView twFailure;
  @NonNull
  public final TextView twMethodOne;
  @NonNull
  public final TextView twMethodTwo;
  /**
   * The seventeen view parameters are stored one to one in the fields of the same name, so any
   * caller must pass them in this order; _localFieldCount goes to the base class unchanged.
   */
  protected ActivityPaySignBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityPaySign, Button bnButton, Button bnStatus, EditText etCheckPwd,
      ImageView iwPaySignMiddle, ImageView iwPaySignOne, ImageView iwPaySignTwo,
      ImageView iwUrl, LinearLayout ltAuthoriseFailure, LinearLayout ltAuthoriseSuccess,
      LinearLayout ltLock, LinearLayout ltSaoma, TextView twAlipaySign, TextView twApply,
      TextView twFailure, TextView twMethodOne, TextView twMethodTwo) {
    // No setContainedBinding calls follow, since none of these references is a nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPaySign = activityPaySign;
    this.bnButton = bnButton;
    this.bnStatus = bnStatus;
    this.etCheckPwd = etCheckPwd;
    this.iwPaySignMiddle = iwPaySignMiddle;
    this.iwPaySignOne = iwPaySignOne;
    this.iwPaySignTwo = iwPaySignTwo;
    this.iwUrl = iwUrl;
    this.ltAuthoriseFailure = ltAuthoriseFailure;
    this.ltAuthoriseSuccess = ltAuthoriseSuccess;
    this.ltLock = ltLock;
    this.ltSaoma = ltSaoma;
    this.twAlipaySign = twAlipaySign;
    this.twApply = twApply;
    this.twFailure = twFailure;
    this.twMethodOne = twMethodOne;
    this.twMethodTwo = twMethodTwo;
  }
  @NonNull
  public static ActivityPaySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPaySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityPaySignBinding)DataBindingUtil.<ActivityPaySignBinding>inflate(inflater, R.layout.activity_pay_sign, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPaySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPaySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityPaySignBinding)DataBindingUtil.<ActivityPaySignBinding>inflate(inflater, R.layout.activity_pay_sign, null, false, bindingComponent);
  }
  public static ActivityPaySignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Delegates to the base bind with the activity_pay_sign layout id and the given component, then
   * casts the result to this type.
   */
  public static ActivityPaySignBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityPaySignBinding)bind(bindingComponent, view, R.layout.activity_pay_sign);
  }
}
