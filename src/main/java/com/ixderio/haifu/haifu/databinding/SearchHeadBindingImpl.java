/*
 * Wires the cancel text of the search header to the handler's onCancel. setHandler stores the
 * handler, sets dirty bit 0x1 and asks for a rebind. executeBindings takes a snapshot of the
 * flags, builds or reuses one OnClickListenerImpl around the current handler and installs it on
 * the cancel text. invalidateAll uses bit 0x2, so a full refresh takes the same path as a handler
 * change.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;

/**
 * Concrete binding for search_head: the cancel text (slot 1) calls the handler's onCancel.
 */
public class SearchHeadBindingImpl extends SearchHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the edit text has an id entry. mapBindings still collects the cancel text into slot
        // 1 without one, and the root fills slot 0.
        sViewsWithIds.put(R.id.search_edit_text, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private OnClickListenerImpl mHandlerOnCancelAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SearchHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.ixderio.haifu.haifu.base.ui.EditTextClear) bindings[2]
            );
        this.ltSearch.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is the handler variable id.
        if (2 == variableId) {
            setHandler((SearchHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable SearchHandlers Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORs in 0x1 under the lock, so a rebind already pending keeps its other bits. For
            // example, the 0x2 set by the constructor becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2, the same id setVariable accepts, before the rebind
        // is scheduled.
        notifyPropertyChanged(2);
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
            // Reads and zeroes the flags in one locked step. A setHandler that arrives during the
            // pass therefore sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // handler
        SearchHandlers handler = mHandler;
        // handler::onCancel
        android.view.View.OnClickListener handlerOnCancelAndroidViewViewOnClickListener = null;

        // 0x3 is the handler (0x1) plus full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (handler != null) {
                    // The listener object is created once and reused; each rebind only swaps the
                    // handler inside it.
                    if (mHandlerOnCancelAndroidViewViewOnClickListener == null) {
                        mHandlerOnCancelAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerOnCancelAndroidViewViewOnClickListener = mHandlerOnCancelAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler leaves the cancel text without a click action.
            this.mboundView1.setOnClickListener(handlerOnCancelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchHandlers value;
        /**
         * Returns null for a null handler, so the caller never installs a listener that has no
         * handler to call.
         */
        public OnClickListenerImpl setValue(SearchHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set before this instance is installed, so it is the handler passed at the
            // latest rebind that installed it.
            this.value.onCancel(arg0);
        }
    }
}
