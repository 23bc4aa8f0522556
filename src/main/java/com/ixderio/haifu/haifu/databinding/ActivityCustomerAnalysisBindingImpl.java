/*
 * Resolves the views of the customer-analysis layout into the fields of
 * ActivityCustomerAnalysisBinding and keeps a dirty-flag word for rebinding. Fourteen slots are
 * filled in one pass of mapBindings: twelve through view ids, and the root and loading layout
 * through their layout tags. No observable field is registered, and executeBindings only clears
 * the flags, so setDetail stores the EmployeeDetail without changing any view.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public  class ActivityCustomerAnalysisBindingImpl extends ActivityCustomerAnalysisBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other binding layout.
        sIncludes = null;
        // Id lookups fill slots 2 to 13. Slot 0 is the root FrameLayout and slot 1 is the loading
        // layout; both are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 2);
        sViewsWithIds.put(R.id.iw_back, 3);
        sViewsWithIds.put(R.id.tw_storename, 4);
        sViewsWithIds.put(R.id.tw_price, 5);
        sViewsWithIds.put(R.id.refreshLayout1, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.ww_one, 8);
        sViewsWithIds.put(R.id.ww_two, 9);
        sViewsWithIds.put(R.id.refreshLayout2, 10);
        sViewsWithIds.put(R.id.lt_loadfail, 11);
        sViewsWithIds.put(R.id.iw_loadfail, 12);
        sViewsWithIds.put(R.id.tw_loadfail, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCustomerAnalysisBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 to 13, one for each view listed in the static block plus the two
        // tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerAnalysisBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[8]
            , (android.webkit.WebView) bindings[9]
            );
        // Only the two tag-located views, in slots 1 and 0, have their layout tag reset.
        this.llLoading.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh bit; bit 0 belongs to detail in the mapping below.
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
        // Stores the reference only. No dirty bit is set and no rebind is requested.
        this.mDetail = Detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock lets hasPendingBindings report false after
        // a pass. No view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until the constructor's call to invalidateAll resets the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
