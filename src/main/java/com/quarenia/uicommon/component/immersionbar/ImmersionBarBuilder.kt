/*
 * Collects system bar settings into one private ImmersionBarConfig through chained setters that
 * each return the builder, leaving apply to subclasses that read the config through getConfig.
 * Setters only overwrite config fields, so the last call of each wins and nothing takes effect
 * until apply.
 */
package com.quarenia.uicommon.component.immersionbar

import android.view.View

abstract class ImmersionBarBuilder {

    /**
     * Starts with ImmersionBarConfig's defaults, so unset options keep them; e.g. dark status bar
     * text is !NightModeUtils.isDarkMode() as evaluated when the builder is created.
     */
    private val config = ImmersionBarConfig()

    /**
     * 获取内部 [ImmersionBarConfig] 配置实例，供子类（如 [ActivityImmersionBarBuilder]）访问
     */
    protected fun getConfig(): ImmersionBarConfig = config

    /**
     * 设置需要在底部添加导航栏外边距的视图
     */
    fun setNavigationBarMarginViews(vararg views: View): ImmersionBarBuilder {
        // Replaces any views from an earlier call rather than appending; calling with no views
        // clears the list.
        config.navigationBarMarginViews = arrayOf(*views)
        return this
    }

    /**
     * 设置需要在顶部添加状态栏内边距的视图
     */
    fun setPaddingTopViews(vararg views: View): ImmersionBarBuilder {
        // Also replaces the earlier list rather than adding to it.
        config.paddingTopViews = arrayOf(*views)
        return this
    }

    /**
     * 设置适配模式（fitMode）
     * - 3: 不修改内容根布局的 fitsSystemWindows
     * - 1: 强制启用 fitsSystemWindows（内容避开状态栏）
     * - 其他值: 强制关闭 fitsSystemWindows（内容显示在状态栏下方）
     */
    fun setFitMode(fitMode: Int): ImmersionBarBuilder {
        // Stored as given; applyWindowFlags only tells apart 3, 1 and every other value.
        config.fitMode = fitMode
        return this
    }

    /**
     * 设置是否启用全屏模式（内容区域延伸到状态栏和导航栏下方）
     */
    fun setFullScreen(fullScreen: Boolean): ImmersionBarBuilder {
        config.isFullScreen = fullScreen
        return this
    }

    /**
     * 设置状态栏图标/文字是否使用深色（true = 深色文字，需要浅色背景）
     */
    fun setStatusBarDarkFont(statusBarDarkFont: Boolean): ImmersionBarBuilder {
        config.isStatusBarDarkFont = statusBarDarkFont
        return this
    }

    /**
     * 设置是否使用配置的导航栏颜色（false 时导航栏为黑色）
     */
    fun setNavigationBarDarkFont(navigationBarDarkFont: Boolean): ImmersionBarBuilder {
        // This chooses between the config's navigation bar color and black. In the non-compat path
        // it also decides whether the layout extends under the navigation bar and whether dark
        // navigation icons are set.
        config.isNavigationBarDarkFont = navigationBarDarkFont
        return this
    }

    /**
     * 设置状态栏颜色
     * @param statusBarColor 状态栏颜色，默认透明
     */
    fun setStatusBarColor(statusBarColor: Int): ImmersionBarBuilder {
        config.statusBarColor = statusBarColor
        return this
    }

    /**
     * 设置是否使用兼容模式
     * @param compatMode 是否使用兼容模式，该模式使用WindowInsetsControllerCompat
     */
    fun setCompatMode(compatMode: Boolean): ImmersionBarBuilder {
        config.isCompatMode = compatMode
        return this
    }

    /**
     * 应用所有配置到目标窗口/视图
     */
    abstract fun apply()
}
