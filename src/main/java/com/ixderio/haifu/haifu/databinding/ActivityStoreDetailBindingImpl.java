/*
 * Fills the store detail screen from one StoreDetail: six string getters feed the name text view,
 * a time text view and four CommonViewItem rows. The constructor maps the view tree into 22 slots,
 * passes the id-mapped views to the superclass and keeps the other text view and the rows in
 * private fields. setDetail sets dirty bit 0x1 and asks for a rebind, invalidateAll sets bit 0x2,
 * and executeBindings consumes both. No fields are observed, so changes inside a StoreDetail show
 * only after setDetail is called again.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public class ActivityStoreDetailBindingImpl extends ActivityStoreDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Views with ids go to slots 8 through 21; slots 0 through 7 are not
        // in this map.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 8);
        sViewsWithIds.put(R.id.sw_qrcode_detail, 9);
        sViewsWithIds.put(R.id.iw_storelogo, 10);
        sViewsWithIds.put(R.id.iw_store_qrcode, 11);
        sViewsWithIds.put(R.id.iw_store_phone, 12);
        sViewsWithIds.put(R.id.iw_store_location, 13);
        sViewsWithIds.put(R.id.tw_store_address, 14);
        sViewsWithIds.put(R.id.tw_store_qrcode_name, 15);
        sViewsWithIds.put(R.id.st_refreshLayout, 16);
        sViewsWithIds.put(R.id.lt_loadfail, 17);
        sViewsWithIds.put(R.id.iw_loadfail, 18);
        sViewsWithIds.put(R.id.tw_loadfail, 19);
        sViewsWithIds.put(R.id.lt_enlarge, 20);
        sViewsWithIds.put(R.id.iw_qrcode_image_lagre, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final CommonViewItem mboundView2;
    @NonNull
    private final CommonViewItem mboundView3;
    @NonNull
    private final CommonViewItem mboundView4;
    @NonNull
    private final CommonViewItem mboundView5;

    public ActivityStoreDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 22 slots: 0 to 7 for views outside the id map, 8 to 21 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityStoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        this.activityStoreDetail.setTag(null);
        // The private views come from slots 0 and 3 to 7. Slot index and field name differ:
        // mboundView1 is slot 3 and mboundView5 is slot 7. Each tag is reset to null once the view
        // is captured.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView5.setTag(null);
        // twStoreName is slot 2, passed to the superclass, and is written directly in
        // executeBindings, so its tag is reset too.
        this.twStoreName.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the flags. It lies inside the 0x3 mask, so it forces all six
                // texts to be rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id returns false.
        if (18 == variableId) {
            setDetail((StoreDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable StoreDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x1 marks the detail as replaced.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 18 that setVariable maps to the detail.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setDetail from another thread after
        // this point sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element
        java.lang.String javaLangStringStoreName = null;
        // field element
        java.lang.String javaLangStringStatus = null;
        // field element
        java.lang.String javaLangStringBiaoHao = null;
        // field element
        java.lang.String javaLangStringDescription = null;
        // field element
        java.lang.String javaLangStringNumber = null;
        // field element
        java.lang.String javaLangStringCreatTime = null;
        // localize variables for thread safety
        // detail
        com.ixderio.haifu.haifu.base.modle.store.StoreDetail detail = mDetail;

        // Either bit 0x1 or 0x2 triggers the reads. For example, flags 0x2 from invalidateAll give
        // 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null detail all six strings stay null, and null is written to every view
                // below.
                if (detail != null) {
                    // read detail.status
                    javaLangStringStatus = detail.getStatus();
                    // read detail.number
                    javaLangStringNumber = detail.getNumber();
                    // read detail.storeName
                    javaLangStringStoreName = detail.getStoreName();
                    // read detail.biaoHao
                    javaLangStringBiaoHao = detail.getBiaoHao();
                    // read detail.description
                    javaLangStringDescription = detail.getDescription();
                    // read detail.creatTime
                    javaLangStringCreatTime = detail.getCreatTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // creatTime goes to the plain text view. biaoHao, number, description and status go in
            // that order to the four CommonViewItem rows through setText_right. storeName goes to
            // twStoreName.
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringCreatTime);
            this.mboundView2.setText_right(javaLangStringBiaoHao);
            this.mboundView3.setText_right(javaLangStringNumber);
            this.mboundView4.setText_right(javaLangStringDescription);
            this.mboundView5.setText_right(javaLangStringStatus);
            TextViewBindingAdapter.setText(this.twStoreName, javaLangStringStoreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
