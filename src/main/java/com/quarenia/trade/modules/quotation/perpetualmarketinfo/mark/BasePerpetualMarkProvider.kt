/*
 * Shared state and lifecycle for a chart mark provider. The manager sets a change listener first,
 * then feeds market info through updateInfo, which marks the provider active and asks the subclass
 * to rebuild. Subclasses publish results through setMarks, which notifies the listener only when
 * the new list differs. refresh re-runs the current info while the provider is active.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark

import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo

abstract class BasePerpetualMarkProvider : PerpetualMarkProvider {

    private var changeListener: (() -> Unit)? = null
    private var info: PerpetualMarketInfo? = null
    private var marks: List<KLineMarkTag> = emptyList()
    private var active = false

    final override fun getMarks(): List<KLineMarkTag> = marks

    final override fun setChangeListener(listener: () -> Unit) {
        changeListener = listener
        onActivate()
    }

    final override fun updateInfo(info: PerpetualMarketInfo) {
        // On the first call the previous info is null, so this counts as a symbol change unless
        // the new name is also null.
        val symbolChanged = this.info?.name != info.name
        this.info = info
        active = true
        onInfoChanged(symbolChanged)
    }

    final override fun deactivate() {
        active = false
        onDeactivate()
    }

    final override fun release() {
        onRelease()
        changeListener = null
    }

    protected abstract fun onActivate()

    protected abstract fun onInfoChanged(symbolChanged: Boolean)

    protected abstract fun onDeactivate()

    protected abstract fun onRelease()

    protected fun isActive(): Boolean = active

    protected fun getInfo(): PerpetualMarketInfo? = info

    protected fun refresh() {
        if (!active) {
            return
        }
        // Re-entering updateInfo with the same info reports symbolChanged as false, so subclasses
        // rebuild without clearing.
        info?.let { updateInfo(it) }
    }

    protected fun setMarks(newMarks: List<KLineMarkTag>) {
        if (newMarks == marks) {
            return
        }
        marks = newMarks
        changeListener?.invoke()
    }
}
