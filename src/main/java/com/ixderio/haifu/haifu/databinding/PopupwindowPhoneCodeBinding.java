/*
 * Exposes six views of popupwindow_phone_code as final fields: two buttons, two edit fields, a
 * text view and a relative layout. It also offers static factories that inflate that layout or
 * wrap a view built from it. Each inflate overload lacking a component uses DataBindingUtil's
 * default one, and the two-argument form passes a null parent with attachToRoot false. Since there
 * are no variables, the caller reads the inputs and attaches any listeners itself through these
 * fields.
 */
package com.ixderio.haifu.haifu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the popupwindow_phone_code layout, the phone and verification code popup. It has
 * no variables.
 */
public abstract class PopupwindowPhoneCodeBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button bnCancle;
    @NonNull
    public final android.widget.Button bnOk;
    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.TextView iwCode;
    @NonNull
    public final android.widget.RelativeLayout rtCodeWindow;

    /**
     * Stores each view as passed, in this parameter order, without any check.
     */
    protected PopupwindowPhoneCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button bnCancle
        , android.widget.Button bnOk
        , android.widget.EditText etCode
        , android.widget.EditText etPhone
        , android.widget.TextView iwCode
        , android.widget.RelativeLayout rtCodeWindow
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bnCancle = bnCancle;
        this.bnOk = bnOk;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.iwCode = iwCode;
        this.rtCodeWindow = rtCodeWindow;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the popup content to root; false only uses root for layout
        // parameters.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.popupwindow_phone_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent the view starts unattached and its XML layout parameters are not applied.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.popupwindow_phone_code, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding bind(@NonNull View view) {
        // Uses the default component, null unless the app has set one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of a popupwindow_phone_code layout.
        return (com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.popupwindow_phone_code);
    }
}
