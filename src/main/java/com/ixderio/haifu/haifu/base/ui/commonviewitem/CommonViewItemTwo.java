/*
 * Row view inflated from common_item_two_text, with a left icon, two left texts, a right text with
 * an arrow, and a divider line. The attribute constructor binds the children, reads the styleable
 * attributes, then applies them. Unlike the other row views, the icon and arrow are shown unless
 * the attributes turn them off. All text passes through one helper that ignores empty strings, and
 * the public setters reuse it with fixed default colors.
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

public class CommonViewItemTwo extends RelativeLayout {

    private ImageView leftIcon;
    private TextView leftTextViewOne;
    private TextView leftTextViewTwo;
    private TextView rightTextView;
    private TextView twLine;
    private String textLeftOne;
    private String textLeftTwo;
    private String textRight;
    private int colorRight;
    private int colorLeftOne;
    private int colorLeftTwo;
    private int colorBlack;
    private int colorGray;
    private Context context;
    private boolean rightIsVisiable;
    private boolean iconLeftIsVisiable;
    private boolean twLineIsVisable;
    private Drawable drawable;

    /**
     * Skips inflation, leaving the children unbound for the public setters.
     */
    public CommonViewItemTwo(Context context) {
        super(context);

    }


    public CommonViewItemTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: the views must be bound and the attributes read before setAttrs uses
        // them.
        initView(context);
        getAttrs(context, attrs);
        setAttrs(context);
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
        // Each text overwrites the layout only when its attribute is non-empty, and its color
        // changes along with it.
        setText(leftTextViewOne, textLeftOne, colorLeftOne);
        setText(leftTextViewTwo, textLeftTwo, colorLeftTwo);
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
        // Null or empty text leaves both text and color untouched; for example, setTextRight("")
        // keeps the previous right text.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(color);
        }
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonViewItemTwo);
        drawable = ta.getDrawable(R.styleable.CommonViewItemTwo_set_iconLeft);
        textLeftOne = ta.getString(R.styleable.CommonViewItemTwo_set_text_left_one);
        textLeftTwo = ta.getString(R.styleable.CommonViewItemTwo_set_text_left_two);
        textRight = ta.getString(R.styleable.CommonViewItemTwo_set_text_right);
        // The icon, arrow and divider all default to shown; the first left text defaults to black,
        // and the second left text and the right text to inputTextColor.
        iconLeftIsVisiable = ta.getBoolean(R.styleable.CommonViewItemTwo_isIconLeft, true);
        rightIsVisiable = ta.getBoolean(R.styleable.CommonViewItemTwo_isRightIsVisiable, true);
        twLineIsVisable = ta.getBoolean(R.styleable.CommonViewItemTwo_isTwLine, true);
        colorBlack = ContextCompat.getColor(context, R.color.statistic_black_textcolor);
        colorGray = ContextCompat.getColor(context, R.color.inputTextColor);
        colorLeftOne = ta.getColor(R.styleable.CommonViewItemTwo_set_text_left_one_color, colorBlack);
        colorLeftTwo = ta.getColor(R.styleable.CommonViewItemTwo_set_text_left_two_color, colorGray);
        colorRight = ta.getColor(R.styleable.CommonViewItemTwo_set_text_right_color, colorGray);
        // Releases the TypedArray after all values have been copied into fields.
        ta.recycle();
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.common_item_two_text, this);
        leftIcon = (ImageView) view.findViewById(R.id.iw_image);
        leftTextViewOne = (TextView) view.findViewById(R.id.tw_left_one);
        leftTextViewTwo = (TextView) view.findViewById(R.id.tw_left_two);
        rightTextView = (TextView) view.findViewById(R.id.tw_right);
        twLine = (TextView) view.findViewById(R.id.tw_line);
    }

    /**
     * 设置左边的内容
     */
    public void setTextLeftOne(String text) {
        // Applies the black default rather than any XML color to the first left text.
        setText(leftTextViewOne, text, colorBlack);
    }

    /**
     * 设置左边的内容
     */
    public void setTextLeftTwo(String text) {
        // The second left text and the right text both use the inputTextColor default here,
        // replacing any color set in XML.
        setText(leftTextViewTwo, text, colorGray);
    }

    /**
     * 设置右边的内容
     */
    public void setTextRight(String text) {
        setText(rightTextView, text, colorGray);
    }


    /* *
     * 设置右边图片的可见
     */
    public void setRightIsVisiable(boolean RightVisiable) {
        // Intrinsic bounds give the arrow its natural size, and the call with nulls removes it.
        if (RightVisiable) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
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
