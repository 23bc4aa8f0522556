/*
 * Binds the activity_member_manager layout by tracking changes in a bit mask and pushing only the
 * changed variables into two included layouts. Setting showbean or toolbar, or a change reported
 * for an observed field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the mask under the lock, forwards the ShowBean to showNothing and the ToolBar
 * to toolBar as the bits require, then runs both included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each extend their work to both includes so the nested
 * views stay in step.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityMemberManagerBindingImpl extends ActivityMemberManagerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all: slot 0 is the root, and it contains the two includes placed at
        // slots 1 and 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] {1, 2},
            new int[] {R.layout.common_back_bind_toolbar,
                R.layout.show_page});
        // Views with ids but no expressions take slots 3 to 5, which the constructor casts to the
        // three CommonViewItemTwo fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rt_member, 3);
        sViewsWithIds.put(R.id.rt_member2, 4);
        sViewsWithIds.put(R.id.rt_member3, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit layout: 0x1 toolBar include, 0x2 showNothing include, 0x4 showbean, 0x8 toolbar, 0x10
     * everything; the -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberManagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMemberManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed: slots 0 and 1 for the includes, 2 for the ShowBean and 3
        // for the ToolBar, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemTwo) bindings[5]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[2]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes both variables even while
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone passes both masks in executeBindings, so any
                // single bits already pending add nothing.
                mDirtyFlags = 0x10L;
        }
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first; the includes are asked only when none are
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (showNothing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 routes to setShowbean and id 9 to setToolbar; any other id returns false and
        // leaves the state unchanged.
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
        // Moves the observation in slot 2 to the new ShowBean, so its later changes reach
        // onChangeShowbean; bit 0x4 makes the next executeBindings forward it.
        updateRegistration(2, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's listeners with the same id, 16, that setVariable uses for this
        // variable.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        updateRegistration(3, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration or for an include; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeShowNothing((com.ixderio.haifu.haifu.databinding.ShowPageBinding) object, fieldId);
            case 2 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 3 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Only fieldId 0 counts as a change; any other field id returns false and sets no bit, and
        // the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNothing(com.ixderio.haifu.haifu.databinding.ShowPageBinding ShowNothing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter running during binding sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // Example: after setShowbean alone the mask is 0x4; 0x4 & 0x14 is non-zero, so showNothing
        // gets the ShowBean, while 0x4 & 0x18 is zero, so toolBar is left alone. After
        // invalidateAll the mask is 0x10, which passes both tests.
        long dirtyFlagsOrSet = dirtyFlags & 0x18L;
            if ((dirtyFlags & 0x14L) != 0) {
                this.showNothing.setShowbean(showbean);
            }
            if ((dirtyFlagsOrSet & 0x18L) != 0) {
                this.toolBar.setToolbar(toolbar);
        }
        // The includes run after their variables are set so they bind with the new values.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
}
