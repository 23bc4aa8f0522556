/*
 * Compound row view inflated from common_view_item into itself, made of an optional left icon,
 * left text, right text with an optional arrow, and a divider line. The attribute constructor
 * inflates and binds the children, reads the styleable attributes into fields, then applies them,
 * in that order because the apply step needs both the views and the values. The public setters
 * change text, arrow and divider after inflation and rely on the views bound by that constructor.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 可以定义CommonTextView的各种属性
 */

public class CommonViewItem extends RelativeLayout {
    private ImageView leftIcon;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView twLine;
    private Context context;
    private static String textLeft;
    private static String textRight;
    private int colorRight;
    private int colorLeft;
    private int colorBlack;
    private int colorGray;
    private Boolean iconLeftIsVisiable;
    private Boolean twLineIsVisable;
    private Drawable drawable;
    private Boolean RightIsVisiable;

    /**
     * Does not inflate the layout, so the child views stay null and the public setters cannot be
     * used on a view built this way.
     */
    public CommonViewItem(Context context) {
        super(context);
    }

    public CommonViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        //获取属性
        getAttrs(context, attrs);
        setAttrs(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.common_view_item, this);
        //初始化view
        leftIcon = (ImageView) view.findViewById(R.id.tvImage);
        leftTextView = (TextView) view.findViewById(R.id.tvLeftText);
        twLine = (TextView) view.findViewById(R.id.twLine);
        rightTextView = (TextView) view.findViewById(R.id.tvRightText);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.commonViewItem_attrs);
        textLeft = ta.getString(R.styleable.commonViewItem_attrs_left_text);
        textRight = ta.getString(R.styleable.commonViewItem_attrs_right_text);
        drawable = ta.getDrawable(R.styleable.commonViewItem_attrs_icon_left);
        // The icon and arrow default to hidden and the divider to shown; left text defaults to the
        // inputTextColor color and right text to statistic_black_textcolor.
        iconLeftIsVisiable = ta.getBoolean(R.styleable.commonViewItem_attrs_isIconLeft, false);
        RightIsVisiable = ta.getBoolean(R.styleable.commonViewItem_attrs_isRightIsVisiable, false);
        twLineIsVisable=ta.getBoolean(R.styleable.commonViewItem_attrs_isTwLine, true);
        colorBlack = ContextCompat.getColor(context, R.color.statistic_black_textcolor);
        colorGray = ContextCompat.getColor(context, R.color.inputTextColor);
        colorLeft = ta.getColor(R.styleable.commonViewItem_attrs_left_text_color, colorGray);
        colorRight = ta.getColor(R.styleable.commonViewItem_attrs_right_text_color, colorBlack);
        // Releases the TypedArray once every value has been copied out.
        ta.recycle();
    }


    private void setAttrs(Context context) {
        if (iconLeftIsVisiable) {
            leftIcon.setVisibility(VISIBLE);
            if (drawable != null) {
                // Icon visibility follows the flag; with no icon attribute, the layout's own image
                // is kept.
                leftIcon.setImageDrawable(drawable);
            }
        } else {
            leftIcon.setVisibility(GONE);
        }

        if(twLineIsVisable){
            twLine.setVisibility(VISIBLE);
        }else {
            twLine.setVisibility(GONE);
        }

        // Left text is always written, so a missing attribute shows empty text, while right text
        // below is set only when the attribute exists.
        leftTextView.setText(textLeft);
        leftTextView.setTextColor(colorLeft);
        rightTextView.setTextColor(colorRight);

        if (textRight != null) {
            rightTextView.setText(textRight);
        }
        if (RightIsVisiable) {
            // Intrinsic bounds are needed for the arrow to be drawn; calling setCompoundDrawables
            // with nulls removes it.
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * 设置左边的内容
     */
    public void setText_left(CharSequence text) {
        // Null is ignored and keeps the current text, but an empty string clears it.
        if (text != null)
            leftTextView.setText(text);
    }

    /**
     * 设置右边的内容
     */
    public void setText_right(CharSequence text) {
        if (text != null)
            rightTextView.setText(text);
    }

    /* *
     * 设置右边图片的显示
     */
    public void setRightIsVisiable(boolean RightVisiable) {
        if (RightVisiable) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_grey_arrow), null);
        } else {
            rightTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setTwLine(boolean visiable){
        if(visiable){
            twLine.setVisibility(VISIBLE);
        }else {
            twLine.setVisibility(GONE);
        }
    }

}
