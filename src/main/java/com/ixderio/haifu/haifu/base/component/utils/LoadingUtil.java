/*
 * Starts an endless spin on an ImageView: one full turn every 1000 ms at constant speed, pivoting
 * on the view's center (0.5 of its own width and height); it runs until the view's animation is
 * cleared.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/*
    加载动画：图片绕中心旋转
 */
public class LoadingUtil {

    public static void loadingShow(Context context, ImageView imageView) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }
}
