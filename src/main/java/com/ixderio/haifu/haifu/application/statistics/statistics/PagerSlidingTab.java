/*
 * setViewPager builds one equal-width TextView tab per adapter page and registers pageListener on
 * the pager. onPageScrolled then stores the position and offset and requests a redraw. onDraw
 * slides the indicator between the current tab and the next, and onPageSelected recolours the
 * tabs. A tab's child index equals its page index, which both onDraw and updateTabColors rely on.
 * setViewPager has to be called after the pager has its adapter, since it reads the page count and
 * titles from it.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（文字取自adapter的getPageTitle），点击标签切换页面，
 * 当前页的标签文字变色，下面的指示线随滑动移动
 */
public class PagerSlidingTab extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1e88e5");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private ViewPager viewPager;
    /**
     * The left page and its scroll fraction from 0 to just under 1, as reported by onPageScrolled.
     */
    private int currentPosition;
    private float currentOffset;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converted from 2dp to pixels for the current screen density.
     */
    private int indicatorHeight;

    public PagerSlidingTab(Context context) {
        super(context);
        init();
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerSlidingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Without this, a LinearLayout does not call onDraw, and no indicator would be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_SELECTED);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from a previous pager so that it stops moving this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // Clears earlier tabs so a repeated call does not append a second set.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the bar evenly. For example, three tabs on a 300px
            // bar each get 100px.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(pageListener);
        // Starts the indicator at the pager's current page with no offset, before any scroll event
        // arrives.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabColors();
        invalidate();
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Tab colours change only when a page becomes selected, not while the user is
            // dragging.
            updateTabColors();
        }
    };

    private void updateTabColors() {
        // Reads the pager's current item rather than the callback argument, so setViewPager can
        // reuse this method.
        int selected = viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        View tab = getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: tab 0 spans 0 to 120 and tab 1 spans 120 to 240. An offset of 0.25 moves left
        // to 30 and right to 150. The last tab has no next tab, so it keeps its own bounds.
        if (currentOffset > 0 && currentPosition < getChildCount() - 1) {
            View next = getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Draws a bar indicatorHeight tall along the bottom edge of this layout.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
