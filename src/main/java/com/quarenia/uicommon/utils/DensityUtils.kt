/*
 * Converts dp and sp to pixels and reports screen size and device class. Int conversions go
 * through toPx, which adds 0.5 before truncating, so positive results round to the nearest pixel.
 * Float conversions return TypedValue.applyDimension unrounded. Methods without a Context read
 * Resources.getSystem(), so their results can differ from those of a context whose configuration
 * has been overridden.
 */
package com.quarenia.uicommon.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.quarenia.uicommon.extension.dpToPx as dpToPxExt

/**
 * Density conversions and screen facts. Conversions without a context use the system display
 * metrics; those with one use that context's metrics.
 */
object DensityUtils {

    /**
     * Compared with smallestScreenWidthDp, which does not change on rotation, so a device counts
     * as a tablet in both orientations.
     */
    private const val TABLET_MIN_WIDTH_DP = 600

    /**
     * Calls the dpToPx extension of the extension package. That extension is imported under an
     * alias so it does not clash with this object's own dpToPx.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPxExt(dp)

    /**
     * Example: at density 2.75, 10dp gives 27.5 + 0.5 = 28.0, which truncates to 28.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = toPx(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        toPx(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)

    /**
     * Widens the Int to Float, so dp(8) and dp(8f) give the same pixel count.
     */
    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp.toFloat())

    /**
     * Same name as the Float overload but takes a context and returns the Float unrounded.
     */
    @JvmStatic
    fun dp(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun sp(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun spToPx(sp: Int): Int = toPx(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

    /** dp and sp in the given context's metrics, in the forms the views call. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        toPx(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int =
        toPx(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /**
     * The inverse of dp2px with the same rounding. 28px at density 2.75 gives 10.18 + 0.5, which
     * truncates to 10. A negative px rounds toward zero: -28 gives -9.
     */
    @JvmStatic
    fun pxToDp(px: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (px / density + 0.5f).toInt()
    }

    /**
     * Reads widthPixels of the context's metrics, which follow the current orientation.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The display height the app may draw in, without the system bars.
     */
    @JvmStatic
    fun getDisplayHeight(context: Context): Int = getScreenHeight(context)

    /**
     * The full height of the display, the system bars included.
     */
    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        // If the service is missing or is not a WindowManager, returns getScreenHeight instead of
        // failing.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return getScreenHeight(context)
        // API 30 and later read the maximum window bounds. Earlier versions fill a DisplayMetrics
        // through the deprecated getRealMetrics of the default display.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.maximumWindowMetrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }
    }

    /**
     * Inclusive check: a smallest width of 600dp counts as a tablet, and 411dp does not.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    @JvmStatic
    fun isIpad(context: Context): Boolean = isTablet(context)

    /**
     * A foldable is never a phone here, even when its smallest width is under 600dp. So isPhone
     * and isTablet can both be false.
     */
    @JvmStatic
    fun isPhone(context: Context): Boolean = !isTablet(context) && !isFoldable(context)

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean {
        // Keeps only the size bits of screenLayout. The size constants rise from small to xlarge,
        // so the comparison accepts large and xlarge.
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * A device with a hinge sensor, that is, one that folds.
     */
    @JvmStatic
    fun isFoldable(context: Context): Boolean =
        context.packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Whether the activity's window reports a display cutout; false for other contexts.
     */
    @JvmStatic
    fun hasNotch(context: Context): Boolean {
        // Cutout insets exist from API 28, and a context that is not an activity has no window to
        // ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || context !is Activity) return false
        // Also false while the decor view is detached, because rootWindowInsets is null then.
        return context.window?.decorView?.rootWindowInsets?.displayCutout != null
    }

    /**
     * The 0.5 rounds half up only for positive values. For negative input, truncation moves toward
     * zero: -10dp at 2.75 gives -27.5 + 0.5 = -27.
     */
    private fun toPx(unit: Int, value: Float, metrics: DisplayMetrics): Int =
        (TypedValue.applyDimension(unit, value, metrics) + 0.5f).toInt()

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dp2pxSystem(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpSize(dp: Float): Float = dpToPxFloat(dp)

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        toPx(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /**
     * The sp value that draws [px] pixels high on this context's display.
     */
    @JvmStatic
    fun pxToSp(context: Context, px: Float): Float = px / context.resources.displayMetrics.scaledDensity
}
