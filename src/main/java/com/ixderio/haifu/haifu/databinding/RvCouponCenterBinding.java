/*
 * Holds the views of the rv_coupon_center row and offers the ways to obtain it. The inflate
 * overloads build the row from its layout through DataBindingUtil, and the bind overloads wrap a
 * row view that already exists. The overloads without a component fall back to DataBindingUtil's
 * default component and forward to the full versions. A concrete subclass supplies the view
 * references through the protected constructor, and because the fields are final they stay fixed
 * for the life of the binding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for R.layout.rv_coupon_center, a coupon row. The root is a ZSwipeItem exposed as
 * zmSwipeitemTow; its three texts are the actions under the row. There are no variables.
 */
public abstract class RvCouponCenterBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView twFir;
    @NonNull
    public final android.widget.TextView twSec;
    @NonNull
    public final android.widget.TextView twThr;
    @NonNull
    public final com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem zmSwipeitemTow;

    protected RvCouponCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView twFir
        , android.widget.TextView twSec
        , android.widget.TextView twThr
        , com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem zmSwipeitemTow
        ) {
        // localFieldCount is the number of observable fields the parent tracks; the concrete
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.twFir = twFir;
        this.twSec = twSec;
        this.twThr = twThr;
        this.zmSwipeitemTow = zmSwipeitemTow;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only lends its layout
        // parameters and the row is not added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.rv_coupon_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned row is detached and
        // carries no parent layout parameters.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.rv_coupon_center, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id so the parent can look up the binding for that layout; the cast assumes
     * the result is this class.
     */
    public static com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of a rv_coupon_center layout.
        return (com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.rv_coupon_center);
    }
}
