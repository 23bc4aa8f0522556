/*
 * Declares the show_page binding, whose only content is the showbean variable held in the
 * protected mShowbean field. Subclasses store a new bean through the abstract setter, and the
 * getter hands it back. @Bindable marks the bean as an observable property. The static inflate and
 * bind methods produce the binding either by building show_page or by wrapping a view already
 * built from it, and the forms without a component use DataBindingUtil's default component.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the show_page layout, the page shown when there is nothing to show or loading
 * failed. Its one variable is the showbean; it exposes no views.
 */
public abstract class ShowPageBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.showerror.ShowBean mShowbean;

    protected ShowPageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        // There are no view fields here; the constructor only forwards the local field count.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean);

    @Nullable
    public com.ixderio.haifu.haifu.base.modle.showerror.ShowBean getShowbean() {
        // Returns null until a bean is set.
        return mShowbean;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the page is added to root; when it is false, root only
        // lends its layout parameters.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ShowPageBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.show_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ShowPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ShowPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Builds the page with no parent, so it comes back detached.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ShowPageBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.show_page, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.ShowPageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the parent's bind returns this class for the show_page layout id.
     */
    public static com.ixderio.haifu.haifu.databinding.ShowPageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of a show_page layout.
        return (com.ixderio.haifu.haifu.databinding.ShowPageBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.show_page);
    }
}
