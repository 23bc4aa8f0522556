/*
 * Declares the view fields and bindable variables for the integral-rule layout, together with
 * static factories that create or attach its binding. A subclass fills the fields through the
 * protected constructor and implements the two setters; the getters return the protected fields
 * those setters write. Every inflate overload falls back to the default binding component and
 * inflates R.layout.activity_integral_rule. bind instead casts the binding found for a view
 * already inflated from that layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityIntegralRuleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton ctvEnable;
    @NonNull
    public final android.widget.RadioButton ctvForbidden;
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar;
    /**
     * localFieldCount sizes the base class's table of observable registrations;
     * setContainedBinding registers the included toolbar binding with this one as its container.
     */
    protected ActivityIntegralRuleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.RadioButton ctvEnable
        , android.widget.RadioButton ctvForbidden
        , android.view.View ltLoadRefresh
        , com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ctvEnable = ctvEnable;
        this.ctvForbidden = ctvForbidden;
        this.ltLoadRefresh = ltLoadRefresh;
        this.toolBar = toolBar;
        setContainedBinding(this.toolBar);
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
    //setters
    public abstract void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean);
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar);
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.showerror.ShowBean mShowbean;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.common.ToolBar mToolbar;

    @NonNull
    public static ActivityIntegralRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,  android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityIntegralRuleBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_rule, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntegralRuleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,  android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityIntegralRuleBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_integral_rule, null, false, bindingComponent);
    }

    public static ActivityIntegralRuleBinding bind(@NonNull android.view.View view) {
        return bind(view,  android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to an existing view of activity_integral_rule instead of inflating a new one.
     */
    public static ActivityIntegralRuleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityIntegralRuleBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_integral_rule);
    }
}
