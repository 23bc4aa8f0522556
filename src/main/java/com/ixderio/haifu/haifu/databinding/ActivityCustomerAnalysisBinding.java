/*
 * Declares typed view references and a bindable EmployeeDetail for the customer-analysis layout,
 * along with static factories that inflate or bind that layout. Each factory ends in
 * DataBindingUtil with the activity_customer_analysis layout id. The overloads that take no
 * DataBindingComponent substitute the default component. The constructor only stores views that a
 * subclass has already found and passes in. setDetail is left abstract, so the subclass decides
 * how a detail value reaches the views.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;

public abstract class ActivityCustomerAnalysisBinding extends ViewDataBinding {
    /**
     * Holds the value last given to setDetail. Subclasses write it and getDetail reads it.
     */
    @Bindable
    protected EmployeeDetail mDetail;

    @NonNull
    public final ImageView iwBack;

    @NonNull
    public final ImageView iwLoadfail;

    @NonNull
    public final LoadingLinearLayout llLoading;

    /**
     * Typed as a plain View, so callers get no widget-specific methods through this field.
     */
    @NonNull
    public final View ltLoadRefresh;

    @NonNull
    public final LinearLayout ltLoadfail;

    @NonNull
    public final SwipeRefreshLayout refreshLayout1;

    @NonNull
    public final SwipeRefreshLayout refreshLayout2;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView twLoadfail;

    @NonNull
    public final TextView twPrice;

    @NonNull
    public final TextView twStorename;

    @NonNull
    public final WebView wwOne;

    @NonNull
    public final WebView wwTwo;

    /**
     * localFieldCount tells the base class how many observable fields the subclass may register.
     * The view arguments arrive in the same order as the fields above.
     */
    protected ActivityCustomerAnalysisBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iwBack
        , ImageView iwLoadfail
        , LoadingLinearLayout llLoading
        , View ltLoadRefresh
        , LinearLayout ltLoadfail
        , SwipeRefreshLayout refreshLayout1
        , SwipeRefreshLayout refreshLayout2
        , ScrollView scrollview
        , TextView twLoadfail
        , TextView twPrice
        , TextView twStorename
        , WebView wwOne
        , WebView wwTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iwBack = iwBack;
        this.iwLoadfail = iwLoadfail;
        this.llLoading = llLoading;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.refreshLayout1 = refreshLayout1;
        this.refreshLayout2 = refreshLayout2;
        this.scrollview = scrollview;
        this.twLoadfail = twLoadfail;
        this.twPrice = twPrice;
        this.twStorename = twStorename;
        this.wwOne = wwOne;
        this.wwTwo = wwTwo;
    }
    /**
     * Implemented by the subclass, which decides whether a new value sets dirty flags or schedules
     * a rebind.
     */
    public abstract void setDetail(@Nullable EmployeeDetail Detail);

    @Nullable
    public EmployeeDetail getDetail() {
        return mDetail;
    }

    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in whatever component DataBindingUtil currently holds as its default before
        // delegating to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root still supplies layout parameters but the inflated view
        // is not added to it.
        return (ActivityCustomerAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.activity_customer_analysis, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCustomerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and no attachment, so the returned root view has no parent and the
        // caller must add it to a container.
        return (ActivityCustomerAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.activity_customer_analysis, null, false, bindingComponent);
    }
    public static ActivityCustomerAnalysisBinding bind(@NonNull View view) {
        // Delegates with the default component, in the same way as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCustomerAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view that has already been inflated from this layout; the layout id lets the
        // library pick the matching binding class.
        return (ActivityCustomerAnalysisBinding)bind(bindingComponent, view, R.layout.activity_customer_analysis);
    }
}
