/*
 * Adds the window's top system inset to this layout's top padding, so the title content sits below
 * the status bar when the window draws under it.
 */
package com.ts.easycar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * 标题栏容器：窗口内容延伸到状态栏下时，顶部留出状态栏的高度
 */
public class CompatToolbar extends RelativeLayout {

    private final int basePaddingTop;

    public CompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Saved once from the XML padding so repeated inset passes add to this base instead of
        // stacking.
        basePaddingTop = getPaddingTop();
    }

    /**
     * 状态栏遮住的高度（内容不在状态栏下时为0）加到顶部内边距上
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(getPaddingLeft(), basePaddingTop + insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        return insets;
    }
}
