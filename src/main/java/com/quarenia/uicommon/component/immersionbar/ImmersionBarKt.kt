/*
 * Applies an ImmersionBarConfig to an activity or dialog window. It sets bar colors and short-edge
 * cutout mode for full screen, then either insets controller or system UI visibility flags. It can
 * toggle fitsSystemWindows on the content root, then shifts the listed views by the status or
 * navigation bar height. Bar heights come from system dimen resources, rescaled when app and
 * system densities differ. Each view keeps the height last added in a tag and only the difference
 * is added, so reapplying a config doesn't stack padding or margins.
 */
@file:JvmName("ImmersionBarKt")

package com.quarenia.uicommon.component.immersionbar

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quarenia.uicommon.UiCommonIdRes

/**
 * 按导航栏高度增加底部外边距，tag 记录上次增加的高度
 */
private fun applyNavigationBarMargin(context: Context, view: View) {
    val navigationBarHeight = context.getNavigationBarHeight()
    // The tag holds the height added last time; a missing or non-Int tag counts as 0.
    val tag = view.getTag(UiCommonIdRes.navigationBarMarginTag)
    val lastNavigationBarHeight = if (tag is Int) {
        tag
    } else {
        0
    }
    // Only the delta is added: a view first shifted by 48 px that later reads 63 px gets 15 px
    // more, and an unchanged height adds nothing.
    if (lastNavigationBarHeight != navigationBarHeight) {
        view.setTag(UiCommonIdRes.navigationBarMarginTag, navigationBarHeight)
        // A view without layout params gets new MarginLayoutParams; existing params must be
        // MarginLayoutParams or the cast throws.
        val params = (view.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            params.bottomMargin + navigationBarHeight - lastNavigationBarHeight,
        )
        view.layoutParams = params
    }
}

/**
 * 按状态栏高度增加顶部外边距，tag 记录上次增加的高度
 */
private fun applyStatusBarMargin(context: Context, view: View) {
    val statusBarHeight = context.getStatusBarHeight()
    val tag = view.getTag(UiCommonIdRes.statusBarMarginTag)
    val lastStatusBarHeight = if (tag is Int) {
        tag
    } else {
        0
    }
    // Same delta scheme as the navigation bar margin, applied to the top margin.
    if (lastStatusBarHeight != statusBarHeight) {
        view.setTag(UiCommonIdRes.statusBarMarginTag, statusBarHeight)
        val params = (view.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin + statusBarHeight - lastStatusBarHeight,
            params.rightMargin,
            params.bottomMargin,
        )
        view.layoutParams = params
    }
}

/**
 * 按状态栏高度增加顶部内边距，tag 记录上次增加的高度
 *
 * @param adjustHeight 是否需要调整高度
 */
private fun applyStatusBarPadding(context: Context, view: View, adjustHeight: Boolean = true) {
    val statusBarHeight = context.getStatusBarHeight()
    val tag = view.getTag(UiCommonIdRes.statusBarPaddingTag)
    val lastStatusBarHeight = if (tag is Int) {
        tag
    } else {
        0
    }

    if (lastStatusBarHeight != statusBarHeight) {
        // The tag is written at once, before any posted block runs, so a second call in between
        // sees the new height and adds nothing.
        view.setTag(UiCommonIdRes.statusBarPaddingTag, statusBarHeight)

        val params = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val originHeight = params.height
        // WRAP_CONTENT and MATCH_PARENT have no pixel height until layout, so the change is posted
        // and uses the laid-out height; e.g. a 56 px bar with a 24 px status bar becomes a fixed
        // 80 px with 24 px more top padding.
        if (originHeight == ViewGroup.LayoutParams.WRAP_CONTENT || originHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            // 延迟执行
            view.post {
                if (adjustHeight) {
                    params.height = view.height + statusBarHeight - lastStatusBarHeight
                }
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop + statusBarHeight - lastStatusBarHeight,
                    view.paddingRight,
                    view.paddingBottom,
                )
                view.layoutParams = params
            }
        } else {
            // A fixed height grows by the same delta as the padding, so the area below the padding
            // keeps its original size.
            if (adjustHeight) {
                params.height = originHeight + statusBarHeight - lastStatusBarHeight
            }
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + statusBarHeight - lastStatusBarHeight,
                view.paddingRight,
                view.paddingBottom,
            )
            view.layoutParams = params
        }
    }
}

/**
 * 允许内容在现有挖孔屏幕的短边（平时头部和尾部，切横屏时左右两边）显示
 * @param window 目标窗口
 */
private fun enableShortEdgesCutout(window: Window) {
    // Cutout modes exist from API 28; any exception while setting the mode is swallowed and the
    // window stays as it was.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        try {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        } catch (e: Exception) {
        }
    }
}

private fun getSystemDimen(context: Context, name: String): Int {
    try {
        val resources = Resources.getSystem()
        // The identifier is resolved in the framework's own resources, then read through both the
        // app's and the system's resources.
        val id = resources.getIdentifier(name, "dimen", "android")
        if (id > 0) {
            // 应用资源与系统资源的取值可能不同
            val dimension = context.resources.getDimensionPixelSize(id)
            val dimensionNew = resources.getDimensionPixelSize(id)
            // If the app value exceeds the system value, or on API 29+ for any dimen but
            // status_bar_height, the app value is scaled by system over app density. For example,
            // 96 px at app density 3.0 with system density 2.0 gives 64 px; otherwise the system
            // value is returned.
            return if (dimensionNew < dimension || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && name != "status_bar_height") {
                // 按系统密度与应用密度的比例换算
                val originDensity = context.resources.displayMetrics.density
                val newDensity = Resources.getSystem().displayMetrics.density
                val mul = dimension * newDensity / originDensity
                (if (mul >= 0) (mul + 0.5f) else (mul - 0.5f)).toInt()
            } else {
                dimensionNew
            }
        }
    } catch (e: Resources.NotFoundException) {
        // ignore
    }

    // An unknown name or missing resource gives 0, which hasNavigationBar reads as having no
    // navigation bar.
    return 0
}

/** getStatusBarHeight / getNavigationBarHeight called with the context as argument. */
@JvmName("statusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

@JvmName("navigationBarHeightOf")
fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()

fun Context.getNavigationBarHeight(): Int {
    return getSystemDimen(this, "navigation_bar_height")
}

fun Context.getStatusBarHeight(): Int {
    return getSystemDimen(this, "status_bar_height")
}

fun Context.hasNavigationBar(): Boolean {
    // Goes only by the navigation_bar_height dimen being positive.
    return getNavigationBarHeight() > 0
}

/**
 * 便捷函数：在 DialogFragment 的 Dialog Window 上应用沉浸式配置
 */
fun DialogFragment.applyToFragment(function: ImmersionBarConfig.() -> Unit) {
    // A fresh config each call, so any option not set in the block reverts to its default instead
    // of keeping an earlier value.
    val config = ImmersionBarConfig().apply(function)
    applyFragmentConfig(this, config)
}

/**
 * 便捷函数：在 Activity 的 Window 上应用沉浸式配置
 */
fun FragmentActivity.applyToActivity(function: ImmersionBarConfig.() -> Unit) {
    val config = ImmersionBarConfig().apply(function)
    applyActivityConfig(this, config)
}

/**
 * [DialogFragment] 的内部实现
 */
internal fun applyFragmentConfig(fragment: DialogFragment, config: ImmersionBarConfig) {
    // With no dialog or window, window settings are skipped but the listed views are still
    // adjusted when a context exists.
    val dialogWindow = fragment.dialog?.window
    if (dialogWindow != null) {
        dialogWindow.statusBarColor = config.statusBarColor
        dialogWindow.navigationBarColor = if (config.isNavigationBarDarkFont) {
            config.navigationBarColor
        } else {
            Color.BLACK
        }
        if (config.isFullScreen) {
            enableShortEdgesCutout(dialogWindow)
        }
        // Without a context the window gets colors and cutout mode but no flags, and the view
        // loops below adjust nothing.
        fragment.context?.let {
            applyWindowFlags(it, dialogWindow, config)
        }
    }

    config.paddingTopViews.forEach { view ->
        fragment.context?.let { applyStatusBarPadding(it, view) }
    }

    config.marginTopViews.forEach { view ->
        fragment.context?.let { applyStatusBarMargin(it, view) }
    }
    config.navigationBarMarginViews.forEach { view ->
        fragment.context?.let { applyNavigationBarMargin(it, view) }
    }
}

/**
 * [FragmentActivity] 的内部实现，供构建器 [ActivityImmersionBarBuilder.apply] 调用
 */
internal fun applyActivityConfig(activity: FragmentActivity, config: ImmersionBarConfig) {
    val window = activity.window
    if (window != null) {
        window.statusBarColor = config.statusBarColor
        // Same sequence as the dialog path; here the activity itself serves as the context for
        // flags and views.
        window.navigationBarColor = if (config.isNavigationBarDarkFont) {
            config.navigationBarColor
        } else {
            Color.BLACK
        }
        if (config.isFullScreen) {
            enableShortEdgesCutout(window)
        }
        applyWindowFlags(activity, window, config)
    }

    config.paddingTopViews.forEach { view ->
        applyStatusBarPadding(activity, view)
    }

    config.marginTopViews.forEach { view ->
        applyStatusBarMargin(activity, view)
    }
    config.navigationBarMarginViews.forEach { view ->
        applyNavigationBarMargin(activity, view)
    }
}

private fun applyWindowFlags(context: Context, window: Window, config: ImmersionBarConfig) {
    // 清除半透明状态栏标志
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Stops the system's contrast scrim on API 29+, so a transparent status bar color stays
        // transparent.
        window.isStatusBarContrastEnforced = false
    }
    if (context.hasNavigationBar()) {
        // 清除半透明导航栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // 使用 WindowInsetsController 替代已弃用的 systemUiVisibility
    if (config.isCompatMode) {
        // Compat path lays content out edge to edge; full screen then hides both bars, shown
        // briefly on swipe, and otherwise only icon appearance is set.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)

        if (config.isFullScreen) {
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // A light appearance means dark icons, matching isStatusBarDarkFont.
            insetsController.isAppearanceLightStatusBars = config.isStatusBarDarkFont
            // 只有存在导航栏时才处理
            if (context.hasNavigationBar()) {
                insetsController.isAppearanceLightNavigationBars = config.isNavigationBarDarkIcon
            }
        }
    } else {
        // 传统方式，保持向后兼容
        // 构建 systemUiVisibility flags
        // 布局延伸到状态栏下方，存在导航栏且使用配置的导航栏颜色时也延伸到导航栏下方
        var visibility = if (context.hasNavigationBar() && config.isNavigationBarDarkFont) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        if (config.isFullScreen) {
            // Full screen replaces the base flags instead of adding to them, and ignores both icon
            // color settings.
            visibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            if (config.isStatusBarDarkFont) {
                visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                visibility = visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            if (context.hasNavigationBar()) {
                // Dark navigation icons are only set with the configured color; with the black
                // fallback the light navigation flag stays off.
                if (config.isNavigationBarDarkFont) {
                    // 仅在导航栏可见且支持深色图标时设置（API >= 26）
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        visibility = if (config.isNavigationBarDarkIcon) {
                            visibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        } else {
                            visibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                        }
                    }
                }
            }
        }
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = visibility
    }

    // 如果需要，调整 fitSystemWindow 标志
    if (config.fitMode != 3) {
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        contentView?.getChildAt(0)?.let {
            @Suppress("DEPRECATION")
            it.fitsSystemWindows = config.fitMode == 1
        }
    }
}
