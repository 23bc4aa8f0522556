/*
 * Binds the merchant-list screen's views to a Member and a ToolBar model. The constructor puts
 * every view into one slot array, clears the marker tags and calls invalidateAll, which sets flag
 * 0x40 and queues a rebind. Setters and observed-field callbacks OR bits into mDirtyFlags under a
 * lock. executeBindings takes and clears those bits, writes the member's score, name and mobile
 * into three TextViews and hands the ToolBar to the included toolbar binding. That included
 * binding shares invalidation, pending-binding checks and lifecycle owner with this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityIntegralMerchantListBindingImpl extends ActivityIntegralMerchantListBinding  {

    /**
     * The array has 14 view slots: slot 1 is the container of the included toolbar layout, and
     * that layout's binding goes into slot 6.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 and 7 to 13; these views have ids but no bound values, so the
     * constructor only casts them into the base-class fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {6},
            new int[] { com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.rl_background_item, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iv_good, 8);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_conversion, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lw_good_list, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_loadfail, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and returns the 14-element array that the
     * private constructor indexes by slot.
     */
    public ActivityIntegralMerchantListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observable local fields, matching ids 0 to 2 in onFieldChange; slots
     * 0 to 4 are the expression-bound views whose marker tags are cleared below.
     */
    private ActivityIntegralMerchantListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[11]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.llLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.twAmount.setTag(null);
        this.twName.setTag(null);
        this.twPhone.setTag(null);
        setRootTag(root);
        // Queues the first full bind; this replaces the all-ones starting value of mDirtyFlags
        // with 0x40.
        invalidateAll();
    }

    /**
     * Flag 0x40 is part of both masks tested in executeBindings (0x50 and 0x44), so a full
     * invalidation rewrites the member texts and passes the toolbar down again; the included
     * binding is invalidated too so that its own views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while this binding has any dirty bit or the included toolbar binding
     * has its own pending work; the lock covers only the read of mDirtyFlags.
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
     * Routes a variable id to its setter: 13, 15, 16, 9 and 10 are accepted, and any other id
     * returns false so the caller learns this layout has no such variable; a value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setIntegral((com.ixderio.haifu.haifu.base.modle.member.shop.Integral) variable);
        }
        else if (15 == variableId) {
            setMember((com.ixderio.haifu.haifu.base.modle.member.Member) variable);
        }
        else if (16 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (9 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else if (10 == variableId) {
            setStr((com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no flag is set and executeBindings never reads it, so the screen does
     * not change.
     */
    public void setIntegral(@Nullable com.ixderio.haifu.haifu.base.modle.member.shop.Integral Integral) {
        this.mIntegral = Integral;
    }
    /**
     * The Member is not registered as observable, so changes inside it go unseen; only calling
     * this setter again sets flag 0x10 and schedules the rebind that refreshes the three
     * TextViews.
     */
    public void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member Member) {
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Stored only, with no flag and no rebind, like setIntegral.
     */
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    /**
     * updateRegistration under local field 2 starts listening to the new ToolBar and drops the old
     * one, so later property changes reach onFieldChange case 2.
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
    /**
     * Stored only; nothing in executeBindings reads it.
     */
    public void setStr(@Nullable com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils Str) {
        this.mStr = Str;
    }

    /**
     * Passes the owner down so the included toolbar binding follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field id tells which registration reported a change; returning true makes the base
     * class request a rebind, and an unknown id returns false.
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
    /**
     * Each onChange helper reacts only to field id 0 and then sets its own bit (0x1 here, 0x2 and
     * 0x4 below); any other field id is ignored.
     */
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
     * Copies and zeroes the flags in one locked step, so a change that arrives while views are
     * being written sets new bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderio.haifu.haifu.base.modle.member.Member member = mMember;
        java.lang.Object memberAvailableScore = null;
        java.lang.String memberAvailableScoreText = null;
        java.lang.String memberMobile = null;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        java.lang.String memberName = null;

        // Runs when the member changed (0x10) or on full invalidation (0x40); string concatenation
        // turns a score of 120 into "120积分", while a null member leaves the score null, which
        // gives "null积分", and sets name and mobile to null.
        if ((dirtyFlags & 0x50L) != 0) {



                if (member != null) {
                    // read member.availableScore
                    memberAvailableScore = member.getAvailableScore();
                    // read member.mobile
                    memberMobile = member.getMobile();
                    // read member.name
                    memberName = member.getName();
                }


                // read (member.availableScore) + ("积分")
                memberAvailableScoreText = (memberAvailableScore) + ("积分");
        }
        // 0x44 covers a new or changed ToolBar (0x4) and full invalidation (0x40); bits 0x1 and
        // 0x2 on their own cause no view update here.
        if ((dirtyFlags & 0x44L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.twAmount, memberAvailableScoreText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twName, memberName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twPhone, memberMobile);
        }
        // Runs the included binding's pending work after the ToolBar has been handed to it, so it
        // uses the new value in the same pass.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): showbean
        flag 2 (0x4L): toolbar
        flag 4 (0x10L): member
        flag 6 (0x40L): null
    flag mapping end*/
}
