/*
 * Declares the search header binding: the root LinearLayout, the EditTextClear field and one
 * handler variable. The handler lives in the protected mHandler field. Subclasses write it through
 * setHandler and the getter reads it back, and @Bindable lets a change be announced by property
 * id. A binding is obtained either from inflate, which builds search_head, or from bind, which
 * wraps a view already inflated from it.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the search_head layout: the search bar with its edit text and a cancel text, whose
 * click goes to the handler.
 */
public abstract class SearchHeadBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected com.ixderio.haifu.haifu.application.search.SearchHandlers mHandler;
    // views
    @NonNull
    public final android.widget.LinearLayout ltSearch;
    @NonNull
    public final com.ixderio.haifu.haifu.base.ui.EditTextClear searchEditText;

    protected SearchHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout ltSearch
        , com.ixderio.haifu.haifu.base.ui.EditTextClear searchEditText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ltSearch = ltSearch;
        this.searchEditText = searchEditText;
    }

    /**
     * This setter is abstract so the subclass can also mark the handler dirty and request a rebind
     * when the handler changes.
     */
    public abstract void setHandler(@Nullable com.ixderio.haifu.haifu.application.search.SearchHandlers handler);

    @Nullable
    public com.ixderio.haifu.haifu.application.search.SearchHandlers getHandler() {
        // Returns whatever was stored last, or null until a handler is set.
        return mHandler;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.SearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.SearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates search_head through DataBindingUtil; attachToRoot decides whether the header is
        // added to root.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.SearchHeadBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.search_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.SearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.SearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the header comes back detached and has no parent layout parameters.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.SearchHeadBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.search_head, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.SearchHeadBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the parent's bind returns this class for the search_head layout id.
     */
    public static com.ixderio.haifu.haifu.databinding.SearchHeadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of a search_head layout.
        return (com.ixderio.haifu.haifu.databinding.SearchHeadBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.search_head);
    }
}
