/* Stand-in for MarqueeView of the sunfusheng marqueeview library (not served): a ViewFlipper that
 * shows the given lines one after another, every three seconds; a click on a line is reported
 * with its position and its TextView. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        if (notices.size() > 1) {
            setFlipInterval(3000);
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
