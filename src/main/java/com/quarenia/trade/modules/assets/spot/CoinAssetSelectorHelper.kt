package com.quarenia.trade.modules.assets.spot

import java.lang.ref.WeakReference

/**
 * Remembers which screen last asked for the coin selector. A filter dialog registers itself again
 * each time the selector closes; the reference is weak, so a closed dialog is not kept alive.
 */
object CoinAssetSelectorHelper {

    private var listenerRef: WeakReference<CoinAssetSelectorDialog.SelectorListener>? = null

    @JvmStatic
    fun attachListener(listener: CoinAssetSelectorDialog.SelectorListener) {
        listenerRef = WeakReference(listener)
    }

    /** The registered listener, or null once it was released. */
    @JvmStatic
    fun attachedListener(): CoinAssetSelectorDialog.SelectorListener? = listenerRef?.get()
}
