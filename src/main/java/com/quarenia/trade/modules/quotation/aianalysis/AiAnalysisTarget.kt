/*
 * Distinguishes the two market kinds an analysis can cover, spot or perpetual, each wrapping its
 * own market info model.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo

sealed class AiAnalysisTarget {
    data class Spot(val marketInfoItem: MarketInfoItem) : AiAnalysisTarget()
    data class Perpetual(val perpetualMarketInfo: PerpetualMarketInfo) : AiAnalysisTarget()
}
