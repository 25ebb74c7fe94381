/*
 * Stand-in for the com.aspsine.swipetoloadlayout library, which no registry here serves: a layout
 * that hosts a scrolling child (id swipe_target, or by child order) with an optional header
 * (swipe_refresh_header) and footer (swipe_load_more_footer). Pulling down at the top calls the
 * OnRefreshListener, pulling up at the end calls the OnLoadMoreListener. The child ids are looked
 * up by name, so this class does not need the app's R. Without a header or footer it shows a
 * plain text line of its own.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the target, header and footer by the pull offset in single jumps: setOffset shifts them at
 * once while dragging, when a refresh or load-more starts and when it ends. The library's
 * SwipeToLoadLayout scrolls them into place with an animation instead.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATE = 0.5f;
    private static final int INDICATOR_HEIGHT_DP = 64;

    private View headerView;
    private View targetView;
    private View footerView;
    private TextView defaultHeader;
    private TextView defaultFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** How far the target is moved: above 0 shows the header, below 0 shows the footer. */
    private int offset;
    private final int touchSlop;
    private final int indicatorHeight;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    /** 1 while pulling down, -1 while pulling up. */
    private int dragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true shows the header and calls the refresh listener; false hides the header. */
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            if (!refreshing && !loadingMore) {
                startRefresh();
            }
        } else {
            refreshing = false;
            if (offset > 0) {
                setOffset(0);
            }
            updateLabels();
        }
    }

    /** true shows the footer and calls the load-more listener; false hides the footer. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore) {
            if (!refreshing && !loadingMore) {
                startLoadMore();
            }
        } else {
            loadingMore = false;
            if (offset < 0) {
                setOffset(0);
            }
            updateLabels();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        targetView = findChild("swipe_target");
        headerView = findChild("swipe_refresh_header");
        footerView = findChild("swipe_load_more_footer");
        // Children without these ids go by order: [header,] target [, footer].
        List<View> rest = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != targetView && child != headerView && child != footerView) {
                rest.add(child);
            }
        }
        if (targetView == null && !rest.isEmpty()) {
            targetView = rest.remove(rest.size() > 1 && headerView == null ? 1 : 0);
        }
        for (View child : rest) {
            if (headerView == null && indexOfChild(child) < indexOfChild(targetView)) {
                headerView = child;
            } else if (footerView == null && indexOfChild(child) > indexOfChild(targetView)) {
                footerView = child;
            }
        }
        if (targetView == null) {
            return;
        }
        if (headerView == null) {
            defaultHeader = makeLabel();
            headerView = defaultHeader;
            addView(headerView);
        }
        if (footerView == null) {
            defaultFooter = makeLabel();
            footerView = defaultFooter;
            addView(footerView);
        }
        updateLabels();
    }

    private View findChild(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private TextView makeLabel() {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        label.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        return label;
    }

    private void updateLabels() {
        if (defaultHeader != null) {
            defaultHeader.setText(refreshing ? "正在刷新..."
                    : offset >= refreshHeight() ? "释放刷新" : "下拉刷新");
        }
        if (defaultFooter != null) {
            defaultFooter.setText(loadingMore ? "正在加载..."
                    : -offset >= loadMoreHeight() ? "释放加载更多" : "上拉加载更多");
        }
    }

    private int refreshHeight() {
        return headerView != null && headerView.getMeasuredHeight() > 0
                ? headerView.getMeasuredHeight() : indicatorHeight;
    }

    private int loadMoreHeight() {
        return footerView != null && footerView.getMeasuredHeight() > 0
                ? footerView.getMeasuredHeight() : indicatorHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetView == null) {
            findChildren();
        }
        if (targetView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        measureChild(targetView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(targetView.getMeasuredWidth() + padH, widthMeasureSpec);
        int height = resolveSize(targetView.getMeasuredHeight() + padV, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        targetView.measure(innerWidth,
                MeasureSpec.makeMeasureSpec(Math.max(0, height - padV), MeasureSpec.EXACTLY));
        measureIndicator(headerView, innerWidth);
        measureIndicator(footerView, innerWidth);
    }

    private void measureIndicator(View view, int widthSpec) {
        LayoutParams lp = view.getLayoutParams();
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (targetView == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        targetView.layout(left, top + offset, right, bottom + offset);
        headerView.layout(left, top + offset - headerView.getMeasuredHeight(), right, top + offset);
        footerView.layout(left, bottom + offset, right, bottom + offset + footerView.getMeasuredHeight());
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        if (targetView != null && delta != 0) {
            targetView.offsetTopAndBottom(delta);
            headerView.offsetTopAndBottom(delta);
            footerView.offsetTopAndBottom(delta);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (targetView == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (targetView == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                if (dragging) {
                    int max = 2 * (dragDirection > 0 ? refreshHeight() : loadMoreHeight());
                    int pulled = (int) ((ev.getY() - dragStartY) * DRAG_RATE * dragDirection);
                    setOffset(dragDirection * Math.max(0, Math.min(max, pulled)));
                    updateLabels();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    finishDrag();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setOffset(0);
                    updateLabels();
                }
                return true;
            default:
                return true;
        }
    }

    private void checkStartDrag(float y) {
        if (dragging || refreshing || loadingMore) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && !targetView.canScrollVertically(-1)) {
            dragging = true;
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreListener != null && !targetView.canScrollVertically(1)) {
            dragging = true;
            dragDirection = -1;
        }
        if (dragging) {
            dragStartY = y;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void finishDrag() {
        if (dragDirection > 0 && offset >= refreshHeight()) {
            startRefresh();
        } else if (dragDirection < 0 && -offset >= loadMoreHeight()) {
            startLoadMore();
        } else {
            setOffset(0);
            updateLabels();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(refreshHeight());
        updateLabels();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        setOffset(-loadMoreHeight());
        updateLabels();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
