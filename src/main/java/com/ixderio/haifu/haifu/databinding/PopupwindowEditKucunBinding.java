/*
 * Gives typed access to the radio group, one radio button and two text views of
 * popupwindow_edit_kucun, with static factories that inflate that layout or wrap a view built from
 * it. The protected constructor only stores the views its concrete subclass looked up, so the
 * fields are ready as soon as a factory returns. Since nothing is bound, the caller reads the
 * radio state and handles taps through these fields.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the popupwindow_edit_kucun layout, the stock edit dialog: a radio group and the
 * two texts that close it. It has no variables.
 */
public abstract class PopupwindowEditKucunBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView leftTextView;
    @NonNull
    public final android.widget.RadioButton rbnAdd;
    @NonNull
    public final android.widget.RadioGroup rgpGroup;
    @NonNull
    public final android.widget.TextView rightTextView;

    /**
     * The subclass passes the views in field order, not in their lookup slot order, and 0 for
     * localFieldCount.
     */
    protected PopupwindowEditKucunBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView leftTextView
        , android.widget.RadioButton rbnAdd
        , android.widget.RadioGroup rgpGroup
        , android.widget.TextView rightTextView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftTextView = leftTextView;
        this.rbnAdd = rbnAdd;
        this.rgpGroup = rgpGroup;
        this.rightTextView = rightTextView;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the dialog content to root; false only uses root for layout
        // parameters.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.popupwindow_edit_kucun, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the top view's XML layout parameters are not applied and the view
        // starts unattached.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.popupwindow_edit_kucun, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding bind(@NonNull View view) {
        // Uses the default component, null unless the app has set one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of a popupwindow_edit_kucun layout.
        return (com.ixderio.haifu.haifu.databinding.PopupwindowEditKucunBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.popupwindow_edit_kucun);
    }
}
