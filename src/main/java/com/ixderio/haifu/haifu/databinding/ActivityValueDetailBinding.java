/*
 * Binds the activity_value_detail layout to code through Android data binding. The constructor
 * stores a final reference to each view in the layout and registers the included toolbar binding
 * as a child. Five bindable variables hold what the layout shows; their getters are concrete, but
 * their setters are abstract, so a subclass decides how a new value reaches the views. The static
 * inflate and bind methods create instances, always through DataBindingUtil with this layout's
 * resource id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public abstract class ActivityValueDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor, so it points at the same view for
   * the life of the binding.
   */
  @NonNull
  public final CommonViewItem cmMemCardNum;
  @NonNull
  public final CommonViewItem cmMemPhone;
  @NonNull
  public final CommonViewItem cmMerchantSimpleName;
  @NonNull
  public final CommonViewItem cmTime;
  @NonNull
  public final LinearLayout llLayout;
  @NonNull
  public final View ltLoadRefresh;
  @NonNull
  public final LinearLayout ltLoadfail;
  @NonNull
  public final SwipeRefreshLayout stRefreshLayout;
  @NonNull
  public final CommonBackBindToolbarBinding toolBar;
  @NonNull
  public final TextView tvLoadfail;
  /**
   * Getters return whatever the subclass setter last stored, or null before the first set.
   */
  @Bindable
  protected ToolBar mToolbar;

  @Bindable
  protected ShowBean mShowbean;

  @Bindable
  protected StoredDatailBean mDetail;

  @Bindable
  protected String mTime;

  @Bindable
  protected View mView;

  protected ActivityValueDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CommonViewItem cmMemCardNum, CommonViewItem cmMemPhone, CommonViewItem cmMerchantSimpleName,
      CommonViewItem cmTime, LinearLayout llLayout, View ltLoadRefresh, LinearLayout ltLoadfail,
      SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar, TextView tvLoadfail) {
    // The superclass records the root view and the count of observable local fields it must track
    // for changes.
    super(bindingComponent, root, localFieldCount);
    this.cmMemCardNum = cmMemCardNum;
    this.cmMemPhone = cmMemPhone;
    this.cmMerchantSimpleName = cmMerchantSimpleName;
    this.cmTime = cmTime;
    this.llLayout = llLayout;
    this.ltLoadRefresh = ltLoadRefresh;
    this.ltLoadfail = ltLoadfail;
    this.stRefreshLayout = stRefreshLayout;
    this.toolBar = toolBar;
    // Registering the toolbar as a contained binding ties its pending binding work to this
    // binding's execution; without it, toolbar expressions would not run with the rest of the
    // layout.
    setContainedBinding(this.toolBar);
    this.tvLoadfail = tvLoadfail;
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
  public StoredDatailBean getDetail() {
    return mDetail;
  }

  public abstract void setDetail(@Nullable StoredDatailBean detail);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return DataBindingUtil.<ActivityValueDetailBinding>inflate(inflater, R.layout.activity_value_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller must attach the returned root view itself.
    return DataBindingUtil.<ActivityValueDetailBinding>inflate(inflater, R.layout.activity_value_detail, null, false, bindingComponent);
  }

  public static ActivityValueDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityValueDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on DataBindingUtil mapping the view's layout tag to this layout, so the
    // view must come from activity_value_detail.
    return (ActivityValueDetailBinding)bind(bindingComponent, view, R.layout.activity_value_detail);
  }
}
