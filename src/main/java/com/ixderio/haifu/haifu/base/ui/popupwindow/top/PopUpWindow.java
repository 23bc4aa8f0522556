/*
 * Builds a dropdown list in code and shows it. Each entry in items becomes one TextView row, with
 * 1 px lines between rows, inside a focusable PopupWindow. Rows that have a matching icon show it
 * on their left and are vertically centered; other rows have centered text. Tapping a row
 * dismisses the popup and then reports the row index. The popup either drops down under the anchor
 * or is handed to the listener's onshowLocation, which must then show it.
 */
package com.ixderio.haifu.haifu.base.ui.popupwindow.top;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 下拉菜单：每项一行文字（有图标时文字左边带图标），点击某项关闭菜单并回调该项的下标。
 * 默认显示在anchor下方；setShowLocationYourself(true)时由监听的onshowLocation自己决定位置。
 */
public class PopUpWindow {

    public interface OnitemClickListener {
        void onItemClick(int position);

        /**
         * Called only when showLocationYourself is true. It receives the built popup before it has
         * been shown, and is then responsible for showing it.
         */
        void onshowLocation(PopupWindow popupWindow);
    }

    private Context context;
    private String[] items;
    private int[] icons;
    private View anchor;
    /**
     * False by default, which means the popup drops down under the anchor.
     */
    private boolean showLocationYourself;

    public PopUpWindow(Context context, String[] items, int[] icons, View anchor) {
        this.context = context;
        this.items = items;
        this.icons = icons;
        this.anchor = anchor;
    }

    public void setShowLocationYourself(boolean showLocationYourself) {
        this.showLocationYourself = showLocationYourself;
    }

    /**
     * The listener is used for row taps and possibly for placement, so it must not be null. Each
     * call builds a new popup.
     */
    public void showPopUpWindow(final OnitemClickListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        // 没有图标的筛选菜单宽度为title_width，调用者据此计算居中的偏移
        int width = icons == null ? context.getResources().getDimensionPixelSize(R.dimen.title_width)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The popup is created before the rows so each row's click handler can capture it and
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(Color.parseColor("#333333"));
            item.setPadding(padding, padding, padding, padding);
            // icons may be shorter than items. For example, with 3 items and 2 icons, the third
            // row is shown as centered text with no icon.
            if (icons != null && i < icons.length) {
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setCompoundDrawablePadding(padding);
                item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            } else {
                item.setGravity(Gravity.CENTER);
            }
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    listener.onItemClick(position);
                }
            });
            // A divider goes before every row except the first, so n rows get n-1 lines.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // In the self-placement branch the anchor is not used.
        if (showLocationYourself) {
            listener.onshowLocation(popupWindow);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
