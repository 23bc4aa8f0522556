/*
 * Row view inflated from common_view_item_edittext, with an optional left icon, left and right
 * text, a right arrow and a divider line. The attribute constructor inflates and binds the
 * children, reads the styleable attributes, then applies them; that order matters because the
 * apply step needs both the views and the values. All text goes through one helper that skips
 * empty values, and the public setters reuse it with fixed default colors.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 可以定义CommonTextView的各种属性
 */

public class CommonViewItemEditText extends RelativeLayout {
    private ImageView leftIcon;
    private TextView leftTextView;
    private TextView twLine;
    private Context context;
    private TextView rightTextView;
    private String textLeft;
    private String textRight;
    private int colorLeft;
    private int colorRight;
    private int colorBlack;
    private int colorGray;
    private boolean rightIsVisiable;
    private boolean iconLeftIsVisiable;
    private Drawable drawable;
    private boolean twLineIsVisable;

    /**
     * Does not inflate, so the children stay unbound and the public setters need the attribute
     * constructor.
     */
    public CommonViewItemEditText(Context context) {
        super(context);
    }

    public CommonViewItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
        setAttrs(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.common_view_item_edittext, this);
        leftIcon = (ImageView) view.findViewById(R.id.tvImage);
        leftTextView = (TextView) view.findViewById(R.id.tvLeftText);
        twLine = (TextView) view.findViewById(R.id.twLine);
        rightTextView = (TextView) view.findViewById(R.id.tvRightText);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonViewItemEditText);
        textLeft = ta.getString(R.styleable.CommonViewItemEditText_set_text_left);
        textRight = ta.getString(R.styleable.CommonViewItemEditText_set_text_right);
        drawable = ta.getDrawable(R.styleable.CommonViewItemEditText_set_iconLeft);
        iconLeftIsVisiable = ta.getBoolean(R.styleable.CommonViewItemEditText_isIconLeft, false);
        rightIsVisiable = ta.getBoolean(R.styleable.CommonViewItemEditText_isRightIsVisiable, false);
        // Defaults are icon and arrow hidden, divider shown, left text in
        // statistic_black_textcolor and right text in bottomNavigatorTextColor.
        twLineIsVisable = ta.getBoolean(R.styleable.CommonViewItemEditText_isTwLine, true);
        colorBlack = ContextCompat.getColor(context, R.color.statistic_black_textcolor);
        colorGray = ContextCompat.getColor(context, R.color.bottomNavigatorTextColor);
        colorLeft = ta.getColor(R.styleable.CommonViewItemEditText_set_text_left_color, colorBlack);
        colorRight = ta.getColor(R.styleable.CommonViewItemEditText_set_text_right_color, colorGray);
        ta.recycle();
    }

    private void setAttrs(Context context) {
        if (iconLeftIsVisiable) {
            leftIcon.setVisibility(VISIBLE);
            if (drawable != null) {
                leftIcon.setImageDrawable(drawable);
            }
        } else {
            leftIcon.setVisibility(GONE);
        }

        if (twLineIsVisable) {
            twLine.setVisibility(VISIBLE);
        } else {
            twLine.setVisibility(GONE);
        }

        // Text and color are applied together through setText, so a missing text attribute also
        // leaves that side's color at the layout default.
        setText(leftTextView, textLeft, colorLeft);
        setText(rightTextView, textRight, colorRight);

        if (rightIsVisiable) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);

        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置左边或者右边的值
     */
    private void setText(TextView textView, String text, int color) {
        // Null or empty text does nothing: neither text nor color changes, so this helper cannot
        // clear a side.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(color);
        }
    }

    /**
     * 设置右边的内容
     */
    public void setTextRight(String text) {
        // Uses the gray default, not any right-text color set in XML; for example, a row styled
        // red in XML turns gray after this call.
        setText(rightTextView, text, colorGray);
    }

    /**
     * 设置左边的内容
     */
    public void setTextLeft(String text) {
        // Likewise applies the black default instead of the left-text color set in XML.
        setText(leftTextView, text, colorBlack);
    }

    /**
     * 设置右边图片的显示
     */
    public void setRightIsVisiable(boolean RightVisiable) {
        // Same arrow handling as at inflation: intrinsic bounds draw the arrow, and null drawables
        // remove it.
        if (RightVisiable) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setTwLine(boolean visiable) {
        if (visiable) {
            twLine.setVisibility(VISIBLE);
        } else {
            twLine.setVisibility(GONE);
        }
    }
}
