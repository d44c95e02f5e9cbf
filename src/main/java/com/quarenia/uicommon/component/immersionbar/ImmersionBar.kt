package com.quarenia.uicommon.component.immersionbar

import androidx.fragment.app.FragmentActivity

/**
 * 沉浸式状态栏入口
 *
 * 支持两种使用方式：
 *
 * 1. Activity 级别（使用构建器模式）：
 * ```
 * ImmersionBar.with(activity)
 *     .setFullScreen(true)
 *     .setStatusBarColor(Color.TRANSPARENT)
 *     .setStatusBarDarkFont(true)
 *     .setNavigationBarDarkFont(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
 *     .setPaddingTopViews(flTabContainer)
 *     .setNavigationBarMarginViews(*bottomRow.filterNotNull().toTypedArray())
 *     .apply()
 * ```
 *
 * 2. DSL 风格（使用扩展函数）：
 * ```
 * activity.applyToActivity {
 *     isFullScreen = true
 *     statusBarColor = Color.TRANSPARENT
 *     isStatusBarDarkFont = true
 * }
 * ```
 */
object ImmersionBar {

    /**
     * 创建 Activity 级别的沉浸式配置构建器
     */
    @JvmStatic
    fun with(activity: FragmentActivity): ImmersionBarBuilder {
        // Each call returns a fresh builder with its own default config. Nothing changes until
        // apply() is called.
        return ActivityImmersionBarBuilder(activity)
    }

    @JvmStatic
    fun getStatusBarHeight(context: android.content.Context): Int = context.getStatusBarHeight()
}
