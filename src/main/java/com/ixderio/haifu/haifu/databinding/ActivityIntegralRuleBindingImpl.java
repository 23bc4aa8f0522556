/*
 * Connects the integral-rule screen to its ToolBar model, which is only passed on to the included
 * toolbar binding. The constructor resolves six view slots, clears the tags on the two
 * expression-bound containers and queues a full bind with flag 0x8. setToolbar and ToolBar change
 * callbacks set 0x4. executeBindings hands the ToolBar down whenever 0x4 or 0x8 is set and then
 * runs the included binding. The ShowBean variable is stored but not bound to any view.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityIntegralRuleBindingImpl extends ActivityIntegralRuleBinding  {

    /**
     * Six slots: slot 1 is the LinearLayout holding the included toolbar, and that layout's
     * binding goes into slot 3.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids only, namely the refresh view in slot 2 and the two radio buttons in slots 4
     * and 5; they are cast into base-class fields but receive no bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {3},
            new int[] { com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ctv_enable, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ctv_forbidden, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1, the toolbar container; like mboundView0, it is held only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityIntegralRuleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the count of observable local fields, ids 0 to 2 in onFieldChange.
     */
    private ActivityIntegralRuleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.view.View) bindings[2]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is part of the 0xc mask in executeBindings, so a full invalidation passes the ToolBar
     * down again; the included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the included toolbar binding has its own
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts ids 16 and 9 only; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
     * Stores the value only: no flag, no rebind, and executeBindings does not read it.
     */
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    /**
     * Registers the new ToolBar as observable field 2 so its later changes come back through
     * onChangeToolbar, then sets 0x4 and schedules a rebind.
     */
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        updateRegistration(2, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change from registration 0, 1 or 2 to its helper; each helper acts only on field id
     * 0, sets bit 0x1, 0x2 or 0x4 and returns true to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 2 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are read and zeroed under the lock so that updates during the pass are kept for the
     * next one; bits 0x1 and 0x2 are cleared here without any view work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // Only 0x4 or 0x8 passes the ToolBar down, and it is passed even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included binding's pending work, including the ToolBar just handed to it.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): showbean
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
