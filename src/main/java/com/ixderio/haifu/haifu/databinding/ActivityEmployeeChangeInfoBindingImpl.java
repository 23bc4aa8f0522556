/*
 * Fills the employee edit screen from an EmployeeDetail. setDetail stores the detail, sets bit 0x1
 * of a dirty mask and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later
 * takes and clears that mask under the object's lock. When either bit is set, it copies the
 * detail's strings into the item views and shows or hides the QR code tip according to isUpdate.
 * The constructor maps the inflated views, clears their tags and calls invalidateAll, so a first
 * binding pass is always pending after construction.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;

public class ActivityEmployeeChangeInfoBindingImpl extends ActivityEmployeeChangeInfoBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots of the bindings array so the constructor can cast them.
        // These five views are never written in executeBindings but still need known indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 10);
        sViewsWithIds.put(R.id.ll_status, 11);
        sViewsWithIds.put(R.id.sw_status, 12);
        sViewsWithIds.put(R.id.ll_refund_permission_status, 13);
        sViewsWithIds.put(R.id.sw_refund_permission_status, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEmployeeChangeInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the 15 bound views, slots 0 to 14, from the root before the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeChangeInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parameter order; for example, llJob comes from slot 4 and
        // llUsername from slot 8. Each cast therefore has to match the slot the layout assigned to
        // that view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8]
            , (android.view.View) bindings[10]
            , (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[14]
            , (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Resets each bound view's tag to null once the views have been read out of the bindings
        // array.
        this.activityPersonInfo.setTag(null);
        this.llEmployeeInfoIcon.setTag(null);
        this.llJob.setTag(null);
        this.llPhoneNumber.setTag(null);
        this.llRealname.setTag(null);
        this.llSex.setTag(null);
        this.llStorename.setTag(null);
        this.llUsername.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTipQrcode.setTag(null);
        // Links the root view to this binding, so a later bind on the same root can find this
        // instance.
        setRootTag(root);
        // Marks the bindings dirty so the first pass writes the views even while the detail is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask; 0x2 alone is enough because executeBindings
                // only tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the only variable id this binding accepts. Any other id leaves the binding
        // untouched and returns false, so the caller can tell the value was not applied.
        if (18 == variableId) {
            // A non-null value of any other type throws ClassCastException here.
            setDetail((com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail) {
        // Assigned before the dirty bit is raised, so the pass that bit triggers reads this
        // detail.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 18 that setVariable accepts, then schedules
        // the pass that runs executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setDetail arriving during this
        // pass sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailJob = null;
        java.lang.String detailSex = null;
        java.lang.String detailUsername = null;
        java.lang.String detailRealname = null;
        // Read once into a local, so the whole pass works from one detail even if setDetail runs
        // meanwhile.
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail = mDetail;
        java.lang.String detailStore = null;
        java.lang.String detailPhone = null;
        int twIsSetVisibility1 = 0;
        boolean detailIsUpdate = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail every string stays null and detailIsUpdate stays false. As a
                // result, the texts are cleared, the store item's right side is hidden and the QR
                // tip is GONE.
                if (Detail != null) {
                    // read Detail.job
                    detailJob = Detail.getJob();
                    // read Detail.sex
                    detailSex = Detail.getSex();
                    // read Detail.username
                    detailUsername = Detail.getUsername();
                    // read Detail.realname
                    detailRealname = Detail.getRealname();
                    // read Detail.store
                    detailStore = Detail.getStore();
                    // read Detail.phone
                    detailPhone = Detail.getPhone();
                    // read Detail.isUpdate
                    detailIsUpdate = Detail.isUpdate();
                }
                // Records which branch of isUpdate applies in bits 0x8 and 0x4 of the local copy
                // of the mask.
                if((dirtyFlags & 0x3L) != 0) {
                    if(detailIsUpdate) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read Detail.isUpdate ? View.VISIBLE : View.GONE
            twIsSetVisibility1 = ((detailIsUpdate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after construction the mask is 0x2, and after a setDetail it becomes 0x3;
        // either way the test passes and all seven views are written. If isUpdate is true, the tip
        // becomes VISIBLE and the store item shows its right side.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llJob.setText_right(detailJob);
            this.llPhoneNumber.setText_right(detailPhone);
            this.llRealname.setText_right(detailRealname);
            this.llSex.setText_right(detailSex);
            this.llStorename.setRightIsVisiable(detailIsUpdate);
            this.llStorename.setText_right(detailStore);
            this.llUsername.setText_right(detailUsername);
            this.tvTipQrcode.setVisibility(twIsSetVisibility1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
