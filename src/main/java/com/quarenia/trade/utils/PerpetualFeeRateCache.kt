/*
 * Caches per-market perpetual fee rates in memory, in two lists chosen by the type argument.
 * setFeeRates and addFeeRate fill the lists, and each lookup scans the chosen list for the first
 * entry whose market matches. getTakerFeeRate falls back to the market's default taker rate from
 * PerpetualMarketUtils, using the demo or online market table by the same type. It returns an
 * empty string when neither source has a rate.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.perpetual.PerpetualMarketFeeRate
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo

object PerpetualFeeRateCache {
    private val defaultFeeRates: MutableList<PerpetualMarketFeeRate> = ArrayList()
    private val specialFeeRates: MutableList<PerpetualMarketFeeRate> = ArrayList()

    // Type 3 uses its own fee-rate list; every other type shares the default one
    @JvmStatic
    fun hasMarketFeeRate(market: String, type: Int): Boolean {
        return (if (type == 3) specialFeeRates else defaultFeeRates)
            .firstOrNull { it.market == market } != null
    }

    @JvmStatic
    fun getFeeRate(market: String, type: Int): String = getTakerFeeRate(market, type)

    @JvmStatic
    fun getTakerFeeRate(market: String, type: Int): String {
        return when (type) {
            // Example: with type 3, a market absent from specialFeeRates and a demo market whose
            // default taker rate is "0.0005", the result is "0.0005"; if the demo market is
            // unknown too, it is "".
            3 -> specialFeeRates.firstOrNull { it.market == market }?.takerFeeRate
                ?: PerpetualMarketUtils.demoMarketByName(market)?.defaultTakerFeeRate ?: ""
            else -> defaultFeeRates.firstOrNull { it.market == market }?.takerFeeRate
                ?: PerpetualMarketUtils.onlineMarketByName(market)?.defaultTakerFeeRate ?: ""
        }
    }

    @JvmStatic
    fun setFeeRates(feeRateList: List<PerpetualMarketFeeRate>, type: Int) {
        // Replaces entries by market: for each incoming item the first existing entry with that
        // market is removed, then all incoming items are appended. Existing [A, B] with incoming
        // [B', C] becomes [A, B', C]. Two incoming items for one market are both kept, and lookups
        // return the earlier one.
        val feeRates = (if (type == 3) specialFeeRates else defaultFeeRates)
        feeRateList.forEach { feeRate ->
            feeRates.firstOrNull { it.market == feeRate.market }?.let {
                feeRates.remove(it)
            }
        }
        feeRates.addAll(feeRateList)
    }

    @JvmStatic
    fun addFeeRate(feeRate: PerpetualMarketFeeRate, type: Int) {
        // Appends without removing an existing entry for the market, and lookups take the first
        // match, so an older rate for the same market keeps being returned.
        if (type == 3) {
            specialFeeRates.add(feeRate)
        } else {
            defaultFeeRates.add(feeRate)
        }
    }
}
