/*
 * Builds a centered confirm dialog entirely in code and shows it. The dialog is a full-screen
 * PopupWindow with a dimmed backdrop around a white rounded card. The card holds an optional
 * title, the message and a row of two equal-width buttons. The public constructor leaves the title
 * null and fixes the button texts, while the protected one lets subclasses supply all four texts.
 * Each show() call rebuilds the view tree and a new PopupWindow, which the backdrop and both
 * buttons dismiss.
 */
package com.ixderio.haifu.haifu.base.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 屏幕中间的确认弹框：一段提示文字，左边"取消"关闭弹框，右边"确定"关闭弹框并回调
 */
public class PopUpWindowCenter {

    /**
     * One callback type serves both the left and the right button, despite its name. It runs after
     * the popup has already been dismissed.
     */
    public interface OnRightClickListener {
        void setOnclickListen();
    }

    private Context context;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    /**
     * Replaced on each show() call. The click handlers read it at tap time, so they act on the
     * most recently shown popup.
     */
    private PopupWindow popupWindow;

    public PopUpWindowCenter(Context context, String content) {
        // A null title makes show() skip the title TextView, so this dialog has only the message
        // and the buttons.
        this(context, null, content, "取消", "确定");
    }

    protected PopUpWindowCenter(Context context, String title, String content, String leftText, String rightText) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Passes no left listener, so the left button only dismisses.
     */
    public void showPopUpWindow(OnRightClickListener rightClickListener) {
        show(null, rightClickListener);
    }

    /**
     * 两个按钮都关闭弹框，再调用各自的监听（为null时只关闭）
     */
    protected void show(final OnRightClickListener leftClickListener, final OnRightClickListener rightClickListener) {
        // 半透明背景，点击弹框外关闭
        FrameLayout root = new FrameLayout(context);
        // This is half-transparent black filling the whole popup, which dims the screen behind the
        // card.
        root.setBackgroundColor(Color.parseColor("#80000000"));
        // The root fills the screen, so a tap anywhere outside the card reaches this listener and
        // closes the dialog.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // Making the card clickable consumes taps on its blank areas, so they do not fall through
        // to the root's dismiss listener.
        card.setClickable(true);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(Color.WHITE);
        cardBg.setCornerRadius(dp(8));
        card.setBackground(cardBg);
        // The card is four fifths of the screen width; for example, a 1080 px wide screen gives an
        // 864 px card.
        int cardWidth = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        root.addView(card, new FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (title != null) {
            TextView twTitle = new TextView(context);
            twTitle.setText(title);
            twTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            twTitle.setTextColor(Color.parseColor("#333333"));
            twTitle.setGravity(Gravity.CENTER);
            twTitle.setPadding(dp(16), dp(20), dp(16), 0);
            card.addView(twTitle);
        }

        TextView twContent = new TextView(context);
        twContent.setText(content);
        twContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        twContent.setTextColor(Color.parseColor("#666666"));
        twContent.setGravity(Gravity.CENTER);
        twContent.setPadding(dp(16), dp(20), dp(16), dp(20));
        card.addView(twContent);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // This divider is 1 raw pixel high, not 1 dp, so it stays hairline-thin on every density.
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        card.addView(buttons);

        TextView twLeft = createButton(leftText, Color.parseColor("#666666"));
        twLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (leftClickListener != null) {
                    leftClickListener.setOnclickListen();
                }
            }
        });
        buttons.addView(twLeft);

        View buttonLine = new View(context);
        buttonLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // This vertical 1 px line has a fixed width and sits between the two weighted buttons.
        buttons.addView(buttonLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView twRight = createButton(rightText, Color.parseColor("#1e88e5"));
        twRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the listener call, so the listener runs with the dialog
                // already closed.
                popupWindow.dismiss();
                if (rightClickListener != null) {
                    rightClickListener.setOnclickListen();
                }
            }
        });
        buttons.addView(twRight);

        // Both dimensions are MATCH_PARENT so the root's dim color covers the window. The final
        // true makes the popup focusable.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent drawable leaves the root's own dim color as the only visible background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The context must be an Activity, because the cast would fail for any other context. The
        // popup is centered over that activity's decor view.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * A width of 0 with weight 1 makes both buttons split the row equally after the fixed 1 px
     * divider.
     */
    private TextView createButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Converts dp to pixels and truncates the result. For example, at density 2.0, dp(8) gives 16
     * px, and at density 1.5, dp(1) gives 1 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
