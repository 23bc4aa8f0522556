/*
 * Declares the stringItem variable of the integral_head_item row and the static factories that
 * inflate that layout or wrap a view from it. The value lives in mStringItem. The setter is
 * abstract, so the concrete subclass stores the value, raises its dirty flag and schedules a
 * rebind, while the getter here simply returns the field. No view is exposed as a public field, so
 * callers change the shown text only through setStringItem.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.base.modle.StringItem;

/**
 * Binding for the integral_head_item layout, the date header row of the detail lists. Its one
 * variable, stringItem, gives the text the row shows.
 */
public abstract class IntegralHeadItemBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected StringItem mStringItem;

    /**
     * Takes no view arguments; localFieldCount comes from the subclass, which passes 0.
     */
    protected IntegralHeadItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations must store the value in mStringItem, since getStringItem and the binding
     * pass both read that field.
     */
    public abstract void setStringItem(@Nullable StringItem stringItem);

    @Nullable
    public StringItem getStringItem() {
        // Null until the first setStringItem or setVariable call.
        return mStringItem;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the row is added to root or root only lends layout
        // parameters to the row's top view.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.integral_head_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the row's XML layout parameters are not applied until the caller
        // adds the root to a container.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.integral_head_item, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding bind(@NonNull View view) {
        // Looks up or creates the binding for view with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of an integral_head_item layout.
        return (com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.integral_head_item);
    }
}
