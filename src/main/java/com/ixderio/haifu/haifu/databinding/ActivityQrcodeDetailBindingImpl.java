/*
 * Fills six CommonViewItem rows of the QR-code detail screen from a QRCode, using a bitmask of
 * dirty flags. setQrcode, or setVariable with id 6, stores the object, sets bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2 instead. executeBindings snapshots and clears the mask under the
 * lock, reads the QRCode getters when either bit is set, and writes each value as the right-hand
 * text of its row. The amount row is special: a null amount, or one equal to the string resource
 * ling, is shown as the feiguding string; any other amount is shown unchanged.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public class ActivityQrcodeDetailBindingImpl extends ActivityQrcodeDetailBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six data rows take slots 1–6 without an id entry, so the id-only views start at slot
        // 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 7);
        sViewsWithIds.put(R.id.st_refreshLayout, 8);
        sViewsWithIds.put(R.id.lt_loadfail, 9);
        sViewsWithIds.put(R.id.iw_loadfail, 10);
        sViewsWithIds.put(R.id.tw_loadfail, 11);
        sViewsWithIds.put(R.id.iw_qrcode_image, 12);
    }
    // views
    @NonNull
    private final CommonViewItem mboundView1;
    /**
     * Row 2 shows the amount; its resources also supply the ling and feiguding strings used in
     * executeBindings.
     */
    @NonNull
    private final CommonViewItem mboundView2;
    @NonNull
    private final CommonViewItem mboundView3;
    @NonNull
    private final CommonViewItem mboundView4;
    @NonNull
    private final CommonViewItem mboundView5;
    @NonNull
    private final CommonViewItem mboundView6;

    public ActivityQrcodeDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: root 0, rows 1–6 and ids 7–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the QRCode is not observed, so changes made inside it appear only
        // after setQrcode or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.activityQrcodeDetail.setTag(null);
        // Each row is captured from its slot, and its tag is then cleared.
        this.mboundView1 = (CommonViewItem) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CommonViewItem) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CommonViewItem) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" bit; executeBindings treats it like a qrcode change because
                // both fall under mask 0x3, so all six rows are rewritten.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id of this layout's qrcode variable, the same number setQrcode passes to
        // notifyPropertyChanged; any other id returns false so the caller knows it was not
        // accepted.
        if (6 == variableId) {
            setQrcode((QRCode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrcode(@Nullable QRCode Qrcode) {
        // The field is written before the flag is set, so the rebind that the flag triggers
        // already sees the new object.
        this.mQrcode = Qrcode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 6 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every row uses the same object, even if setQrcode runs again
        // during this pass.
        QRCode qrcode = mQrcode;
        java.lang.String qrcodeDetail = null;
        java.lang.String qrcodeEnableText = null;
        java.lang.String qrcodeAmount = null;
        boolean qrcodeAmountNull = false;
        boolean qrcodeAmountJavaLangStringEquals1 = false;
        java.lang.String qrcodeStoreName = null;
        java.lang.String qrcodeRealname = null;
        java.lang.String qrcodeQrcodeName = null;
        java.lang.String mboundView2QrcodeAmount = null;

        // 0x3 covers a qrcode change (0x1) and a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null qrcode, every text stays null and the amount counts as null.
                if (qrcode != null) {
                    // read qrcode.detail
                    qrcodeDetail = qrcode.getDetail();
                    // read qrcode.enableText
                    qrcodeEnableText = qrcode.getEnableText();
                    // read qrcode.amount
                    qrcodeAmount = qrcode.getAmount();
                    // read qrcode.storeName
                    qrcodeStoreName = qrcode.getStoreName();
                    // read qrcode.realname
                    qrcodeRealname = qrcode.getRealname();
                    // read qrcode.qrcodeName
                    qrcodeQrcodeName = qrcode.getQrcodeName();
                }


                // read qrcode.amount == null
                qrcodeAmountNull = (qrcodeAmount) == (null);
            // Records the outcome in the local mask, 0x8 for a null amount and 0x4 otherwise; the
            // later blocks test these bits instead of repeating the check.
            if((dirtyFlags & 0x3L) != 0) {
                if(qrcodeAmountNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }


        // Only for a non-null amount: reads it again and compares it with the ling resource,
        // marking 0x20 when equal and 0x10 when not.
        if ((dirtyFlags & 0x4L) != 0) {
                if (qrcode != null) {
                    // read qrcode.amount
                    qrcodeAmount = qrcode.getAmount();
                }


                // read qrcode.amount.equals(@string/ling)
                if (qrcodeAmount != null) {
                    // The ling string is resolved through row 2's resources.
                    qrcodeAmountJavaLangStringEquals1 = (qrcodeAmount).equals(mboundView2.getResources().getString(R.string.ling));
                }
            if((dirtyFlags & 0x4L) != 0) {
                if(qrcodeAmountJavaLangStringEquals1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }


        // An amount equal to ling is replaced by the feiguding string; any other non-null amount
        // passes through unchanged.
        if ((dirtyFlags & 0x4L) != 0) {
                if (qrcodeAmountJavaLangStringEquals1) {
                    // read @string/feiguding
                    mboundView2QrcodeAmount = mboundView2.getResources().getString(R.string.feiguding);
                }
                else {
                    // read qrcode.amount
                    mboundView2QrcodeAmount = qrcodeAmount;
                }
        }
        // Covers the null-amount case, which also shows feiguding. The else branch runs only when
        // neither 0x1 nor 0x2 is set, and then no row is written below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (qrcodeAmountNull) {
                    // read @string/feiguding
                    mboundView2QrcodeAmount = mboundView2.getResources().getString(R.string.feiguding);
                }
        }
        else {
                mboundView2QrcodeAmount = null;
        }
        // Rows are written only when the qrcode changed or everything was invalidated, in this
        // order: name, amount, store name, real name, detail, enable text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setText_right(qrcodeQrcodeName);
            this.mboundView2.setText_right(mboundView2QrcodeAmount);
            this.mboundView3.setText_right(qrcodeStoreName);
            this.mboundView4.setText_right(qrcodeRealname);
            this.mboundView5.setText_right(qrcodeDetail);
            this.mboundView6.setText_right(qrcodeEnableText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrcode
        flag 1 (0x2L): null
        flag 2 (0x4L): qrcode.amount == null is false
        flag 3 (0x8L): qrcode.amount == null is true
        flag 4 (0x10L): qrcode.amount.equals(@string/ling) is false
        flag 5 (0x20L): qrcode.amount.equals(@string/ling) is true
    flag mapping end*/
}
