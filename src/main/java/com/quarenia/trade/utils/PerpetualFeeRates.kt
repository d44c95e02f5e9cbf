/*
 * Makes sure perpetual market fee rates are in PerpetualFeeRateCache before a caller goes on,
 * fetching them only when the cache lacks some. Each function first checks the cache by market and
 * trade mode, runs onComplete at once if nothing is missing, and otherwise picks one of two fee
 * rate endpoints by tradeMode and binds the request to an activity or fragment. onComplete runs
 * after success and after failure, the latter following a toast, so callers continue whether or
 * not rates arrived.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.perpetual.PerpetualMarketFeeRate
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Loads perpetual market fee rates that are not cached yet, then runs the completion callback.
 * Trade mode 3 uses the demo trading fee rates.
 */
object PerpetualFeeRates {
    /**
     * Handles one market: the reply list is searched for the entry whose market equals the
     * argument, and only that entry is cached under tradeMode.
     */
    @JvmStatic
    fun applyMarketFeeRate(
        activity: BaseActivity,
        market: String,
        tradeMode: Int,
        onComplete: () -> Unit,
    ) {
        if (PerpetualFeeRateCache.hasMarketFeeRate(market, tradeMode)) {
            onComplete()
            return
        }

        // Any value other than 3, including unknown ones, takes the regular endpoint in the else
        // branch.
        if (tradeMode == 3) {
            HttpRequestUtils.subscribeUntilDestroy(
                activity,
                HttpRequestUtils.getApiService().fetchPerpetualDemoTradingMarketFeeRates(market),
                object : CommonObserver<HttpResult<List<PerpetualMarketFeeRate>>>() {
                    override fun onSuccess(result: HttpResult<List<PerpetualMarketFeeRate>>) {
                        // If the reply has no matching entry, nothing is cached, so the next call
                        // for this market requests it again; onComplete still runs.
                        val rate = result.data.firstOrNull { it.market == market }
                        if (rate != null) {
                            PerpetualFeeRateCache.addFeeRate(rate, tradeMode)
                        }
                        onComplete()
                    }

                    // A failed request only shows the message; the cache is untouched and the
                    // caller proceeds without a rate.
                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                        onComplete()
                    }
                })
        } else {
            HttpRequestUtils.subscribeUntilDestroy(
                activity,
                HttpRequestUtils.getApiService().fetchPerpetualMarketFeeRates(market),
                object : CommonObserver<HttpResult<List<PerpetualMarketFeeRate>>>() {
                    override fun onSuccess(result: HttpResult<List<PerpetualMarketFeeRate>>) {
                        val rate = result.data.firstOrNull { it.market == market }
                        if (rate != null) {
                            PerpetualFeeRateCache.addFeeRate(rate, tradeMode)
                        }
                        onComplete()
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                        onComplete()
                    }
                })
        }
    }

    /**
     * Fetches rates for a list of positions in one request, subscribed with subscribeUntilDestroy
     * on the activity.
     */
    @JvmStatic
    fun applyFeeRates(
        activity: BaseActivity,
        positions: List<PerpetualPosition>,
        tradeMode: Int,
        onComplete: () -> Unit,
    ) {
        // Used only to decide whether to fetch; an empty positions list counts as nothing missing
        // and completes at once.
        val missing = positions.filter { !PerpetualFeeRateCache.hasMarketFeeRate(it.market, tradeMode) }
        if (missing.isEmpty()) {
            onComplete()
            return
        }

        // Joins every position's market, not only the missing ones, so cached markets are
        // requested again; repeated markets appear repeatedly, e.g. positions on A, B, A give
        // "A,B,A".
        val markets = positions.joinToString(",") { it.market }

        if (tradeMode == 3) {
            HttpRequestUtils.subscribeUntilDestroy(
                activity,
                HttpRequestUtils.getApiService().fetchPerpetualDemoTradingMarketFeeRates(markets),
                object : CommonObserver<HttpResult<List<PerpetualMarketFeeRate>>>() {
                    override fun onSuccess(result: HttpResult<List<PerpetualMarketFeeRate>>) {
                        // The whole reply list is handed to setFeeRates under tradeMode, without
                        // matching it against the requested markets.
                        PerpetualFeeRateCache.setFeeRates(result.data, tradeMode)
                        onComplete()
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                        onComplete()
                    }
                })
        } else {
            HttpRequestUtils.subscribeUntilDestroy(
                activity,
                HttpRequestUtils.getApiService().fetchPerpetualMarketFeeRates(markets),
                object : CommonObserver<HttpResult<List<PerpetualMarketFeeRate>>>() {
                    override fun onSuccess(result: HttpResult<List<PerpetualMarketFeeRate>>) {
                        PerpetualFeeRateCache.setFeeRates(result.data, tradeMode)
                        onComplete()
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                        onComplete()
                    }
                })
        }
    }

    /**
     * Same flow as applyFeeRates, but it passes the fragment to subscribeUntilDestroyView in place
     * of passing an activity to subscribeUntilDestroy.
     */
    @JvmStatic
    fun applyFeeRatesToFragment(
        fragment: BaseRefreshFragment,
        positions: List<PerpetualPosition>,
        tradeMode: Int,
        onComplete: () -> Unit,
    ) {
        val missing = positions.filter { !PerpetualFeeRateCache.hasMarketFeeRate(it.market, tradeMode) }
        if (missing.isEmpty()) {
            onComplete()
            return
        }

        // As in applyFeeRates, this includes markets that are already cached.
        val markets = positions.joinToString(",") { it.market }

        if (tradeMode == 3) {
            HttpRequestUtils.subscribeUntilDestroyView(
                fragment,
                HttpRequestUtils.getApiService().fetchPerpetualDemoTradingMarketFeeRates(markets),
                object : CommonObserver<HttpResult<List<PerpetualMarketFeeRate>>>() {
                    override fun onSuccess(result: HttpResult<List<PerpetualMarketFeeRate>>) {
                        PerpetualFeeRateCache.setFeeRates(result.data, tradeMode)
                        onComplete()
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                        // Failure still calls onComplete, so the fragment's follow-up work runs
                        // even without rates.
                        onComplete()
                    }
                })
        } else {
            HttpRequestUtils.subscribeUntilDestroyView(
                fragment,
                HttpRequestUtils.getApiService().fetchPerpetualMarketFeeRates(markets),
                object : CommonObserver<HttpResult<List<PerpetualMarketFeeRate>>>() {
                    override fun onSuccess(result: HttpResult<List<PerpetualMarketFeeRate>>) {
                        PerpetualFeeRateCache.setFeeRates(result.data, tradeMode)
                        onComplete()
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showDefault(error.message)
                        onComplete()
                    }
                })
        }
    }
}
