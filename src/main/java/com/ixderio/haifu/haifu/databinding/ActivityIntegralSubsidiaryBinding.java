/*
 * Holds typed references to every view of the integral-subsidiary layout that a subclass passes to
 * the protected constructor, plus three bindable variables: ToolBar, ShowBean and Integral.
 * Subclasses implement the setters and write the protected fields that the getters return. The
 * static inflate overloads use the default binding component unless one is given and inflate
 * R.layout.activity_integral_subsidiary, with or without a parent. bind attaches to a view already
 * inflated from that layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityIntegralSubsidiaryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cutLineHorizontal;
    @NonNull
    public final android.widget.LinearLayout llIntegralStatus;
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final android.widget.LinearLayout ltStore;
    @NonNull
    public final android.widget.RelativeLayout ltTitle;
    @NonNull
    public final com.handmark.pulltorefresh.library.PullToRefreshListView lwIntegralList;
    @NonNull
    public final android.widget.TextView spinnertime;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final android.widget.TextView tvLoadfail;
    @NonNull
    public final android.widget.TextView twIntegralStatus;
    @NonNull
    public final android.widget.TextView twIntegralType;
    @NonNull
    public final android.widget.TextView twStoreLine;
    /**
     * localFieldCount tells the base class how many observable registrations the subclass will
     * use; each view argument is stored as given.
     */
    protected ActivityIntegralSubsidiaryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView cutLineHorizontal
        , android.widget.LinearLayout llIntegralStatus
        , android.view.View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , android.widget.LinearLayout ltStore
        , android.widget.RelativeLayout ltTitle
        , com.handmark.pulltorefresh.library.PullToRefreshListView lwIntegralList
        , android.widget.TextView spinnertime
        , android.support.v4.widget.SwipeRefreshLayout stRefreshLayout
        , com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar
        , android.widget.TextView tvLoadfail
        , android.widget.TextView twIntegralStatus
        , android.widget.TextView twIntegralType
        , android.widget.TextView twStoreLine
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cutLineHorizontal = cutLineHorizontal;
        this.llIntegralStatus = llIntegralStatus;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.ltStore = ltStore;
        this.ltTitle = ltTitle;
        this.lwIntegralList = lwIntegralList;
        this.spinnertime = spinnertime;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        // Links the included toolbar binding to this one as its container; it relies only on
        // toolBar, which is assigned just above.
        setContainedBinding(this.toolBar);
        this.tvLoadfail = tvLoadfail;
        this.twIntegralStatus = twIntegralStatus;
        this.twIntegralType = twIntegralType;
        this.twStoreLine = twStoreLine;
    }
    //getters
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.showerror.ShowBean getShowbean() {
        return mShowbean;
    }
    /**
     * Each getter returns whatever the subclass setter last stored, which is null until a setter
     * runs.
     */
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.member.shop.Integral getIntegral() {
        return mIntegral;
    }
    //setters
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar);
    public abstract void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean);
    public abstract void setIntegral(@Nullable com.ixderio.haifu.haifu.base.modle.member.shop.Integral integral);
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.common.ToolBar mToolbar;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.showerror.ShowBean mShowbean;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.member.shop.Integral mIntegral;

    /**
     * Delegates to the four-argument overload with the default component; with attachToRoot false,
     * root only provides layout parameters.
     */
    @NonNull
    public static ActivityIntegralSubsidiaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,  android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralSubsidiaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityIntegralSubsidiaryBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_subsidiary, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntegralSubsidiaryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,  android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the root view carries no container layout
     * parameters.
     */
    @NonNull
    public static ActivityIntegralSubsidiaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityIntegralSubsidiaryBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_subsidiary, null, false, bindingComponent);
    }

    /**
     * Uses the default component for an already inflated view.
     */
    public static ActivityIntegralSubsidiaryBinding bind(@NonNull android.view.View view) {
        return bind(view,  android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view of activity_integral_subsidiary instead of inflating; the cast
     * assumes the binding found for the view belongs to that layout.
     */
    public static ActivityIntegralSubsidiaryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityIntegralSubsidiaryBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_integral_subsidiary);
    }
}
