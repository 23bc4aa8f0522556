/*
 * Draws an on/off switch as a rounded track with a white circular thumb, sized 50 by 30 dp unless
 * the parent constrains it. isOpen is the only state. A tap flips it in performClick, redraws the
 * view and notifies the listener before the base click handling runs. setSwitchStatus sets the
 * state and redraws without notifying. Every constructor marks the view clickable so that taps
 * reach performClick.
 */
package com.ixderio.haifu.haifu.base.ui.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮：点击切换开/关并回调OnCheckChangeListener；setSwitchStatus只改状态，不回调。
 * 切换在performClick里完成，所以另外设置的OnClickListener也会收到点击。
 */
public class SwitchViewCommen extends View {

    public interface OnCheckChangeListener {
        void oncheckChanged(boolean checked);
    }

    /**
     * The track is green when open and light grey when closed.
     */
    private static final int COLOR_OPEN = Color.parseColor("#4cd964");
    private static final int COLOR_CLOSE = Color.parseColor("#e5e5e5");

    private boolean isOpen;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * The paint and the rectangle are reused on each draw instead of being allocated inside
     * onDraw.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SwitchViewCommen(Context context) {
        super(context);
        setClickable(true);
    }

    public SwitchViewCommen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public SwitchViewCommen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setSwitchStatus(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener is called, so the listener receives the new value.
        isOpen = !isOpen;
        invalidate();
        if (onCheckChangeListener != null) {
            onCheckChangeListener.oncheckChanged(isOpen);
        }
        // The base call runs any OnClickListener after the check-change listener.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // resolveSize lets an exact size from the parent win, and caps the 50x30 dp default when
        // the parent gives an upper limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of half the height makes both ends semicircular; for example, a 30 px
        // height gives a radius of 15.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(isOpen ? COLOR_OPEN : COLOR_CLOSE);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 圆形滑块：开在右边，关在左边
        float thumbRadius = radius - height / 15;
        // The thumb's center sits one track radius in from an end, so the thumb stays inside the
        // rounded cap.
        float cx = isOpen ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), thumbRadius, paint);
    }
}
