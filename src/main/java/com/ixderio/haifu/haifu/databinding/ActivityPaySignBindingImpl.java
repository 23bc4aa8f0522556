/*
 * Binds the pay-sign layout's views to typed fields and runs a dirty-flag rebind cycle that only
 * resets its own state, because the layout declares no variables. The static table maps sixteen
 * view ids to slots 1–16 of the array that mapBindings fills from the root view, and slot 0 holds
 * the root LinearLayout. The private constructor casts each slot into the superclass fields.
 * invalidateAll sets the single dirty bit and requests a rebind, and hasPendingBindings reports
 * whether any bit is set. executeBindings snapshots and clears the flags under the object lock
 * without touching a view.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityPaySignBindingImpl extends ActivityPaySignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iw_pay_sign_one, 1);
        sViewsWithIds.put(R.id.tw_apply, 2);
        sViewsWithIds.put(R.id.bn_status, 3);
        sViewsWithIds.put(R.id.iw_pay_sign_middle, 4);
        sViewsWithIds.put(R.id.iw_pay_sign_two, 5);
        sViewsWithIds.put(R.id.tw_alipay_sign, 6);
        sViewsWithIds.put(R.id.lt_saoma, 7);
        sViewsWithIds.put(R.id.tw_method_one, 8);
        sViewsWithIds.put(R.id.tw_failure, 9);
        sViewsWithIds.put(R.id.iw_url, 10);
        sViewsWithIds.put(R.id.tw_method_two, 11);
        sViewsWithIds.put(R.id.lt_lock, 12);
        sViewsWithIds.put(R.id.et_check_pwd, 13);
        sViewsWithIds.put(R.id.lt_authorise_success, 14);
        sViewsWithIds.put(R.id.lt_authorise_failure, 15);
        sViewsWithIds.put(R.id.bn_button, 16);
    }

    public ActivityPaySignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root in slot 0 plus the sixteen ids above, so every number put
        // into sViewsWithIds must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPaySignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false.
        // The casts follow the superclass parameter order, not slot order; for example,
        // bn_button's slot 16 is passed second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag the root view carried into mapBindings; setRootTag then attaches this
        // binding to the root.
        this.activityPaySign.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x1, the "null" bit for a full rebind, is the
                // only bit this layout defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting happen together under the lock, so a flag set by another thread
        // between the two steps is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
