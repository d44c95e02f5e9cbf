/*
 * Exposes the keyboard height as Compose state: a listener registered for the hosting activity
 * writes each reported height into remembered state, and disposal removes that listener.
 */
package com.quarenia.trade.widget.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.quarenia.uicommon.utils.KeyboardUtils

@Composable
fun rememberKeyboardAsState(): State<KeyboardState> {
    val keyboardHeightState = remember { mutableStateOf(KeyboardState(0)) }

    // When the context is not an Activity, no listener is registered and the state stays at height
    // 0.
    val activity = LocalContext.current as? Activity
    activity?.let {
        DisposableEffect(Unit) {
            KeyboardUtils.addKeyboardListener(activity) { keyboardHeight ->
                keyboardHeightState.value = KeyboardState(keyboardHeight)
            }

            KeyboardListenerDisposable(activity)
        }
    }

    return keyboardHeightState
}
