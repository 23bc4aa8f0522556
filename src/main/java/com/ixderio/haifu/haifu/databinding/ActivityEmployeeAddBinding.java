/*
 * Declares typed references to the sixteen views of the employee-add layout and a bindable
 * EmployeeDetail, plus static factories that inflate or bind that layout. The views include
 * CommonViewItem rows for store, job, real name, sex, phone, username and password, and
 * SwitchViewCommen toggles for status and refund permission. The constructor only stores the views
 * that a subclass resolves and passes in. setDetail is abstract, so the subclass decides how the
 * detail reaches those rows. Every factory resolves through DataBindingUtil with the
 * activity_employee_add layout id, using the default component when none is given.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public abstract class ActivityEmployeeAddBinding extends ViewDataBinding {
    /**
     * Holds the value last given to setDetail; subclasses assign it and getDetail returns it.
     */
    @Bindable
    protected EmployeeDetail mDetail;

    @NonNull
    public final LinearLayout activityPersonInfo;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llEmployeeInfoIcon;

    @NonNull
    public final CommonViewItem llJob;

    @NonNull
    public final CommonViewItem llPassword;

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

    /**
     * Typed as a plain View, so only View methods are available on it through this field.
     */
    @NonNull
    public final View ltLoadRefresh;

    @NonNull
    public final SwitchViewCommen swRefundPermissionStatus;

    @NonNull
    public final SwitchViewCommen swStatus;

    @NonNull
    public final TextView tvHint;

    /**
     * localFieldCount tells the base class how many observable fields the subclass may register.
     * The view arguments follow the same order as the fields above, and each is stored unchanged.
     */
    protected ActivityEmployeeAddBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout activityPersonInfo
        , ImageView ivIcon
        , LinearLayout llEmployeeInfoIcon
        , CommonViewItem llJob
        , CommonViewItem llPassword
        , CommonViewItem llPhoneNumber
        , CommonViewItem llRealname
        , LinearLayout llRefundPermissionStatus
        , CommonViewItem llSex
        , LinearLayout llStatus
        , CommonViewItem llStorename
        , CommonViewItem llUsername
        , View ltLoadRefresh
        , SwitchViewCommen swRefundPermissionStatus
        , SwitchViewCommen swStatus
        , TextView tvHint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.activityPersonInfo = activityPersonInfo;
        this.ivIcon = ivIcon;
        this.llEmployeeInfoIcon = llEmployeeInfoIcon;
        this.llJob = llJob;
        this.llPassword = llPassword;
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
        this.tvHint = tvHint;
    }
    /**
     * Implemented by the subclass, which decides whether a new value sets dirty flags and
     * schedules a rebind.
     */
    public abstract void setDetail(@Nullable EmployeeDetail Detail);

    @Nullable
    public EmployeeDetail getDetail() {
        return mDetail;
    }

    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root still supplies layout parameters, but the inflated view
        // is not added to it.
        return (ActivityEmployeeAddBinding)DataBindingUtil.inflate(inflater, R.layout.activity_employee_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmployeeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and no attachment, so the caller must add the returned root view to a
        // container.
        return (ActivityEmployeeAddBinding)DataBindingUtil.inflate(inflater, R.layout.activity_employee_add, null, false, bindingComponent);
    }
    public static ActivityEmployeeAddBinding bind(@NonNull View view) {
        // Delegates with the default component, in the same way as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from this layout; the layout id lets the library pick
        // the matching binding class.
        return (ActivityEmployeeAddBinding)bind(bindingComponent, view, R.layout.activity_employee_add);
    }
}
