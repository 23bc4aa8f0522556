/*
 * Declares the typed view references and the ToolBar variable for the activity_store_setting
 * layout, and provides static inflate and bind entry points. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout id, using the default DataBindingComponent when none is
 * given. bind wraps a view that was already inflated. A subclass supplies the views through the
 * protected constructor and implements setToolbar, while getToolbar reads mToolbar.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public abstract class ActivityStoreSettingBinding extends android.databinding.ViewDataBinding {
    @Nullable
        @Bindable
        protected ToolBar mToolbar;

    /**
     * localFieldCount sizes the base class's table of observed slots, and the subclass passes 2.
     * The view arguments arrive already cast from the mapped bindings array.
     */
    protected ActivityStoreSettingBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Button btnDownload, ScrollView content, LinearLayout itemEndTime, LinearLayout itemStartTime, ImageView ivQrcode
        , ImageView ivRefreshQrcode, View ltLoadRefresh, LinearLayout ltLoadfail, SwitchViewCommen switchStatus
        , CommonBackBindToolbarBinding toolBar, TextView tvEndTime, TextView tvLoadfail, TextView tvRefreshQrcode
        , TextView tvStartTime) {
        super(bindingComponent, root_, localFieldCount);
        this.btnDownload = btnDownload;
        this.content = content;
        this.itemEndTime = itemEndTime;
        this.itemStartTime = itemStartTime;
        this.ivQrcode = ivQrcode;
        this.ivRefreshQrcode = ivRefreshQrcode;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.switchStatus = switchStatus;
        this.toolBar = toolBar;
        // Makes this binding the container of the included toolbar binding, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.toolBar);
        this.tvEndTime = tvEndTime;
        this.tvLoadfail = tvLoadfail;
        this.tvRefreshQrcode = tvRefreshQrcode;
        this.tvStartTime = tvStartTime;
    }
    @NonNull
    public final Button btnDownload;
    @NonNull
    public final ScrollView content;
    @NonNull
    public final LinearLayout itemEndTime;
    @NonNull
    public final LinearLayout itemStartTime;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final ImageView ivRefreshQrcode;
    /**
     * Declared only as a plain View, so code that needs a more specific type must cast it.
     */
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final SwitchViewCommen switchStatus;
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.common.ToolBar getToolbar() {
        return mToolbar;
    }
    /**
     * Implementations must store the value in mToolbar, or getToolbar will return a stale model.
     */
    public abstract void setToolbar(@Nullable com.ixderio.haifu.haifu.base.modle.common.ToolBar Toolbar);
    /**
     * Holds the included toolbar layout's binding, not a view; its root view sits inside this
     * layout.
     */
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvLoadfail;
    @NonNull
    public final TextView tvRefreshQrcode;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public static ActivityStoreSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. With attachToRoot true, the inflated tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        
        // The layout id tells DataBindingUtil which binding class to build for the inflated tree.
        return android.databinding.DataBindingUtil.<ActivityStoreSettingBinding>inflate(inflater, R.layout.activity_store_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStoreSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent, so the tree stays detached and its root layout params are not resolved
        // against any container.
        return android.databinding.DataBindingUtil.<ActivityStoreSettingBinding>inflate(inflater, R.layout.activity_store_setting, null, false, bindingComponent);
    }
    public static ActivityStoreSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStoreSettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return (ActivityStoreSettingBinding)bind(bindingComponent, view, R.layout.activity_store_setting);
    }
}
