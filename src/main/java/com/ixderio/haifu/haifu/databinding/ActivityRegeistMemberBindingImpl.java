/*
 * Binds the member registration screen. It resolves the layout's views into an array, tracks
 * changed inputs in a bit mask, and on each rebind recomputes the text of the birthday, name,
 * phone and sex rows. It also forwards the toolbar and show-page models to the included bindings.
 * Each setter stores its value, sets its dirty bit, notifies listeners and requests a rebind; the
 * ShowBean and ToolBar models are also observed, so their own change events set the same bits
 * through onFieldChange. executeBindings takes and clears the mask under the lock, records branch
 * bits for its null checks, writes only the views whose inputs changed, then runs the included
 * bindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;

public class ActivityRegeistMemberBindingImpl extends ActivityRegeistMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout inside the root, holds two included layouts whose bindings land
        // in slots 7 and 8. The size 17 matches the array built by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar", "show_page"},
            new int[] {7, 8},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar,
                com.ixderio.haifu.haifu.R.layout.show_page});
        // Views found by id go into slots 6 and 9 to 16. Slots 0 to 5 are the root, its
        // LinearLayout and the four member rows, found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.llLayout, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.rt_code, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_code, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.bn_get_code, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.et_phone_code, 13);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_agree, 14);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.cb_agree, 15);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_agree, 16);
    }
    /**
     * Held only so their binding tags can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityRegeistMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 17-slot array using the include and
        // id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegeistMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 and 1 watch the included toolBar and showNothing bindings, 2
        // and 3 watch the ShowBean and ToolBar models, in the order onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckBox) bindings[15]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.ixderio.haifu.haifu.databinding.ShowPageBinding) bindings[8]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.cmMemBirth.setTag(null);
        this.cmMemName.setTag(null);
        this.cmMemPhone.setTag(null);
        this.cmMemSex.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can retrieve it from that view
        // later.
        setRootTag(root);
        // Sets bit 0x80, which every mask tested in executeBindings contains, so the first pass
        // writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, since 0x80 alone already selects every
                // expression. The included bindings are invalidated too, and then a single rebind
                // is requested.
                mDirtyFlags = 0x80L;
        }
        toolBar.invalidateAll();
        showNothing.invalidateAll();
        requestRebind();
    }

    /**
     * True if this mask is nonzero or if either included binding still has work pending.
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
        if (showNothing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id to the typed setter and returns false for ids this layout does not
     * use. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 7 birth, 15 member, 16 showbean, 20 isUpdate, 9 toolbar
        boolean variableSet = true;
        if (7 == variableId) {
            setBirth((String) variable);
        }
        else if (15 == variableId) {
            setMember((Member) variable);
        }
        else if (16 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else if (20 == variableId) {
            setIsUpdate((Boolean) variable);
        }
        else if (9 == variableId) {
            setToolbar((ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBirth(@Nullable String Birth) {
        // Birth is a plain value and is not observed: the setter records the field and bit 0x10,
        // notifies id 7 and requests a rebind.
        this.mBirth = Birth;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setMember(@Nullable Member Member) {
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setShowbean(@Nullable ShowBean Showbean) {
        // Moves observation in slot 2 from the previous ShowBean to this one, so later changes to
        // the bean set 0x4 through onChangeShowbean; null just drops the observer.
        updateRegistration(2, Showbean);
        this.mShowbean = Showbean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsUpdate(@Nullable Boolean IsUpdate) {
        this.mIsUpdate = IsUpdate;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setToolbar(@Nullable ToolBar Toolbar) {
        // Same pattern for slot 3: changes on the new ToolBar set 0x8 through onChangeToolbar.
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
        // Passes the same lifecycle owner down so both included bindings observe under it.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        showNothing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change event by observed slot. Each handler reacts only to fieldId 0, the
        // whole-object change, and returns true after marking its bit so the base class schedules
        // a rebind.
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
        // Taking and clearing the mask under the lock means changes that arrive during this pass
        // set fresh bits and schedule another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass reads one consistent set of inputs.
        java.lang.String birth = mBirth;
        Member member = mMember;
        ShowBean showbean = mShowbean;
        java.lang.Boolean isUpdate = mIsUpdate;
        ToolBar toolbar = mToolbar;
        java.lang.Integer memberSex = null;
        java.lang.String memberMobile = null;
        java.lang.String memberName = null;
        boolean memberSexJavaLangObjectNull = false;
        boolean memberMobileJavaLangObjectNull = false;
        boolean memberNameJavaLangObjectNull = false;
        boolean memberBirthdayJavaLangObjectNotNull = false;
        java.lang.String memberMobileText = null;
        java.lang.String memberNameText = null;
        java.lang.String isUpdateBirthHint = null;
        java.lang.String memberSexString = null;
        java.lang.String memberSexText = null;
        java.lang.String birthText = null;

        // 0xf0 covers birth, member, isUpdate and the initial bit, all of them inputs of the
        // birthday row. 0xa0 narrows this to member plus the initial bit, which feed the name,
        // phone and sex rows.
        if ((dirtyFlags & 0xf0L) != 0) {
            if ((dirtyFlags & 0xa0L) != 0) {
                if (member != null) {
                    // read member.sex
                    memberSex = member.getSex();
                    // read member.mobile
                    memberMobile = member.getMobile();
                    // read member.name
                    memberName = member.getName();
                }

                // With a null member all three values stay null, so each of those rows later shows
                // R.string.empty.
                memberSexJavaLangObjectNull = (memberSex) == (null);
                memberMobileJavaLangObjectNull = (memberMobile) == (null);
                memberNameJavaLangObjectNull = (memberName) == (null);

                // Branch bits record which side of each null check was taken. For example, sex 1
                // sets 0x1000, which later enables the man/women lookup, while a null sex sets
                // 0x2000 and skips it.
                if((dirtyFlags & 0xa0L) != 0) {
                    if(memberSexJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if(((dirtyFlags & 0xa0L)) != 0) {
                    if(memberMobileJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if(((dirtyFlags & 0xa0L)) != 0) {
                    if(memberNameJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }

            // read member.birthday != null
            memberBirthdayJavaLangObjectNotNull = ((member != null) ? member.getBirthday() : null) != null;
            // A present birthday sets 0x80000, and the row shows the birth variable; a missing one
            // sets 0x40000, and a hint is computed from isUpdate.
            if ((dirtyFlags & 0xf0L) != 0) {
                if (memberBirthdayJavaLangObjectNotNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // A missing mobile or name falls back to R.string.empty rather than null.
        if ((dirtyFlags & 0xa0L) != 0) {
                // read member.mobile == null ? @string/empty : member.mobile
                memberMobileText = ((memberMobileJavaLangObjectNull) ? (cmMemPhone.getResources().getString(R.string.empty)) : (memberMobile));
                // read member.name == null ? @string/empty : member.name
                memberNameText = ((memberNameJavaLangObjectNull) ? (cmMemName.getResources().getString(R.string.empty)) : (memberName));
        }
        // Runs only when the birthday is missing. safeUnbox turns a null isUpdate into false, so
        // null or false shows R.string.xuantian and true shows R.string.empty.
        if (((dirtyFlags & 0x40000L) != 0)) {
                    // read IsUpdate.booleanValue
                    boolean isUpdateBooleanValueSafeUnbox = ViewDataBinding.safeUnbox(isUpdate);
                if((dirtyFlags & 0x40000L) != 0) {
                    if(isUpdateBooleanValueSafeUnbox) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                        // read IsUpdate.booleanValue ? @string/empty : @string/xuantian
                        isUpdateBirthHint = ((isUpdateBooleanValueSafeUnbox) ? (cmMemBirth.getResources().getString(R.string.empty)) : (cmMemBirth.getResources().getString(R.string.xuantian)));
        }
        // Runs only for a non-null sex: 0 gives R.string.man, and any other number, such as 1 or
        // 2, gives R.string.women.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read member.sex == 0
                boolean memberSexIsZero = ViewDataBinding.safeUnbox(memberSex) == 0;
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (memberSexIsZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read member.sex == 0 ? @string/man : @string/women
                memberSexString = ((memberSexIsZero) ? (cmMemSex.getResources().getString(R.string.man)) : (cmMemSex.getResources().getString(R.string.women)));
        }
        // A null sex shows R.string.empty. Otherwise memberSexString is used, which was filled
        // under bit 0x1000, the same non-null case.
        if ((dirtyFlags & 0xa0L) != 0) {
                // read member.sex == null ? @string/empty : sex string
                memberSexText = ((memberSexJavaLangObjectNull) ? (cmMemSex.getResources().getString(R.string.empty)) : (memberSexString));
        }
        // Example: a member with a birthday and birth set shows birth; a member without a birthday
        // and with isUpdate true shows an empty string.
        if ((dirtyFlags & 0xf0L) != 0) {
                // read member.birthday != null ? birth : birth hint
                birthText = ((memberBirthdayJavaLangObjectNotNull) ? (birth) : (isUpdateBirthHint));
        }

        // Each view is written only when its inputs' bits are dirty, so a new ShowBean (0x4)
        // leaves the member rows untouched.
        if ((dirtyFlags & 0xf0L) != 0) {
            this.cmMemBirth.setText_right(birthText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.cmMemName.setText_right(memberNameText);
            this.cmMemPhone.setText_right(memberMobileText);
            this.cmMemSex.setText_right(memberSexText);
        }
        // A new or changed model, or the initial pass, pushes the model into the included binding.
        if ((dirtyFlags & 0x84L) != 0) {
            this.showNothing.setShowbean(showbean);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Runs the included bindings after their variables are set, so they render the models just
        // passed in.
        executeBindingsOn(toolBar);
        executeBindingsOn(showNothing);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): showNothing
        flag 2 (0x4L): showbean
        flag 3 (0x8L): toolbar
        flag 4 (0x10L): birth
        flag 5 (0x20L): member
        flag 6 (0x40L): isUpdate
        flag 7 (0x80L): null
        flags 8 and up: branch flags of the bound expressions
    flag mapping end*/
}
