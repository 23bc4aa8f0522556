/*
 * Declares the binding type for the common_back_bind_toolbar layout: the button, the image, the
 * FixToolbar and the title text are kept as final public fields, next to the ToolBar variable that
 * the subclass binds into them. All the inflate and bind overloads end in DataBindingUtil with
 * this layout's resource id. Each overload that takes no DataBindingComponent passes
 * DataBindingUtil's default component.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

/**
 * Base type for the common_back_bind_toolbar layout. It holds the views and the ToolBar
 * variable, while the subclass does the binding.
 */
public abstract class CommonBackBindToolbarBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected ToolBar mToolbar;
    // views
    @NonNull
    public final android.widget.Button btnFuncotion;
    @NonNull
    public final android.widget.ImageView ivFunction;
    @NonNull
    public final com.ixderio.haifu.haifu.base.ui.FixToolbar toolBar;
    @NonNull
    public final android.widget.TextView toolbarTitle;

    /**
     * Returns the ToolBar that setToolbar last stored, or null if none has been set yet.
     */
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * The implementation stores the value in mToolbar and requests a rebind, so the button and
     * title texts follow the new ToolBar.
     */
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar);

    /**
     * localFieldCount is the number of observable objects the subclass watches for changes. The
     * four views come in already found in the inflated layout.
     */
    protected CommonBackBindToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnFuncotion
        , android.widget.ImageView ivFunction
        , com.ixderio.haifu.haifu.base.ui.FixToolbar toolBar
        , android.widget.TextView toolbarTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnFuncotion = btnFuncotion;
        this.ivFunction = ivFunction;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Passing a parent and attachToRoot true adds the new layout to that parent. The default
     * binding component is filled in here.
     */
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast holds only when the view was inflated from this layout, since the lookup is made by
     * this layout's resource id.
     */
    public static com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of a common_back_bind_toolbar layout.
        return (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar);
    }
}
