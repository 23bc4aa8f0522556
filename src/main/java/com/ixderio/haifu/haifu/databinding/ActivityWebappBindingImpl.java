/*
 * Concrete binding for activity_webapp that finds views by slot index and pushes the toolbar model
 * into the included toolbar binding. The static tables describe a nine-slot array that mapBindings
 * fills from the root view, and the private constructor casts those slots into the base fields. A
 * bit mask records what changed: setToolbar and observer callbacks OR in bits, and invalidateAll
 * sets the full-refresh bit. executeBindings takes and clears the mask under the lock and forwards
 * the model when 0x2 or 0x4 is set. The included toolbar binding is invalidated, queried and
 * executed along with this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public class ActivityWebappBindingImpl extends ActivityWebappBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the count given to mapBindings; slot 0 is the root, and the include
        // under it fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {2},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot index, and those indices are the ones the private constructor
        // casts.
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 1);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.divide, 3);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ww_message, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.progressbar, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_loadfail, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_loadfail, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public ActivityWebappBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWebappBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields: 0 is the toolbar binding and 1 is the toolbar model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag keeps the tag-based view lookup from matching it again;
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a full first pass so the initial model state is applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-refresh bit already covers any finer
                // bits pending.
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
        // Pending work in the included toolbar binding counts even when this binding's own mask is
        // 0.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same id setToolbar passes to notifyPropertyChanged; any other id returns false,
        // so the caller knows the variable is not declared here.
        if (9 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Moves the observer on local field 1 to the new model, so changes to a previously set
        // model stop marking this binding dirty.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Only field id 0 (whole object changed) marks dirty; other property ids return false as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not part of the 0x6 test in executeBindings, so a mask of just
                    // 0x1 skips the setToolbar call (0x1 & 0x6 = 0) and only runs the child's own
                    // bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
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
            // Snapshot and reset under the lock, so changes arriving mid-pass set fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolBar toolbar = mToolbar;
        // 0x6 is the toolbar model (0x2) plus full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a mask of 0x4 from invalidateAll gives 0x4 & 0x6 = 0x4, so the model, even
            // null, is pushed into the child.
            this.toolBar.setToolbar(toolbar);
        }
        // Runs after the model is handed over, so the child binds against the current toolbar.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
