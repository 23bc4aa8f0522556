/*
 * Binds the search screen, which includes a search_head layout, to a SearchHandlers handler and a
 * ShowBean. The constructor maps the view tree into a 19-slot array, passes the views to the
 * superclass and calls invalidateAll, which marks everything dirty and asks for a rebind. Setters
 * and field-change callbacks OR bits into mDirtyFlags under a lock. executeBindings later takes
 * and clears those bits. It sets the delete image's click listener and the head's handler when the
 * handler bit or the full-invalidate bit is set, then rebinds the included head on every pass.
 */
package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds a layout that includes search_head; the included binding goes to slot 4,
        // which the constructor passes on as the SearchHeadBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"search_head"},
            new int[] {4},
            new int[] {R.layout.search_head});
        // Maps view ids to fixed slots 3 and 5 through 18 of the bindings array; slots 0, 1 and 2
        // are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_load_refresh, 3);
        sViewsWithIds.put(R.id.ll_layout, 5);
        sViewsWithIds.put(R.id.ll_history_s, 6);
        sViewsWithIds.put(R.id.ll_history, 7);
        sViewsWithIds.put(R.id.flowLayout, 8);
        sViewsWithIds.put(R.id.lt_title, 9);
        sViewsWithIds.put(R.id.spinnertime, 10);
        sViewsWithIds.put(R.id.cut_line_horizontal, 11);
        sViewsWithIds.put(R.id.ll_integral_status, 12);
        sViewsWithIds.put(R.id.tw_integral_status, 13);
        sViewsWithIds.put(R.id.tw_integral_type, 14);
        sViewsWithIds.put(R.id.lw_list, 15);
        sViewsWithIds.put(R.id.st_refreshLayout, 16);
        sViewsWithIds.put(R.id.lt_loadfail, 17);
        sViewsWithIds.put(R.id.tv_loadfail, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandlerOnDeleteAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills 19 slots, which the private constructor then unpacks by
     * index.
     */
    public ActivitySearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the ShowBean and field 1 the
        // included SearchHeadBinding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.ixderio.haifu.haifu.base.ui.FlowLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[15]
            , (com.ixderio.haifu.haifu.databinding.SearchHeadBinding) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slots 0, 1 and 2 are not reached through the id map; each has its tag reset to null once
        // it is captured.
        this.activitySearch.setTag(null);
        this.deleteImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings pass sets the delete
        // listener and the head's handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidate bit. Assigning instead of ORing drops bits 0x1 to
                // 0x4, but 0x8 alone passes the 0xc test in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The included head is invalidated too, so it rebinds in the same pass through
        // executeBindingsOn.
        searchHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included head also counts, even when this binding's own flags are
        // clear.
        if (searchHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 16 goes to setShowbean and id 2 to setHandler. Any other id returns false,
        // so the caller knows the variable was not taken.
        if (16 == variableId) {
            setShowbean((ShowBean) variable);
        }
        else if (2 == variableId) {
            setHandler((SearchHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowbean(@Nullable ShowBean Showbean) {
        // Only stores the bean; unlike setHandler, it sets no dirty bit and requests no rebind.
        this.mShowbean = Showbean;
    }
    @Override
    public void setHandler(@Nullable SearchHandlers Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 marks a new handler; together with 0x8 it makes up the 0xc mask that
            // executeBindings tests.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers with id 2, the same id that setVariable maps to the handler.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included head, so both bindings use the same one.
        searchHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order given to the superclass: 0 is the ShowBean and 1 the
        // included head. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeShowbean((ShowBean) object, fieldId);
            case 1 :
                return onChangeSearchHead((SearchHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowbean(ShowBean Showbean, int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1, which executeBindings does not test,
        // so on its own it changes no listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchHead(SearchHeadBinding SearchHead, int fieldId) {
        // Same rule for the included head, recorded as bit 0x2.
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
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. Bits that another thread sets after this
        // point wait for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handler
        com.ixderio.haifu.haifu.application.search.SearchHandlers handler = mHandler;
        // handler.onDelete(null)
        android.view.View.OnClickListener handlerOnDeleteAndroidViewViewOnClickListener = null;

        // Runs when the handler changed (0x4) or everything was invalidated (0x8). For example,
        // flags 0x4 give 0x4 & 0xc = 0x4, while 0x1 alone gives 0.
        if ((dirtyFlags & 0xcL) != 0) {



                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                // With a null handler the listener stays null, so the delete image is left with no
                // click listener.
                if (handlerJavaLangObjectNull) {


                    // One listener object is created lazily and reused; setValue puts in the
                    // current handler and returns the same listener.
                    if (mHandlerOnDeleteAndroidViewViewOnClickListener == null) {
                        mHandlerOnDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerOnDeleteAndroidViewViewOnClickListener = mHandlerOnDeleteAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Uses the same mask, so the delete listener and the head's handler are always updated
            // together.
            this.deleteImage.setOnClickListener(handlerOnDeleteAndroidViewViewOnClickListener);
            this.searchHead.setHandler(handler);
        }
        // Runs on every pass, letting the included head apply its own pending bindings even when
        // none of this binding's flags were set.
        executeBindingsOn(searchHead);
    }
    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; each setValue replaces it.
         */
        private SearchHandlers value;
        public OnClickListenerImpl setValue(SearchHandlers value) {
            this.value = value;
            // Returning null for a null handler means the caller installs no listener, rather than
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The delete call is wrapped between the instrumentation enter and exit hooks.
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.onDelete(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
