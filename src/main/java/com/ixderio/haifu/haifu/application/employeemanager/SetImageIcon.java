/*
 * Fills an avatar pair and leaves only one of the two views visible. The TextView shows the first
 * character of the name on one of four colored backgrounds. The ImageView loads the portrait
 * through CommonUtils with a circular Glide transform.
 */
package com.ixderio.haifu.haifu.application.employeemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.utils.CommonUtils;

public class SetImageIcon {
    public static void setImage(Context context, String name, String portrait, int randomColor, TextView tvIconImage, ImageView ivIconImage) {
        if (name == null) {
            name="";
        }
        // A null name is treated as empty, so the text badge is blank rather than failing on
        // substring.
        tvIconImage.setText(name.isEmpty() ? "" : name.substring(0,1));

        // Picks the badge color from randomColor modulo 4, e.g. 6 gives 2 and the green border; a
        // negative value gives a negative remainder, matches no case and leaves the background
        // unchanged.
        switch (randomColor % 4) {
            case 0:
                tvIconImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_blue));
                break;
            case 1:
                tvIconImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_yellow));
                break;
            case 2:
                tvIconImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_green));
                break;
            case 3:
                tvIconImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border));
                break;
        }
        if (!TextUtils.isEmpty(portrait)) {
            // Glide may only be started from the main thread
            if (Util.isOnMainThread()) {
                ivIconImage.setVisibility(View.VISIBLE);
                CommonUtils.loadImage(ivIconImage, portrait, new BitmapTransformation[]{new GlideCircleTransform(context)});
                ivIconImage.setVisibility(View.VISIBLE);
                tvIconImage.setVisibility(View.INVISIBLE);
            } else {
                // Off the main thread no image load is started and the text badge is shown
                // instead.
                tvIconImage.setVisibility(View.VISIBLE);
                ivIconImage.setVisibility(View.INVISIBLE);
            }
        } else {
            tvIconImage.setVisibility(View.VISIBLE);
            ivIconImage.setVisibility(View.INVISIBLE);
        }
    }
}
