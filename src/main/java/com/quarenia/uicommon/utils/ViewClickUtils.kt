package com.quarenia.uicommon.utils

import android.view.View
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Click listeners that drop repeated taps within the throttle interval.
 */
object ViewClickUtils {

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setOnSafeClick(action)

    @JvmStatic
    fun bind(view: View, action: () -> Unit) = view.setOnSafeClick(action)
}
