/*
 * Two-way binds a ToolBar model to the title TextView and function Button of a layout whose root
 * is a LinearLayout wrapping the toolbar. setToolbar and the model's property notifications set
 * bits in mDirtyFlags, and executeBindings later snapshots them and updates only the views they
 * cover. Edits typed into either view are written back to the model by the two
 * InverseBindingListener fields, which executeBindings attaches on a full invalidation. The bits
 * are 0x1 for the model, 0x2 for title, 0x4 for method and 0x8 for invalidateAll.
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

public class CommonBackBindToolbarWithLineBindingImpl extends CommonBackBindToolbarWithLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both the toolbar and iv_Function are found by id, at slots 3 and 4. The root
        // LinearLayout, the title and the button fill slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.iv_Function, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener btnFuncotionandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the button's text into the model's method field. The edit is lost if no model is
        // set yet.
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
     * Writes the title view's text into the model's title, under the same null check.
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
     * All bits start set, so bindings count as pending from construction until the constructor's
     * invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public CommonBackBindToolbarWithLineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for five slots because this layout adds the wrapping LinearLayout on top of the
        // four views the base class holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonBackBindToolbarWithLineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.ixderio.haifu.haifu.base.ui.FixToolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the views in slots 0 to 2 have their tags cleared. The toolbar and image were found
        // by id and are left as they are.
        this.btnFuncotion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings both copies model values into the views and attaches
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, since 0x8 alone passes the 0xd, 0xb and 0x8 masks
                // and so redoes everything.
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

    /**
     * Handles only variable id 9. It returns false for every other id and leaves the binding
     * unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar) {
        // Binds the model to local field 0, which is the only case onFieldChange routes. Its later
        // notifications therefore mark this binding dirty.
        updateRegistration(0, Toolbar);
        this.mToolbar = Toolbar;
        synchronized(this) {
            // 0x1 is in both read masks, so a new model refreshes title and method together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixderio.haifu.haifu.base.modle.common.ToolBar) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model (0x1), 8 marks the title (0x2) and 5 marks the method
     * (0x4). Returning true requests a rebind; any other id returns false and is ignored.
     */
    private boolean onChangeToolbar(com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar, int fieldId) {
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
        synchronized(this) {
            // The snapshot and reset happen under one lock, so bits set by a notification during
            // the view updates survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // toolbar.method
        java.lang.String toolbarMethod = null;
        // toolbar.title
        java.lang.String toolbarTitle = null;
        // toolbar
        com.ixderio.haifu.haifu.base.modle.common.ToolBar toolbar = mToolbar;

        // Example: a method notification gives 0x4. Since 0x4 & 0xd is 0x4 and 0x4 & 0xb is 0,
        // only the button text is re-read and set.
        if ((dirtyFlags & 0xfL) != 0) {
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
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFuncotion, toolbarMethod);
        }
        // Runs only when 0x8 is set, so each full invalidation is what hooks the view edits to the
        // inverse listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnFuncotion, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnFuncotionandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.toolbarTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, toolbarTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, toolbarTitle);
        }
    }
}
