/*
 * Declares the typed view references and the bindable StoreDetail for the store detail layout,
 * plus static factories that inflate or bind that layout. A concrete subclass passes the located
 * views to the protected constructor and implements setDetail. Callers get an instance through
 * inflate or bind. The overloads that take no DataBindingComponent use DataBindingUtil's default
 * component. The overloads that take no parent inflate with no root and no attachment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetail;

public abstract class ActivityStoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityStoreDetail;

  @NonNull
  public final ImageView iwLoadfail;

  @NonNull
  public final ImageView iwQrcodeImageLagre;

  @NonNull
  public final ImageView iwStoreLocation;

  @NonNull
  public final ImageView iwStorePhone;

  @NonNull
  public final ImageView iwStoreQrcode;

  @NonNull
  public final ImageView iwStorelogo;

  @NonNull
  public final LinearLayout ltEnlarge;

  @NonNull
  public final View ltLoadRefresh;

  @NonNull
  public final LinearLayout ltLoadfail;

  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;

  @NonNull
  public final ScrollView swQrcodeDetail;

  @NonNull
  public final TextView twLoadfail;

  @NonNull
  public final TextView twStoreAddress;

  @NonNull
  public final TextView twStoreName;

  @NonNull
  public final TextView twStoreQrcodeName;

  @Bindable
  protected StoreDetail mDetail;

  /**
   * Receives every view the subclass has already located, in a fixed parameter order, and keeps
   * each in a public final field. _localFieldCount is the number of observed fields and goes
   * straight to ViewDataBinding.
   */
  protected ActivityStoreDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activityStoreDetail, ImageView iwLoadfail,
      ImageView iwQrcodeImageLagre, ImageView iwStoreLocation, ImageView iwStorePhone,
      ImageView iwStoreQrcode, ImageView iwStorelogo, LinearLayout ltEnlarge, View ltLoadRefresh,
      LinearLayout ltLoadfail, SwipeRefreshLayout stRefreshLayout, ScrollView swQrcodeDetail,
      TextView twLoadfail, TextView twStoreAddress, TextView twStoreName,
      TextView twStoreQrcodeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityStoreDetail = activityStoreDetail;
    this.iwLoadfail = iwLoadfail;
    this.iwQrcodeImageLagre = iwQrcodeImageLagre;
    this.iwStoreLocation = iwStoreLocation;
    this.iwStorePhone = iwStorePhone;
    this.iwStoreQrcode = iwStoreQrcode;
    this.iwStorelogo = iwStorelogo;
    this.ltEnlarge = ltEnlarge;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.stRefreshLayout = stRefreshLayout;
    this.swQrcodeDetail = swQrcodeDetail;
    this.twLoadfail = twLoadfail;
    this.twStoreAddress = twStoreAddress;
    this.twStoreName = twStoreName;
    this.twStoreQrcodeName = twStoreQrcodeName;
  }

  public abstract void setDetail(@Nullable StoreDetail Detail);

  /**
   * Returns whatever the subclass last stored in mDetail, or null before any setDetail call.
   */
  @Nullable
  public StoreDetail getDetail() {
    return mDetail;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result is the same as calling the four-argument
    // overload with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates the store detail layout through DataBindingUtil and casts the result to this type.
    return (ActivityStoreDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_store_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return (ActivityStoreDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_store_detail, null, false, bindingComponent);
  }

  public static ActivityStoreDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view of the store detail layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStoreDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses the layout id to pick the binding for the given view; the cast assumes the view came
    // from that layout.
    return (ActivityStoreDetailBinding)bind(bindingComponent, view, R.layout.activity_store_detail);
  }
}
