/*
 * A vertical picker built on ScrollView: one LinearLayout of TextViews, with offset blank rows
 * padded at each end so the first and last real items can reach the middle row. The view's height
 * is fixed to 2*offset+1 rows, and scroll position y puts row y/itemHeight+offset in the middle.
 * onScrollChanged recolours the middle row as the list moves. After a finger release, onTouchEvent
 * starts scrollerTask, which waits for scrolling to stop, snaps to the nearest row and reports it
 * through onSelectedCallBack. setOffset must come before setItems, which pads and measures with
 * it.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：中间一行为选中项，上下各显示offset行，停止滚动后对齐到最近一项并回调选中
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#bbbbbb");

    private LinearLayout views;
    /**
     * 选中项上下各显示的行数
     */
    private int offset = 1;
    /**
     * 数据，前后各补offset个空行
     */
    private List<String> items = new ArrayList<>();
    /**
     * Height of one row in pixels, read from the first row in setItems; it is 0 until then, and
     * the scroll and colour code treat that as not ready.
     */
    private int itemHeight;
    /**
     * 当前选中项在items中的下标（含前面的空行）
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;

    /**
     * 抬手后每隔一段时间检查一次，滚动停止后再对齐
     */
    private int lastScrollY;
    /**
     * Polls every 50 ms because a fling keeps scrolling after the finger lifts; the snap runs only
     * once two reads of scrollY agree.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (lastScrollY != newY) {
                lastScrollY = newY;
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Rounds to the nearest row: with itemHeight 100 and offset 1, y 260 has remainder 60,
            // over half, so it scrolls to 300 and selects index 4, which getSelectedIndex reports
            // as 3; y 240 goes back to 200 and selects 3.
            int remainder = newY % itemHeight;
            int divided = newY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                // The callback fires at once, before smoothScrollTo has finished.
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, newY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
                onSelectedCallBack();
            } else {
                smoothScrollTo(0, newY - remainder);
                selectedIndex = divided + offset;
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // 高度固定为 offset*2+1 行
        View first = views.getChildAt(0);
        // Every row has the same text size and padding, so the first row's height stands for all
        // of them.
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // E.g. offset 1 with 120 px rows gives 360 px, three visible rows.
        int height = itemHeight * (offset * 2 + 1);
        if (lp == null) {
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            setLayoutParams(lp);
        }
        // Starts at the top, where the middle row is the first real item.
        refreshItemView(0);
    }

    /**
     * 选中第position项（不含空行），不回调
     */
    public void setSeletion(int position) {
        final int p = position;
        // Stored now so getSelectedIndex is right at once; only the scroll waits.
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                // Posted because ScrollView clamps scrollTo to its laid-out child, so scrolling
                // before the new rows are laid out would stay at 0.
                scrollTo(0, p * itemHeight);
                refreshItemView(getScrollY());
            }
        });
    }

    /**
     * 当前选中项的下标（不含空行）
     */
    public int getSelectedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(0, padding, 0, padding);
        tv.setTextColor(COLOR_NORMAL);
        return tv;
    }

    /**
     * 滚动到y时，中间那一行用选中颜色
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same rounding as scrollerTask, so the coloured row matches the row the snap will select.
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position = position + 1;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(position == i ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void onSelectedCallBack() {
        // Ignores the blank padding rows and reports the index without them.
        if (onWheelViewListener != null && selectedIndex >= offset && selectedIndex < items.size() - offset) {
            onWheelViewListener.onSelected(selectedIndex - offset, items.get(selectedIndex));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Drops any pending task so only one poll runs after each release.
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
