/*
 * Concrete binding for activity_member_info that turns a Member and several side values into text
 * on the member detail rows and two balance/score TextViews. Each setter stores its value, ORs a
 * bit into mDirtyFlags under a lock, and requests a rebind. executeBindings later takes and clears
 * those bits and recomputes only the rows whose masks match. Observable ShowBean and ToolBar
 * objects are watched through updateRegistration, and their change callbacks set the same bits.
 * The two included bindings are invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

import java.math.BigDecimal;

public class ActivityMemberInfoBindingImpl extends ActivityMemberInfoBinding {

    /**
     * Describes the included layouts so mapBindings can place their bindings in the shared
     * bindings array; it is filled once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The number 19 matches the size of the bindings array requested in the constructor, which
        // covers indices 0 through 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Both included layouts sit inside the view at index 1. Their bindings land at array
        // indices 11 (toolbar) and 12 (show page), which the private constructor then casts to
        // CommonBackBindToolbarBinding and ShowPageBinding.
        sIncludes.setIncludes(1,
                new String[]{"common_back_bind_toolbar", "show_page"},
                new int[]{11, 12},
                new int[]{R.layout.common_back_bind_toolbar, R.layout.show_page});
        // Maps view ids to array slots for views that are found by id rather than by a binding
        // tag. For example, R.id.bn_delete goes to slot 18, which becomes bnDelete.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 10);
        sViewsWithIds.put(R.id.llLayout, 13);
        sViewsWithIds.put(R.id.lt_chuzhi, 14);
        sViewsWithIds.put(R.id.lt_keyong, 15);
        sViewsWithIds.put(R.id.lt_edit, 16);
        sViewsWithIds.put(R.id.bn_edit, 17);
        sViewsWithIds.put(R.id.bn_delete, 18);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * mboundView2 and mboundView3 have no ids and are reached only through binding slots 2 and 3.
     * They show the member's available balance and available score.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 19-element array using sIncludes and sViewsWithIds. The
     * private constructor then casts fixed indices of that array into the fields.
     */
    public ActivityMemberInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityMemberInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3: 0 and 1 are dispatched in onFieldChange as the
        // included bindings, and 2 and 3 are filled by setShowbean and setToolbar through
        // updateRegistration.
        super(bindingComponent, root, 4
                , (Button) bindings[18]
                , (Button) bindings[17]
                , (CommonViewItem) bindings[8]
                , (CommonViewItem) bindings[5]
                , (CommonViewItem) bindings[4]
                , (CommonViewItem) bindings[6]
                , (CommonViewItem) bindings[7]
                , (CommonViewItem) bindings[9]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[15]
                , (View) bindings[10]
                , (ShowPageBinding) bindings[12]
                , (CommonBackBindToolbarBinding) bindings[11]
        );
        // The tags are cleared once the array is built, so these views keep no binding tag
        // afterwards.
        this.cmMemBirth.setTag(null);
        this.cmMemCard.setTag(null);
        this.cmMemName.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmMemSex.setTag(null);
        this.cmMerchantRegisteredDate.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag ties this binding to root, so a later bind or lookup on the same root view
        // can find it.
        setRootTag(root);
        // Called last, after every field is assigned, because invalidateAll reaches toolBar and
        // showNothing and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit map used across the class: 0x1 toolBar binding, 0x2 showNothing binding, 0x4
            // showbean, 0x8 toolbar, 0x10 date, 0x20 birth, 0x40 member, 0x100 everything. This is
            // an assignment, so any earlier bits are replaced. Every mask tested in
            // executeBindings includes 0x100, which means one full pass rebinds every row.
            mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated separately, because the 0x100 bit only drives this
        // class's own rows and variables.
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes the read consistent with setters that OR bits from other threads. A
        // non-zero value means a pending pass here, checked before the two children are asked.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false instead of throwing, so the caller can tell that this layout
        // has no such variable. Each cast assumes the caller sent the matching type.
        boolean variableSet = true;
        if (1 == variableId) {
            setDate((String) variable);
        } else if (7 == variableId) {
            setBirth((String) variable);
        } else if (15 == variableId) {
            setMember((Member) variable);
        } else if (16 == variableId) {
            setShowbean((ShowBean) variable);
        } else if (2 == variableId) {
            setHandler((SearchHandlers) variable);
        } else if (9 == variableId) {
            setToolbar((ToolBar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDate(@Nullable String Date) {
        // The field is written before the dirty bit. A pass that sees 0x10 therefore reads the new
        // date.
        this.mDate = Date;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        // Setting the same value twice still ORs the bit and requests a rebind. The date and
        // registered-date rows are then recomputed again.
        super.requestRebind();
    }

    @Override
    public void setBirth(@Nullable String Birth) {
        this.mBirth = Birth;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setMember(@Nullable Member member) {
        this.mMember = member;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setShowbean(@Nullable ShowBean showbean) {
        // updateRegistration moves observation of slot 2 to the new object. A later change on that
        // object arrives in onFieldChange as slot 2, and a null argument leaves nothing to
        // observe.
        updateRegistration(2, showbean);
        this.mShowbean = showbean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable SearchHandlers handlers) {
        // This setter only stores the reference. No dirty bit is set and no rebind is requested,
        // so nothing on screen reacts to this call.
        this.mHandler = handlers;
    }

    @Override
    public void setToolbar(@Nullable ToolBar toolbar) {
        // Slot 3 observes the ToolBar object the same way slot 2 observes ShowBean. Its changes
        // set 0x8 through onChangeToolbar.
        updateRegistration(3, toolbar);
        this.mToolbar = toolbar;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings, so they have the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot with no case returns false, so the change is ignored and nothing is marked dirty.
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((CommonBackBindToolbarBinding) object, fieldId);
            case 1:
                return onChangeShowNothing((ShowPageBinding) object, fieldId);
            case 2:
                return onChangeShowbean((ShowBean) object, fieldId);
            case 3:
                return onChangeToolbar((ToolBar) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // Only fieldId 0 marks this binding dirty. A change reported under any other property id
        // returns false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowNothing(ShowPageBinding ShowNothing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowbean(ShowBean Showbean, int fieldId) {
        // This sets the same 0x4 bit as setShowbean, so an in-place change of the observed
        // ShowBean passes it to showNothing again in the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolBar Toolbar, int fieldId) {
        // This sets the same 0x8 bit as setToolbar, so the next pass passes the object on to the
        // included toolbar binding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under one lock. A setter that runs during this pass
            // sets its bit for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works on one snapshot even if
        // a setter changes a field meanwhile.
        java.lang.String date = mDate;
        java.lang.String birth = mBirth;
        Member member = mMember;
        ShowBean showbean = mShowbean;
        ToolBar toolbar = mToolbar;

        java.lang.Integer memberSex = null;
        BigDecimal memberAvailableBalance = null;
        java.lang.String memberMobile = null;
        java.lang.Integer memberAvailableScore = null;
        java.lang.String memberName = null;
        java.lang.String memberMemberCardNum = null;
        boolean memberSexJavaLangIntegerZero = false;

        boolean memberAvailableBalanceJavaLangObjectNull = false;
        boolean memberAvailableScoreJavaLangObjectNull = false;
        boolean memberMobileJavaLangObjectNull = false;
        boolean memberSexBoolean0 = false;
        boolean memberBirthdayJavaLangObjectNull = false;
        boolean memberRegisterTimeJavaLangObjectNull = false;
        boolean memberSexJavaLangObjectNull = false;
        boolean memberNameJavaLangObjectNull = false;
        boolean memberMemberCardNumJavaLangObjectNull = false;


        // 0x170 combines date, birth, member and the all bit. The member getters run only when
        // 0x140 (member or all) is set; otherwise all the locals stay null.
        if ((dirtyFlags & 0x170L) != 0) {

            if ((dirtyFlags & 0x140L) != 0) {

                // With a null member every getter is skipped, so every local is null. In the end
                // the name, card, phone and sex rows show R.string.gang and both TextViews show
                // R.string.ling.
                if (member != null) {
                    // read member.sex
                    memberSex = member.getSex();
                    // read member.availableBalance
                    memberAvailableBalance = member.getAvailableBalance();
                    // read member.availableScore
                    memberAvailableScore = member.getAvailableScore();
                    // read member.mobile
                    memberMobile = member.getMobile();
                    // read member.name
                    memberName = member.getName();
                    // read member.memberCardNum
                    memberMemberCardNum = member.getMemberCardNum();
                }

                // read member.sex == null
                memberSexJavaLangObjectNull = (memberSex) == (null);
                // read member.availableBalance == null
                memberAvailableBalanceJavaLangObjectNull = (memberAvailableBalance) == (null);
                // Bits 0x200 and above are set only on the local copy and never stored back. They
                // record which branch each value took, so later blocks compute only what is
                // needed. For example, 0x200000 means sex is non-null.
                if((dirtyFlags & 0x140L) != 0) {
                    if(memberSexJavaLangObjectNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x140L) != 0) {
                    if(memberAvailableBalanceJavaLangObjectNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read member.availableScore == null
                memberAvailableScoreJavaLangObjectNull = (memberAvailableScore) == (null);
                if((dirtyFlags & 0x140L) != 0) {
                    if(memberAvailableScoreJavaLangObjectNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read member.mobile == null
                memberMobileJavaLangObjectNull = (memberMobile) == (null);
                if((dirtyFlags & 0x140L) != 0) {
                    if(memberMobileJavaLangObjectNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read member.name == null
                memberNameJavaLangObjectNull = (memberName) == (null);
                if((dirtyFlags & 0x140L) != 0) {
                    if(memberNameJavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read member.memberCardNum == null
                memberMemberCardNumJavaLangObjectNull = (memberMemberCardNum) == (null);
                if((dirtyFlags & 0x140L) != 0) {
                    if(memberMemberCardNumJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        java.lang.String memberNameJavaLangObjectNullCmMemNameStringGang = null;
        java.lang.String memberMemberCardNumJavaLangObjectNullCmMemCardStringGang = null;
        java.lang.String memberMobileJavaLangObjectNullCmMemPhoneStringGang = null;
        // Each of these rows shows R.string.gang when the value is null and the raw value
        // otherwise. For example, a mobile of "13800000000" is shown unchanged.
        if ((dirtyFlags & 0x140L) != 0) {

            // read member.name == null ? @string/gang : member.name
            memberNameJavaLangObjectNullCmMemNameStringGang = ((memberNameJavaLangObjectNull) ? (cmMemName.getResources().getString(R.string.gang)) : (memberName));
            // read member.memberCardNum == null ? @string/gang : member.memberCardNum
            memberMemberCardNumJavaLangObjectNullCmMemCardStringGang = ((memberMemberCardNumJavaLangObjectNull) ? (cmMemCard.getResources().getString(R.string.gang)) : (memberMemberCardNum));
            // read member.mobile == null ? @string/gang : member.mobile
            memberMobileJavaLangObjectNullCmMemPhoneStringGang = ((memberMobileJavaLangObjectNull) ? (cmMemPhone.getResources().getString(R.string.gang)) : (memberMobile));
        }
        java.lang.String memberAvailableBalanceToPlainStringJavaLangObjectNullMem = null;
        // 0x20000 was set only when availableBalance is non-null. toPlainString avoids exponent
        // form, so new BigDecimal("1E+3") shows as "1000".
        if ((dirtyFlags & 0x20000L) != 0) {
            // read member.availableBalance != null ? member.availableBalance.toPlainString() : null
            memberAvailableBalanceToPlainStringJavaLangObjectNullMem = ((memberAvailableBalance) != (null)) ? ((memberAvailableBalance).toPlainString()) : (null);
        }
        java.lang.String memberSexJavaLangIntegerZeroCmMemSexStringManWomen = null;
        // Reached only for a non-null sex. safeUnbox then gives its int value: 0 selects
        // R.string.man, and any other value, such as 1 or 2, selects R.string.women.
        if ((dirtyFlags & 0x200000L) != 0) {

            // read member.sex == 0
            memberSexJavaLangIntegerZero = (ViewDataBinding.safeUnbox(memberSex) == 0);
            if((dirtyFlags & 0x200000L) != 0) {
                if(memberSexJavaLangIntegerZero) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                memberSexBoolean0 = ((memberSexJavaLangIntegerZero) ? (true) : (false));
                // read member.sex == 0 ? @string/man : @string/women
                memberSexJavaLangIntegerZeroCmMemSexStringManWomen = ((memberSexBoolean0) ? (cmMemSex.getResources().getString(R.string.man)) : (cmMemSex.getResources().getString(R.string.women)));
        }
        java.lang.String memberAvailableScoreToString = null;
        if ((dirtyFlags & 0x80000L) != 0) {
            // read member.availableScore != null ? member.availableScore.toString() : null
            memberAvailableScoreToString = ((memberAvailableScore) != (null)) ? ((memberAvailableScore).toString()) : (null);
        }
        // 0x150 covers date, member and all. The row text comes from the date variable, and
        // member.registerTime only decides whether R.string.gang replaces it, so the caller must
        // format the date itself and pass it through setDate.
        if ((dirtyFlags & 0x150L) != 0) {
            // read member.registerTime == null
            memberRegisterTimeJavaLangObjectNull = ((member != null) ? member.getRegisterTime() : null) == (null);
            if((dirtyFlags & 0x150L) != 0) {
                if(memberRegisterTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read member.registerTime == null ? @string/gang : date
                date = ((memberRegisterTimeJavaLangObjectNull) ? (cmMerchantRegisteredDate.getResources().getString(R.string.gang)) : (date));
        }
        java.lang.String memberAvailableBalanceJavaLangObjectNullMboundView2StringLing = null;
        java.lang.String memberAvailableScoreJavaLangObjectNullMboundView3StringLing = null;
        java.lang.String memberSexJavaLangObjectNullCmMemSexStringGang = null;
        // A null balance or score shows R.string.ling. A null sex shows R.string.gang, and
        // otherwise the man/women text picked above. For example, a score of 25 shows "25".
        if ((dirtyFlags & 0x140L) != 0) {

            // read member.availableBalance == null ? @string/ling : member.availableBalance.toPlainString()
            memberAvailableBalanceJavaLangObjectNullMboundView2StringLing = ((memberAvailableBalanceJavaLangObjectNull) ? (mboundView2.getResources().getString(R.string.ling)) : (memberAvailableBalanceToPlainStringJavaLangObjectNullMem));
            // read member.availableScore == null ? @string/ling : member.availableScore.toString()
            memberAvailableScoreJavaLangObjectNullMboundView3StringLing = ((memberAvailableScoreJavaLangObjectNull) ? (mboundView3.getResources().getString(R.string.ling)) : (memberAvailableScoreToString));
            // read member.sex == null ? @string/gang : (member.sex == 0 ? @string/man : @string/women)
            memberSexJavaLangObjectNullCmMemSexStringGang = ((memberSexJavaLangObjectNull) ? (cmMemSex.getResources().getString(R.string.gang)) : (memberSexJavaLangIntegerZeroCmMemSexStringManWomen));
        }
        java.lang.String birthJavaLangObjectNullCmMemBirthGetResourcesGetStrin = null;
        // As with the registered date, member.birthday only decides between R.string.gang and the
        // caller-supplied birth text. If member is null, the row shows R.string.gang whatever
        // birth holds.
        if ((dirtyFlags & 0x160L) != 0) {
            // read member.birthday == null
            memberBirthdayJavaLangObjectNull = ((member != null) ? member.getBirthday() : null) == (null);
            if((dirtyFlags & 0x160L) != 0) {
                if(memberBirthdayJavaLangObjectNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read member.birthday == null ? @string/gang : birth
                birthJavaLangObjectNullCmMemBirthGetResourcesGetStrin = ((memberBirthdayJavaLangObjectNull) ? (cmMemBirth.getResources().getString(R.string.gang)) : (birth));
        }
        // batch finished
        if ((dirtyFlags & 0x160L) != 0) {

            // Views are written only after every value is computed. Each write is guarded by the
            // same mask that decided its value, so a row whose inputs did not change is left as it
            // is.
            this.cmMemBirth.setText_right(birthJavaLangObjectNullCmMemBirthGetResourcesGetStrin);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.cmMemCard.setText_right(memberMemberCardNumJavaLangObjectNullCmMemCardStringGang);
            this.cmMemName.setText_right(memberNameJavaLangObjectNullCmMemNameStringGang);
            this.cmMemPhone.setText_right(memberMobileJavaLangObjectNullCmMemPhoneStringGang);
            this.cmMemSex.setText_right(memberSexJavaLangObjectNullCmMemSexStringGang);
            TextViewBindingAdapter.setText(this.mboundView2, memberAvailableBalanceJavaLangObjectNullMboundView2StringLing);
            TextViewBindingAdapter.setText(this.mboundView3, memberAvailableScoreJavaLangObjectNullMboundView3StringLing);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.cmMerchantRegisteredDate.setText_right(date);
        }
        // showbean is passed on even when null, which lets the included show page clear its own
        // state.
        if ((dirtyFlags & 0x104L) != 0) {

            this.showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }

        // The included bindings run their pending work at the end of this pass, after they have
        // received the current showbean and toolbar values.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }

}
