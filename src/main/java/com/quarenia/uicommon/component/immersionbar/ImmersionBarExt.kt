package com.quarenia.uicommon.component.immersionbar

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The immersion-bar entry points and config setters under the names screens call them by; each
 * applies an [ImmersionBarConfig] through applyToActivity / applyToFragment.
 */
fun FragmentActivity.immersionBar(function: ImmersionBarConfig.() -> Unit) = applyToActivity(function)

fun DialogFragment.immersionBar(function: ImmersionBarConfig.() -> Unit) = applyToFragment(function)

@JvmName("immersionBarOf")
fun immersionBar(activity: FragmentActivity, function: ImmersionBarConfig.() -> Unit) =
    activity.applyToActivity(function)

/** Status-bar font follows the app theme (the config's default); the block sets the rest. */
fun FragmentActivity.setupThemeImmersionBar(function: ImmersionBarConfig.() -> Unit) =
    applyToActivity(function)

fun applyToFragment(fragment: DialogFragment, function: ImmersionBarConfig.() -> Unit) =
    fragment.applyToFragment(function)

fun applyToActivity(activity: FragmentActivity, function: ImmersionBarConfig.() -> Unit) =
    activity.applyToActivity(function)

// The config setters as extensions too, for the screens that import them by name; each is the
// member of the same name.

var ImmersionBarConfig.compatMode: Boolean
    @JvmName("compatModeOf") get() = isCompatMode
    @JvmName("compatModeTo") set(value) {
        isCompatMode = value
    }

var ImmersionBarConfig.mode: Int
    @JvmName("modeOf") get() = fitMode
    @JvmName("modeTo") set(value) {
        fitMode = value
    }

@JvmName("setCompatModeOf")
fun ImmersionBarConfig.setCompatMode(compatMode: Boolean) {
    isCompatMode = compatMode
}

@JvmName("setFullScreenOf")
fun ImmersionBarConfig.setFullScreen(fullScreen: Boolean) {
    isFullScreen = fullScreen
}

@JvmName("fullScreenOf")
fun ImmersionBarConfig.fullScreen(fullScreen: Boolean) {
    isFullScreen = fullScreen
}

@JvmName("setPaddingTopViewsOf")
fun ImmersionBarConfig.setPaddingTopViews(vararg views: View) {
    paddingTopViews = arrayOf(*views)
}

@JvmName("paddingTopViewsOf")
fun ImmersionBarConfig.paddingTopViews(vararg views: View) {
    paddingTopViews = arrayOf(*views)
}

@JvmName("statusBarViewOf")
fun ImmersionBarConfig.statusBarView(view: View) {
    paddingTopViews = paddingTopViews + view
}

@JvmName("statusBarDarkFontOf")
fun ImmersionBarConfig.statusBarDarkFont(darkFont: Boolean) {
    isStatusBarDarkFont = darkFont
}

@JvmName("setLightStatusBarOf")
fun ImmersionBarConfig.setLightStatusBar(light: Boolean) {
    isStatusBarDarkFont = light
}

@JvmName("fitsSystemWindowOf")
fun ImmersionBarConfig.fitsSystemWindow(fits: Boolean) {
    fitMode = if (fits) 1 else 0
}
