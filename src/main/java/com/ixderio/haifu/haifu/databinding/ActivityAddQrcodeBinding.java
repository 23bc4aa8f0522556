/*
 * Declares the binding for the activity_add_qrcode layout: final references to its buttons, status
 * and text views, a switch, and one bindable QRCode variable. The static inflate overloads create
 * an instance through DataBindingUtil with this layout id. The bind overloads attach to an already
 * inflated view. Both use the default component when none is passed. Subclasses must supply
 * setQrcode, as ActivityAddQrcodeBindingImpl below does.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public abstract class ActivityAddQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityAddQrcode;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout ltButton;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltQrcodeStorename;

  @NonNull
  public final LinearLayout ltStatus;

  @NonNull
  public final TextView orderEmployee;

  @NonNull
  public final SwitchViewCommen snStoreEnable;

  @NonNull
  public final TextView tvTipQrcode;

  @NonNull
  public final TextView twQrcodeAmount;

  @NonNull
  public final TextView twQrcodeDetail;

  @NonNull
  public final TextView twQrcodeName;

  @NonNull
  public final TextView twQrcodeStore;

  /**
   * Null until a subclass setter stores a value; getQrcode returns it unchanged.
   */
  @Bindable
  protected QRCode mQrcode;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The view arguments
   * are stored one to one into the matching final fields, in the order the subclass casts them.
   */
  protected ActivityAddQrcodeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityAddQrcode, Button btnBack, Button btnEdit,
      LinearLayout ltButton, View ltLoadRefresh, LinearLayout ltQrcodeStorename,
      LinearLayout ltStatus, TextView orderEmployee, SwitchViewCommen snStoreEnable,
      TextView tvTipQrcode, TextView twQrcodeAmount, TextView twQrcodeDetail, TextView twQrcodeName,
      TextView twQrcodeStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddQrcode = activityAddQrcode;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.ltButton = ltButton;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltQrcodeStorename = ltQrcodeStorename;
    this.ltStatus = ltStatus;
    this.orderEmployee = orderEmployee;
    this.snStoreEnable = snStoreEnable;
    this.tvTipQrcode = tvTipQrcode;
    this.twQrcodeAmount = twQrcodeAmount;
    this.twQrcodeDetail = twQrcodeDetail;
    this.twQrcodeName = twQrcodeName;
    this.twQrcodeStore = twQrcodeStore;
  }

  @Nullable
  public QRCode getQrcode() {
    return mQrcode;
  }

  public abstract void setQrcode(@Nullable QRCode qrcode);

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which binding DataBindingUtil builds, so the cast holds for
    // activity_add_qrcode.
    return (ActivityAddQrcodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_qrcode, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddQrcodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_qrcode, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_add_qrcode instead of inflating a new one.
   */
  public static ActivityAddQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddQrcodeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses the ViewDataBinding helper that finds or creates the binding for this view and layout
    // id.
    return (ActivityAddQrcodeBinding)bind(bindingComponent, view, R.layout.activity_add_qrcode);
  }
}
