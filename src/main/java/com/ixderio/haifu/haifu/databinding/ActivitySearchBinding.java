/*
 * Holds the views of the activity_search layout as public final fields, plus two bindable
 * variables, a ShowBean and a SearchHandlers. A concrete subclass maps the inflated views and
 * passes them in through the constructor, which also makes this binding the container of the
 * included search head. The subclass supplies the variable setters, while the getters here read
 * the stored fields. Callers get an instance from the inflate or bind overloads. These route
 * through DataBindingUtil with the activity_search layout id and, when no component is given, the
 * default DataBindingComponent.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

/**
 * Base type for the activity_search layout: the included search head, the history with its flow
 * layout, the list under its title row and the loading and load-failure views.
 */
public abstract class ActivitySearchBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected ShowBean mShowbean;
    /**
     * Only the subclass setters write these fields; the getters below just return them.
     */
    @Bindable
    protected SearchHandlers mHandler;
    // views
    @NonNull
    public final android.widget.LinearLayout activitySearch;
    @NonNull
    public final android.widget.TextView cutLineHorizontal;
    @NonNull
    public final android.widget.ImageView deleteImage;
    @NonNull
    public final com.ixderio.haifu.haifu.base.ui.FlowLayout flowLayout;
    @NonNull
    public final android.widget.LinearLayout llHistory;
    @NonNull
    public final android.widget.LinearLayout llHistoryS;
    @NonNull
    public final android.widget.LinearLayout llIntegralStatus;
    @NonNull
    public final android.widget.LinearLayout llLayout;
    /**
     * Typed only as View, so a caller needs a cast to use anything beyond View methods.
     */
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final android.widget.LinearLayout ltLoadfail;
    @NonNull
    public final android.widget.LinearLayout ltTitle;
    @NonNull
    public final com.handmark.pulltorefresh.library.PullToRefreshListView lwList;
    /**
     * A binding of the included head layout, not a view; its own views are reached through it.
     */
    @NonNull
    public final com.ixderio.haifu.haifu.databinding.SearchHeadBinding searchHead;
    @NonNull
    public final android.widget.TextView spinnertime;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final android.widget.TextView tvLoadfail;
    @NonNull
    public final android.widget.TextView twIntegralStatus;
    @NonNull
    public final android.widget.TextView twIntegralType;

    protected ActivitySearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout activitySearch
        , android.widget.TextView cutLineHorizontal
        , android.widget.ImageView deleteImage
        , com.ixderio.haifu.haifu.base.ui.FlowLayout flowLayout
        , android.widget.LinearLayout llHistory
        , android.widget.LinearLayout llHistoryS
        , android.widget.LinearLayout llIntegralStatus
        , android.widget.LinearLayout llLayout
        , View ltLoadRefresh
        , android.widget.LinearLayout ltLoadfail
        , android.widget.LinearLayout ltTitle
        , com.handmark.pulltorefresh.library.PullToRefreshListView lwList
        , com.ixderio.haifu.haifu.databinding.SearchHeadBinding searchHead
        , android.widget.TextView spinnertime
        , android.support.v4.widget.SwipeRefreshLayout stRefreshLayout
        , android.widget.TextView tvLoadfail
        , android.widget.TextView twIntegralStatus
        , android.widget.TextView twIntegralType
        ) {
        // localFieldCount sizes the observer slots ViewDataBinding keeps for this binding.
        super(bindingComponent, root, localFieldCount);
        this.activitySearch = activitySearch;
        this.cutLineHorizontal = cutLineHorizontal;
        this.deleteImage = deleteImage;
        this.flowLayout = flowLayout;
        this.llHistory = llHistory;
        this.llHistoryS = llHistoryS;
        this.llIntegralStatus = llIntegralStatus;
        this.llLayout = llLayout;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.ltTitle = ltTitle;
        this.lwList = lwList;
        this.searchHead = searchHead;
        // Makes this binding the container of the search head, so the head's pending bindings run
        // together with this one's. Without it they would run only on their own schedule.
        setContainedBinding(this.searchHead);
        this.spinnertime = spinnertime;
        this.stRefreshLayout = stRefreshLayout;
        this.tvLoadfail = tvLoadfail;
        this.twIntegralStatus = twIntegralStatus;
        this.twIntegralType = twIntegralType;
    }

    /**
     * Abstract: the subclass decides how a new ShowBean is stored and rebound.
     */
    public abstract void setShowbean(@Nullable ShowBean showbean);
    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    /**
     * Abstract for the same reason as setShowbean.
     */
    public abstract void setHandler(@Nullable SearchHandlers handler);
    @Nullable
    public SearchHandlers getHandler() {
        // Returns null until a handler has been set.
        return mHandler;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, a non-null parent only lends layout params.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ActivitySearchBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and no attach, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and no attach leave the root detached for the caller to add.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ActivitySearchBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_search, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.ActivitySearchBinding bind(@NonNull View view) {
        // Same default component as the inflate shortcuts.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.ixderio.haifu.haifu.databinding.ActivitySearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of an activity_search layout.
        return (com.ixderio.haifu.haifu.databinding.ActivitySearchBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_search);
    }
}
