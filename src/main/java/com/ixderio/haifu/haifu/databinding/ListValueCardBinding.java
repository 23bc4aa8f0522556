/*
 * Gives typed, non-null references to seven views of the list_value_card layout: a LinearLayout,
 * five TextViews and a ZSwipeItem container. No bindable variables are declared, so the binding
 * only saves the caller from looking views up by id. The inflate overloads build the layout
 * through DataBindingUtil, filling in the default binding component when none is given. The bind
 * overloads wrap a view already built from list_value_card. A concrete subclass supplies the
 * located views through the protected constructor.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

public abstract class ListValueCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llLi;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEnable;
    @NonNull
    public final TextView tvForbindden;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final ZSwipeItem zmSwipeitemTow;
    /**
     * _localFieldCount is forwarded to ViewDataBinding for observable-field tracking. The views
     * land in final fields, so they stay fixed for the binding's life.
     */
    protected ListValueCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout llLi, TextView tvDelete, TextView tvEnable, TextView tvForbindden, TextView tvName, TextView tvNum, ZSwipeItem zmSwipeitemTow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLi = llLi;
        this.tvDelete = tvDelete;
        this.tvEnable = tvEnable;
        this.tvForbindden = tvForbindden;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.zmSwipeitemTow = zmSwipeitemTow;
    }

    @NonNull
    public static ListValueCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListValueCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is fixed to list_value_card, so the fields always correspond to that
        // layout's views.
        return (ListValueCardBinding) DataBindingUtil.<ListValueCardBinding>inflate(inflater, R.layout.list_value_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListValueCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent. The caller must add getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListValueCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the returned tree is detached.
        return (ListValueCardBinding) DataBindingUtil.<ListValueCardBinding>inflate(inflater, R.layout.list_value_card, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view, which is expected to come from list_value_card.
     */
    public static ListValueCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListValueCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates with this layout id, so the matching view mapping is used.
        return (ListValueCardBinding) bind(bindingComponent, view, R.layout.list_value_card);
    }
}
