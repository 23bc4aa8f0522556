/*
 * Declares the view handles and the ToolBar variable for the receive-money layout, plus factory
 * methods that inflate or bind it. The toolbar is an included layout with its own binding. The
 * constructor registers that binding with setContainedBinding, so the included binding's rebind
 * requests go through this one. Every inflate overload passes R.layout.activity_receive_money to
 * DataBindingUtil and uses the default component when none is given. setToolbar is left to the
 * subclass, and getToolbar returns the stored mToolbar.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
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
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityReceiveMoneyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout ltOnePage;
    @NonNull
    public final TextView storeId;
    /**
     * mToolbar is the data object, while toolBar below is the included layout's binding; the two
     * names differ only in letter case.
     */
    @Bindable
    protected ToolBar mToolbar;
    @NonNull
    public final CommonBackBindToolbarWhiteBinding toolBar;
    @NonNull
    public final TextView twMoney;
    @NonNull
    public final TextView twReceiveMoneyCard;
    @NonNull
    public final TextView twScanMoney;

    /**
     * The arguments must keep this order; the subclass passes 2 as localFieldCount for its two
     * observed slots.
     */
    protected ActivityReceiveMoneyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout ltOnePage
        , TextView storeId
        , CommonBackBindToolbarWhiteBinding toolBar
        , TextView twMoney
        , TextView twReceiveMoneyCard
        , TextView twScanMoney
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ltOnePage = ltOnePage;
        this.storeId = storeId;
        this.toolBar = toolBar;
        // Runs after toolBar is assigned, because it needs that included binding to attach it to
        // this one.
        setContainedBinding(this.toolBar);
        this.twMoney = twMoney;
        this.twReceiveMoneyCard = twReceiveMoneyCard;
        this.twScanMoney = twScanMoney;
    }
    /**
     * Implementations are expected to forward the value to the included toolBar binding during
     * rebinding.
     */
    public abstract void setToolbar(@Nullable ToolBar Toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    @NonNull
    public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReceiveMoneyBinding)DataBindingUtil.<ActivityReceiveMoneyBinding>inflate(inflater, R.layout.activity_receive_money, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding with no parent view and does not attach it.
        return (ActivityReceiveMoneyBinding)DataBindingUtil.<ActivityReceiveMoneyBinding>inflate(inflater, R.layout.activity_receive_money, null, false, bindingComponent);
    }
    public static ActivityReceiveMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view is expected to be the root of activity_receive_money.
     */
    public static ActivityReceiveMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReceiveMoneyBinding)bind(bindingComponent, view, R.layout.activity_receive_money);
    }


}
