/*
 * Holds the on-chain K-line chart settings, loaded once from KvStore JSON into memory and written
 * back in full by each setter. intervals and intervalLabels are parallel arrays of the selectable
 * intervals, and getIntervalMillis maps the current interval to a TimeUtils.alignNowToBoundary
 * call.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.onchain.OnChainKLineSettings
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.GsonHolder
import java.util.concurrent.TimeUnit

object OnChainKLineConfig {
    /** The object itself, for callers that reach it as OnChainKLineConfig.instance. */
    @JvmStatic
    val instance: OnChainKLineConfig
        get() = this


    val intervals = intArrayOf(
        KLineInterval.ONE_MINUTE.interval, KLineInterval.FIVE_MINUTE.interval, KLineInterval.FIFTEEN_MINUTE.interval,
        KLineInterval.ONE_HOUR.interval, KLineInterval.FOUR_HOUR.interval, KLineInterval.ONE_DAY.interval
    )
    /**
     * Entry i labels intervals[i], so both arrays must keep the same order and length.
     */
    val intervalLabels = intArrayOf(
        R.string.one_min, R.string.five_min, R.string.fifty_min,
        R.string.per_1_hour, R.string.per_4_hour, R.string.one_day
    )

    private var settings: OnChainKLineSettings? = null

    val interval: Int get() = getSettings().interval
    val isPrice: Boolean get() = getSettings().isPrice
    val isCurrencyUsd: Boolean get() = getSettings().isCurrencyUsd

    val interval2: Int get() = interval
    val isPrice2: Boolean get() = isPrice
    val isCurrencyUsd2: Boolean get() = isCurrencyUsd
    /**
     * JvmName keeps this getter from clashing with getIntervalMillis() on the JVM.
     */
    val intervalMillis: Long
        @JvmName("intervalMillisNow") get() = getIntervalMillis()

    fun getSettings(): OnChainKLineSettings {
        val self = settings
        if (self != null) return self

        // The default is an empty string, which Gson parses to null, so a first run falls back to
        // a default OnChainKLineSettings. That default is cached but not stored until a setter
        // runs.
        val dataStr = KvStore.getString2("sp_on_chain_kline_settings", "")
        val type = OnChainKLineSettingsType().type
        val result: OnChainKLineSettings? = GsonHolder.gson.fromJson(dataStr, type)
        val settings = result ?: OnChainKLineSettings()
        this.settings = settings
        return settings
    }

    /**
     * Any interval outside the five listed cases, ONE_DAY included, aligns to one day.
     */
    fun getIntervalMillis(): Long {
        return when (interval) {
            KLineInterval.ONE_MINUTE.interval -> TimeUtils.alignNowToBoundary(TimeUnit.MINUTES, 1)
            KLineInterval.FIVE_MINUTE.interval -> TimeUtils.alignNowToBoundary(TimeUnit.MINUTES, 5)
            KLineInterval.FIFTEEN_MINUTE.interval -> TimeUtils.alignNowToBoundary(TimeUnit.MINUTES, 15)
            KLineInterval.ONE_HOUR.interval -> TimeUtils.alignNowToBoundary(TimeUnit.HOURS, 1)
            KLineInterval.FOUR_HOUR.interval -> TimeUtils.alignNowToBoundary(TimeUnit.HOURS, 4)
            else -> TimeUtils.alignNowToBoundary(TimeUnit.DAYS, 1)
        }
    }

    fun setInterval(interval: Int) {
        // copy keeps the other two fields. The key must match the one getSettings reads, as in the
        // other two setters.
        settings = getSettings().copy(interval = interval)
        KvStore.putString2(
            "sp_on_chain_kline_settings",
            GsonHolder.gson.toJson(settings)
        )
    }

    fun setPrice(isPrice: Boolean) {
        settings = getSettings().copy(isPrice = isPrice)
        KvStore.putString2(
            "sp_on_chain_kline_settings",
            GsonHolder.gson.toJson(settings)
        )
    }

    fun setCurrencyUsd(isCurrencyUsd: Boolean) {
        settings = getSettings().copy(isCurrencyUsd = isCurrencyUsd)
        KvStore.putString2(
            "sp_on_chain_kline_settings",
            GsonHolder.gson.toJson(settings)
        )
    }
}
