package com.ixderio.haifu.haifu.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public class ActivityWebappBindingImpl extends ActivityWebappBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 9 slots, indexes 0 to 8. Slot 0 is the root, slot 2 is the included toolbar,
        // and slots 1 and 3 to 8 hold the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_bind_toolbar"},
            new int[] {2},
            new int[] {com.ixderio.haifu.haifu.R.layout.common_back_bind_toolbar});
        // Each id maps to its own slot. An index already taken, such as 0 or 2, would make two
        // views share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_load_refresh, 1);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.divide, 3);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.ww_message, 4);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.progressbar, 5);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.lt_loadfail, 6);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.iw_loadfail, 7);
        sViewsWithIds.put(com.ixderio.haifu.haifu.R.id.tw_loadfail, 8);
    }
    // views
    @NonNull
    private final RelativeLayoutHolder.Type mboundView0Placeholder = null;
}
