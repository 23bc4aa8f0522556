/*
 * Declares the member screen's binding: six bindable values (a search handler, birth and date
 * strings, a Member, a ShowBean and a ToolBar), a phone EditText, a load/refresh view, a button,
 * and two included bindings for the toolbar and a status page. Each value has a public getter that
 * returns the stored field and an abstract setter that the generated subclass implements, deciding
 * which values are observed and pushed to views. The static inflate and bind methods route through
 * DataBindingUtil with the activity_member layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.base.modle.common.ToolBar;

public abstract class ActivityMemberBinding extends android.databinding.ViewDataBinding {

    /**
     * These fields hold whatever the last setter stored; the getters read them directly, so null
     * means nothing was set or null was passed.
     */
    @Bindable
    protected com.ixderio.haifu.haifu.application.search.SearchHandlers mHandler;
    @Bindable
    protected java.lang.String mBirth;
    @Bindable
    protected java.lang.String mDate;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.member.Member mMember;
    @Bindable
    protected com.ixderio.haifu.haifu.base.modle.showerror.ShowBean mShowbean;
    @Bindable
    protected ToolBar mToolbar;
    /**
     * View references are filled once by the constructor and never reassigned.
     */
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final android.widget.Button okButton;
    @NonNull
    public final com.ixderio.haifu.haifu.databinding.ShowPageBinding showNothing;
    @NonNull
    public final com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar;

    /**
     * localFieldCount is supplied by the subclass and sizes the base class's table of observed
     * sources; the view arguments come from the slot array the subclass built.
     */
    protected ActivityMemberBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText etPhone
        , View ltLoadRefresh
        , android.widget.Button okButton
        , com.ixderio.haifu.haifu.databinding.ShowPageBinding showNothing
        , com.ixderio.haifu.haifu.databinding.CommonBackBindToolbarBinding toolBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.etPhone = etPhone;
        this.ltLoadRefresh = ltLoadRefresh;
        this.okButton = okButton;
        this.showNothing = showNothing;
        // Both includes are registered as contained bindings, so their rebind requests go through
        // this binding.
        setContainedBinding(this.showNothing);
        this.toolBar = toolBar;
        setContainedBinding(this.toolBar);
    }
    /**
     * Abstract setters let the subclass choose, per value, whether to observe it and mark it
     * dirty.
     */
    public abstract void setHandler(@Nullable com.ixderio.haifu.haifu.application.search.SearchHandlers handler);
    @Nullable
    public com.ixderio.haifu.haifu.application.search.SearchHandlers getHandler() {
        return mHandler;
    }

    public abstract void setBirth(@Nullable java.lang.String birth);
    @Nullable
    public java.lang.String getBirth() {
        return mBirth;
    }

    public abstract void setDate(@Nullable java.lang.String date);
    @Nullable
    public java.lang.String getDate() {
        return mDate;
    }

    public abstract void setMember(@Nullable com.ixderio.haifu.haifu.base.modle.member.Member Member);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.member.Member getMember() {
        return mMember;
    }

    public abstract void setShowbean(@Nullable com.ixderio.haifu.haifu.base.modle.showerror.ShowBean Showbean);
    @Nullable
    public com.ixderio.haifu.haifu.base.modle.showerror.ShowBean getShowbean() {
        return mShowbean;
    }

    public abstract void setToolbar(@Nullable ToolBar toolbar);
    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ActivityMemberBinding)android.databinding.DataBindingUtil.<ActivityMemberBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment.
        return (ActivityMemberBinding)android.databinding.DataBindingUtil.<ActivityMemberBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_member, null, false, bindingComponent);
    }
    public static ActivityMemberBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMemberBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_member; the cast assumes the view came from
        // that layout.
        return (ActivityMemberBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.activity_member);
    }
}
