/*
 * Connects the receive-money layout to a ToolBar and forwards it to the included white
 * back-toolbar binding. The static tables place the include in slot 2, inside the LinearLayout at
 * slot 1, and four id-only TextViews in slots 3–6. setToolbar registers the ToolBar as observed
 * field 1, stores it, sets dirty bit 0x2 and requests a rebind. Change callbacks set 0x2 for the
 * ToolBar and 0x1 for the included binding. executeBindings passes the ToolBar to the child when
 * 0x2 or 0x4 is set and then runs the child's bindings on every pass; invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the child.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public class ActivityReceiveMoneyBindingImpl extends ActivityReceiveMoneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 matches the slot count given to mapBindings. The include sits inside the view at slot
        // 1 (ltOnePage), and its binding takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
                , new String[]{"common_back_bind_toolbar_white"}
                , new int[]{2}
                , new int[]{R.layout.common_back_bind_toolbar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storeId, 3);
        sViewsWithIds.put(R.id.tw_money, 4);
        sViewsWithIds.put(R.id.tw_scan_money, 5);
        sViewsWithIds.put(R.id.tw_receive_money_card, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityReceiveMoneyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 ltOnePage, 2 included toolbar, 3–6 the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityReceiveMoneyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (CommonBackBindToolbarWhiteBinding) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.ltOnePage.setTag(null);
        // The root LinearLayout is kept privately; ltOnePage is the inner layout at slot 1.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; the child is invalidated too so that its own views are
            // redrawn.
            mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id of the toolbar variable, also passed to notifyPropertyChanged in setToolbar.
        if (9 == variableId) {
            setToolbar((ToolBar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Points observed slot 1 at the new ToolBar, so its change notifications reach
        // onChangeToolbar.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both bindings observe under one lifecycle.
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch cases follow the slot numbers: 0 is the included binding and 1 is the
        // ToolBar.
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((CommonBackBindToolbarWhiteBinding) object, fieldId);
            case 1:
                return onChangeToolbar((ToolBar) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(CommonBackBindToolbarWhiteBinding ToolBar, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
        // Same rule as above, but it sets 0x2, so the ToolBar is passed to the child again on the
        // next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolBar toolbar = mToolbar;

        // 0x6 means a toolbar change (0x2) or a full invalidate (0x4); a change reported by the
        // child alone (0x1) does not resend the ToolBar.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs on every pass, so changes waiting in the child are applied even when no bit of this
        // binding was set.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
