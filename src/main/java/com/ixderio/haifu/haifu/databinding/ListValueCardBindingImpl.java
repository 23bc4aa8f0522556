/*
 * Concrete binding for list_value_card. mapBindings fills a seven-slot array in which slot 0 is
 * the ZSwipeItem root and slots 1 to 6 come from the id table. The root is exposed through the
 * parent's zmSwipeitemTow field rather than a separate private field. With no variables or
 * expressions, the dirty-flag word only records that a rebind pass is pending, and executeBindings
 * clears it.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ListValueCardBindingImpl extends ListValueCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each slot here must equal the index the constructor reads. A mismatch would cast the
        // wrong view.
        sViewsWithIds.put(R.id.ll_li, 1);
        sViewsWithIds.put(R.id.tv_enable, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
        sViewsWithIds.put(R.id.tv_forbindden, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
    }

    /**
     * Starts fully dirty. The constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ListValueCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListValueCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so tvDelete (slot 3) comes before
        // tvEnable (slot 2), and the root (slot 0) is last.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem) bindings[0]
        );
        // Clears the root's binding tag after mapping. setRootTag then ties this binding to the
        // root view.
        this.zmSwipeitemTow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. requestRebind schedules executeBindings to clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll and hasPendingBindings
        // use.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }
}
