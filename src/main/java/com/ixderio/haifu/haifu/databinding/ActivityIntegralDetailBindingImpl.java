/*
 * Binds an Integral record, a time string and a ToolBar model onto a detail screen made of
 * CommonViewItem rows plus an included toolbar layout. The setters store a value, OR a bit into
 * mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and clears those
 * bits, derives text and visibility only for the groups whose bits are set, and pushes the results
 * into the views. Bit 0x40 means "everything", 0x8 the Integral, 0x20 the time and 0x4 the
 * ToolBar, so a mask such as 0x48 reads as "full refresh or Integral changed". The included
 * toolbar binding is invalidated, fed and executed alongside this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete binding for the integral detail layout. Views exposed by ActivityIntegralDetailBinding
 * come in through super; the rest are kept here as private mboundView fields.
 */
public class ActivityIntegralDetailBindingImpl extends ActivityIntegralDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots are reserved for mapBindings. The LinearLayout in slot 1 contains the
        // common_back_bind_toolbar include, and that include's binding lands in slot 11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {11},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // These views are located by id rather than by binding tag, each paired with its array
        // slot; slot 11 is left for the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.llLayout, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.st_refreshLayout, 13);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 14);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_loadfail, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView6;
    @NonNull
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView7;

    /**
     * mapBindings walks root's view tree and fills a 16-element array indexed by the slot numbers
     * above, which the private constructor then unpacks.
     */
    public ActivityIntegralDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange. Each
        // cast must fit the view found in its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // Tags are cleared once each view has been picked up from the array.
        this.cmMemCardNum.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmStore.setTag(null);
        this.cmTime.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag ties this binding to root so it can be looked up from the view; invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x40 instead of OR-ing it replaces any pending bits, because 0x40 alone
        // already satisfies every group mask tested in executeBindings (0x48, 0x68 and 0x44).
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included toolbar binding keeps its own flags, so it is invalidated separately.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use; the included binding is only
        // asked when this one has nothing pending.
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

        // Dispatches on numeric variable ids. An id not listed returns false so the caller knows
        // nothing was set, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (13 == variableId) {
            setIntegral((com.ixderio.haifu.haifu.base.modle.member.shop.Integral) variable);
        }
        else if (11 == variableId) {
            setView((android.view.View) variable);
        }
        else if (16 == variableId) {
            setShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) variable);
        }
        else if (19 == variableId) {
            setTime((java.lang.String) variable);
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
        // Bit 0x8 marks the Integral group. Combined with 0x40 it forms mask 0x48 for the row
        // texts and 0x68 for the time row.
        this.mIntegral = Integral;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        this.mShowbean = Showbean;
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        // Bit 0x20 only affects the time row, which is why it joins 0x40 and 0x8 in mask 0x68 and
        // nowhere else.
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registering at local field id 2 routes later changes on this ToolBar to onFieldChange,
        // which sets 0x4 again; registering a new object replaces the listener on the previous
        // one.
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
        // Forwarded so the included toolbar binding observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which observed object changed: 0 is the included toolbar binding, 1
        // the ShowBean, 2 the ToolBar. Returning true tells the base class to schedule a rebind.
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
        // Only field id 0 sets the bit; a notification for any other property id returns false and
        // leaves the views as they are.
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
        // Sets the same 0x4 bit as setToolbar, so a change inside the current ToolBar re-pushes it
        // to the included binding.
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
        // The flags are copied and reset under the lock. A setter that runs during this pass then
        // sets fresh bits that trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass works from one snapshot.
        com.ixderio.haifu.haifu.base.modle.member.shop.Integral integral = mIntegral;
        java.lang.String time = mTime;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        // Every derived value starts as null, false or 0 and is filled only when its group's bits
        // are set. Views are written under the same masks, so these defaults never reach a view.
        java.lang.String integralMemberCardNum = null;
        java.lang.Integer integralAvailableScore = null;
        java.lang.String integralTypeText = null;
        java.lang.Integer integralScore = null;
        java.lang.String integralStoreName = null;
        java.lang.String integralRuleName = null;
        java.lang.String integralMobile = null;
        java.lang.Integer integralType = null;
        boolean integralMemberCardNumJavaLangObjectNull = false;
        boolean integralAvailableScoreJavaLangObjectNull = false;
        boolean integralTypeTextJavaLangObjectNull = false;
        boolean integralScoreJavaLangObjectNull = false;
        boolean integralStoreNameJavaLangObjectNull = false;
        boolean integralRuleNameJavaLangObjectNull = false;
        boolean integralMobileJavaLangObjectNull = false;
        boolean integralTypeJavaLangObjectNull = false;
        boolean integralCreateTimeJavaLangObjectNull = false;
        int integralTypeValue = 0;
        boolean integralTypeTwo = false;
        boolean integralTypeVisible = false;
        int integralTypeVisibility = 0;
        int mboundView5Visibility = 0;
        java.lang.String integralAvailableScoreToString = null;
        java.lang.String integralScoreToString = null;
        java.lang.String cmMemCardNumRightText = null;
        java.lang.String cmMemPhoneRightText = null;
        java.lang.String cmStoreRightText = null;
        java.lang.String cmTimeRightText = null;
        java.lang.String mboundView4RightText = null;
        java.lang.String mboundView5RightText = null;
        java.lang.String mboundView6RightText = null;
        java.lang.String mboundView7RightText = null;

        // Mask 0x68 means a full refresh, an Integral change or a time change.
        if ((dirtyFlags & 0x68L) != 0) {

            // Mask 0x48 leaves out a time-only change, so the Integral getters are not re-read
            // when only the time string was set.
            if ((dirtyFlags & 0x48L) != 0) {

                // A null Integral leaves every getter result null, so each row below takes its
                // empty-text branch.
                if (integral != null) {
                    // read integral.getMemberCardNum()
                    integralMemberCardNum = integral.getMemberCardNum();
                    // read integral.getAvailableScore()
                    integralAvailableScore = integral.getAvailableScore();
                    // read integral.getTypeText()
                    integralTypeText = integral.getTypeText();
                    // read integral.getScore()
                    integralScore = integral.getScore();
                    // read integral.getStoreName()
                    integralStoreName = integral.getStoreName();
                    // read integral.getRuleName()
                    integralRuleName = integral.getRuleName();
                    // read integral.getMobile()
                    integralMobile = integral.getMobile();
                    // read integral.getType()
                    integralType = integral.getType();
                }

                // read (integral.getMemberCardNum()) == (null)
                integralMemberCardNumJavaLangObjectNull = (integralMemberCardNum) == (null);
                // read (integral.getAvailableScore()) == (null)
                integralAvailableScoreJavaLangObjectNull = (integralAvailableScore) == (null);
                // read (integral.getTypeText()) == (null)
                integralTypeTextJavaLangObjectNull = (integralTypeText) == (null);
                // read (integral.getScore()) == (null)
                integralScoreJavaLangObjectNull = (integralScore) == (null);
                // read (integral.getStoreName()) == (null)
                integralStoreNameJavaLangObjectNull = (integralStoreName) == (null);
                // read (integral.getRuleName()) == (null)
                integralRuleNameJavaLangObjectNull = (integralRuleName) == (null);
                // read (integral.getMobile()) == (null)
                integralMobileJavaLangObjectNull = (integralMobile) == (null);
                // read (integral.getType()) == (null)
                integralTypeJavaLangObjectNull = (integralType) == (null);
            // Each null test is recorded as one of two bits, null or non-null. Later blocks test
            // these bits to skip work they do not need.
            if((dirtyFlags & 0x48L) != 0) {
                if(integralMemberCardNumJavaLangObjectNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // 0x2000 (available score present) is the bit that later gates the availableScore
            // toString call.
            if((dirtyFlags & 0x48L) != 0) {
                if(integralAvailableScoreJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(integralTypeTextJavaLangObjectNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // 0x200000 (score present) likewise gates integralScore.toString().
            if((dirtyFlags & 0x48L) != 0) {
                if(integralScoreJavaLangObjectNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(integralStoreNameJavaLangObjectNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(integralRuleNameJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(integralMobileJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // 0x80 (type present) enables the type-visibility computation below; without it that
            // block is skipped entirely.
            if((dirtyFlags & 0x48L) != 0) {
                if(integralTypeJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }

                // read ((integral) != (null) ? (integral.getCreateTime()) : (null)) == (null)
                integralCreateTimeJavaLangObjectNull = ((integral) != (null) ? integral.getCreateTime() : null) == (null);
            // The create-time null check above sits under 0x68 rather than 0x48. A time-only
            // change therefore still re-reads getCreateTime(), and the time row can switch between
            // the time string and empty text.
            if((dirtyFlags & 0x68L) != 0) {
                if(integralCreateTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Entered only when getType() was non-null, so safeUnbox never has to turn a null into 0
        // here. Example: type 2 makes integralTypeTwo true and sets 0x400.
        if ((dirtyFlags & 0x80L) != 0) {

                // read (integral) != (null) ? (integral.getType()) : (integralType)
                integralTypeValue = ViewDataBinding.safeUnbox(((integral) != (null) ? integral.getType() : integralType));

                // read (integralType) == (2)
                integralTypeTwo = (integralTypeValue) == (2);
            // 0x200 (type is not 2) is what allows the type == 4 test further down.
            if((dirtyFlags & 0x80L) != 0) {
                if(integralTypeTwo) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // A null string falls back to R.string.empty, read from each row's own resources, so no
        // row is ever given null text.
        if ((dirtyFlags & 0x48L) != 0) {

                // read (integral.getMobile()) == (null) ? (@string/empty) : (integral.getMobile())
                cmMemPhoneRightText = ((integralMobileJavaLangObjectNull) ? (cmMemPhone.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (integralMobile));
                // read (integral.getRuleName()) == (null) ? (@string/empty) : (integral.getRuleName())
                mboundView5RightText = ((integralRuleNameJavaLangObjectNull) ? (mboundView5.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (integralRuleName));
                // read (integral.getStoreName()) == (null) ? (@string/empty) : (integral.getStoreName())
                cmStoreRightText = ((integralStoreNameJavaLangObjectNull) ? (cmStore.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (integralStoreName));
                // read (integral.getTypeText()) == (null) ? (@string/empty) : (integral.getTypeText())
                mboundView4RightText = ((integralTypeTextJavaLangObjectNull) ? (mboundView4.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (integralTypeText));
                // read (integral.getMemberCardNum()) == (null) ? (@string/empty) : (integral.getMemberCardNum())
                cmMemCardNumRightText = ((integralMemberCardNumJavaLangObjectNull) ? (cmMemCardNum.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (integralMemberCardNum));
        }
        // Runs only when the available score is non-null (bit 0x2000); otherwise the text stays
        // null and the empty branch is used.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (integralAvailableScore != null) {
                    // read integral.getAvailableScore().toString()
                    integralAvailableScoreToString = integralAvailableScore.toString();
                }
        }
        // Example: a score of 120 sets 0x200000, yielding "120", which mboundView6 then shows. A
        // null score sets 0x400000 instead, and the row gets the empty text.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (integralScore != null) {
                    // read integral.getScore().toString()
                    integralScoreToString = integralScore.toString();
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // read (integral.getAvailableScore()) == (null) ? (@string/empty) : (integral.getAvailableScore().toString())
                mboundView7RightText = ((integralAvailableScoreJavaLangObjectNull) ? (mboundView7.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (integralAvailableScoreToString));
                // read (integral.getScore()) == (null) ? (@string/empty) : (integral.getScore().toString())
                mboundView6RightText = ((integralScoreJavaLangObjectNull) ? (mboundView6.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (integralScoreToString));
        }
        // The time row shows the separately supplied time string, not the create time.
        // getCreateTime() only decides between that string and the empty text.
        if ((dirtyFlags & 0x68L) != 0) {

                // read (integral.getCreateTime()) == (null) ? (@string/empty) : (time)
                cmTimeRightText = ((integralCreateTimeJavaLangObjectNull) ? (cmTime.getResources().getString(com.ixderio.haifu.haifu.R.string.empty)) : (time));
        }
        // Reached only for a non-null type other than 2.
        if ((dirtyFlags & 0x200L) != 0) {

                // read (integralType) == (4)
                integralTypeVisible = (integralTypeValue) == (4);
        }
        // The row is visible for type 2 or 4 and gone otherwise. Type 4 fails == 2, sets 0x200,
        // passes == 4 and yields VISIBLE; type 1 fails both and yields GONE.
        if ((dirtyFlags & 0x80L) != 0) {

                // read (integralType) == (2) || (integralType) == (4)
                integralTypeVisible = ((integralTypeTwo) ? (true) : (integralTypeVisible));
            if((dirtyFlags & 0x80L) != 0) {
                if(integralTypeVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read (integralTypeVisible) ? (View.VISIBLE) : (View.GONE)
                integralTypeVisibility = ((integralTypeVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // A null type hides the mboundView5 row outright, because 0x80 was never set and
        // integralTypeVisibility was never computed.
        if ((dirtyFlags & 0x48L) != 0) {

                // read (integral.getType()) == (null) ? (View.GONE) : (integralTypeVisibility)
                mboundView5Visibility = ((integralTypeJavaLangObjectNull) ? (View.GONE) : (integralTypeVisibility));
        }
        // Views are written only for the groups that changed, so a time-only or toolbar-only
        // change leaves these rows untouched.
        if ((dirtyFlags & 0x48L) != 0) {

            this.cmMemCardNum.setText_right(cmMemCardNumRightText);
            this.cmMemPhone.setText_right(cmMemPhoneRightText);
            this.cmStore.setText_right(cmStoreRightText);
            this.mboundView4.setText_right(mboundView4RightText);
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView5.setText_right(mboundView5RightText);
            this.mboundView6.setText_right(mboundView6RightText);
            this.mboundView7.setText_right(mboundView7RightText);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.cmTime.setText_right(cmTimeRightText);
        }
        // Mask 0x44 means a full refresh or a new or changed ToolBar; the model is handed to the
        // included binding, which renders it.
        if ((dirtyFlags & 0x44L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included binding's pending work in this same pass, so a toolbar just handed
        // over is applied together with this binding's own updates.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
