/*
 * Binds the scenic order detail screen layout to typed view fields and one toolbar variable. The
 * static inflate methods load that layout through DataBindingUtil, and bind attaches to a view
 * that already exists; either way the result is this abstract type. The view references are handed
 * in once through the constructor and never change. One of them, the included toolbar layout, is
 * itself a binding and is registered as a contained binding. The toolbar value is held in
 * mToolbar, and setToolbar is left to the concrete class.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityScenicOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSh;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    /**
     * Binding of the included toolbar layout, not a plain view, so it has its own variables and
     * its own pending bindings.
     */
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final TextView tvLoadfail;
    /**
     * The value last passed to setToolbar; getToolbar returns it, and it stays null until
     * something is set.
     */
    @Bindable
    protected ToolBar mToolbar;

    /**
     * Receives the views that the concrete class has already looked up in the inflated layout;
     * _localFieldCount is the number of observable slots that the base class reserves for change
     * tracking.
     */
    protected ActivityScenicOrderDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnSh, View ltLoadRefresh, LinearLayout ltLoadfail, RecyclerView recyclerview, SwipeRefreshLayout stRefreshLayout, CommonBackBindToolbarBinding toolBar, TextView tvLoadfail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSh = btnSh;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.recyclerview = recyclerview;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        // Registers the included binding with this one so that a rebind of the parent also reaches
        // the toolbar layout.
        setContainedBinding(this.toolBar);
        this.tvLoadfail = tvLoadfail;
    }

    /**
     * Implemented by the concrete class, which also records the change and schedules a rebind;
     * getToolbar only reads the stored field.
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
    public static ActivityScenicOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScenicOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderDetailBinding) DataBindingUtil.<ActivityScenicOrderDetailBinding>inflate(inflater, R.layout.activity_scenic_order_detail,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy.
     */
    @NonNull
    public static ActivityScenicOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScenicOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderDetailBinding) DataBindingUtil.<ActivityScenicOrderDetailBinding>inflate(inflater, R.layout.activity_scenic_order_detail,
                null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from activity_scenic_order_detail; the layout id is
     * checked against the view.
     */
    public static ActivityScenicOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScenicOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderDetailBinding)bind(bindingComponent, view, R.layout.activity_scenic_order_detail);
    }
}
