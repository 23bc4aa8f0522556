/*
 * Data-binding adapters that let layout XML fill three custom item views. Each overload copies its
 * bound strings and two flags into the view's setters in the order shown. The binding compiler
 * picks an overload by the view type and the attribute names on the tag.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.databinding.BindingAdapter;

public class DataBindingAdapta {

    /**
     * With requireAll left at its default, this runs only when a layout sets all four attributes
     * on a CommonViewItem; setting fewer leaves this adapter unmatched.
     */
    @BindingAdapter({"text_left", "text_right", "rightIsVisiable", "twLine"})
    public static void entries(CommonViewItem view, String textLeft, String textRight, boolean rightIsVisiable, boolean twLine) {
        view.setText_left(textLeft);
        view.setText_right(textRight);
        view.setRightIsVisiable(rightIsVisiable);
        view.setTwLine(twLine);
    }

    @BindingAdapter({"textLeftOne","textLeftTwo","textRight","rightIconIsVisiable","twLineIsVisiable"})
    public static void entries(CommonViewItemTwo view, String textLeftOne, String textLeftTwo, String textRight, boolean rightIconIsVisiable, boolean twLineIsVisiable) {
        view.setTextLeftOne(textLeftOne);
        view.setTextLeftTwo(textLeftTwo);
        view.setTextRight(textRight);
        view.setRightIsVisiable(rightIconIsVisiable);
        view.setTwLine(twLineIsVisiable);
    }

    @BindingAdapter({"et_textLeft","et_textRight","et_rightIconIsVisiable","et_twLineIsVisiable"})
    public static void entries(CommonViewItemEditText view, String textLeft, String textRight, boolean rightIconIsVisiable, boolean twLineIsVisiable) {
        view.setTextLeft(textLeft);
        view.setTextRight(textRight);
        view.setRightIsVisiable(rightIconIsVisiable);
        view.setTwLine(twLineIsVisiable);
    }

}
