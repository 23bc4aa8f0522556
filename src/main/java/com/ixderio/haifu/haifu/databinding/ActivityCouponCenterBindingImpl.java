/*
 * Concrete binding for activity_coupon_center. The id table fills a 13-slot bindings array; views
 * with ids go to the base fields. Slots 0 and 1 hold a root FrameLayout and a LinearLayout with no
 * id, which are kept in private fields. Reported changes to the ShowBean and ToolBar set dirty
 * bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings clears every bit without updating
 * a view.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityCouponCenterBindingImpl extends ActivityCouponCenterBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2, because slots 0 and 1 hold the unnamed root and inner layout.
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.lt_load_refresh, 3);
        sViewsWithIds.put(R.id.tw_line, 4);
        sViewsWithIds.put(R.id.lt_title, 5);
        sViewsWithIds.put(R.id.spinnertime, 6);
        sViewsWithIds.put(R.id.cut_line_horizontal, 7);
        sViewsWithIds.put(R.id.ll_order_status, 8);
        sViewsWithIds.put(R.id.tw_order_status, 9);
        sViewsWithIds.put(R.id.listview, 10);
        sViewsWithIds.put(R.id.ll_nothing, 11);
        sViewsWithIds.put(R.id.pw_pull, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCouponCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the 2 unnamed views plus the 11 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCouponCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: field 0 is the showbean and field 1 the toolbar, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.ListView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two variable bits, so a full invalidation cannot be confused
                // with a single variable's change.
                mDirtyFlags = 0x4L;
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
        // 16 selects showbean and 9 selects toolbar. Any other id returns false, so the caller
        // learns the variable is not in this layout.
        if (16 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (9 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Like setToolbar, this only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        this.mToolbar = Toolbar;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset happen under one lock, matching the writers in invalidateAll and the
        // onChange methods.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the variable whose change was reported: 0 for showbean, 1 for
        // toolbar. Unknown ids return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 1 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean ViewModelShowbean, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Any other property id of the bean returns
        // false and leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps bits already pending; for example, flags of 0x4 become 0x5.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar ViewModelToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Same as for the showbean but with bit 0x2; for example, 0x1 becomes 0x3.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts all ones, so the binding is pending until the constructor's invalidateAll sets
     * exactly 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
