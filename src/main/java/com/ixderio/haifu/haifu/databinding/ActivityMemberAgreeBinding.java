/*
 * Declares the fields and setter contract for the member agreement screen's binding: an included
 * back-toolbar binding, a WebView and a bindable ToolBar model. Each static inflate and bind
 * method reaches DataBindingUtil with the activity_member_agree layout, which builds the concrete
 * subclass; the overloads without a component argument use DataBindingUtil's default component.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityMemberAgreeBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final android.webkit.WebView wwMessage;
    @Bindable
    protected ToolBar mToolbar;

    /**
     * localFieldCount comes from the subclass and sizes the base class's table of observed
     * sources.
     */
    protected ActivityMemberAgreeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar
        , android.webkit.WebView wwMessage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        // Registers the include as a contained binding, so the included binding's rebind requests
        // are routed through this one.
        setContainedBinding(this.toolBar);
        this.wwMessage = wwMessage;
    }
    /**
     * The subclass implements this so that the model is observed and pushed into the included
     * toolbar binding.
     */
    public abstract void setToolbar(@Nullable ToolBar toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    @NonNull
    public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id; with attachToRoot true the
        // inflated view is added to root, and with false root only supplies layout parameters.
        return (ActivityMemberAgreeBinding)android.databinding.DataBindingUtil.<ActivityMemberAgreeBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_member_agree, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMemberAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the returned root carries no layout
        // parameters from a container.
        return (ActivityMemberAgreeBinding)android.databinding.DataBindingUtil.<ActivityMemberAgreeBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_member_agree, null, false, bindingComponent);
    }
    public static ActivityMemberAgreeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMemberAgreeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_member_agree; the cast assumes the view came
        // from that layout.
        return (ActivityMemberAgreeBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_member_agree);
    }
}
