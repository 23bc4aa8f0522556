/*
 * Concrete binding for the member screen: it resolves seven view slots, keeps the included toolbar
 * and status-page bindings, and forwards the ShowBean and ToolBar models into them. Only
 * setShowbean and setToolbar observe their values and set dirty bits (0x4 and 0x8); setDate,
 * setBirth, setMember and setHandler merely store theirs. Changes reported by the two includes set
 * 0x1 and 0x2, and invalidateAll sets 0x100. executeBindings takes the bits under the lock, pushes
 * each model into its include when its own bit or 0x100 is set, then runs the toolbar and
 * status-page passes in that order.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityMemberBindingImpl extends ActivityMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root FrameLayout, 1 LinearLayout holding both includes, 2
        // lt_load_refresh, 3 toolbar binding, 4 status-page binding, 5 phone field, 6 button.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Include names and indices pair by position: common_back_bind_toolbar goes to slot 3 and
        // show_page to slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] {3, 4},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar, com.ixderio.haifu.haifu.R.layout.show_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.et_phone, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ok_button, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    public ActivityMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the seven-slot array in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: 0 toolbar include, 1 status-page include, 2 ShowBean, 3 ToolBar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[6]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[4]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            );
        // The two containers' tags are cleared after mapBindings used them to find the views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Initial pass, so both includes get their models even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 sits outside the four per-source bits, and both masks in executeBindings
                // include it, so a full refresh pushes both models.
                mDirtyFlags = 0x100L;
        }
        // Both includes are invalidated as well, since their views are bound in their own passes.
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set, or if either include has work.
        synchronized(this) {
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
        // Each recognised id calls its setter and leaves variableSet true; an unknown id returns
        // false.
        if (1 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setBirth((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setMember((com.ixderio.haifu.haifu.base.modle.member.Member) variable);
        }
        else if (16 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (2 == variableId) {
            setHandler((com.ixderio.haifu.haifu.application.search.SearchHandlers) variable);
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
    public void setDate(@Nullable java.lang.String Date) {
        // Stored only: no bit is set and no rebind is requested, so changing the date alone does
        // not update any view.
        this.mDate = Date;
    }
    @Override
    public void setBirth(@Nullable java.lang.String Birth) {
        this.mBirth = Birth;
    }
    @Override
    public void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member Member) {
        this.mMember = Member;
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        // Observes the new ShowBean under field 2 in place of the old one; bit 0x4 then routes it
        // to showNothing on the next pass.
        updateRegistration(2, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.ixderio.haifu.haifu.application.search.SearchHandlers Handler) {
        this.mHandler = Handler;
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Same pattern for the ToolBar, under field 3 with bit 0x8.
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
        // The lifecycle owner is passed on to both includes, so they share this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Only field id 0 sets a bit; any other id is ignored.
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
            // Snapshot-and-clear under the lock, so a change that arrives during this pass waits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // 0x104 is the showbean bit 0x4 plus the full refresh 0x100. For example, after only
        // setShowbean, dirtyFlags = 0x4 and 0x4 & 0x104 = 0x4, so showNothing gets the bean, while
        // 0x4 & 0x108 = 0 leaves the toolbar alone.
        if ((dirtyFlags & 0x104L) != 0) {
            this.showNothing.setShowbean(showbean);
        }
        // 0x108 is the toolbar bit 0x8 plus 0x100; the bits 0x1 and 0x2 from the includes match
        // neither mask.
        if ((dirtyFlags & 0x108L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // The include passes run after their models were pushed, so each binds the new value in
        // this same pass.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
