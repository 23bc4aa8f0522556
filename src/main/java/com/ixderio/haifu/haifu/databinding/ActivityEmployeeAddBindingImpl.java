/*
 * Fills the employee-add binding's view fields and copies the fields of an EmployeeDetail into
 * seven CommonViewItem rows. setDetail stores the detail, sets bit 0 and requests a rebind.
 * executeBindings then reads the detail's getters and passes each string to a row's setText_right.
 * No field is observed, so the rows change only on setDetail or invalidateAll, not when an
 * existing EmployeeDetail is modified in place. Flag access is done under synchronized(this), so
 * setters and the rebind can run on different threads.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public  class ActivityEmployeeAddBindingImpl extends ActivityEmployeeAddBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id lookups fill slots 9 to 16. Slot 0 is the root, and slots 1 to 8 are the person-info
        // container and seven rows, all found through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 9);
        sViewsWithIds.put(R.id.ll_employee_info_icon, 10);
        sViewsWithIds.put(R.id.iv_icon, 11);
        sViewsWithIds.put(R.id.tv_hint, 12);
        sViewsWithIds.put(R.id.ll_status, 13);
        sViewsWithIds.put(R.id.sw_status, 14);
        sViewsWithIds.put(R.id.ll_refund_permission_status, 15);
        sViewsWithIds.put(R.id.sw_refund_permission_status, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityEmployeeAddBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, 0 to 16, one for each view handed to the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeAddBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so changes inside a detail object are never delivered here and
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7]
            , (android.view.View) bindings[9]
            , (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[16]
            , (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // Resets the layout tags of the eight tag-located views in slots 1 to 8, and of the root
        // below.
        this.activityPersonInfo.setTag(null);
        this.llJob.setTag(null);
        this.llPassword.setTag(null);
        this.llPhoneNumber.setTag(null);
        this.llRealname.setTag(null);
        this.llSex.setTag(null);
        this.llStorename.setTag(null);
        this.llUsername.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which writes the rows even if setDetail is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh bit and passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 18 is accepted; any other id returns false.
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
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0 marks the detail as changed, so the next pass re-reads every getter.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before the rebind is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a setDetail that arrives during this
            // pass sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // Reads the field once, so every getter in this pass uses the same object even if
        // setDetail runs meanwhile.
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail detail = mDetail;
        java.lang.String detailJob = null;
        java.lang.String detailAccount = null;
        java.lang.String detailSex = null;
        java.lang.String detailPwd = null;
        java.lang.String detailRealname = null;
        java.lang.String detailStore = null;
        java.lang.String detailPhone = null;

        // 0x3 covers bits 0 and 1. After setDetail the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // getters are read; after invalidateAll the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail the seven strings stay null, and each row receives null in
                // the block below.
                if (detail != null) {
                    // read detail.getJob()
                    detailJob = detail.getJob();
                    // read detail.getAccount()
                    detailAccount = detail.getAccount();
                    // read detail.getSex()
                    detailSex = detail.getSex();
                    // read detail.getPwd()
                    detailPwd = detail.getPwd();
                    // read detail.getRealname()
                    detailRealname = detail.getRealname();
                    // read detail.getStore()
                    detailStore = detail.getStore();
                    // read detail.getPhone()
                    detailPhone = detail.getPhone();
                }
        }
        // The same mask guards the writes. Note that the account value goes to the username row,
        // and the pwd value goes to the password row.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llJob.setText_right(detailJob);
            this.llPassword.setText_right(detailPwd);
            this.llPhoneNumber.setText_right(detailPhone);
            this.llRealname.setText_right(detailRealname);
            this.llSex.setText_right(detailSex);
            this.llStorename.setText_right(detailStore);
            this.llUsername.setText_right(detailAccount);
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
