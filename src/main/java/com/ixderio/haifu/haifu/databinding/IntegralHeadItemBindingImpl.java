/*
 * Keeps the row's single text view in step with stringItem.item through two dirty bits: 0x1 is
 * raised by setStringItem and 0x2 by invalidateAll. Either bit makes executeBindings, run by the
 * library after requestRebind, read the item text and write it to the view in slot 1. The flags
 * are read and cleared under the object's lock, while the view write happens outside it.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.base.modle.StringItem;

/**
 * Concrete binding for integral_head_item: the text view in slot 1 shows stringItem.item.
 */
public class IntegralHeadItemBindingImpl extends IntegralHeadItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: the root and its text view are found by their binding tags alone, so no
        // lookup by id is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public IntegralHeadItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root LinearLayout and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IntegralHeadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is replaced; the pass still runs
                // fully because 0x2 also passes the 0x3 mask below.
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
        // 12 is the stringItem variable id.
        if (12 == variableId) {
            // A value that is not a StringItem throws ClassCastException here; null passes and
            // later gives the text view null text.
            setStringItem((StringItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStringItem(@Nullable StringItem StringItem) {
        this.mStringItem = StringItem;
        synchronized(this) {
            // OR keeps a pending 0x2, so an invalidateAll already queued is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 12, the same id setVariable accepts.
        notifyPropertyChanged(12);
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
        // stringItem.item
        java.lang.String stringItemItem = null;
        // stringItem
        StringItem stringItem = mStringItem;

        // After construction the flags are 0x2, and 0x2 & 0x3 is 2, so the text is written; after
        // setStringItem they include 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null stringItem the local stays null, so the text view is given null.
                if (stringItem != null) {
                    // read stringItem.item
                    stringItemItem = stringItem.getItem();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringItemItem);
        }
    }
}
