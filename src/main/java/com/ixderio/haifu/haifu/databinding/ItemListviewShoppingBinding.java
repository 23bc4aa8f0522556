/*
 * Holds typed, non-null references to the six views of the item_listview_shopping layout (a
 * button, an image, two containers and two text views), so callers reach them without lookups by
 * id. The static inflate overloads build the view tree from that layout through DataBindingUtil,
 * and the bind overloads wrap a view already inflated from it. When no binding component is given,
 * the default one is filled in. The views are handed in through the protected constructor by the
 * concrete subclass, and no bindable variables are declared, so the binding only exposes views.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public abstract class ItemListviewShoppingBinding extends ViewDataBinding {
    @NonNull
    public final Button bnConversion;
    @NonNull
    public final ImageView ivGood;
    @NonNull
    public final LinearLayout llBackgroundColor;
    @NonNull
    public final RelativeLayout rlBackgroundColor;
    @NonNull
    public final TextView twAmount;
    @NonNull
    public final TextView twName;
    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it for the number of
     * observable fields to track. The views are stored in final fields, so a binding keeps the
     * same views for its whole life.
     */
    protected ItemListviewShoppingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          Button bnConversion, ImageView ivGood, LinearLayout llBackgroundColor, RelativeLayout rlBackgroundColor, TextView twAmount, TextView twName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnConversion = bnConversion;
        this.ivGood = ivGood;
        this.llBackgroundColor = llBackgroundColor;
        this.rlBackgroundColor = rlBackgroundColor;
        this.twAmount = twAmount;
        this.twName = twName;
    }

    @NonNull
    public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemListviewShoppingBinding) DataBindingUtil.<ItemListviewShoppingBinding>inflate(inflater, R.layout.item_listview_shopping, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListviewShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, which is why the root comes back
        // unattached.
        return (ItemListviewShoppingBinding) DataBindingUtil.<ItemListviewShoppingBinding>inflate(inflater, R.layout.item_listview_shopping, null, false, bindingComponent);
    }

    /**
     * For a view that was already inflated. That view is expected to come from
     * item_listview_shopping.
     */
    public static ItemListviewShoppingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListviewShoppingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id, so the mapping used matches this
        // class.
        return (ItemListviewShoppingBinding) bind(bindingComponent, view, R.layout.item_listview_shopping);
    }
}
