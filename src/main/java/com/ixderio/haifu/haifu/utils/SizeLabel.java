/*
 * Html.TagHandler that applies an absolute text size to text inside size tags. The opening tag
 * records where that text starts, and the closing tag spans from there to the current end of the
 * output. The size is given in dp and converted to pixels with the application's display density.
 */
package com.ixderio.haifu.haifu.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import com.ixderio.haifu.haifu.application.MyApplication;

import org.xml.sax.XMLReader;

/**
 * description：自定义HTML - size
 */
public class SizeLabel implements Html.TagHandler {

    private int startIndex = 0;
    private int stopIndex = 0;
    private int size;

    public SizeLabel(int size) {
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase().equals("size")) {
            if (opening) {
                // Only one start position is held, so nested size tags overwrite each other's
                // start.
                startIndex = output.length();
            } else {
                stopIndex = output.length();
                output.setSpan(new AbsoluteSizeSpan(dip2px(size)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static int dip2px(float dpValue) {
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 15 dp at density
        // 1.5 gives 22.5 + 0.5, which is 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
