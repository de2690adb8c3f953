package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * a layout around one child. A pull down where the child is at its top refreshes, a pull up where
 * it is at its bottom loads more (when enabled); finish* ends that state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Load more is on from the start here, unlike SmartRefreshLayout 1.x, where it starts off and
     * is switched on by setting a load-more listener.
     */
    private boolean enableLoadMore = true;
    private boolean refreshing, loading;
    private final int touchSlop;
    private final float threshold;
    private float downY;
    private boolean pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * The listener is called at once here, unlike the library, whose autoRefresh first animates
     * the header open and calls the listener afterwards.
     */
    public void autoRefresh() {
        refresh();
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayed);
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
    }

    private void refresh() {
        if (refreshing || loading || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        onRefreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (refreshing || loading || !enableLoadMore || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        onLoadMoreListener.onLoadMore(this);
    }

    /** +1 when a drag of dy pulls down at the child's top, -1 when it pulls up at its bottom, else 0. */
    private int pullDirection(float dy) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && (child == null || !child.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && (child == null || !child.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullDirection(ev.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (!pulled && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            float dy = ev.getY() - downY;
            int direction = pullDirection(dy);
            if (Math.abs(dy) >= threshold && direction != 0) {
                pulled = true;
                if (direction > 0) {
                    refresh();
                } else {
                    loadMore();
                }
            }
        }
        return true;
    }
}
