/*
 * Applies the builder's collected settings to this activity's window and views when apply is
 * called.
 */
package com.quarenia.uicommon.component.immersionbar

import androidx.fragment.app.FragmentActivity

/**
 * Activity 级别的 ImmersionBar 构建器
 */
internal class ActivityImmersionBarBuilder(
    private val activity: FragmentActivity
) : ImmersionBarBuilder() {

    override fun apply() {
        applyActivityConfig(activity, getConfig())
    }
}
