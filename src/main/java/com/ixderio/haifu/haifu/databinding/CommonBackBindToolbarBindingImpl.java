/*
 * Implements two-way binding between a ToolBar and the toolbar layout: its method text goes to the
 * button and its title to the title view. Edits made in either view are written back through the
 * ToolBar setters. Changes from setToolbar, from the observed ToolBar and from invalidateAll are
 * recorded as bits in mDirtyFlags, and requestRebind later runs executeBindings. executeBindings
 * takes those bits and updates only the views whose bits are set.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public class CommonBackBindToolbarBindingImpl extends CommonBackBindToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_Function is found by id, at binding index 3. The other three views are found by
        // their layout tags, at indexes 0 to 2.
        sViewsWithIds.put(R.id.iv_Function, 3);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener btnFuncotionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of toolbar.method
            //         is toolbar.setMethod((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(btnFuncotion);
            // localize variables for thread safety
            // toolbar != null
            boolean toolbarJavaLangObjectNull = false;
            // toolbar
            ToolBar toolbar = mToolbar;



            toolbarJavaLangObjectNull = (toolbar) != (null);
            if (toolbarJavaLangObjectNull) {




                toolbar.setMethod(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same as the button's listener, for the title view and the ToolBar's title.
     */
    private InverseBindingListener toolbarTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of toolbar.title
            //         is toolbar.setTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(toolbarTitle);
            // localize variables for thread safety
            // toolbar != null
            boolean toolbarJavaLangObjectNull = false;
            // toolbar
            ToolBar toolbar = mToolbar;



            toolbarJavaLangObjectNull = (toolbar) != (null);
            if (toolbarJavaLangObjectNull) {




                toolbar.setTitle(((String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bits: 0x1 means the ToolBar was replaced or all its properties changed, 0x2 its title, 0x4
     * its method, and 0x8 a full rebind that also installs the text watchers.
     */
    private long mDirtyFlags = -1L;

    public CommonBackBindToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots are found in the root view. Their order fixes the indexes used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonBackBindToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 means that one observable is watched, the ToolBar, at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ixderio.haifu.haifu.base.ui.FixToolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to find these views. ivFunction was found by id, so it has no tag
        // to clear.
        this.btnFuncotion.setTag(null);
        this.toolBar.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x8 and asks for a first full pass that writes both texts and
        // installs both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x8 instead of adding to them. This is enough
                // because 0x8 is included in both the 0xd and 0xb masks.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the toolbar variable. Any other id is refused and returns false.
        if (9 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Moves the change listener from the old ToolBar to the new one, which may be null, so
        // changes on the old object stop marking this binding dirty.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ToolBar. Returning true tells the base class to schedule a
                // rebind.
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
        // fieldId 0 stands for all properties and marks 0x1. fieldId 8 marks 0x2, which only the
        // title mask 0xb tests. fieldId 5 marks 0x4, which only the method mask 0xd tests. Any
        // other property is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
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
        // Reads and clears the bits under the lock. A change arriving during the pass then sets
        // new bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // toolbar.method
        java.lang.String toolbarMethod = null;
        // toolbar.title
        java.lang.String toolbarTitle = null;
        // toolbar
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8, so the method is read on replacement, on a method change or
            // on a full pass. Example: a title change alone gives 0x2, which misses this mask, so
            // the button keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {
                if (toolbar != null) {
                    toolbarMethod = toolbar.getMethod();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (toolbar != null) {
                    toolbarTitle = toolbar.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null ToolBar leaves toolbarMethod null, so the button's text is cleared.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFuncotion, toolbarMethod);
        }
        // Only the full pass from invalidateAll carries 0x8, so the watchers are installed once
        // and are not stacked on each later update.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnFuncotion, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnFuncotionandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.toolbarTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, toolbarTitleandroidTextAttrChanged);
        }
        // 0xb is 0x1, 0x2 and 0x8. With a null ToolBar the title view's text is cleared.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, toolbarTitle);
        }
    }
}
