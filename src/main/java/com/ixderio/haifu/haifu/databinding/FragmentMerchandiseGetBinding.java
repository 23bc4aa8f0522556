/*
 * Declares the binding for the fragment_merchandise_get layout. It exposes five views as final
 * fields: the list inside a swipe-to-refresh container, a refresh view, and a load-failure
 * container with its text. It declares no variables. The static inflate and bind overloads all
 * reach DataBindingUtil with this layout id and return the concrete instance cast to this type,
 * using the default DataBindingComponent when none is given.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class FragmentMerchandiseGetBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    /**
     * A PullToRefreshListView from the com.handmark.pulltorefresh library, placed in the same
     * layout as the SwipeRefreshLayout below.
     */
    @NonNull
    public final PullToRefreshListView lwIntegralList;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final android.widget.TextView tvLoadfail;

    /**
     * Each view arrives already found by the subclass and is only stored here. localFieldCount
     * goes straight to the base class.
     */
    protected FragmentMerchandiseGetBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ,View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , com.handmark.pulltorefresh.library.PullToRefreshListView lwIntegralList
        , android.support.v4.widget.SwipeRefreshLayout stRefreshLayout
        , android.widget.TextView tvLoadfail
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.lwIntegralList = lwIntegralList;
        this.stRefreshLayout = stRefreshLayout;
        this.tvLoadfail = tvLoadfail;
    }

    /**
     * When attachToRoot is true, the inflated root is added to root.
     */
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.fragment_merchandise_get, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached, with no parent, so the caller decides where the root view goes.
     */
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.fragment_merchandise_get, null, false, bindingComponent);
    }
    /**
     * Binds a view that must have been inflated from fragment_merchandise_get.
     */
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.ixderio.haifu.haifu.databinding.FragmentMerchandiseGetBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.fragment_merchandise_get);
    }
}
