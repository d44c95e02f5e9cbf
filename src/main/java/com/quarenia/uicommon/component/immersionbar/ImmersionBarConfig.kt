package com.quarenia.uicommon.component.immersionbar

import android.graphics.Color
import android.os.Build
import android.view.View
import com.quarenia.uicommon.utils.NightModeUtils

/**
 * 沉浸式状态栏配置参数
 */
class ImmersionBarConfig(
    /** 是否启用全屏模式（内容区域延伸到状态栏和导航栏下方） */
    var isFullScreen: Boolean = false,
    /** fitsSystemWindows 适配模式：3 不修改，1 启用，其他值关闭 */
    var fitMode: Int = 3,
    var statusBarColor: Int = getDefaultColor(),
    /** 状态栏图标/文字是否使用深色（true = 深色文字，需要浅色背景） */
    var isStatusBarDarkFont: Boolean = !NightModeUtils.isDarkMode(),
    /** 是否使用 [navigationBarColor]（false 时导航栏为黑色），同时决定布局是否延伸到导航栏下方 */
    var isNavigationBarDarkFont: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
    /** 导航栏背景色 */
    val navigationBarColor: Int = Color.TRANSPARENT,
    /** 导航栏图标是否使用深色 */
    val isNavigationBarDarkIcon: Boolean = !NightModeUtils.isDarkMode(),
    /** 需要在顶部添加状态栏内边距的视图（导致原有布局偏移） */
    var paddingTopViews: Array<View> = emptyArray(),
    /** 需要在顶部添加状态栏外边距（不影响原有布局） */
    var marginTopViews: Array<View> = emptyArray(),
    /** 需要在底部添加导航栏外边距 */
    var navigationBarMarginViews: Array<View> = emptyArray(),
    /**
     * 是否强制使用兼容模式，使用WindowInsetsControllerCompat
     */
    var isCompatMode: Boolean = false,
) {
    /**
     * Empty companion gives a receiver for extensions on ImmersionBarConfig.Companion. The
     * dark-mode defaults above are read each time a config is constructed.
     */
    companion object

    // The settings under the names the screens' configuration blocks use.

    var compatMode: Boolean
        get() = isCompatMode
        @JvmName("setCompatModeValue")
        set(value) {
            isCompatMode = value
        }

    /** The fit mode: 1 fits the content to the system windows, 0 draws under them, 3 leaves it. */
    var mode: Int
        get() = fitMode
        set(value) {
            fitMode = value
        }

    /** The views kept clear of the navigation bar by a bottom margin. */
    @JvmName("setNavigationBarMarginViewsOf")
    fun setNavigationBarMarginViews(vararg views: View) {
        navigationBarMarginViews = arrayOf(*views)
    }

    @JvmName("applyCompatMode")
    fun setCompatMode(compatMode: Boolean) {
        isCompatMode = compatMode
    }

    @JvmName("applyFullScreen")
    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    fun fullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    @JvmName("applyPaddingTopViews")
    fun setPaddingTopViews(vararg views: View) {
        paddingTopViews = arrayOf(*views)
    }

    fun paddingTopViews(vararg views: View) {
        paddingTopViews = arrayOf(*views)
    }

    /** The view drawn under the status bar: it gets the status bar's height as top padding. */
    fun statusBarView(view: View) {
        paddingTopViews = paddingTopViews + view
    }

    fun statusBarDarkFont(darkFont: Boolean) {
        isStatusBarDarkFont = darkFont
    }

    fun setLightStatusBar(light: Boolean) {
        isStatusBarDarkFont = light
    }

    fun fitsSystemWindow(fits: Boolean) {
        fitMode = if (fits) 1 else 0
    }
}
