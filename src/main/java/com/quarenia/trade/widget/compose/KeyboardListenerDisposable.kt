/*
 * Returned from a DisposableEffect so that leaving composition removes the keyboard listener
 * registered for the activity.
 */
package com.quarenia.trade.widget.compose

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import com.quarenia.uicommon.utils.KeyboardUtils

class KeyboardListenerDisposable(private val activity: Activity) : DisposableEffectResult {
    override fun dispose() {
        KeyboardUtils.removeKeyboardListener(activity)
    }
}
