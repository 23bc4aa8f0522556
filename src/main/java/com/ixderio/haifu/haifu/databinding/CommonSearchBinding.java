/*
 * Declares the binding for the common_search layout, exposing its LinearLayout container and
 * search TextView as final fields. The static inflate and bind overloads all reach DataBindingUtil
 * with R.layout.common_search and return the concrete instance cast to this type. The overloads
 * without a DataBindingComponent fill in the default one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonSearchBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final android.widget.TextView searchTextView;

    /**
     * Stores views already located by the subclass. localFieldCount is passed straight to the base
     * class, and the subclass passes 0 because nothing is observed.
     */
    protected CommonSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llSearch
        , android.widget.TextView searchTextView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llSearch = llSearch;
        this.searchTextView = searchTextView;
    }

    /**
     * attachToRoot decides whether the inflated root is added to root. When false, root may still
     * be used for layout parameters.
     */
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.CommonSearchBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.common_search, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attaching, leaving the caller to place the returned view.
     */
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.CommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.CommonSearchBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.common_search, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view, which must come from the common_search layout.
     */
    public static com.ixderio.haifu.haifu.databinding.CommonSearchBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    public static com.ixderio.haifu.haifu.databinding.CommonSearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.ixderio.haifu.haifu.databinding.CommonSearchBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.common_search);
    }
}
