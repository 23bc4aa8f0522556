/*
 * Exposes the four views of the item_popupwindow layout and one bindable StringItem variable whose
 * text is shown in twItem. A caller sets the item through setItem, which the subclass implements
 * by storing it in mItem and scheduling a rebind. getItem returns the last value stored, which is
 * null until setItem is called. The static inflate overloads create the layout through
 * DataBindingUtil, using the default binding component unless one is given. The bind overloads
 * wrap a view already inflated from item_popupwindow.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.StringItem;

public abstract class ItemPopupwindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iwIcon;
  @NonNull
  public final LinearLayout llLayout;
  @NonNull
  public final TextView twItem;
  @NonNull
  public final TextView twLine;
  @Bindable
  protected StringItem mItem;
  protected ItemPopupwindowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView iwIcon, LinearLayout llLayout, TextView twItem, TextView twLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iwIcon = iwIcon;
    this.llLayout = llLayout;
    this.twItem = twItem;
    this.twLine = twLine;
  }

  /**
   * Implementations must store the value in mItem and request a rebind, or twItem keeps showing
   * the old text.
   */
  public abstract void setItem(@Nullable StringItem item);

  @Nullable
  public StringItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed to item_popupwindow, so the binding's fields line up with that
    // layout.
    return (ItemPopupwindowBinding)DataBindingUtil.<ItemPopupwindowBinding>inflate(inflater, R.layout.item_popupwindow, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view tree. The caller adds getRoot() to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemPopupwindowBinding)DataBindingUtil.<ItemPopupwindowBinding>inflate(inflater, R.layout.item_popupwindow, null, false, bindingComponent);
  }

  /**
   * Expects a view inflated from item_popupwindow.
   */
  public static ItemPopupwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPopupwindowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Delegates with this class's layout id, so the matching view mapping is used.
    return (ItemPopupwindowBinding)bind(bindingComponent, view, R.layout.item_popupwindow);
  }
}
