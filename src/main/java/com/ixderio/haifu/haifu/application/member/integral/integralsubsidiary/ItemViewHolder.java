/*
 * Holds the views of one entry row, stored as its tag so the adapter can skip the lookup when the
 * row is recycled.
 */
package com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    public ImageView icon;
    public TextView leftAbove;
    public TextView leftBottom;
    public TextView rightAbove;
    public TextView rightBottom;
    public TextView line;
}
