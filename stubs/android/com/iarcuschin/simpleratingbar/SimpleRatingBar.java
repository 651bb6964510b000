// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not served by any registry here): only the members this app calls.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of 5 stars showing a rating from 0 to 5 (fractions drawn in part). A tap or drag sets a whole number of
 * stars by the touch's x position; a disabled bar (android:enabled="false") only shows its rating.
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int NUMBER_OF_STARS = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private final float separation;
    private float starSize;
    private float rating;
    private OnRatingBarChangeListener listener;

    /**
     * None of the library's srb_ layout attributes (star count, star size, step size, colours,
     * initial rating, indicator mode) are read here, so this bar always has 5 stars in fixed
     * colours and starts at 0. The library takes these values from the layout.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = 24 * density;
        separation = 4 * density;
        fillPaint.setColor(0xFFFFB300);
        emptyPaint.setColor(0xFFE0E0E0);
        borderPaint.setColor(0xFFFFB300);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float newRating, boolean fromUser) {
        newRating = Math.max(0, Math.min(NUMBER_OF_STARS, newRating));
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        float size = defaultStarSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            float fit = (MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding - separation * (NUMBER_OF_STARS - 1)) / NUMBER_OF_STARS;
            size = Math.min(size, fit);
        }
        starSize = Math.max(0, size);
        int width = (int) Math.ceil(starSize * NUMBER_OF_STARS + separation * (NUMBER_OF_STARS - 1)) + horizontalPadding;
        int height = (int) Math.ceil(starSize) + verticalPadding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + separation);
            makeStar(left, top, starSize);
            canvas.drawPath(starPath, emptyPaint);
            float fraction = Math.max(0, Math.min(1, rating - i));
            if (fraction > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fraction, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    /** A five-pointed star inside the square at (left, top). */
    private void makeStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a disabled view blocks input in this stub. The library's srb_isIndicator attribute,
        // which makes the bar read-only, has no effect here.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                changeRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                changeRating(ratingAt(event.getX()), true);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Stars up to and including the one under x; 0 left of the first star. */
    private float ratingAt(float x) {
        float offset = x - getPaddingLeft();
        if (offset < 0) {
            return 0;
        }
        // A touch always gives a whole number of stars, because no step size is read. The library
        // rounds a touch to its srb_stepSize instead.
        return Math.min(NUMBER_OF_STARS, (int) (offset / (starSize + separation)) + 1);
    }
}
