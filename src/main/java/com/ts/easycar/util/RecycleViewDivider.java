/*
 * Draws solid dividers between the items of a LinearLayoutManager list. getItemOffsets reserves
 * dividerHeight pixels after each item, below it when vertical and to its right otherwise. onDraw
 * paints a rectangle in the divider colour at that spot for every visible child.
 */
package com.ts.easycar.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint;

    /**
     * @param orientation   LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param dividerHeight 分割线宽度（px）
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // With zero margin, the bar fills the reserved gap. For example, a child ending at
                // y=300 with dividerHeight 2 gets a bar from 300 to 302 across the parent's padded
                // width.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + dividerHeight, paint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, top, left + dividerHeight, bottom, paint);
            }
        }
    }

}
