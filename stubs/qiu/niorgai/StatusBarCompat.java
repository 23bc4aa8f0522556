/* Stand-in for StatusBarCompat of the niorgai library (not served): sets the window's status bar
 * flags and colour. */
package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarCompat {

    private static final String TAG_STATUS_BAR = "status_bar_compat";

    /**
     * The content is laid out under the status bar; hideStatusBarBackground makes the bar fully
     * transparent, otherwise it keeps a light shade.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** A status bar of the given colour above the content. */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // No status bar colour before Lollipop: the bar is made translucent and a view of the
            // colour is put behind it, with the content kept below it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBar = decorView.findViewWithTag(TAG_STATUS_BAR);
            if (statusBar == null) {
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
                statusBar = new View(activity);
                statusBar.setTag(TAG_STATUS_BAR);
                decorView.addView(statusBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            }
            statusBar.setBackgroundColor(statusColor);
            ViewGroup content = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            if (content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }
}
