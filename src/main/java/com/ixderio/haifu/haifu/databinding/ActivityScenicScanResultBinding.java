/*
 * Gives typed entry points for the activity_scenic_scan_result layout. The inflate overloads fill
 * in the default DataBindingComponent when none is passed, then hand the layout id to
 * DataBindingUtil. The bind overloads wrap a root view that is already inflated. DataBindingUtil
 * returns the concrete subclass, and this abstract type only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the activity_scenic_scan_result layout. Nothing in the app reads a view of it or
 * sets a variable, so it holds only the root.
 */
public abstract class ActivityScenicScanResultBinding extends android.databinding.ViewDataBinding {

    /**
     * localFieldCount sizes the observer slots in ViewDataBinding; the concrete subclass passes 0
     * because it observes nothing.
     */
    protected ActivityScenicScanResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with whatever default component DataBindingUtil
        // holds, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated root is added to the given parent. With it false, a
        // non-null parent only supplies layout params.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_scenic_scan_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with no parent and no attach, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the returned root is detached and the caller must add
        // it to a view tree.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_scenic_scan_result, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding bind(@NonNull View view) {
        // Falls back to the default component, just as the inflate shortcuts do.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of an activity_scenic_scan_result layout.
        return (com.ixderio.haifu.haifu.databinding.ActivityScenicScanResultBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_scenic_scan_result);
    }
}
