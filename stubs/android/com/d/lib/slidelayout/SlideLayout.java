// Stand-in for SlideLayout (com.dsiner.lib:slidelayout, not served by any registry here): only the members this app calls.
package com.d.lib.slidelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child (the content) fills its width and whose second child (the menu) sits right of it.
 * Swiping left slides the row open to reveal the menu; swiping right, or a tap on the content while open, closes it.
 */
public class SlideLayout extends ViewGroup {

    private static final int DURATION = 200;

    private final int touchSlop;
    private boolean enable = true;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private ValueAnimator animator;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpen() {
        return open;
    }

    private void open() {
        open = true;
        slideTo(menuWidth());
    }

    public void close() {
        open = false;
        slideTo(0);
    }

    /** false keeps the row closed to swipes. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    private void slideTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        if (!isAttachedToWindow() || getScrollX() == x) {
            scrollTo(x, 0);
            return;
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        scrollTo(open ? menuWidth() : 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (enable && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // a tap on the content of an open row closes it
                if (open && ev.getX() < getWidth() - menuWidth()) {
                    close();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return enable;
            case MotionEvent.ACTION_MOVE:
                if (!enable) {
                    return false;
                }
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int x = (int) (getScrollX() - (ev.getX() - lastX));
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (enable && getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
