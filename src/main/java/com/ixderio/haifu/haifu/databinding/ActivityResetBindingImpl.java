/*
 * Binds the reset screen's layout to a ResetBean and a ToolBar. The constructor maps the inflated
 * view tree into fixed slots, hands the typed views to the superclass and then triggers a full
 * invalidation. The setters and change callbacks only record what changed as bits in mDirtyFlags
 * and then request a rebind. executeBindings later takes and clears those bits under the lock and
 * copies the bean's five strings into the text views. It then passes the toolbar model down to the
 * included toolbar binding and runs that binding's own bindings.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityResetBindingImpl extends ActivityResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The one include sits inside view slot 1, and its binding object lands in slot 8 of the
        // 14 slots the constructor maps.
        sIncludes.setIncludes(1, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {8},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // These views are found by id, and each id maps to the slot index the private constructor
        // casts from, so the indices here and those casts must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.llLayout, 9);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.old_layout, 10);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.new_layout, 11);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tv_hint, 12);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.btn_reset, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks root and fills a 14-element array. Its indices 0 to 13 cover every slot
     * named in sIncludes, in sViewsWithIds and in the constructor's casts.
     */
    public ActivityResetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityResetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of locally observed fields, matching the two ids handled by
        // onFieldChange: 0 for the included toolbar binding and 1 for the ToolBar model.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Slots 3 to 6 are the bound edit texts and slots 0 to 2 are the container and text views;
        // their tags are cleared once the views have been located.
        this.etNewAccount.setTag(null);
        this.etNewPwd.setTag(null);
        this.etNewPwdAgain.setTag(null);
        this.etOldPwd.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The root is tagged with this binding, then invalidateAll schedules the first full bind.
        // This comes last because executeBindings reads the view fields assigned above; it also
        // replaces the all-ones initial flag value with 0x8.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed: 0x8 alone is the full-refresh bit, and both
        // masks in executeBindings (0xc and 0xa) include it, so every binding reruns.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The include keeps its flags in its own binding, so it has to be invalidated separately.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any local bit is set or if the include still has work; either
        // case means executeBindings would change a view.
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
        // Unknown ids return false, which tells the caller the variable was not taken. A value of
        // the wrong type for id 17 or 9 fails in the cast.
        boolean variableSet = true;
        if (17 == variableId) {
            setReset((com.ixderio.haifu.haifu.base.modle.ResetBean) variable);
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
     * Sets bit 0x4 so the next executeBindings (mask 0xc) re-reads every string from the bean. The
     * bean is not registered for change callbacks, so later changes inside it reach the views only
     * after another setReset or invalidateAll.
     */
    public void setReset(@Nullable com.ixderio.haifu.haifu.base.modle.ResetBean Reset) {
        this.mReset = Reset;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Observes the ToolBar under local field 1, replacing whatever was registered there
        // before, so a change it reports sets bit 0x2 again through onFieldChange. Bit 0x2 lies
        // within mask 0xa, so the new model reaches the include.
        updateRegistration(1, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding, so it is given the same lifecycle owner.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id used at registration; returning true tells the caller
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here and sets bit 0x1; any other property id returns
     * false.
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
    /**
     * The same rule applies to the ToolBar model: fieldId 0 sets bit 0x2, which executeBindings
     * tests with mask 0xa.
     */
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step. A change recorded while binding then
        // sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are copied to locals, so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        com.ixderio.haifu.haifu.base.modle.ResetBean reset = mReset;
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;
        java.lang.String resetOldPwd = null;
        java.lang.String resetNewPwdAgain = null;
        java.lang.String resetOldAccount = null;
        java.lang.String resetNewAccount = null;
        java.lang.String resetNewPwd = null;
        boolean resetOldPwdIsEmpty = false;
        boolean resetNewPwdAgainIsEmpty = false;
        boolean resetOldAccountIsEmpty = false;
        boolean resetNewAccountIsEmpty = false;
        boolean resetNewPwdIsEmpty = false;
        java.lang.String resetOldPwdText = null;
        java.lang.String resetNewPwdAgainText = null;
        java.lang.String resetOldAccountText = null;
        java.lang.String resetNewAccountText = null;
        java.lang.String resetNewPwdText = null;

        // 0xc is the reset bit 0x4 plus the full-refresh bit 0x8. For example, after setReset the
        // flags are 0x4, 0x4 & 0xc is non-zero, and the bean is read again.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null bean leaves all five strings null, so every view below gets the R.string.kong
            // text.
            if (reset != null) {
                // read reset.oldPwd
                resetOldPwd = reset.getOldPwd();
                // read reset.newPwdAgain
                resetNewPwdAgain = reset.getNewPwdAgain();
                // read reset.oldAccount
                resetOldAccount = reset.getOldAccount();
                // read reset.newAccount
                resetNewAccount = reset.getNewAccount();
                // read reset.newPwd
                resetNewPwd = reset.getNewPwd();
            }
            // read (reset.oldPwd) == (null) || (reset.oldPwd).isEmpty()
            resetOldPwdIsEmpty = (resetOldPwd) == (null) || (resetOldPwd).isEmpty();
            // read (reset.newPwdAgain) == (null) || (reset.newPwdAgain).isEmpty()
            resetNewPwdAgainIsEmpty = (resetNewPwdAgain) == (null) || (resetNewPwdAgain).isEmpty();
            // read (reset.oldAccount) == (null) || (reset.oldAccount).isEmpty()
            resetOldAccountIsEmpty = (resetOldAccount) == (null) || (resetOldAccount).isEmpty();
            // read (reset.newAccount) == (null) || (reset.newAccount).isEmpty()
            resetNewAccountIsEmpty = (resetNewAccount) == (null) || (resetNewAccount).isEmpty();
            // read (reset.newPwd) == (null) || (reset.newPwd).isEmpty()
            resetNewPwdIsEmpty = (resetNewPwd) == (null) || (resetNewPwd).isEmpty();

            // missing or empty values are shown as R.string.kong
            resetNewAccountText = ((resetNewAccountIsEmpty) ? (this.etNewAccount.getResources().getString(R.string.kong)) : (resetNewAccount));
            resetOldPwdText = ((resetOldPwdIsEmpty) ? (this.etOldPwd.getResources().getString(R.string.kong)) : (resetOldPwd));
            resetNewPwdText = ((resetNewPwdIsEmpty) ? (this.etNewPwd.getResources().getString(R.string.kong)) : (resetNewPwd));
            // The old account goes to the plain TextView in slot 2, not to an edit text. For
            // example, an oldAccount of "" counts as empty and shows R.string.kong, while "abc" is
            // shown as is.
            resetOldAccountText = ((resetOldAccountIsEmpty) ? (this.mboundView2.getResources().getString(R.string.kong)) : (resetOldAccount));
            resetNewPwdAgainText = ((resetNewPwdAgainIsEmpty) ? (this.etNewPwdAgain.getResources().getString(R.string.kong)) : (resetNewPwdAgain));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The texts are set only under this mask, so a toolbar-only change (flags 0x2) skips
            // this block and leaves whatever the user typed in the edit texts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewAccount, resetNewAccountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwd, resetNewPwdText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwdAgain, resetNewPwdAgainText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etOldPwd, resetOldPwdText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, resetOldAccountText);
        }
        // 0xa is the toolbar bit 0x2 plus 0x8, so a reset-only change (0x4) leaves the include's
        // toolbar model as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolBar.setToolbar(toolbar);
        }
        // The include's bindings run on every pass, so changes recorded only inside the include
        // are applied too.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): reset
        flag 3 (0x8L): null
    flag mapping end*/
}
