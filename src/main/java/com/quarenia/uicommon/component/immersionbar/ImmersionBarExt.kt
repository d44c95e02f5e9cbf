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

fun immersionBar(activity: FragmentActivity, function: ImmersionBarConfig.() -> Unit) =
    activity.applyToActivity(function)

/** Status-bar font follows the app theme (the config's default); the block sets the rest. */
fun FragmentActivity.setupThemeImmersionBar(function: ImmersionBarConfig.() -> Unit) =
    applyToActivity(function)

var ImmersionBarConfig.compatMode: Boolean
    get() = isCompatMode
    set(value) {
        isCompatMode = value
    }

/** The fit mode: 1 fits the content to the system windows, 0 draws under them, 3 leaves it. */
var ImmersionBarConfig.mode: Int
    get() = fitMode
    set(value) {
        fitMode = value
    }

fun ImmersionBarConfig.setCompatMode(compatMode: Boolean) {
    isCompatMode = compatMode
}

fun ImmersionBarConfig.setPaddingTopViews(vararg views: View) {
    paddingTopViews = arrayOf(*views)
}

fun ImmersionBarConfig.paddingTopViews(vararg views: View) {
    paddingTopViews = arrayOf(*views)
}

/** The view drawn under the status bar: it gets the status bar's height as top padding. */
fun ImmersionBarConfig.statusBarView(view: View) {
    paddingTopViews = paddingTopViews + view
}

fun ImmersionBarConfig.statusBarDarkFont(darkFont: Boolean) {
    isStatusBarDarkFont = darkFont
}

fun ImmersionBarConfig.setLightStatusBar(light: Boolean) {
    isStatusBarDarkFont = light
}

fun ImmersionBarConfig.fitsSystemWindow(fits: Boolean) {
    fitMode = if (fits) 1 else 0
}

fun applyToFragment(fragment: DialogFragment, function: ImmersionBarConfig.() -> Unit) =
    fragment.applyToFragment(function)

fun applyToActivity(activity: FragmentActivity, function: ImmersionBarConfig.() -> Unit) =
    activity.applyToActivity(function)

fun ImmersionBarConfig.setFullScreen(fullScreen: Boolean) {
    isFullScreen = fullScreen
}

fun ImmersionBarConfig.fullScreen(fullScreen: Boolean) {
    isFullScreen = fullScreen
}
