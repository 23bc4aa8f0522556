package com.ixderio.haifu.haifu.application.extendapp;

import android.content.Context;

/**
 * Glide圆角图片，与 component.glide.GlideRoundTransform 相同
 */
public class GlideRoundTransform extends com.ixderio.haifu.haifu.component.glide.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
