/*
 * Connects BackScanActivity's view fields to the inflated layout: the constructor finds each view
 * by id and casts it to the field's type, and unbind clears them. findRequiredViewAsType throws
 * when a view is missing or has the wrong type, so the layout ids must match these lookups.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.FixToolbar;

public class BackScanActivity_ViewBinding<T extends BackScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BackScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    target.twInput = Utils.findRequiredViewAsType(source, R.id.tw_card_input_number, "field 'twInput'", TextView.class);
    target.twTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'twTitle'", TextView.class);
    target.bnFlash = Utils.findRequiredViewAsType(source, R.id.btn_funcotion, "field 'bnFlash'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_back_w, "field 'toolbar'", FixToolbar.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or one after the target is cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQRCodeView = null;
    target.twInput = null;
    target.twTitle = null;
    target.bnFlash = null;
    target.toolbar = null;
    target.loadingImageView = null;

    // Dropping the target makes this binder single-use.
    this.target = null;
  }
}
