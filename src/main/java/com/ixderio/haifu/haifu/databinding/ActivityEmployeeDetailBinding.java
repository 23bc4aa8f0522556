/*
 * Declares the typed view holder for the employee detail layout. It holds final fields for the
 * layout's named views and the EmployeeDetail that a subclass binds into them. Static factories
 * either inflate R.layout.activity_employee_detail or wrap an existing view. Overloads without a
 * component use DataBindingUtil's default one and delegate to the overload that takes it.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;

public abstract class ActivityEmployeeDetailBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected EmployeeDetail mDetail;
    @NonNull
    public final Button btnChangePwd;
    @NonNull
    public final ImageView iwLoadfail;
    @NonNull
    public final LinearLayout llPersonalInfo;
    @NonNull
    public final LinearLayout ltEmployeeInfo;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final View toolbarEmployeeInfo;
    @NonNull
    public final TextView twLoadfail;
    /**
     * Called only by the subclass with each view already cast; every field is set once here and
     * never reassigned.
     */
    protected ActivityEmployeeDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnChangePwd, ImageView iwLoadfail, LinearLayout llPersonalInfo, LinearLayout ltEmployeeInfo, View ltLoadRefresh, LinearLayout ltLoadfail, SwipeRefreshLayout stRefreshLayout, View toolbarEmployeeInfo, TextView twLoadfail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangePwd = btnChangePwd;
        this.iwLoadfail = iwLoadfail;
        this.llPersonalInfo = llPersonalInfo;
        this.ltEmployeeInfo = ltEmployeeInfo;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.stRefreshLayout = stRefreshLayout;
        this.toolbarEmployeeInfo = toolbarEmployeeInfo;
        this.twLoadfail = twLoadfail;
    }
    /**
     * The subclass stores the detail and schedules a rebind that pushes its fields into the text
     * and item views.
     */
    public abstract void setDetail(@Nullable EmployeeDetail Detail);
    @Nullable
    public EmployeeDetail getDetail() {
        return mDetail;
    }

    @NonNull
    public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEmployeeDetailBinding>inflate(inflater, R.layout.activity_employee_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null root and false create the hierarchy detached, with no parent layout parameters
        // applied.
        return android.databinding.DataBindingUtil.<ActivityEmployeeDetailBinding>inflate(inflater, R.layout.activity_employee_detail, null, false, bindingComponent);
    }
    public static ActivityEmployeeDetailBinding bind(@NonNull View view) {
        // Uses the default binding component; the view must have been inflated from this layout.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from activity_employee_detail.
        return (ActivityEmployeeDetailBinding)bind(bindingComponent, view, R.layout.activity_employee_detail);
    }
}
