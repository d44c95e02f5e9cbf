/*
 * Contract between PerpetualMarkManager and each mark source: marks to draw, an optional tooltip
 * popup for a tag, a change callback, and lifecycle calls for info updates, deactivation and
 * release.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark

import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TooltipPopup

interface PerpetualMarkProvider {
    fun getMarks(): List<KLineMarkTag>
    fun createOverlay(tag: KLineMarkTag): TooltipPopup<*, *>?
    fun setChangeListener(listener: () -> Unit)
    fun updateInfo(info: PerpetualMarketInfo)
    fun deactivate()
    fun release()
}
