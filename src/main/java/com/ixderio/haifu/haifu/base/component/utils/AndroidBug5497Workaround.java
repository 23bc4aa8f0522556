/*
 * Keeps the first child of an Activity's content frame sized to the window's visible area, so a
 * soft keyboard shrinks the page even in full-screen mode. assistActivity builds an instance whose
 * global-layout listener calls possiblyResizeChildOfContent after each layout pass. That method
 * compares the visible bottom edge with the last value seen and, when it changed, rewrites the
 * child's height and requests a new layout.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/*
    全屏（或沉浸状态栏）页面里 adjustResize 不起作用（Android issue 5497）：
    软键盘弹出时页面不缩小，输入框被挡住。这里监听可见区域的变化，按可见高度设置内容视图的高度。
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    /**
     * Call this after setContentView, because the content frame must already hold a child; the new
     * instance is reachable only through the listener it registers.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout with a nonzero visible height
        // resizes; later passes act only on a change, which stops the requestLayout below from
        // looping.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A keyboard is assumed when more than a quarter of the root view is hidden: root 1920
            // and visible bottom 1100 give 820 > 480, so the height becomes 1100; a bottom of 1800
            // gives 120 and restores 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                //软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                //软键盘收起
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    //可见区域高度（全屏时从屏幕顶部算起）
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
