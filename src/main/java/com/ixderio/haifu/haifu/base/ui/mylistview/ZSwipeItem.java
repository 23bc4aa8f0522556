/*
 * A FrameLayout whose last child (surface) slides left with ViewDragHelper to reveal the first
 * child (menu), which is laid out against the surface's right edge. surfaceLeft, kept between
 * minus the menu width and 0, is the one piece of state: onLayout places both children from it,
 * the drag callback updates it and moves the menu by the same dx, and a release settles it fully
 * open or closed. onTouchEvent consumes every event, so it also tells taps from drags and turns a
 * tap into a close or into the enclosing AdapterView's item click. SwipeListener callbacks go out
 * on every position change.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ixderio.haifu.haifu.base.ui.mylistview.enums.DragEdge;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.ShowMode;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可侧滑出菜单的列表条目。布局里第一个子View是菜单（bottom），最后一个子View是条目内容（surface）。
 * 向左滑动内容时菜单从右边跟着拉出来；点一下内容：打开时关闭，关闭时当作列表的条目点击。
 */
public class ZSwipeItem extends FrameLayout {

    private ViewDragHelper dragHelper;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    /**
     * Listeners are called in the order added; a listener added twice is called twice.
     */
    private List<SwipeListener> swipeListeners = new ArrayList<>();
    /**
     * 内容的左边位置：0 关闭，-菜单宽度 打开
     */
    private int surfaceLeft;
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * Fling speed from the platform configuration; above it, a release opens or closes by
     * direction alone.
     */
    private int minVelocity;

    public ZSwipeItem(Context context) {
        this(context, null);
    }

    public ZSwipeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSwipeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dragCallback is already set here because field initializers run before the rest of the
        // constructor body.
        dragHelper = ViewDragHelper.create(this, dragCallback);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /**
     * 平滑关闭
     */
    public void close() {
        View surface = getSurfaceView();
        if (surface == null || surfaceLeft == 0) {
            return;
        }
        // smoothSlideViewTo only starts the animation; computeScroll drives the frames that
        // follow.
        if (dragHelper.smoothSlideViewTo(surface, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getSurfaceView() {
        // With a single child, that child is the surface and there is no menu, so the drag
        // distance is 0 and dragging is off.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /**
     * 可以滑动的距离，即菜单的宽度
     */
    private int getDragDistance() {
        View bottom = getBottomView();
        // Uses the measured width, so it is 0 before the first measure.
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        // Pulls the surface back if the menu got narrower, so it never opens wider than the menu.
        surfaceLeft = Math.max(surfaceLeft, -getDragDistance());
        surface.layout(surfaceLeft, 0, surfaceLeft + width, height);
        View bottomView = getBottomView();
        if (bottomView != null) {
            // PullOut：菜单紧贴在内容的右边
            bottomView.layout(surfaceLeft + width, 0, surfaceLeft + width + bottomView.getMeasuredWidth(), height);
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be grabbed, and only when there is a menu to reveal.
            return child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Clamps to [-menu width, 0]: with a 200 px menu, a drag to -250 stops at -200 and one
            // to 30 stops at 0.
            return Math.max(-getDragDistance(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int old = surfaceLeft;
            surfaceLeft = left;
            View bottomView = getBottomView();
            if (bottomView != null) {
                // The menu is moved by the same delta instead of being laid out again, which keeps
                // it against the surface's right edge.
                bottomView.offsetLeftAndRight(dx);
            }
            dispatchSwipeEvent(old, left);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : swipeListeners) {
                listener.onHandRelease(ZSwipeItem.this, xvel, yvel);
            }
            int distance = getDragDistance();
            boolean open;
            if (xvel < -minVelocity) {
                open = true;
            } else if (xvel > minVelocity) {
                open = false;
            } else {
                // Slow releases settle by position: with a 200 px menu, -120 is past -100 and
                // opens, while -80 closes.
                open = surfaceLeft < -distance / 2;
            }
            dragHelper.settleCapturedViewAt(open ? -distance : 0, 0);
            invalidate();
        }
    };

    private void dispatchSwipeEvent(int old, int now) {
        if (old == now) {
            return;
        }
        int distance = getDragDistance();
        for (SwipeListener listener : swipeListeners) {
            // The start events fire when leaving a resting position, onUpdate fires on every move,
            // and onClose or onOpen fires on reaching a resting position.
            if (old == 0) {
                listener.onStartOpen(this);
            } else if (old == -distance) {
                listener.onStartClose(this);
            }
            listener.onUpdate(this, now, 0);
            if (now == 0) {
                listener.onClose(this);
            } else if (now == -distance) {
                listener.onOpen(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the down point here too, because when a child takes the down event, this view's
        // onTouchEvent first sees the gesture mid-stream after interception.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        // Only a move past the touch slop that is more horizontal than vertical claims the gesture
        // from the scrolling parent.
        if (action == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > dy) {
            // 横向滑动时不让列表拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dragHelper.processTouchEvent(event);
        // A release within the slop on both axes counts as a tap.
        if (action == MotionEvent.ACTION_UP && dx < touchSlop && dy < touchSlop) {
            if (surfaceLeft != 0) {
                close();
            } else {
                performItemClick();
            }
        }
        // Returning true keeps this view receiving the rest of the gesture; taps are handled above
        // instead of by the default click path.
        return true;
    }

    /**
     * 条目自己处理了触摸，点击时替列表发出条目点击
     */
    private void performItemClick() {
        View child = this;
        ViewParent parent = getParent();
        // Walks up to the AdapterView; child ends as its direct child, the view that
        // getPositionForView needs.
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) parent;
            int position = adapterView.getPositionForView(child);
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(child, position, adapterView.getItemIdAtPosition(position));
            }
        } else {
            // Outside an AdapterView, the tap falls back to this view's own click listener.
            performClick();
        }
    }
}
