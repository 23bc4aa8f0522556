/*
 * Binds the scenic order management screen layout to typed fields and one toolbar variable. Its
 * views include a search field, three filter rows with their labels, a pull-to-refresh list inside
 * a swipe refresh layout, a loading view and a load-failure view. The toolbar is a plain
 * RelativeLayout with its own back icon, title and function icon, not an included binding. The
 * static inflate methods load that layout through DataBindingUtil, and bind attaches to a view
 * that already exists; either way the result is this abstract type. The view fields are final and
 * are set once by the constructor.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityScenicOrderManageBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LinearLayout filterStatus;
    @NonNull
    public final LinearLayout filterStore;
    @NonNull
    public final LinearLayout filterTime;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFunction;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    /**
     * List view from the pull-to-refresh library, held as that exact type so that callers can use
     * its refresh API directly.
     */
    @NonNull
    public final PullToRefreshListView lwIntegralList;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    /**
     * Plain RelativeLayout; its child views are exposed separately as ivBack, toolbarTitle and
     * ivFunction.
     */
    @NonNull
    public final RelativeLayout toolBar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvLoadfail;
    @NonNull
    public final TextView tvSearchCancel;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvZld;
    /**
     * The value stored by setToolbar and returned by getToolbar; it is null until something is
     * set.
     */
    @Bindable
    protected ToolBar mToolbar;

    /**
     * The concrete class supplies each view already cast to the type of its parameter; a mismatch
     * between a cast and the layout fails with ClassCastException when the binding is built.
     */
    protected ActivityScenicOrderManageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText etSearch, LinearLayout filterStatus, LinearLayout filterStore, LinearLayout filterTime, ImageView ivBack, ImageView ivFunction, View ltLoadRefresh, LinearLayout ltLoadfail, PullToRefreshListView lwIntegralList, SwipeRefreshLayout stRefreshLayout, RelativeLayout toolBar, TextView toolbarTitle, TextView tvLoadfail, TextView tvSearchCancel, TextView tvStatus, TextView tvTime, TextView tvZld) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.filterStatus = filterStatus;
        this.filterStore = filterStore;
        this.filterTime = filterTime;
        this.ivBack = ivBack;
        this.ivFunction = ivFunction;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.lwIntegralList = lwIntegralList;
        this.stRefreshLayout = stRefreshLayout;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
        this.tvLoadfail = tvLoadfail;
        this.tvSearchCancel = tvSearchCancel;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvZld = tvZld;
    }

    /**
     * Left to the concrete class; getToolbar only reads mToolbar.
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
    public static ActivityScenicOrderManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is needed because DataBindingUtil returns the generic binding type for the given
     * layout id.
     */
    @NonNull
    public static ActivityScenicOrderManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderManageBinding) DataBindingUtil.<ActivityScenicOrderManageBinding>inflate(inflater, R.layout.activity_scenic_order_manage,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScenicOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy.
     */
    @NonNull
    public static ActivityScenicOrderManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderManageBinding) DataBindingUtil.<ActivityScenicOrderManageBinding>inflate(inflater, R.layout.activity_scenic_order_manage,
                null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from activity_scenic_order_manage, using the default
     * component.
     */
    public static ActivityScenicOrderManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the library which binding class to build for the view.
     */
    public static ActivityScenicOrderManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScenicOrderManageBinding)bind(bindingComponent, view, R.layout.activity_scenic_order_manage);
    }
}
