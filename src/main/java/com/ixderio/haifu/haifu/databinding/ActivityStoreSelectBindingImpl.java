/*
 * Binds a view tree of nine slots to a ShowBean and a ToolBar model. The tree is a root
 * FrameLayout, an inner LinearLayout that holds an included common_back_bind_toolbar layout, and
 * several views found by id. Setters and change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, and when the toolbar bit or the
 * full-refresh bit is set it pushes the ToolBar into the included toolbar binding before flushing
 * that binding's own work. The included binding is also kept in step for invalidation, pending
 * checks and the lifecycle owner.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.R;

/**
 * The constructor chain maps the views only once; every later update goes through the dirty-flag
 * cycle below.
 */
@SuppressWarnings("unchecked")
public class ActivityStoreSelectBindingImpl extends ActivityStoreSelectBinding  {

    /**
     * Nine binding slots. The included toolbar layout sits inside the view in slot 1, and its
     * binding is stored in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {3},
            new int[] {R.layout.common_back_bind_toolbar});
        // Gives each view id its slot in the array that mapBindings returns. Slots 0, 1 and 3 are
        // not listed here because they are the two container views and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 2);
        sViewsWithIds.put(R.id.lc0, 4);
        sViewsWithIds.put(R.id.tv_select_num, 5);
        sViewsWithIds.put(R.id.cb_select_all, 6);
        sViewsWithIds.put(R.id.tv_select_all, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
    }
    /**
     * The root FrameLayout, kept only so that its mapping tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityStoreSelectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 9-element array, which the private constructor
        // casts into typed fields. The 9 must match sIncludes and be larger than every index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStoreSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots: 0 is the included toolbar binding, 1 the ShowBean
        // and 2 the ToolBar model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags were needed only to find these views during mapping, so they are cleared once
        // the views are stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit 0x8 set, so the first binding pass pushes the current
        // ToolBar, null at this point, into the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so its own views are redrawn in the same pass.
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

    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    @Override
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
        // Passes the owner on so that the included toolbar binding observes the same lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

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
        // Only field id 0 sets bit 0x1. Because 0x1 is outside mask 0xc, this bit alone never
        // re-pushes the ToolBar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        // Bit 0x2 is also outside mask 0xc, so a ShowBean change alone leads to a pass that only
        // flushes the include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Uses the same bit 0x4 as setToolbar, so a change inside the ToolBar and swapping in a
        // new ToolBar trigger the same push.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while this pass runs
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // Example: after setToolbar the flags are 0x4, and 0x4 & 0xc is nonzero, so the ToolBar is
        // pushed. After only a ShowBean change the flags are 0x2, and 0x2 & 0xc is 0, so the push
        // is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        // Runs whatever the flags are, so pending work inside the included toolbar binding is
        // flushed in every pass.
        executeBindingsOn(toolBar);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): showbean
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
