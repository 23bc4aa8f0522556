/*
 * Declares the abstract binding for the activity_member_info layout. It holds public final view
 * fields, set once by the constructor, and @Bindable variables that have getters and abstract
 * setters for a subclass to implement. Callers get an instance only through the static inflate or
 * bind factories, which pass R.layout.activity_member_info to the data binding library and cast
 * what it returns. The two included-layout bindings, showNothing and toolBar, are linked as
 * contained bindings in the constructor, so they belong to this binding from the start.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.search.SearchHandlers;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.showerror.ShowBean;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

/**
 * The view fields are final and set only in the constructor, so an instance always refers to the
 * views of one inflated layout. The state shown on screen changes only through the abstract
 * setters.
 */
public abstract class ActivityMemberInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button bnDelete;
    @NonNull
    public final Button bnEdit;
    @NonNull
    public final CommonViewItem cmMemBirth;
    @NonNull
    public final CommonViewItem cmMemCard;
    @NonNull
    public final CommonViewItem cmMemName;
    @NonNull
    public final CommonViewItem cmMemPhone;
    @NonNull
    public final CommonViewItem cmMemSex;
    @NonNull
    public final CommonViewItem cmMerchantRegisteredDate;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final LinearLayout ltChuzhi;
    @NonNull
    public final LinearLayout ltEdit;
    @NonNull
    public final LinearLayout ltKeyong;
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final ShowPageBinding showNothing;
    @NonNull
    public final CommonBackBindToolbarBinding toolBar;
    /**
     * These variables are protected so the subclass setters can write them. Each getter below just
     * returns the field, so it reports the last value passed to the matching setter, not what the
     * views currently show.
     */
    @Bindable
    protected String mDate;
    @Bindable
    protected String mBirth;
    @Bindable
    protected Member mMember;
    @Bindable
    protected ShowBean mShowbean;
    @Bindable
    protected SearchHandlers mHandler;
    @Bindable
    protected ToolBar mToolbar;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for later
     * updateRegistration calls. The view arguments are stored unchanged, in the order given.
     */
    protected ActivityMemberInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button bnDelete
            , Button bnEdit
            , CommonViewItem cmMemBirth
            , CommonViewItem cmMemCard
            , CommonViewItem cmMemName
            , CommonViewItem cmMemPhone
            , CommonViewItem cmMemSex
            , CommonViewItem cmMerchantRegisteredDate
            , LinearLayout llLayout
            , LinearLayout ltChuzhi
            , LinearLayout ltEdit
            , LinearLayout ltKeyong
            , View ltLoadRefresh
            , ShowPageBinding showNothing
            , CommonBackBindToolbarBinding toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnDelete = bnDelete;
        this.bnEdit = bnEdit;
        this.cmMemBirth = cmMemBirth;
        this.cmMemCard = cmMemCard;
        this.cmMemName = cmMemName;
        this.cmMemPhone = cmMemPhone;
        this.cmMemSex = cmMemSex;
        this.cmMerchantRegisteredDate = cmMerchantRegisteredDate;
        this.llLayout = llLayout;
        this.ltChuzhi = ltChuzhi;
        this.ltEdit = ltEdit;
        this.ltKeyong = ltKeyong;
        this.ltLoadRefresh = ltLoadRefresh;
        this.showNothing = showNothing;
        // setContainedBinding is called only after the field is assigned, because it needs the
        // child binding object. It ties the included showNothing binding to this binding.
        setContainedBinding(this.showNothing);
        this.toolBar = toolBar;
        // The included toolbar binding is linked the same way, so both included bindings are
        // attached before the subclass constructor goes on to its first invalidateAll.
        setContainedBinding(this.toolBar);
    }

    /**
     * Abstract so that the subclass decides whether storing a new value also marks the views dirty
     * and requests a rebind. Not every setter in the subclass does both.
     */
    public abstract void setDate(@Nullable String Date);

    @Nullable
    public String getDate() {
        return mDate;
    }

    public abstract void setBirth(@Nullable String Birth);

    @Nullable
    public String getBirth() {
        return mBirth;
    }

    public abstract void setMember(@Nullable Member member);

    @Nullable
    public Member getMember() {
        return mMember;
    }

    public abstract void setShowbean(@Nullable ShowBean showbean);

    @Nullable
    public ShowBean getShowbean() {
        return mShowbean;
    }

    public abstract void setHandler(@Nullable SearchHandlers handlers);

    @Nullable
    public SearchHandlers getHandler() {
        return mHandler;
    }

    public abstract void setToolbar(@Nullable ToolBar toolbar);

    @Nullable
    public ToolBar getToolbar() {
        return mToolbar;
    }

    /**
     * This overload fills in DataBindingUtil.getDefaultComponent() and delegates to the
     * four-argument form, so both paths inflate the same layout.
     */
    @NonNull
    public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Whether the inflated root is added to root follows attachToRoot, as with LayoutInflater.
        // A null bindingComponent is passed through to the library as is.
        return DataBindingUtil.<ActivityMemberInfoBinding>inflate(inflater, R.layout.activity_member_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned root view is not attached
        // anywhere. The caller must add getRoot() to a window or container itself.
        return DataBindingUtil.<ActivityMemberInfoBinding>inflate(inflater, R.layout.activity_member_info, null, false, bindingComponent);
    }

    public static ActivityMemberInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMemberInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated instead of inflating a new one. The cast assumes
        // the view came from activity_member_info, because that is the only layout id passed to
        // bind.
        return (ActivityMemberInfoBinding) bind(bindingComponent, view, R.layout.activity_member_info);
    }
}
