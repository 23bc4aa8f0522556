/*
 * Compound FrameLayout that inflates a fixed detail block holding a title, a divider and three
 * left/right text rows, and exposes setters to fill and style them. Every constructor runs
 * initView, so the widget fields are bound before any setter is called. setTitleMode picks the
 * icon, colours and divider state, and setItemCount chooses how many of the three rows show.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public class ScenicDetailBottomView extends FrameLayout {
    /**
     * Bound once in initView from the inflated layout; the setters below write straight into them.
     */
    TextView tvTitle, tvItemLeft0, tvItemLeft1, tvItemLeft2, tvItemRight0, tvItemRight1, tvItemRight2;
    View item0, item1, item2, divide;

    public ScenicDetailBottomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ScenicDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScenicDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without attaching, so an explicit match-parent width and wrap-content height
        // can be set before addView adds it as the only child.
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.include_scenic_order_detail, this, false);
        tvTitle = bottomView.findViewById(R.id.tv_message_title);
        tvItemLeft0 = bottomView.findViewById(R.id.tv_message_left0);
        tvItemLeft1 = bottomView.findViewById(R.id.tv_message_left1);
        tvItemLeft2 = bottomView.findViewById(R.id.tv_message_left2);
        tvItemRight0 = bottomView.findViewById(R.id.tv_message_right0);
        tvItemRight1 = bottomView.findViewById(R.id.tv_message_right1);
        tvItemRight2 = bottomView.findViewById(R.id.tv_message_right2);
        item0 = bottomView.findViewById(R.id.item_message0);
        item1 = bottomView.findViewById(R.id.item_message1);
        item2 = bottomView.findViewById(R.id.item_message2);
        divide = bottomView.findViewById(R.id.divide);
        bottomView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(bottomView);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Only modes 1, 2 and 3 change anything; any other value leaves the title and divider as they
     * were.
     */
    public void setTitleMode(int mode) {
        if (mode == 1) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_oval_croci_double);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size here; with empty bounds the icon would take no space.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitle.setCompoundDrawables(drawable, null, null, null);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            divide.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            divide.setVisibility(VISIBLE);
        } else if (mode == 2) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_oval_grey_double);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitle.setCompoundDrawables(drawable, null, null, null);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.contentTextColor));
            // Mode 2 uses a fixed opaque grey for the divider instead of a colour resource.
            divide.setBackgroundColor(0xffb7b7b7);
            divide.setVisibility(VISIBLE);
        } else if (mode == 3) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_oval_grey_double);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitle.setCompoundDrawables(drawable, null, null, null);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.contentTextColor));
            // INVISIBLE hides the divider but keeps its space, so the block keeps the same height
            // as in modes 1 and 2.
            divide.setVisibility(INVISIBLE);
        }
    }

    /**
     * The first row is shown for any count, even 0; for example, num 2 shows rows 0 and 1 and
     * hides row 2, and any value above 3 behaves like 3.
     */
    public void setItemCount(int num) {
        item0.setVisibility(VISIBLE);
        item1.setVisibility(num > 1 ? VISIBLE : GONE);
        item2.setVisibility(num > 2 ? VISIBLE : GONE);
    }

    /**
     * Only sets text; whether the row is visible is controlled separately by setItemCount.
     */
    public void setItem0(String left, String right) {
        tvItemLeft0.setText(left);
        tvItemRight0.setText(right);
    }

    public void setItem1(String left, String right) {
        tvItemLeft1.setText(left);
        tvItemRight1.setText(right);
    }

    public void setItem2(String left, String right) {
        tvItemLeft2.setText(left);
        tvItemRight2.setText(right);
    }
}
