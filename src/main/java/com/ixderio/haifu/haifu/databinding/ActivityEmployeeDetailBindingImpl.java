/*
 * Shows an EmployeeDetail on the employee detail screen. Two plain text views receive the real
 * name and username, and six item views receive sex, phone, store, job, status and refund
 * permission. setDetail sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the lock and writes all eight views when either
 * bit is set. Views found only by id, such as the toolbar, the load-fail views and the refresh
 * layout, are resolved in the constructor but never written here.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityEmployeeDetailBindingImpl extends ActivityEmployeeDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The eight id lookups fill slots 10 to 17. The remaining slots 0 to 9 hold the root,
        // llPersonalInfo and the eight views written in executeBindings.
        sViewsWithIds.put(R.id.toolbar_employee_info, 10);
        sViewsWithIds.put(R.id.lt_load_refresh, 11);
        sViewsWithIds.put(R.id.lt_employee_info, 12);
        sViewsWithIds.put(R.id.btn_change_pwd, 13);
        sViewsWithIds.put(R.id.st_refreshLayout, 14);
        sViewsWithIds.put(R.id.lt_loadfail, 15);
        sViewsWithIds.put(R.id.iw_loadfail, 16);
        sViewsWithIds.put(R.id.tw_loadfail, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Kept private because only executeBindings writes it; it receives the real name.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives the username.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mboundView4 to mboundView9 are item views whose right-hand text shows, in order, sex, phone,
     * store, job, status and refund permission.
     */
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView6;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView7;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView8;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView9;
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEmployeeDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot the layout gave that view; for example, btnChangePwd is
        // slot 13 and twLoadfail is slot 17.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[14]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        // Only the views taken from slots 0 to 9 get their tags cleared; the views found by id are
        // not touched here.
        this.llPersonalInfo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding, so a later bind on it can return this instance.
        setRootTag(root);
        // Queues the first pass so the views are written even before any detail is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; any value inside 0x3 makes the next pass rewrite
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from construction or the last setDetail until executeBindings
        // clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 maps to the detail; other ids return false and change nothing.
        if (18 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail) {
        // Stored before the dirty bit is raised, so the pass that bit triggers reads this detail.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of property 18 about the change, then schedules executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a concurrent setDetail from being lost: its
        // bit lands in the fresh mask and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailJob = null;
        java.lang.String detailSex = null;
        java.lang.String detailUsername = null;
        java.lang.String detailStatus = null;
        java.lang.String detailRealname = null;
        java.lang.String detailStore = null;
        // A single local read, so all eight values come from the same detail.
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail = mDetail;
        java.lang.String detailRefundPermission = null;
        java.lang.String detailPhone = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null detail leaves all eight strings null, and those nulls are then passed to
                // the views.
                if (Detail != null) {
                    // read Detail.job
                    detailJob = Detail.getJob();
                    // read Detail.status
                    detailStatus = Detail.getStatus();
                    // read Detail.sex
                    detailSex = Detail.getSex();
                    // read Detail.username
                    detailUsername = Detail.getUsername();
                    // read Detail.realname
                    detailRealname = Detail.getRealname();
                    // read Detail.store
                    detailStore = Detail.getStore();
                    // read Detail.refundPermission
                    detailRefundPermission = Detail.getRefundPermission();
                    // read Detail.phone
                    detailPhone = Detail.getPhone();
                }
        }
        // Example: invalidateAll gives 0x2 and setDetail adds 0x1. Since 0x2 & 0x3, 0x1 & 0x3 and
        // 0x3 & 0x3 are all non-zero, any of these states rewrites all eight views.
        if ((dirtyFlags & 0x3L) != 0) {
            // The plain TextViews go through the library's TextViewBindingAdapter, while the item
            // views use their own setText_right.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailRealname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailUsername);
            this.mboundView4.setText_right(detailSex);
            this.mboundView5.setText_right(detailPhone);
            this.mboundView6.setText_right(detailStore);
            this.mboundView7.setText_right(detailJob);
            this.mboundView8.setText_right(detailStatus);
            this.mboundView9.setText_right(detailRefundPermission);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
