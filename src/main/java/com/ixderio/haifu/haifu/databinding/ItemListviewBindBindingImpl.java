/*
 * Fills one record row from an ItemListViewBean. mapBindings gathers the root into slot 0, the
 * five bound views into slots 1 to 5 by their binding tags and the separator into slot 6 by id.
 * setItem stores the bean, raises dirty bit 0x1, notifies property 3 and requests a rebind, while
 * invalidateAll raises 0x2 instead. executeBindings takes and clears the flags under the lock,
 * then, if either bit is set, reads the five values from the bean and writes them all to the
 * views.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean;

/**
 * Concrete binding for item_listview_bind. Slots 1 to 5 are the icon and the four texts bound to
 * item; the line (slot 6) is only found by id.
 */
public class ItemListviewBindBindingImpl extends ItemListviewBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 6 is the only view found by id; slots 1 to 5 are found through their binding tags.
        sViewsWithIds.put(R.id.tw_horizontal_line, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListviewBindBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root, five bound views and the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemListviewBindBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the icon, [6] the line and [2] to [5] the texts, placed in the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags of the root and the five bound views; the separator found by id
        // is left untouched.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.twLeftAbove.setTag(null);
        this.twLeftBottom.setTag(null);
        this.twRightAbove.setTag(null);
        this.twRightBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 the item bit; both fall in the 0x3 mask
                // tested in executeBindings.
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
        // 3 is the item variable id.
        if (3 == variableId) {
            // Anything not an ItemListViewBean throws ClassCastException; null is accepted and
            // blanks the row.
            setItem((ItemListViewBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemListViewBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
        // item.icon
        android.graphics.drawable.Drawable itemIcon = null;
        // item.leftAbove
        java.lang.String itemLeftAbove = null;
        // item.leftBottom
        java.lang.String itemLeftBottom = null;
        // item.rightAbove
        java.lang.String itemRightAbove = null;
        // item.rightBottom
        java.lang.String itemRightBottom = null;
        // item
        ItemListViewBean item = mItem;

        // Example: a row already shown gets a new bean, so the flags become 0x1; 0x1 & 0x3 is 1,
        // not 0, so all five getters run.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves all five locals null, so the icon is removed and the four
                // texts are set to null.
                if (item != null) {
                    itemIcon = item.getIcon();
                    itemLeftAbove = item.getLeftAbove();
                    itemLeftBottom = item.getLeftBottom();
                    itemRightAbove = item.getRightAbove();
                    itemRightBottom = item.getRightBottom();
                }
        }
        // There is one bit for the whole item, so all five views are rewritten even when only one
        // value changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivIcon.setImageDrawable(itemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twLeftAbove, itemLeftAbove);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twLeftBottom, itemLeftBottom);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twRightAbove, itemRightAbove);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twRightBottom, itemRightBottom);
        }
    }
}
