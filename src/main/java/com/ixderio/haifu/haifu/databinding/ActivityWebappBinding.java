/*
 * Binds the activity_webapp layout to typed view references. A concrete subclass resolves the
 * views and passes them to the constructor, which stores them and attaches the included toolbar
 * binding to this one. The static inflate and bind overloads use the default binding component
 * when none is given, then delegate to DataBindingUtil or the base bind with this layout id. The
 * toolbar model sits in mToolbar, and subclasses must supply setToolbar to change it.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityWebappBinding extends ViewDataBinding {
    
        @NonNull
        public final TextView divide;
    
        @NonNull
        public final ImageView iwLoadfail;
    
        @NonNull
        public final View ltLoadRefresh;
    
        @NonNull
        public final LinearLayout ltLoadfail;
    
        @NonNull
        public final ProgressBar progressbar;
    
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    
        @NonNull
        public final TextView twLoadfail;
    
        @NonNull
        public final WebView wwMessage;
    
        @Bindable
        protected ToolBar mToolbar;
    
        /**
         * _localFieldCount is how many observed fields the subclass tracks, handed straight to the
         * base class.
         */
        protected ActivityWebappBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView divide
        , ImageView iwLoadfail
        , View ltLoadRefresh
        , LinearLayout ltLoadfail
        , ProgressBar progressbar
        , CommonBackBindToolbarBinding toolBar
        , TextView twLoadfail
        , WebView wwMessage
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.divide = divide;
            this.iwLoadfail = iwLoadfail;
            this.ltLoadRefresh = ltLoadRefresh;
            this.ltLoadfail = ltLoadfail;
            this.progressbar = progressbar;
            this.toolBar = toolBar;
            // Links the included toolbar binding to this one as its container, so its rebinds are
            // coordinated through this binding.
            setContainedBinding(this.toolBar);
            this.twLoadfail = twLoadfail;
            this.wwMessage = wwMessage;
        }
    
    public abstract void setToolbar(@Nullable ToolBar toolbar);

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    @NonNull
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Three-argument form: uses the default component and returns whatever the four-argument
        // overload produces.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWebappBinding>inflate(inflater, R.layout.activity_webapp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebappBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null root and attachToRoot false, so the caller must add the returned root view
        // to a parent itself.
        return DataBindingUtil.<ActivityWebappBinding>inflate(inflater, R.layout.activity_webapp, null, false, bindingComponent);
    }
    public static ActivityWebappBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebappBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if view is the root of an activity_webapp layout.
        return (ActivityWebappBinding)bind(bindingComponent, view, R.layout.activity_webapp);
    }
}
