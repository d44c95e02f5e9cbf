/*
 * DisposableEffect result that detaches one observer from one LiveData when the effect leaves the
 * composition or restarts.
 */
package com.quarenia.trade.utils.extensions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class LiveDataObserverDisposable<T> (
    private val source: LiveData<T>,
    private val observer: Observer<T>
) : DisposableEffectResult {

    override fun dispose() {
        source.removeObserver(observer)
    }
}
