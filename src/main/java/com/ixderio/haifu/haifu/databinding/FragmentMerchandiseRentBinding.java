/*
 * Holds final references to five views of fragment_merchandise_rent and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. The inflate overloads
 * without a component pass DataBindingUtil's default component to their twin. The two-argument
 * form passes a null parent with attachToRoot false, so every path ends in DataBindingUtil.inflate
 * or ViewDataBinding.bind with this layout id. The concrete subclass hands the views it looked up
 * to the protected constructor, which stores them once, and callers then reach the views through
 * the public fields.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for fragment_merchandise_rent: a pull-to-refresh list, a SwipeRefreshLayout and a
 * load-failure panel, like fragment_merchandise_get. It has no variables, so it only looks up views.
 */
public abstract class FragmentMerchandiseRentBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.view.View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final com.handmark.pulltorefresh.library.PullToRefreshListView lwIntegralList;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final android.widget.TextView tvLoadfail;

    /**
     * Stores each view as given; the subclass passes 0 for localFieldCount because nothing
     * observable is watched, and the view arguments come from its id lookup.
     */
    protected FragmentMerchandiseRentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View ltLoadRefresh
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

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component, which is null unless the app
        // has installed one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters for the layout's top view.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.fragment_merchandise_rent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the top view's layout parameters from the XML are not applied, and
        // the caller must add getRoot() to a container itself.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.fragment_merchandise_rent, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding bind(@NonNull View view) {
        // Uses the default component, so the result matches the two-argument form called with
        // DataBindingUtil.getDefaultComponent().
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of a fragment_merchandise_rent layout.
        return (com.ixderio.haifu.haifu.databinding.FragmentMerchandiseRentBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.fragment_merchandise_rent);
    }
}
