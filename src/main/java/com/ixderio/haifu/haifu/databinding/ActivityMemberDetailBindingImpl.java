/*
 * Connects the member-detail layout to its views and turns the six inputs into on-screen text.
 * Each setter stores its value, sets one bit in a shared dirty bitmask and schedules a rebind.
 * When the rebind runs, executeBindings takes and clears the mask, recomputes only the text
 * sections whose bits are set, and writes them into the CommonViewItem rows and the three included
 * bindings. Member values that are missing fall back to the R.string.gang text. An observable
 * toolbar or error-page bean that reports a whole-object change sets its bit again, so the next
 * pass pushes it once more. Lifecycle owner and invalidation are passed on to the included
 * bindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ActivityMemberDetailBindingImpl extends ActivityMemberDetailBinding  {

    /**
     * mapBindings reads these tables once. Slot 1 holds three included layouts placed in slots 10
     * to 12, and sViewsWithIds sends each view id to a fixed slot in the 21-entry bindings array,
     * which the private constructor reads by the same numbers.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 must equal the array size passed to mapBindings; a new slot means changing this count
        // and the constructor casts together.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar", "search_head", "show_page"},
            new int[] {10, 11, 12},
            new int[] {R.layout.common_back_bind_toolbar, R.layout.search_head, R.layout.show_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 9);
        sViewsWithIds.put(R.id.lt_search_edit, 13);
        sViewsWithIds.put(R.id.tw_search_edit, 14);
        sViewsWithIds.put(R.id.tw_horizontal_line, 15);
        sViewsWithIds.put(R.id.llLayout, 16);
        sViewsWithIds.put(R.id.lt_member_null, 17);
        sViewsWithIds.put(R.id.lt_edit, 18);
        sViewsWithIds.put(R.id.bn_edit, 19);
        sViewsWithIds.put(R.id.bn_delete, 20);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The root FrameLayout (slot 0) and the LinearLayout holding the includes (slot 1) have no
     * public field; they are kept here so their tags can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * mapBindings walks root once and fills a 21-slot array, with each view at its index; the
     * private constructor then casts by position.
     */
    public ActivityMemberDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMemberDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange. Positions
        // must match the tables: for example, bn_delete is put in slot 20, and bindings[20] is
        // passed as the first Button, bnDelete.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ixderio.haifu.haifu.databinding.SearchHeadBinding) bindings[11]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[12]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Slots 2 to 8 hold the rows that have bound text; mapBindings found them through their
        // tags, and those tags are set to null once the views are held in fields.
        this.cmMemBirth.setTag(null);
        this.cmMemName.setTag(null);
        this.cmMemOldPhone.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmMemSex.setTag(null);
        this.cmMerchantRegisteredDate.setTag(null);
        this.cmMerchantSimpleName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // invalidateAll at the end makes the first executeBindings fill every row, even if no
        // setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR'd. 0x200 alone is enough, because every
                // section mask in executeBindings (0x2e0, 0x280, 0x2c0, 0x2a0, 0x300, 0x204,
                // 0x210) includes it.
                mDirtyFlags = 0x200L;
        }
        toolBar.invalidateAll();
        searchHead.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any dirty bit or if any of the three included bindings
        // has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (searchHead.hasPendingBindings()) {
            return true;
        }
        if (showNothing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids as generated for the binding adapter
        boolean variableSet = true;
        // The ids are the same numbers the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setDate((String) variable);
        }
        else if (7 == variableId) {
            setBirth((String) variable);
        }
        else if (15 == variableId) {
            setMember((Member) variable);
        }
        else if (16 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else if (2 == variableId) {
            setHandler((SearchHandlers) variable);
        }
        else if (9 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits of mDirtyFlags: 0x1 toolBar include, 0x2 showNothing include, 0x4 showbean, 0x8
     * searchHead include, 0x10 toolbar, 0x20 date, 0x40 birth, 0x80 member, 0x100 handler, 0x200
     * full invalidation. Setting 0x20 recomputes only the registration-date row (mask 0x2a0).
     */
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * 0x40 sits only in masks 0x2e0 and 0x2c0, so a new birth value refreshes only the birthday
     * row.
     */
    public void setBirth(@Nullable String Birth) {
        this.mBirth = Birth;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * 0x80 is in masks 0x280, 0x2c0 and 0x2a0, so every member-derived row is recomputed. The
     * member is not registered for change events, so edits made inside it appear only after
     * setMember or invalidateAll.
     */
    public void setMember(@Nullable Member Member) {
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setShowbean(@Nullable ShowBean Showbean) {
        // Moves the listener in slot 2 from the old bean to the new one, so a later whole-object
        // change reaches onChangeShowbean; passing null only removes the listener.
        updateRegistration(2, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * The handler is not shown in this layout; bit 0x100 only causes it to be passed on to
     * searchHead.
     */
    public void setHandler(@Nullable SearchHandlers Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Slot 4 tracks the toolbar model, so a whole-object change from it reaches
        // onChangeToolbar and sets 0x10 again.
        updateRegistration(4, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so the whole tree follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        searchHead.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or to an include. Returning
        // true asks for a rebind; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeShowNothing((com.ixderio.haifu.haifu.databinding.ShowPageBinding) object, fieldId);
            case 2 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 3 :
                return onChangeSearchHead((com.ixderio.haifu.haifu.databinding.SearchHeadBinding) object, fieldId);
            case 4 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding ToolBar, int fieldId) {
        // fieldId 0 is the whole-object change id, so only that marks this part dirty. A change to
        // a single named property returns false and is ignored here; the other four handlers
        // follow the same rule.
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
    private boolean onChangeSearchHead(com.ixderio.haifu.haifu.databinding.SearchHeadBinding SearchHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a setter running during this pass sets
        // fresh bits that belong to the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released; date and birth are locals because they may
        // be replaced by the placeholder below.
        java.lang.String date = mDate;
        java.lang.String birth = mBirth;
        com.ixderio.haifu.haifu.base.modle.member.Member member = mMember;
        com.ixderio.haifu.haifu.base.modle.showerror.ShowBean showbean = mShowbean;
        com.ixderio.haifu.haifu.application.search.SearchHandlers handler = mHandler;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        java.lang.Integer memberSex = null;
        java.lang.Integer memberAvailableScore = null;
        java.lang.String memberOldMobile = null;
        java.lang.String memberMobile = null;
        java.lang.String memberName = null;
        boolean memberSexNull = false;
        boolean memberAvailableScoreNull = false;
        boolean memberOldMobileNull = false;
        boolean memberMobileNull = false;
        boolean memberNameNull = false;
        boolean memberBirthdayNull = false;
        boolean memberRegisterTimeNull = false;
        boolean memberSexZero = false;
        boolean memberAvailableScoreZero = false;
        boolean memberAvailableScoreNullOrZero = false;
        java.lang.String memberNameText = null;
        java.lang.String memberOldMobileText = null;
        java.lang.String memberMobileText = null;
        java.lang.String memberSexManWomen = null;
        java.lang.String memberSexText = null;
        java.lang.String memberAvailableScoreString = null;
        java.lang.String memberAvailableScoreText = null;

        // 0x2e0 covers invalidation, member, birth and date, which are the only inputs that feed
        // the row texts.
        if ((dirtyFlags & 0x2e0L) != 0) {

            if ((dirtyFlags & 0x280L) != 0) {

                // A null member leaves all five values null, so each of these rows ends up showing
                // the R.string.gang text.
                if (member != null) {
                    memberSex = member.getSex();
                    memberAvailableScore = member.getAvailableScore();
                    memberOldMobile = member.getOldMobile();
                    memberMobile = member.getMobile();
                    memberName = member.getName();
                }

                memberSexNull = memberSex == null;
                memberAvailableScoreNull = memberAvailableScore == null;
                memberOldMobileNull = memberOldMobile == null;
                memberMobileNull = memberMobile == null;
                memberNameNull = memberName == null;
                // Bits from 0x400 upward exist only in this local copy. They record which branch a
                // value took, so later steps run only when needed; for example, 0x100000 (sex
                // present) is what allows the sex-is-zero test.
                if((dirtyFlags & 0x280L) != 0) {
                    if(memberSexNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x280L) != 0) {
                    if(memberAvailableScoreNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x280L) != 0) {
                    if(memberOldMobileNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x280L) != 0) {
                    if(memberMobileNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x280L) != 0) {
                    if(memberNameNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                // The birthday is only tested for null. When it is present, the text shown is the
                // separate birth input, not the member's value.
                memberBirthdayNull = ((member != null) ? member.getBirthday() : null) == null;
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(memberBirthdayNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                // Likewise, the register time only decides between the R.string.gang text and the
                // date input.
                memberRegisterTimeNull = ((member != null) ? member.getRegisterTime() : null) == null;
                if((dirtyFlags & 0x2a0L) != 0) {
                    if(memberRegisterTimeNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {

                memberNameText = memberNameNull ? cmMemName.getResources().getString(R.string.gang) : memberName;
                memberOldMobileText = memberOldMobileNull ? cmMemOldPhone.getResources().getString(R.string.gang) : memberOldMobile;
                memberMobileText = memberMobileNull ? cmMemPhone.getResources().getString(R.string.gang) : memberMobile;
        }
        if ((dirtyFlags & 0x100000L) != 0) {

                // a sex value of 0 stands for male
                memberSexZero = ViewDataBinding.safeUnbox(memberSex) == 0;
            if((dirtyFlags & 0x100000L) != 0) {
                if(memberSexZero) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // For example, sex 0 gives R.string.man and sex 1 gives R.string.women; a null sex
                // never reaches here and becomes R.string.gang at the memberSexText step.
                memberSexManWomen = memberSexZero ? cmMemSex.getResources().getString(R.string.man) : cmMemSex.getResources().getString(R.string.women);
        }
        // The zero test runs only when the score is present (bit 0x4000000); otherwise it stays
        // false.
        memberAvailableScoreZero = (dirtyFlags & 0x4000000L) != 0 && ViewDataBinding.safeUnbox(memberAvailableScore) == 0;
        // If the register time is null, the text becomes R.string.gang; otherwise mDate is kept.
        // The else branch's null is never shown, because the date row is written only under this
        // same mask.
        if ((dirtyFlags & 0x2a0L) != 0) {
                if (memberRegisterTimeNull) {
                    date = cmMerchantRegisteredDate.getResources().getString(R.string.gang);
                }
        }
        else {
                date = null;
        }
        if ((dirtyFlags & 0x280L) != 0) {

                memberSexText = memberSexNull ? cmMemSex.getResources().getString(R.string.gang) : memberSexManWomen;
                // Examples: score null gives true, score 0 gives true, and score 25 gives false,
                // which then shows "25".
                memberAvailableScoreNullOrZero = memberAvailableScoreNull ? true : memberAvailableScoreZero;
            if((dirtyFlags & 0x280L) != 0) {
                if(memberAvailableScoreNullOrZero) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Same pattern as the date step: R.string.gang when the birthday is null, the birth input
        // otherwise, and null is never written.
        if ((dirtyFlags & 0x2c0L) != 0) {
                if (memberBirthdayNull) {
                    birth = cmMemBirth.getResources().getString(R.string.gang);
                }
        }
        else {
                birth = null;
        }
        // toString runs only on the branch where the score will be shown, and only when it is
        // non-null.
        if ((dirtyFlags & 0x4000L) != 0 && memberAvailableScore != null) {
                memberAvailableScoreString = memberAvailableScore.toString();
        }
        if ((dirtyFlags & 0x280L) != 0) {
                // The score text goes to the cmMerchantSimpleName row.
                memberAvailableScoreText = memberAvailableScoreNullOrZero ? cmMerchantSimpleName.getResources().getString(R.string.gang) : memberAvailableScoreString;
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.cmMemBirth.setText_right(birth);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.cmMemName.setText_right(memberNameText);
            this.cmMemOldPhone.setText_right(memberOldMobileText);
            this.cmMemPhone.setText_right(memberMobileText);
            this.cmMemSex.setText_right(memberSexText);
            this.cmMerchantSimpleName.setText_right(memberAvailableScoreText);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            this.cmMerchantRegisteredDate.setText_right(date);
        }
        // Sub-bindings get new inputs only when their bit or full invalidation is set; this keeps
        // unchanged values from being pushed again.
        if ((dirtyFlags & 0x300L) != 0) {

            this.searchHead.setHandler(handler);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.toolBar.setToolbar(toolbar);
        }
        // Included bindings are run on every pass, so their own pending changes apply even when no
        // bit of this binding touched them.
        executeBindingsOn(toolBar);
        executeBindingsOn(searchHead);
        executeBindingsOn(showNothing);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
