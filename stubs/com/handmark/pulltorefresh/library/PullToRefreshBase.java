/* Stand-in for PullToRefreshBase of the handmark PullToRefresh library (not served): a vertical
 * layout holding the refreshable view between a top and a bottom "refreshing" label. Pulling down
 * from the top of the content (or up from its bottom, in Mode.BOTH) by a thumb's length calls the
 * OnRefreshListener2; pull(boolean) does the same for a caller without a finger. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** only a pull down from the top refreshes (the default) */
        PULL_FROM_START,
        /** a pull down from the top and a pull up from the bottom both refresh */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private float downY;
    private boolean downAtStart;
    private boolean downAtEnd;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = createLabel(context, "正在刷新...");
        footerView = createLabel(context, "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView);
    }

    private static TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setVisibility(GONE);
        label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** true when the content shows its first row at the top, so a pull down may start */
    protected abstract boolean isReadyForPullStart();

    /** true when the content shows its last row at the bottom, so a pull up may start */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * A pull that went far enough: down from the top (fromStart) or up from the bottom. Shows the
     * label and calls the listener, unless a refresh is still running or the mode forbids it.
     */
    public final void pull(boolean fromStart) {
        if (listener == null || isRefreshing() || (!fromStart && mode != Mode.BOTH)) {
            return;
        }
        if (fromStart) {
            headerView.setVisibility(VISIBLE);
            listener.onPullDownToRefresh(this);
        } else {
            footerView.setVisibility(VISIBLE);
            listener.onPullUpToRefresh(this);
        }
    }

    private boolean isRefreshing() {
        return headerView.getVisibility() == VISIBLE || footerView.getVisibility() == VISIBLE;
    }

    public final void onRefreshComplete() {
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtStart = isReadyForPullStart();
                downAtEnd = isReadyForPullEnd();
                break;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                float needed = 60 * getResources().getDisplayMetrics().density;
                if (distance > needed && downAtStart) {
                    pull(true);
                } else if (-distance > needed && downAtEnd) {
                    pull(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
