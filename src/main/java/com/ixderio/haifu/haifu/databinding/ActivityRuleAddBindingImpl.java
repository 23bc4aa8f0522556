/*
 * Binds the rule-add layout to a ToolBar model and a ShowBean. The constructor maps the view tree
 * into 16 slots, passes the typed views to ActivityRuleAddBinding and starts a full invalidation.
 * The setters and change callbacks record changes as bits in mDirtyFlags. executeBindings takes
 * and clears those bits under the lock and hands the ToolBar to the included toolbar binding when
 * its bit or the full-refresh bit is set. It then runs the include's bindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityRuleAddBindingImpl extends ActivityRuleAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include lives inside view slot 1, and its binding goes into slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {3},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // The slot indices here must match the casts in the private constructor; for example,
        // ctv_money at 4 becomes the ctvMoney argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ctv_money, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.et_money, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_money, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ctv_integral, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.et_integral, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_integral, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ctv_ticket, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_ticket, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ctv_enable, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ctv_forbidden, 13);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_delete, 14);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_edit, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityRuleAddBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-element array with indices 0 to 15. These cover the root, the
        // container, the include and the 13 views listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRuleAddBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: 0 is the include, 1 the ShowBean and 2 the ToolBar, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.CheckedTextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[2]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Only slots 0 and 1 are kept here; every other mapped view is held by the superclass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The full invalidation comes last, after every view field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x8, the full-refresh bit that mask 0xc in executeBindings
                // includes, so the toolbar is passed down on the first pass.
                mDirtyFlags = 0x8L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while local bits remain or while the include still has work.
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
        // Id 16 goes to setShowbean and id 9 to setToolbar; any other id returns false.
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

    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Observes the ToolBar under local field 2, so a change it reports sets 0x4 again through
        // onFieldChange. 0x4 lies within mask 0xc.
        updateRegistration(2, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding, so it gets the same lifecycle owner.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered under that local field id. Unknown ids return
        // false, meaning no rebind is needed.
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
        // As in the other callbacks, only fieldId 0 sets a bit; other property ids return false.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together, so a change recorded during this pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // 0xc is the toolbar bit 0x4 plus the full-refresh bit 0x8. For example, flags of 0x2 from
        // a ShowBean change give 0x2 & 0xc = 0, so only the include's own bindings run.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // The include's bindings run on every pass, so changes pending in the include are applied
        // even when no local bit was set.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): showbean
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
