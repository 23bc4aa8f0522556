/*
 * Declares the typed view handles and the nullable QRCode variable for the QR-code detail layout,
 * and provides the static entry points that create a binding for it. Every inflate overload ends
 * in DataBindingUtil.inflate with R.layout.activity_qrcode_detail, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). bind wraps a view that has already been
 * inflated. A concrete subclass fills the final fields through the protected constructor and
 * implements setQrcode, while getQrcode reads the shared mQrcode field directly.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;

public abstract class ActivityQrcodeDetailBinding extends ViewDataBinding {
  
    @Bindable
    protected QRCode mQrcode;
    @NonNull
    public final RelativeLayout activityQrcodeDetail;
    @NonNull
    public final ImageView iwLoadfail;
    @NonNull
    public final ImageView iwQrcodeImage;
    /**
     * Typed as a plain View, so any widget with this id in the layout fits.
     */
    @NonNull
    public final View ltLoadRefresh;
    @NonNull
    public final LinearLayout ltLoadfail;
    @NonNull
    public final SwipeRefreshLayout stRefreshLayout;
    @NonNull
    public final TextView twLoadfail;

    /**
     * localFieldCount tells the base class how many observed slots the subclass may register; the
     * views must arrive in exactly this parameter order.
     */
    protected ActivityQrcodeDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout activityQrcodeDetail
        , ImageView iwLoadfail
        , ImageView iwQrcodeImage
        , View ltLoadRefresh
        , LinearLayout ltLoadfail
        , SwipeRefreshLayout stRefreshLayout
        , TextView twLoadfail
        ) {
        super(bindingComponent, root, localFieldCount);
        this.activityQrcodeDetail = activityQrcodeDetail;
        this.iwLoadfail = iwLoadfail;
        this.iwQrcodeImage = iwQrcodeImage;
        this.ltLoadRefresh = ltLoadRefresh;
        this.ltLoadfail = ltLoadfail;
        this.stRefreshLayout = stRefreshLayout;
        this.twLoadfail = twLoadfail;
    }

    /**
     * Implementations store the object, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setQrcode(@Nullable QRCode qrcode);

    @Nullable
    public QRCode getQrcode() {
        return mQrcode;
    }

    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQrcodeDetailBinding)DataBindingUtil.<ActivityQrcodeDetailBinding>inflate(inflater, R.layout.activity_qrcode_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes have no parent to be applied
        // against.
        return (ActivityQrcodeDetailBinding)DataBindingUtil.<ActivityQrcodeDetailBinding>inflate(inflater, R.layout.activity_qrcode_detail, null, false, bindingComponent);
    }
    /**
     * The view is expected to come from activity_qrcode_detail; the default component is supplied
     * as in inflate.
     */
    public static ActivityQrcodeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQrcodeDetailBinding)bind(bindingComponent, view, R.layout.activity_qrcode_detail);
    }


}
