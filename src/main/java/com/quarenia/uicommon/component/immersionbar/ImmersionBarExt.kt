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

fun applyToFragment(fragment: DialogFragment, function: ImmersionBarConfig.() -> Unit) =
    fragment.applyToFragment(function)

fun applyToActivity(activity: FragmentActivity, function: ImmersionBarConfig.() -> Unit) =
    activity.applyToActivity(function)
