/*
 * Converts dp to whole pixels by screen density, rounded: 3 dp at density 1.5 gives (int)(4.5 +
 * 0.5) = 5.
 */
package com.ts.easycar.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
