/*
 * Declares the item variable of item_listview_bind and exposes the row's icon, its four texts and
 * its separator line as final fields, plus static factories that inflate the layout or wrap a view
 * built from it. The protected constructor stores the views the concrete subclass looked up, and
 * mItem holds the last value given to the abstract setItem. The subclass copies that value's icon
 * and four strings into the views, and the line view is only exposed, not filled from item.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean;

/**
 * Binding for the item_listview_bind layout, one record of the detail lists: an icon, two texts
 * on the left, two on the right and the line above the record. Its variable item fills the icon
 * and the four texts.
 */
public abstract class ItemListviewBindBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected ItemListViewBean mItem;
    // views
    @NonNull
    public final android.widget.ImageView ivIcon;
    /**
     * The binding pass never writes this view, so any change to it goes through this field.
     */
    @NonNull
    public final android.widget.TextView twHorizontalLine;
    @NonNull
    public final android.widget.TextView twLeftAbove;
    @NonNull
    public final android.widget.TextView twLeftBottom;
    @NonNull
    public final android.widget.TextView twRightAbove;
    @NonNull
    public final android.widget.TextView twRightBottom;

    /**
     * Arguments arrive in field order, which differs from the slot order used to find them: the
     * line comes second here but sits in slot 6.
     */
    protected ItemListviewBindBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView twHorizontalLine
        , android.widget.TextView twLeftAbove
        , android.widget.TextView twLeftBottom
        , android.widget.TextView twRightAbove
        , android.widget.TextView twRightBottom
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.twHorizontalLine = twHorizontalLine;
        this.twLeftAbove = twLeftAbove;
        this.twLeftBottom = twLeftBottom;
        this.twRightAbove = twRightAbove;
        this.twRightBottom = twRightBottom;
    }

    /**
     * Implementations store the value in mItem and schedule a rebind; passing null clears the icon
     * and texts on the next pass.
     */
    public abstract void setItem(@Nullable ItemListViewBean item);

    @Nullable
    public ItemListViewBean getItem() {
        // Null until setItem or setVariable has been called.
        return mItem;
    }

    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the row to root; false only lets root supply its layout
        // parameters.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.item_listview_bind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the row's XML layout parameters are not applied until the caller adds
        // the root to a container.
        return android.databinding.DataBindingUtil.<com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.item_listview_bind, null, false, bindingComponent);
    }
    public static com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless the app has set one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of an item_listview_bind layout.
        return (com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding)bind(bindingComponent, view, com.ixderio.haifu.haifu.R.layout.item_listview_bind);
    }
}
