/*
 * Adds a tap-to-clear circle as the right compound drawable of an AppCompatEditText, shown only
 * while the field has focus and holds text. Every constructor runs init, which builds the circle
 * and a text watcher. refreshClear then runs on each text change and focus change to add or remove
 * the drawable, and onTouchEvent treats a release over that drawable as a clear.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有内容时右边显示清除按钮，点击清空内容
 */
public class EditTextClear extends AppCompatEditText {

    /**
     * 清除按钮
     */
    private Drawable clearDrawable;

    public EditTextClear(Context context) {
        super(context);
        init();
    }

    public EditTextClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 18dp in pixels, e.g. 54 px at density 3.0; setBounds is required because
        // setCompoundDrawables draws with the bounds already set on the drawable.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#cccccc"));
        circle.setSize(size, size);
        clearDrawable = circle;
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshClear();
            }
        });
        refreshClear();
    }

    /**
     * 有焦点且有内容时显示清除按钮
     */
    private void refreshClear() {
        // Guards calls that arrive before init has assigned the drawable.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refreshClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release in the right-hand strip counts: the circle's width plus the right
        // padding, measured in from the right edge.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Clearing fires afterTextChanged, which hides the button again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
