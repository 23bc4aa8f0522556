/*
 * Concrete binding for item_popupwindow that fills twItem with the text of the bound StringItem.
 * mapBindings fills a five-slot array: slot 0 is the root, slots 2 to 4 come from the id table,
 * and twItem, which has no id entry, is found by its binding tag in slot 1. Two dirty bits drive
 * rebinding: 0x1 is set by setItem and 0x2 by invalidateAll. executeBindings acts when either bit
 * is set, reading the item's text under a copied flag word.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;

public class ItemPopupwindowBindingImpl extends ItemPopupwindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // twItem is absent here because it is located by its binding tag, not by id. The slots
        // start at 2 because slot 1 is taken by twItem.
        sViewsWithIds.put(R.id.iw_icon, 2);
        sViewsWithIds.put(R.id.ll_layout, 3);
        sViewsWithIds.put(R.id.tw_line, 4);
    }

    /**
     * All bits start dirty. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemPopupwindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, twItem and the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPopupwindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so twItem (slot 1) is third and twLine
        // (slot 4) last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on twItem after mapBindings has used it, as is done for the root.
        this.twItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means full refresh, kept apart from the item bit 0x1. executeBindings tests both
            // through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id of the item variable, the same number passed to notifyPropertyChanged. Any
        // other id returns false, so the caller knows nothing was set.
        if (3 == variableId) {
            setItem((com.ixderio.haifu.haifu.base.modle.StringItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixderio.haifu.haifu.base.modle.StringItem Item) {
        // The field is written before the flag is raised. The rebind that follows therefore reads
        // the new item.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 3 before scheduling the view update.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemItem = null;
        // Reads mItem once into a local, so the null check and getItem use the same reference even
        // if setItem runs meanwhile.
        com.ixderio.haifu.haifu.base.modle.StringItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item, itemItem stays null and twItem receives null text, which a
            // TextView shows as empty.
            if (item != null) {
                // read item.item
                itemItem = item.getItem();
            }
        }
        // For example, after only setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the text is
        // applied. After invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips setting the text when it equals what twItem already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twItem, itemItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so changes inside a StringItem show only after setItem is
        // called again.
        return false;
    }
}
