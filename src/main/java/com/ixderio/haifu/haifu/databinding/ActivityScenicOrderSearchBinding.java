/*
 * Binds the scenic order search screen layout, whose only exposed view is an included toolbar
 * layout with its own binding. The static inflate methods load that layout through
 * DataBindingUtil, and bind attaches to a view that already exists. The toolbar value is kept in
 * mToolbar, and the concrete class decides how setToolbar passes it on.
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

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityScenicOrderSearchBinding extends ViewDataBinding {

    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    /**
     * Returned by getToolbar; it is null until setToolbar stores a value.
     */
    @Bindable
    protected ToolBar mToolbar;

    /**
     * _localFieldCount is the number of observable slots the base class reserves for the concrete
     * binding.
     */
    protected ActivityScenicOrderSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CommonBackBindToolbarBinding toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        // Registers the included binding so that a rebind of this layout also reaches the toolbar.
        setContainedBinding(this.toolBar);
    }

    /**
     * Implemented by the concrete class; this type only exposes the stored value.
     */
    public abstract void setToolbar(@Nullable ToolBar toolbar);

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * Uses the library's default binding component and passes root and attachToRoot through, as
     * LayoutInflater does.
     */
    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderSearchBinding) DataBindingUtil.<ActivityScenicOrderSearchBinding>inflate(inflater, R.layout.activity_scenic_order_search,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy.
     */
    @NonNull
    public static ActivityScenicOrderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderSearchBinding) DataBindingUtil.<ActivityScenicOrderSearchBinding>inflate(inflater, R.layout.activity_scenic_order_search,
                null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from activity_scenic_order_search, using the default
     * binding component.
     */
    public static ActivityScenicOrderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScenicOrderSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderSearchBinding)bind(bindingComponent, view, R.layout.activity_scenic_order_search);
    }
}
