/*
 * Connects the integral subsidiary screen's inflated views to their Java fields and keeps the
 * included back-toolbar layout in step with a ToolBar model. The constructor resolves sixteen view
 * slots through mapBindings, hands them to the base class and calls invalidateAll, which schedules
 * a first pass. The setters and observable callbacks set bits in mDirtyFlags under the object's
 * lock. executeBindings later takes and clears those bits and, when the toolbar bit or the
 * full-refresh bit is set, forwards the model into the included binding before running that
 * binding's own pass.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityIntegralSubsidiaryBindingImpl extends ActivityIntegralSubsidiaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root FrameLayout, 1 is the LinearLayout that holds the include,
        // 3 is the included toolbar binding, and 2 and 4 to 15 are the views with ids listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 1 holds one include, so the view built from common_back_bind_toolbar is wrapped in
        // its own binding and stored at index 3 rather than as a plain View.
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {3},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Maps each view id to the index at which mapBindings stores that view; the private
        // constructor casts those indices to the types the base class expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 2);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_title, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.spinnertime, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.cut_line_horizontal, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ll_integral_status, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_integral_status, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_store_line, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_store, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_integral_type, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lw_integral_list, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 13);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 14);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_loadfail, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    public ActivityIntegralSubsidiaryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills an array of sixteen slots, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralSubsidiaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local observable fields, matching the three cases (0 to 2) handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // The two unnamed containers are kept here; clearing their tags removes the markers
        // mapBindings used to find them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first binding pass; without it the included toolbar would not receive mToolbar
        // until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with 0x10, the full-refresh bit, which executeBindings tests
        // together with the toolbar bit 0x4.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, because its views are bound by its own pass,
        // not by this one.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 or 0x2, which executeBindings does not
            // test; otherwise the answer comes from the included binding.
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
        // Unknown variable ids fall through to false, so the caller can tell that the variable
        // does not belong to this layout.
        if (13 == variableId) {
            setIntegral((com.ixderio.haifu.haifu.base.modle.member.shop.Integral) variable);
        }
        else if (16 == variableId) {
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
    public void setIntegral(@Nullable com.ixderio.haifu.haifu.base.modle.member.shop.Integral Integral) {
        this.mIntegral = Integral;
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
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 2 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Only field id 0 sets a bit; any other id from the included binding is ignored and
        // returns false.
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

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // 0x14 is the toolbar bit 0x4 plus the full-refresh bit 0x10. For example, after only
        // setToolbar, dirtyFlags is 0x4 and 0x4 & 0x14 = 0x4, so the model is pushed; after a lone
        // showbean change, 0x2 & 0x14 = 0 and nothing is pushed.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included binding's pending work now, after it received the new model, so both
        // update in the same pass.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
