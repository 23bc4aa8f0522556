/*
 * Declares the typed view holder for the full-cut coupon layout, whose toolbar comes from an
 * included layout with its own binding. It keeps four bindable values: a ToolBar, a ShowBean, a
 * Boolean and a View. Each has an abstract setter and a getter that returns the field as it
 * stands. Static factories either inflate R.layout.activity_full_cut_coupons or wrap an existing
 * view. Overloads without a component use DataBindingUtil's default one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemEditText;

public abstract class ActivityFullCutCouponsBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final CommonViewItemEditText cmMerchantName;
    @NonNull
    public final LinearLayout ltContact;
    @NonNull
    public final View ltLoadRefresh;
    @Bindable
    protected ToolBar mToolbar;
    @Bindable
    protected ShowBean mShowbean;
    @Bindable
    protected Boolean mIsCreatChoose;
    @Bindable
    protected View mView;
    /**
     * Holds the included toolbar's binding rather than a view, so the toolbar's views are reached
     * through this object.
     */
    @NonNull
    public final CommonBackBindToolbarWithLineBinding toolBar;
    @NonNull
    public final TextView twBasicInfo;
    @NonNull
    public final TextView twChooseChannel;
    @NonNull
    public final TextView twCreateCard;
    /**
     * Called only by the subclass, with every view and the included binding already resolved.
     */
    protected ActivityFullCutCouponsBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CommonViewItemEditText cmMerchantName, LinearLayout ltContact, View ltLoadRefresh, CommonBackBindToolbarWithLineBinding toolBar, TextView twBasicInfo, TextView twChooseChannel, TextView twCreateCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cmMerchantName = cmMerchantName;
        this.ltContact = ltContact;
        this.ltLoadRefresh = ltLoadRefresh;
        this.toolBar = toolBar;
        // Registers the included binding as contained in this one, tying its rebinding to this
        // binding. It has to follow the assignment above because it uses this.toolBar.
        setContainedBinding(this.toolBar);
        this.twBasicInfo = twBasicInfo;
        this.twChooseChannel = twChooseChannel;
        this.twCreateCard = twCreateCard;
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
    /**
     * Takes a boxed Boolean, so null is an accepted value.
     */
    public abstract void setIsCreatChoose(@Nullable Boolean IsCreatChoose);
    @Nullable
    public Boolean getIsCreatChoose() {
        return mIsCreatChoose;
    }
    public abstract void setView(@Nullable View View);
    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ActivityFullCutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFullCutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityFullCutCouponsBinding>inflate(inflater, R.layout.activity_full_cut_coupons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFullCutCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFullCutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null root and false create the hierarchy detached from any parent.
        return android.databinding.DataBindingUtil.<ActivityFullCutCouponsBinding>inflate(inflater, R.layout.activity_full_cut_coupons, null, false, bindingComponent);
    }
    public static ActivityFullCutCouponsBinding bind(@NonNull View view) {
        // Shortcut that supplies the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFullCutCouponsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_full_cut_coupons.
        return (ActivityFullCutCouponsBinding)bind(bindingComponent, view, R.layout.activity_full_cut_coupons);
    }
}
