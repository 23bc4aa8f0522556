/*
 * Declares the typed view holder for the employee edit layout. It exposes that layout's named
 * views as final fields, keeps the EmployeeDetail that a subclass binds into them, and offers
 * static factories that either inflate the layout or wrap a view that already holds it. Each
 * overload without a component falls back to DataBindingUtil's default one and delegates to the
 * overload that takes it. So every inflate path ends in DataBindingUtil and every bind path ends
 * in ViewDataBinding.bind, both with R.layout.activity_employee_change_info. The view fields are
 * assigned once in the constructor and never change afterward.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public abstract class ActivityEmployeeChangeInfoBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected EmployeeDetail mDetail;
    @NonNull
    public final LinearLayout activityPersonInfo;
    @NonNull
    public final LinearLayout llEmployeeInfoIcon;
    @NonNull
    public final CommonViewItem llJob;
    @NonNull
    public final CommonViewItem llPhoneNumber;
    @NonNull
    public final CommonViewItem llRealname;
    @NonNull
    public final LinearLayout llRefundPermissionStatus;
    @NonNull
    public final CommonViewItem llSex;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final CommonViewItem llStorename;
    @NonNull
    public final CommonViewItem llUsername;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final SwitchViewCommen swRefundPermissionStatus;
    @NonNull
    public final SwitchViewCommen swStatus;
    @NonNull
    public final TextView tvTipQrcode;
    /**
     * Only the subclass calls this, after it has resolved and cast each view from the inflated
     * layout; every field is assigned exactly once here.
     */
    protected ActivityEmployeeChangeInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout activityPersonInfo, LinearLayout llEmployeeInfoIcon, CommonViewItem llJob, CommonViewItem llPhoneNumber, CommonViewItem llRealname, LinearLayout llRefundPermissionStatus, CommonViewItem llSex, LinearLayout llStatus, CommonViewItem llStorename, CommonViewItem llUsername, View ltLoadRefresh, SwitchViewCommen swRefundPermissionStatus, SwitchViewCommen swStatus, TextView tvTipQrcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityPersonInfo = activityPersonInfo;
        this.llEmployeeInfoIcon = llEmployeeInfoIcon;
        this.llJob = llJob;
        this.llPhoneNumber = llPhoneNumber;
        this.llRealname = llRealname;
        this.llRefundPermissionStatus = llRefundPermissionStatus;
        this.llSex = llSex;
        this.llStatus = llStatus;
        this.llStorename = llStorename;
        this.llUsername = llUsername;
        this.ltLoadRefresh = ltLoadRefresh;
        this.swRefundPermissionStatus = swRefundPermissionStatus;
        this.swStatus = swStatus;
        this.tvTipQrcode = tvTipQrcode;
    }
    /**
     * The subclass stores the detail and schedules a rebind, so the item views pick up the new
     * values on the next binding pass.
     */
    public abstract void setDetail(@Nullable EmployeeDetail Detail);
    @Nullable
    public EmployeeDetail getDetail() {
        return mDetail;
    }

    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEmployeeChangeInfoBinding>inflate(inflater, R.layout.activity_employee_change_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmployeeChangeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEmployeeChangeInfoBinding>inflate(inflater, R.layout.activity_employee_change_info, null, false, bindingComponent);
    }
    /**
     * Wraps a view hierarchy that already exists, using the default binding component.
     */
    public static ActivityEmployeeChangeInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeChangeInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_employee_change_info.
        return (ActivityEmployeeChangeInfoBinding)bind(bindingComponent, view, R.layout.activity_employee_change_info);
    }
}
