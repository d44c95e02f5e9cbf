package com.quarenia.uicommon.extension;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The view helpers of ViewExtensionsKt for Java callers that name this class; each takes the view
 * first and does what the Kotlin extension of that name does.
 */
public final class ViewExtensions {

    private ViewExtensions() {
    }

    public static int getColor(View view, int colorResId) {
        return ViewExtensionsKt.getColor(view, colorResId);
    }

    public static String getString(View view, int stringResId) {
        return ViewExtensionsKt.getString(view, stringResId);
    }

    public static String formatString(View view, int stringResId, Object... formatArgs) {
        return ViewExtensionsKt.getFormattedString(view, stringResId, formatArgs);
    }

    public static boolean isRtl(View view) {
        return ViewExtensionsKt.isRtl(view);
    }

    public static int dpToPx(int dp) {
        return DensityKt.pxFromDpInt(dp);
    }

    /**
     * Click listeners that drop repeated taps within the throttle interval.
     */
    public static void setOnClick(View view, Function0<Unit> action) {
        ViewExtensionsKt.setOnSafeClick(view, action);
    }

    public static void onClick(View view, Function0<Unit> action) {
        ViewExtensionsKt.setOnSafeClick(view, action);
    }

    public static void setOnSingleClickListener(View view, Function0<Unit> action) {
        ViewExtensionsKt.setOnSafeClick(view, action);
    }

    public static void setOnClickAction(View view, Function0<Unit> action) {
        ViewExtensionsKt.setOnSafeClick(view, action);
    }

    public static void setOnDebouncedClickListener(View view, View.OnClickListener listener) {
        ViewExtensionsKt.setOnSafeClickListener(view, listener);
    }
}
