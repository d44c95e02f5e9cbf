package com.quarenia.klinechart.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels for the chart's drawing sizes: dp, dp2px and sp give exact floats, dpToPx
 * rounds to whole pixels.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dp2px(Context context, float dp) {
        return dp(context, dp);
    }

    public static float sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp(context, dp));
    }
}
