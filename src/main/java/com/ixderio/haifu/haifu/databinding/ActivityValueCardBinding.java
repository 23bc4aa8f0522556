/*
 * Declares the view references plus the ToolBar and ShowBean variables for the activity_value_card
 * layout, and provides static inflate and bind entry points. The inflate overloads end in
 * DataBindingUtil.inflate with that layout id, using the default component when none is given, and
 * bind wraps an existing view. A subclass passes the views in through the protected constructor
 * and implements both setters, while the getters read mToolbar and mShowbean.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public abstract class ActivityValueCardBinding extends android.databinding.ViewDataBinding {
    /**
     * Holds the current ToolBar model, written by the subclass's setToolbar.
     */
    @Nullable
        @Bindable
        protected ToolBar mToolbar;
    /**
     * Holds the current ShowBean, written by the subclass's setShowbean and returned by
     * getShowbean.
     */
    @Nullable
        @Bindable
        protected ShowBean mShowbean;

    /**
     * localFieldCount sizes the base class's table of observed slots; the subclass passes 3.
     */
    protected ActivityValueCardBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ListView content, View ltLoadRefresh, CommonBackBindToolbarBinding toolBar) {
        super(bindingComponent, root_, localFieldCount);
        this.content = content;
        this.ltLoadRefresh = ltLoadRefresh;
        this.toolBar = toolBar;
        // Makes this binding the container of the included toolbar binding, so the child's rebind
        // requests go through this binding.
        setContainedBinding(this.toolBar);
    }
    /**
     * The ListView that holds the page's list content.
     */
    @NonNull
    public final ListView content;
    @NonNull
    public final View ltLoadRefresh;
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.showerror.ShowBean getShowbean() {
        return mShowbean;
    }
    /**
     * Implementations must store the value in mShowbean, or getShowbean will return a stale value.
     */
    public abstract void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean);
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public static ActivityValueCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; attachToRoot decides whether the tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityValueCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        
        return android.databinding.DataBindingUtil.<ActivityValueCardBinding>inflate(inflater, R.layout.activity_value_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityValueCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityValueCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent, so the inflated tree is returned detached.
        return android.databinding.DataBindingUtil.<ActivityValueCardBinding>inflate(inflater, R.layout.activity_value_card, null, false, bindingComponent);
    }
    public static ActivityValueCardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityValueCardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return (ActivityValueCardBinding)bind(bindingComponent, view, R.layout.activity_value_card);
    }
}
