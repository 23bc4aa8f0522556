/*
 * Binds the full-cut coupons screen: the static tables let mapBindings place the layout's views
 * and its included toolbar layout into an 11-slot array, and the constructor casts those slots
 * into view fields. Setters record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, updates only the views whose bits are
 * set, then runs the included toolbar binding. Three observed sources share local field ids 0 to 2
 * (the included toolbar binding, Showbean and Toolbar), and their change callbacks feed the same
 * dirty bits; invalidateAll runs in the constructor so the first pass binds everything.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityFullCutCouponsBindingImpl extends ActivityFullCutCouponsBinding  {

    /**
     * Slot 1 of the 11-slot binding array hosts the included toolbar layout, and that layout's own
     * binding is stored in slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar_with_line"},
            new int[] {7},
            new int[] {R.layout.common_back_bind_toolbar_with_line});
        // Maps view ids that carry no bound expression to their slots so mapBindings can place
        // them; slots 6, 8, 9 and 10 come from here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 6);
        sViewsWithIds.put(R.id.tw_basic_info, 8);
        sViewsWithIds.put(R.id.lt_contact, 9);
        sViewsWithIds.put(R.id.cm_merchant_name, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and returns the 11 views and include bindings that the
     * private constructor then distributes.
     */
    public ActivityFullCutCouponsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFullCutCouponsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields; ids 0, 1 and 2 are the ones onFieldChange
        // routes.
        super(bindingComponent, root, 3
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItemEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[6]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWithLineBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been picked out of the binding array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.twChooseChannel.setTag(null);
        this.twCreateCard.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20 is the all-dirty bit: executeBindings tests masks 0x30 and 0x24, both of which
        // include it, so both expression groups run; the included toolbar keeps separate flags and
        // is invalidated on its own.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or the included toolbar binding still has work; the lock
        // guards mDirtyFlags against setters on other threads.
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
        // Maps a generated variable id to its typed setter; an unknown id returns false so the
        // caller knows the variable is not part of this layout, and a value of the wrong type
        // fails in the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setView((android.view.View) variable);
        }
        else if (14 == variableId) {
            setIsCreatChoose((java.lang.Boolean) variable);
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
    public void setView(@Nullable android.view.View View) {
        // Only stored: no dirty bit is set and no rebind is requested, so this value alone updates
        // no view.
        this.mView = View;
    }
    @Override
    public void setIsCreatChoose(@Nullable java.lang.Boolean IsCreatChoose) {
        this.mIsCreatChoose = IsCreatChoose;
        synchronized(this) {
            // Bit 0x10 selects the visibility and text-colour group in executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean) {
        // As with setView, stored with no dirty bit and no rebind.
        this.mShowbean = Showbean;
    }
    @Override
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Registers this binding as a listener on the new toolbar under local field id 2,
        // replacing the earlier registration, so later changes inside it reach onChangeToolbar.
        updateRegistration(2, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // 0x4 is the toolbar bit tested by the 0x24 mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included toolbar binding gets the same owner, so its lifecycle-aware bindings follow
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; an id outside 0 to 2
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWithLineBinding) object, fieldId);
            case 1 :
                return onChangeShowbean((com.ixderio.haifu.haifu.base.modle.showerror.ShowBean) object, fieldId);
            case 2 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarWithLineBinding ToolBar, int fieldId) {
        // fieldId 0 means the whole object changed; any other property id returns false and sets
        // no bit, which holds for all three handlers.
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
        // Sets the same 0x4 bit as setToolbar, so a change inside the current toolbar object
        // pushes it to the included binding again.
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
        // Copying and zeroing under the lock means a setter running during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCreatChoose = mIsCreatChoose;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        int isCreatChooseViewVISIBLEViewGONE = 0;
        int isCreatChooseViewGONEViewVISIBLE = 0;
        int twChooseChannelAndroidColorIsCreatChooseTrueViewTWCHOOSECHANNELAndroidColorTWCHOOSECHANNELAndroidColorColorRStyleableBottomNavigatorTextColorViewColorStatisticBlackTextcolor = 0;
        boolean isCreatChooseBoolean = false;
        int twCreateCardAndroidColorIsCreatChooseTrueViewTWCREATECARDAndroidColorTWCREATECARDAndroidColorColorRStyleableStatisticBlackTextcolorViewColorBottomNavigatorTextColor = 0;

        // Runs when isCreatChoose changed (0x10) or after invalidateAll (0x20).
        if ((dirtyFlags & 0x30L) != 0) {
            // read safeUnbox(isCreatChoose)
            isCreatChooseBoolean = ViewDataBinding.safeUnbox(isCreatChoose);
            if((dirtyFlags & 0x30L) != 0) {
                if(isCreatChooseBoolean) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isCreatChoose ? View.VISIBLE : View.GONE
                isCreatChooseViewVISIBLEViewGONE = ((isCreatChooseBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isCreatChoose ? @color/bottomNavigatorTextColor : @color/statistic_black_textcolor
                twChooseChannelAndroidColorIsCreatChooseTrueViewTWCHOOSECHANNELAndroidColorTWCHOOSECHANNELAndroidColorColorRStyleableBottomNavigatorTextColorViewColorStatisticBlackTextcolor = ((isCreatChooseBoolean) ? (getColorFromResource(twChooseChannel, R.color.bottomNavigatorTextColor)) : (getColorFromResource(twChooseChannel, R.color.statistic_black_textcolor)));
                // read isCreatChoose ? View.GONE : View.VISIBLE
                isCreatChooseViewGONEViewVISIBLE = ((isCreatChooseBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isCreatChoose ? @color/statistic_black_textcolor : @color/bottomNavigatorTextColor
                twCreateCardAndroidColorIsCreatChooseTrueViewTWCREATECARDAndroidColorTWCREATECARDAndroidColorColorRStyleableStatisticBlackTextcolorViewColorBottomNavigatorTextColor = ((isCreatChooseBoolean) ? (getColorFromResource(twCreateCard, R.color.statistic_black_textcolor)) : (getColorFromResource(twCreateCard, R.color.bottomNavigatorTextColor)));
        }

        // Views are written only under the same mask, so a pass caused by the toolbar alone leaves
        // them untouched.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView3.setVisibility(isCreatChooseViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(isCreatChooseViewGONEViewVISIBLE);
            this.twChooseChannel.setTextColor(twChooseChannelAndroidColorIsCreatChooseTrueViewTWCHOOSECHANNELAndroidColorTWCHOOSECHANNELAndroidColorColorRStyleableBottomNavigatorTextColorViewColorStatisticBlackTextcolor);
            this.twCreateCard.setTextColor(twCreateCardAndroidColorIsCreatChooseTrueViewTWCREATECARDAndroidColorTWCREATECARDAndroidColorColorRStyleableStatisticBlackTextcolorViewColorBottomNavigatorTextColor);
        }
        // Passes the toolbar model on when bit 0x4 or 0x20 is set; a null toolbar is passed
        // through as well.
        if ((dirtyFlags & 0x24L) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // Lets the included toolbar binding apply its own pending changes in this same pass, after
        // it has received the model.
        executeBindingsOn(toolBar);
    }
}
