/*
 * Concrete binding for activity_add_qrcode. A static id table fills a bindings array, and the
 * constructor casts each slot into the base-class view fields. A dirty-flag long marks whether a
 * binding pass is pending. setQrcode only stores the value, and executeBindings only clears the
 * flags, so setting a qrcode changes no view.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;

public class ActivityAddQrcodeBindingImpl extends ActivityAddQrcodeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed; the
        // constructor reads it as the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 1);
        sViewsWithIds.put(R.id.tw_qrcode_name, 2);
        sViewsWithIds.put(R.id.tw_qrcode_amount, 3);
        sViewsWithIds.put(R.id.lt_qrcode_storename, 4);
        sViewsWithIds.put(R.id.tw_qrcode_store, 5);
        sViewsWithIds.put(R.id.tv_tip_qrcode, 6);
        sViewsWithIds.put(R.id.order_employee, 7);
        sViewsWithIds.put(R.id.tw_qrcode_detail, 8);
        sViewsWithIds.put(R.id.lt_status, 9);
        sViewsWithIds.put(R.id.sn_store_enable, 10);
        sViewsWithIds.put(R.id.lt_button, 11);
        sViewsWithIds.put(R.id.btn_back, 12);
        sViewsWithIds.put(R.id.btn_edit, 13);
    }

    public ActivityAddQrcodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slot 0 for the root plus the 13 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddQrcodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no variable is observed. The casts follow the parent constructor's
        // order; for example, bindings[12] (btn_back) becomes btnBack and bindings[1] becomes
        // ltLoadRefresh.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.activityAddQrcode.setTag(null);
        // Links the root view to this binding, then invalidateAll marks it dirty and schedules a
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets it.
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
        // 6 is the variable id for qrcode. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (6 == variableId) {
            setQrcode((QRCode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; it neither sets a dirty bit nor requests a rebind.
     */
    public void setQrcode(@Nullable QRCode Qrcode) {
        this.mQrcode = Qrcode;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so a flag set during
        // the swap is not lost. No view is bound afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a field change never causes a rebind.
        return false;
    }

    /**
     * Starts all ones, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
