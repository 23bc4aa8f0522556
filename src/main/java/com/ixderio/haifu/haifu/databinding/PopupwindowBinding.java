/*
 * Gives typed, non-null access to the two views of the popupwindow layout, an ImageView and a
 * ListView. There are no bindable variables, so callers use the binding only to reach these views.
 * The inflate overloads build the layout through DataBindingUtil, using the default binding
 * component when none is passed. The bind overloads wrap a view already built from popupwindow.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixderio.haifu.haifu.R;

public abstract class PopupwindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTriangle;
  @NonNull
  public final ListView listView;
  /**
   * _localFieldCount goes to ViewDataBinding for observable-field tracking. The two views are kept
   * in final fields.
   */
  protected PopupwindowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTriangle, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTriangle = ivTriangle;
    this.listView = listView;
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed to popupwindow, so ivTriangle and listView match that layout.
    return (PopupwindowBinding)DataBindingUtil.<PopupwindowBinding>inflate(inflater, R.layout.popupwindow, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree. The caller places getRoot(), for example as a window's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (PopupwindowBinding)DataBindingUtil.<PopupwindowBinding>inflate(inflater, R.layout.popupwindow, null, false, bindingComponent);
  }

  /**
   * Expects a view inflated from popupwindow.
   */
  public static PopupwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupwindowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Delegates with this layout id, so the matching view mapping is used.
    return (PopupwindowBinding)bind(bindingComponent, view, R.layout.popupwindow);
  }
}
