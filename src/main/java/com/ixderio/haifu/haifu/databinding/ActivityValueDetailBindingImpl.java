/*
 * Binds a StoredDatailBean detail, a time string and a ToolBar model to a screen made of
 * CommonViewItem rows, LinearLayout sections and an included toolbar binding. Setters store a
 * variable, set a bit in mDirtyFlags and request a rebind, and observable changes arrive through
 * onFieldChange and set bits as well. executeBindings later takes and clears those bits under the
 * lock and reads the detail's getters. It replaces each null text with the R.string.empty
 * resource, picks which type-specific section is visible from the detail's type, and writes the
 * results into the views. The included toolbar binding is invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.R;

/**
 * Bits of mDirtyFlags used here: 0x1 included toolbar binding changed, 0x2 showbean changed, 0x4
 * ToolBar model set or changed, 0x10 time set, 0x20 detail set, 0x40 full invalidation. Higher
 * bits are set only on the local copy inside executeBindings, to record which null or non-null
 * branch each value took.
 */
public class ActivityValueDetailBindingImpl extends ActivityValueDetailBinding {

    /**
     * Shared by every instance, filled once by the static block and passed to mapBindings so it
     * knows which slots hold included layouts and which hold plain views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 is the total slot count and must match the count passed to mapBindings in the public
        // constructor; slots 0 through 25 are all used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Slot 1, the LinearLayout kept as mboundView1, hosts the common_back_bind_toolbar layout,
        // whose binding object is placed in slot 21 and passed to the parent as the toolBar
        // binding.
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {21},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Views that have an id but no binding expression are collected into slots 20 and 22 to 25
        // so the parent class can expose them; for example R.id.lt_loadfail lands in slot 24,
        // which the private constructor casts to LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 20);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.llLayout, 22);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 23);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 24);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_loadfail, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Holds the include at slot 1, so the toolbar layout sits inside this container.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Section that is VISIBLE only when the detail's type is exactly 2, and GONE for any other
     * type or a null type.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Rows 11 and 12 sit in the type-2 section and show the transaction amount and the available
     * balance.
     */
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView11;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView12;
    /**
     * Section that is VISIBLE only when the detail's type is exactly 3, and GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Rows 14 and 15 sit in the type-3 section and show the transaction amount and the available
     * balance.
     */
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView14;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView15;
    /**
     * Rows 17 and 18 show the pay type text and the store name.
     */
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView17;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView18;
    /**
     * Rows 4 and 5 show the stored number and the type text.
     */
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    /**
     * Section that is VISIBLE only when the detail's type is exactly 1, and GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Rows 7, 8 and 9 sit in the type-1 section and show the transaction amount, gift amount and
     * available balance.
     */
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView7;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView8;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView9;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root once and returns an array indexed by binding slot, using
     * sIncludes and sViewsWithIds to place the included binding and the id-only views.
     */
    public ActivityValueDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the id-only views, four CommonViewItem rows and the included toolbar binding to the
     * parent class, then keeps the remaining bound views in its own fields.
     */
    private ActivityValueDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields this binding listens to: 0 the included
        // toolbar binding, 1 showbean and 2 the ToolBar model, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[16]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[23]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[21]
            , (android.widget.TextView) bindings[25]
            );
        // Each bound view's tag is cleared once the view has been picked up from the slot array,
        // so the tag no longer carries the binding marker from the layout.
        this.cmMemCardNum.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmMerchantSimpleName.setTag(null);
        this.cmTime.setTag(null);
        // Slot 0 is the root FrameLayout itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first pass to refresh every view, because 0x40 falls inside every mask tested
        // in executeBindings (0x70, 0x60 and 0x44).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits are replaced by 0x40 alone, which
                // executeBindings treats as everything changed; for example 0x40 & 0x60 is
                // nonzero, so all detail rows are recomputed.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock first, then the included toolbar binding, so
        // pending work in either one counts.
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
        // Routes each known variable id to its typed setter; an unknown id changes nothing and
        // returns false so the caller can tell the variable does not belong to this layout. A
        // value of the wrong type for a known id fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setView((android.view.View) variable);
        }
        else if (16 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (19 == variableId) {
            setTime((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setDetail((com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean) variable);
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
     * Stores the view only: no dirty bit is set and no rebind is requested, so nothing on screen
     * changes through this call.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Like setView, the showbean is stored without a dirty bit or a rebind request.
     */
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    /**
     * Bit 0x10 is part of the 0x70 masks only, so the next pass recomputes just the time row;
     * notifyPropertyChanged uses the same id 19 that setVariable maps to this setter.
     */
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x20 falls inside both 0x60 and 0x70, so the next pass rereads every detail getter, the
     * type-based section visibility and the time row.
     */
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Moves the change listener from the previous ToolBar to this one at local field 2, so
        // later property changes on the model reach onChangeToolbar.
        updateRegistration(2, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // Bit 0x4 is tested only through the 0x44 mask, so it only makes the next pass hand
            // the model to the included toolbar binding again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner so both bindings follow one
        // lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration; the returned boolean tells the base class
        // whether the change needs a rebind, and an unknown slot returns false.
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
        // Only a change reported with field id 0 is treated as a change; any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowbean(com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean, int fieldId) {
        // Same pattern as onChangeToolBar, recording the change in bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // Shares bit 0x4 with setToolbar, so both a property change on the registered model and a
        // new model end in toolBar.setToolbar on the next pass.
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
        // Copies and clears the flags under the lock, so setters that run while the views are
        // being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once so the whole pass works from one consistent set of
        // values.
        java.lang.String time = mTime;
        com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean detail = mDetail;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // Each derived value starts as null, false or 0 and is filled in only when its flag
        // section runs; views whose section does not run are left untouched, because the final
        // writes use the same masks.
        java.lang.String detailStoreName = null;
        java.lang.String detailMemberCardNum = null;
        java.lang.String detailTypeText = null;
        java.lang.Double detailGiftAmount = null;
        java.lang.Integer detailType = null;
        java.lang.String detailPayTypeText = null;
        java.lang.String detailMobile = null;
        java.lang.Double detailTransactionAmount = null;
        java.lang.String detailStoredNum = null;
        java.lang.Double detailAvailableBalance = null;
        java.lang.String detailStoreUser = null;
        boolean detailStoreNameNull = false;
        boolean detailMemberCardNumNull = false;
        boolean detailTypeTextNull = false;
        boolean detailGiftAmountNull = false;
        boolean detailTypeNull = false;
        boolean detailPayTypeTextNull = false;
        boolean detailMobileNull = false;
        boolean detailTransactionAmountNull = false;
        boolean detailStoredNumNull = false;
        boolean detailAvailableBalanceNull = false;
        boolean detailStoreUserNull = false;
        boolean detailDateTimeNull = false;
        java.lang.String detailAvailableBalanceString = null;
        java.lang.String detailGiftAmountString = null;
        java.lang.String detailTransactionAmountString = null;
        int detailTypeValue3Visibility = 0;
        int detailTypeValue1Visibility = 0;
        int detailTypeValue2Visibility = 0;
        java.lang.String mboundView4DetailStoredNumString = null;
        java.lang.String mboundView17DetailPayTypeTextString = null;
        java.lang.String cmMemCardNumDetailMemberCardNum = null;
        java.lang.String cmMemPhoneDetailMobile = null;
        java.lang.String mboundView5DetailTypeTextString = null;
        java.lang.String mboundView18DetailStoreNameString = null;
        java.lang.String cmMerchantSimpleNameDetailStoreUser = null;
        java.lang.String mboundView9DetailAvailableBalanceString = null;
        java.lang.String mboundView14DetailTransactionAmountString = null;
        java.lang.String mboundView15DetailAvailableBalanceString = null;
        java.lang.String mboundView7DetailTransactionAmountString = null;
        java.lang.String mboundView12DetailAvailableBalanceString = null;
        java.lang.String mboundView8DetailGiftAmountString = null;
        java.lang.String mboundView11DetailTransactionAmountString = null;
        java.lang.String cmTimeDetailDateTimeString = null;
        int mboundView10Visibility = 0;
        int mboundView13Visibility = 0;
        int mboundView6Visibility = 0;

        // 0x70 covers time, detail and full invalidation; the date check inside is needed for any
        // of them because the time row depends on both the time and the detail.
        if ((dirtyFlags & 0x70L) != 0) {

            // 0x60 covers detail and full invalidation only, so a change to the time alone skips
            // rereading the detail.
            if ((dirtyFlags & 0x60L) != 0) {

                // With a null detail every getter result stays null, so all the null flags below
                // become true and every row shows the empty string resource.
                if (detail != null) {
                    detailStoreName = detail.getStoreName();
                    detailMemberCardNum = detail.getMemberCardNum();
                    detailTypeText = detail.getTypeText();
                    detailGiftAmount = detail.getGiftAmount();
                    detailType = detail.getType();
                    detailPayTypeText = detail.getPayTypeText();
                    detailMobile = detail.getMobile();
                    detailTransactionAmount = detail.getTransactionAmount();
                    detailStoredNum = detail.getStoredNum();
                    detailAvailableBalance = detail.getAvailableBalance();
                    detailStoreUser = detail.getStoreUser();
                }

                detailStoreNameNull = (detailStoreName) == (null);
                detailMemberCardNumNull = (detailMemberCardNum) == (null);
                detailTypeTextNull = (detailTypeText) == (null);
                detailGiftAmountNull = (detailGiftAmount) == (null);
                detailTypeNull = (detailType) == (null);
                detailPayTypeTextNull = (detailPayTypeText) == (null);
                detailMobileNull = (detailMobile) == (null);
                detailTransactionAmountNull = (detailTransactionAmount) == (null);
                detailStoredNumNull = (detailStoredNum) == (null);
                detailAvailableBalanceNull = (detailAvailableBalance) == (null);
                detailStoreUserNull = (detailStoreUser) == (null);

                // Each value records its null or non-null branch as extra bits on the local copy,
                // and the later masks test these bits to decide which conversions run; a non-null
                // available balance, for example, sets 0x200000, 0x800000000 and 0x80000000000,
                // which together form the mask 0x80800200000 guarding its toString.
                if((dirtyFlags & 0x60L) != 0) {
                    if(detailStoreNameNull) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailMemberCardNumNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailTypeTextNull) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailGiftAmountNull) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }

                // The type sets one bit per dependent section; the non-null bits 0x200, 0x2000 and
                // 0x20000000000 together form the mask 0x20000002200 that guards the type
                // comparisons.
                if((dirtyFlags & 0x60L) != 0) {
                    if(detailTypeNull) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailPayTypeTextNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailMobileNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // Transaction amount and available balance each feed three rows, hence three bits
                // per branch, while gift amount feeds a single row.
                if((dirtyFlags & 0x60L) != 0) {
                    if(detailTransactionAmountNull) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailStoredNumNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailAvailableBalanceNull) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                }

                if((dirtyFlags & 0x60L) != 0) {
                    if(detailStoreUserNull) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
            }

            // Evaluated outside the 0x60 block so that a change to the time alone still rechecks
            // whether the current detail has a date; a null detail counts as having no date.
            detailDateTimeNull = (detail != null ? detail.getDateTime() : null) == (null);
            if((dirtyFlags & 0x70L) != 0) {
                if(detailDateTimeNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }

        // Double.toString gives the displayed text, for example 1250.5 becomes "1250.5" and 100
        // becomes "100.0"; null amounts are skipped here and replaced by the empty string later.
        if ((dirtyFlags & 0x80800200000L) != 0 && detailAvailableBalance != null) {
            detailAvailableBalanceString = detailAvailableBalance.toString();
        }

        if ((dirtyFlags & 0x200000000000L) != 0 && detailGiftAmount != null) {
            detailGiftAmountString = detailGiftAmount.toString();
        }

        // 0x808200000000 is the combination of the three non-null bits set for the transaction
        // amount.
        if ((dirtyFlags & 0x808200000000L) != 0 && detailTransactionAmount != null) {
            detailTransactionAmountString = detailTransactionAmount.toString();
        }

        if ((dirtyFlags & 0x20000002200L) != 0) {

            // safeUnbox yields 0 for a null Integer, but each comparison below runs only when its
            // non-null bit is set, so a null type never reaches them.
            int detailTypeValue = ViewDataBinding.safeUnbox(detailType);

            // Example: type 3 gives VISIBLE here and GONE from the comparisons with 1 and 2, so
            // only mboundView13 shows; type 4 gives GONE for all three sections.
            if((dirtyFlags & 0x20000000000L) != 0) {
                boolean detailTypeIs3 = detailTypeValue == 3;
                if(detailTypeIs3) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                detailTypeValue3Visibility = detailTypeIs3 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if((dirtyFlags & 0x2000L) != 0) {
                boolean detailTypeIs1 = detailTypeValue == 1;
                if(detailTypeIs1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                detailTypeValue1Visibility = detailTypeIs1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if((dirtyFlags & 0x200L) != 0) {
                boolean detailTypeIs2 = detailTypeValue == 2;
                if(detailTypeIs2) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
                detailTypeValue2Visibility = detailTypeIs2 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // Each row falls back to the R.string.empty resource, read through that row's own
        // resources, when its value is null; amounts use the strings built above.
        if ((dirtyFlags & 0x60L) != 0) {
            mboundView4DetailStoredNumString = detailStoredNumNull ? mboundView4.getResources().getString(R.string.empty) : detailStoredNum;
            mboundView17DetailPayTypeTextString = detailPayTypeTextNull ? mboundView17.getResources().getString(R.string.empty) : detailPayTypeText;
            cmMemCardNumDetailMemberCardNum = detailMemberCardNumNull ? cmMemCardNum.getResources().getString(R.string.empty) : detailMemberCardNum;
            cmMemPhoneDetailMobile = detailMobileNull ? cmMemPhone.getResources().getString(R.string.empty) : detailMobile;
            mboundView5DetailTypeTextString = detailTypeTextNull ? mboundView5.getResources().getString(R.string.empty) : detailTypeText;
            mboundView18DetailStoreNameString = detailStoreNameNull ? mboundView18.getResources().getString(R.string.empty) : detailStoreName;
            cmMerchantSimpleNameDetailStoreUser = detailStoreUserNull ? cmMerchantSimpleName.getResources().getString(R.string.empty) : detailStoreUser;
            mboundView9DetailAvailableBalanceString = detailAvailableBalanceNull ? mboundView9.getResources().getString(R.string.empty) : detailAvailableBalanceString;
            mboundView14DetailTransactionAmountString = detailTransactionAmountNull ? mboundView14.getResources().getString(R.string.empty) : detailTransactionAmountString;
            mboundView15DetailAvailableBalanceString = detailAvailableBalanceNull ? mboundView15.getResources().getString(R.string.empty) : detailAvailableBalanceString;
            mboundView7DetailTransactionAmountString = detailTransactionAmountNull ? mboundView7.getResources().getString(R.string.empty) : detailTransactionAmountString;
            mboundView12DetailAvailableBalanceString = detailAvailableBalanceNull ? mboundView12.getResources().getString(R.string.empty) : detailAvailableBalanceString;
            mboundView8DetailGiftAmountString = detailGiftAmountNull ? mboundView8.getResources().getString(R.string.empty) : detailGiftAmountString;
            mboundView11DetailTransactionAmountString = detailTransactionAmountNull ? mboundView11.getResources().getString(R.string.empty) : detailTransactionAmountString;
            // without a type every type-specific section stays hidden
            mboundView10Visibility = detailTypeNull ? android.view.View.GONE : detailTypeValue2Visibility;
            mboundView13Visibility = detailTypeNull ? android.view.View.GONE : detailTypeValue3Visibility;
            mboundView6Visibility = detailTypeNull ? android.view.View.GONE : detailTypeValue1Visibility;
        }

        // Example: after setTime("10:00") with a detail whose getDateTime() returns null, the time
        // row shows the empty string rather than the time.
        if ((dirtyFlags & 0x70L) != 0) {
            // the time row shows the bound time only when the detail carries a date
            cmTimeDetailDateTimeString = detailDateTimeNull ? cmTime.getResources().getString(R.string.empty) : time;
        }

        // Views are written only under the mask that computed their values, so a pass started by a
        // time or toolbar change alone leaves these rows as they were.
        if ((dirtyFlags & 0x60L) != 0) {
            this.cmMemCardNum.setText_right(cmMemCardNumDetailMemberCardNum);
            this.cmMemPhone.setText_right(cmMemPhoneDetailMobile);
            this.cmMerchantSimpleName.setText_right(cmMerchantSimpleNameDetailStoreUser);
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView11.setText_right(mboundView11DetailTransactionAmountString);
            this.mboundView12.setText_right(mboundView12DetailAvailableBalanceString);
            this.mboundView13.setVisibility(mboundView13Visibility);
            this.mboundView14.setText_right(mboundView14DetailTransactionAmountString);
            this.mboundView15.setText_right(mboundView15DetailAvailableBalanceString);
            this.mboundView17.setText_right(mboundView17DetailPayTypeTextString);
            this.mboundView18.setText_right(mboundView18DetailStoreNameString);
            this.mboundView4.setText_right(mboundView4DetailStoredNumString);
            this.mboundView5.setText_right(mboundView5DetailTypeTextString);
            this.mboundView6.setVisibility(mboundView6Visibility);
            this.mboundView7.setText_right(mboundView7DetailTransactionAmountString);
            this.mboundView8.setText_right(mboundView8DetailGiftAmountString);
            this.mboundView9.setText_right(mboundView9DetailAvailableBalanceString);
        }
        // Runs for a time change as well as for detail changes, since either one can change the
        // time row.
        if ((dirtyFlags & 0x70L) != 0) {
            cmTime.setText_right(cmTimeDetailDateTimeString);
        }
        // A new or changed ToolBar model, or full invalidation, passes the model into the included
        // binding.
        if ((dirtyFlags & 0x44L) != 0) {
            toolBar.setToolbar(toolbar);
        }
        // Runs the included binding's pending work last, after it has received the model, so the
        // toolbar reflects that model in the same pass.
        executeBindingsOn(toolBar);
    }
}
