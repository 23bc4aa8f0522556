/*
 * Concrete binding for the member agreement layout: it wires a root LinearLayout, an included
 * back-toolbar binding and a WebView, and forwards the ToolBar model into the include. Dirty bits
 * record what changed: 0x1 for the include itself, 0x2 for the ToolBar model and 0x4 for a full
 * refresh from invalidateAll. setToolbar and the observable callbacks set bits under the lock.
 * executeBindings takes them, pushes the model into the include when 0x2 or 0x4 is set, then runs
 * the include's own pass.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityMemberAgreeBindingImpl extends ActivityMemberAgreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included toolbar binding, 2 the WebView; the include
        // sits directly inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {1},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ww_message, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    public ActivityMemberAgreeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the three slots in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMemberAgreeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: index 0 for the included binding and index 1 for the ToolBar model, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag that marked it for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the include receives mToolbar even if setToolbar is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, which the 0x6 mask in executeBindings
                // includes.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false without changing state.
        if (9 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Moves the property listener from the old model to the new one under field 1; bit 0x2
        // then makes the next executeBindings push it.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Only field id 0 counts as a change that needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // 0x6 is 0x2 | 0x4. A change reported only by the include sets 0x1, and 0x1 & 0x6 = 0, so
        // the model is not pushed again; the include's own pass still runs below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs after the push, so the include binds the model it just received.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
