/* Stand-in for BasePopupWindow of the razerdp BasePopup library (not served): a PopupWindow whose
 * content the subclass builds in onCreateContentView (called while constructing), shown below an
 * anchor view (gravity BOTTOM) or at its gravity in the anchor's window; a touch outside or back
 * dismisses it and onDismiss is called. */
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private int popupGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this.context = context;
        View contentView = onCreateContentView();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        popupWindow = new PopupWindow(contentView,
                params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePopupWindow.this.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    /** inflates a layout, keeping the size its root asks for */
    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
    }

    /** the drawable behind the content; 0 leaves it transparent */
    public void setBackground(int drawableId) {
        popupWindow.setBackgroundDrawable(drawableId == 0
                ? new ColorDrawable(Color.TRANSPARENT) : ContextCompat.getDrawable(context, drawableId));
    }

    public void showPopupWindow(View anchorView) {
        if ((popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            popupWindow.showAsDropDown(anchorView);
        } else {
            popupWindow.showAtLocation(anchorView, popupGravity, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void onDismiss() {
    }
}
