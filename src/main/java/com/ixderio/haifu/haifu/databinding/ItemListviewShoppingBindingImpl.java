/*
 * Concrete binding for item_listview_shopping. The static table gives six view ids slots 1 to 6 in
 * the array that mapBindings fills while walking the inflated tree, and slot 0 holds the root
 * LinearLayout. The private constructor casts each slot to its view type and passes the views to
 * the parent. A dirty-flag word records whether a rebind is pending, but with no variables and no
 * expressions, a rebind only clears that word.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;

public class ItemListviewShoppingBindingImpl extends ItemListviewShoppingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the constructor reads from bindings. Changing
        // one without the other casts the wrong view.
        sViewsWithIds.put(R.id.ll_background_color, 1);
        sViewsWithIds.put(R.id.rl_background_color, 2);
        sViewsWithIds.put(R.id.iv_good, 3);
        sViewsWithIds.put(R.id.tw_name, 4);
        sViewsWithIds.put(R.id.tw_amount, 5);
        sViewsWithIds.put(R.id.bn_conversion, 6);
    }

    /**
     * Starting at -1L marks every bit dirty. The constructor's invalidateAll then narrows this to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemListviewShoppingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is the root plus the six id'd views (slots 0 to 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemListviewShoppingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. Arguments follow the parent's
        // parameter order, not slot order: for example, the button is slot 6 but comes first.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has used it. setRootTag then links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used. requestRebind schedules executeBindings, which clears
            // it again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs with the read-and-clear in executeBindings, so a pending rebind is
            // seen by either this check or that pass.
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
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so an invalidateAll that arrives later
        // schedules a fresh pass. No expressions follow.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }
}
