/*
 * Holds typed references to the reset layout's inputs, button, containers and hint text, the
 * included toolbar binding, and two bindable variables whose setters are left abstract. The static
 * inflate and bind overloads fill in DataBindingUtil's default component when none is given. They
 * then resolve R.layout.activity_reset and cast the result to this type. The toolbar include is
 * the one nested binding, linked in the constructor as contained so it rebinds with this parent.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.ResetBean;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityResetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReset;
  @NonNull
  public final EditText etNewAccount;
  @NonNull
  public final EditText etNewPwd;
  @NonNull
  public final EditText etNewPwdAgain;
  @NonNull
  public final EditText etOldPwd;
  @NonNull
  public final LinearLayout llLayout;
  @NonNull
  public final View ltLoadRefresh;
  @NonNull
  public final LinearLayout newLayout;
  @NonNull
  public final LinearLayout oldLayout;
  /**
   * Protected so the concrete setters can assign it and notify listeners; it reads null until a
   * setter runs.
   */
  @Nullable
  @Bindable
  protected ToolBar mToolbar;
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @Nullable
  @Bindable
  protected ResetBean mReset;
  @NonNull
  public final TextView tvHint;
  /**
   * The views arrive already found and cast; _localFieldCount sizes the base class's observable
   * slots.
   */
  protected ActivityResetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnReset, EditText etNewAccount, EditText etNewPwd,
      EditText etNewPwdAgain, EditText etOldPwd, LinearLayout llLayout, View ltLoadRefresh,
      LinearLayout newLayout, LinearLayout oldLayout, CommonBackBindToolbarBinding toolBar,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.etNewAccount = etNewAccount;
    this.etNewPwd = etNewPwd;
    this.etNewPwdAgain = etNewPwdAgain;
    this.etOldPwd = etOldPwd;
    this.llLayout = llLayout;
    this.ltLoadRefresh = ltLoadRefresh;
    this.newLayout = newLayout;
    this.oldLayout = oldLayout;
    this.toolBar = toolBar;
    // Makes this binding the toolbar binding's parent, so its pending work runs during this
    // binding's rebind.
    setContainedBinding(this.toolBar);
    this.tvHint = tvHint;
  }

  @Nullable
  public ToolBar getToolbar() {
    return mToolbar;
  }

  public abstract void setToolbar(@Nullable ToolBar toolbar);

  @Nullable
  public ResetBean getReset() {
    return mReset;
  }

  public abstract void setReset(@Nullable ResetBean reset);

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params. The cast holds only while
    // activity_reset maps to this type.
    return (ActivityResetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_reset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and no parent layout params.
    return (ActivityResetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_reset, null, false, component);
  }

  public static ActivityResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityResetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from activity_reset, or the lookup yields another type and the cast
    // fails.
    return (ActivityResetBinding)bind(component, view, R.layout.activity_reset);
  }
}
