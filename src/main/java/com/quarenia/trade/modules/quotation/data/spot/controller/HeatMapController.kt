/*
 * Feeds a heat map with coin entries from either hot-search data or market-value data, chosen by a
 * radio group. A change of the checked button calls loadData, which renders the cached list for
 * the current type or else starts a request for it. Each request's success handler only fills the
 * cache under its type key. Its finish handler then renders whatever is cached for the type
 * selected at that moment. Cached lists persist until loadData is called with clear set.
 */
package com.quarenia.trade.modules.quotation.data.spot.controller

import android.widget.RadioGroup
import com.quarenia.trade.base.model.Page3
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.coin.CoinQuotationInfo
import com.quarenia.trade.model.quotation.HotSearchCoinItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.chart.HotMapLayout
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Controller for the coin heat map section.
 *
 * Owns:
 * - Type selector (RadioGroup for hot search vs market value)
 * - Data fetching and caching
 */
class HeatMapController(
    private val lifecycleProvider: LifecycleProvider<*>,
    private val typeGroup: RadioGroup,
    private val heatMap: HotMapLayout,
) {

    /** Cache: type key -> list entries. */
    private val dataCache = mutableMapOf<String, List<HotMapLayout.HotMapEntry>>()

    /** Proportional weights for market cap distribution (top 6). */
    private val weights = listOf(0.5f, 0.245f, 0.1225f, 0.06125f, 0.030625f, 0.030625f)

    /**
     * Nothing loads here; the first data appears only when loadData is called or the checked
     * button changes.
     */
    init {
        typeGroup.setOnCheckedChangeListener { _, _ -> onTypeChanged() }
    }

    // ---- Event handlers ----

    private fun onTypeChanged() {
        loadData()
    }

    // ---- Data fetching ----

    private fun fetchData() {
        // The type is read when the request starts; any checked id other than the market-value
        // button takes the search branch.
        when (getCurrentType()) {
            "search" -> {
                HttpRequestUtils.subscribeWithLifecycle(
                    lifecycleProvider,
                    HttpRequestUtils.getApiService().fetchHotSearchCoin(),
                    object : CommonObserver<HttpResult<List<HotSearchCoinItem>>>() {
                        override fun onFailure(error: ResponseError) {
                            ToastUtils2.showDefault(error.message)
                        }

                        // Re-reads the current type when the request ends, so if the user switched
                        // types meanwhile, the newly selected type's cache is shown, or an empty
                        // map if it has none.
                        override fun onFinish() {
                            applyWeights()
                        }

                        override fun onSuccess(model: HttpResult<List<HotSearchCoinItem>>?) {
                            // A null response or null data leaves the cache unset, so the next
                            // loadData for this type requests again; an empty list is cached and
                            // shows an empty map.
                            val data = model?.data ?: return
                            val dataList = data.map {
                                HotMapLayout.HotMapEntry(
                                    it.asset,
                                    it.modulus?.toFloat() ?: 0f,
                                    it.changeRate?.toFloat() ?: 0f,
                                )
                            }
                            dataCache["search"] = dataList
                        }
                    },
                )
            }

            "market_value" -> {
                // Only the inner data list of the returned page is used below.
                HttpRequestUtils.subscribeWithLifecycle(
                    lifecycleProvider,
                    HttpRequestUtils.getApiService().fetchHomeCoinQuotationInfoList(
                        "real_circulation_usd",
                        0,
                        20,
                        null,
                        null,
                    ),
                    object : CommonObserver<HttpResult<Page3<CoinQuotationInfo>>>() {
                        override fun onFailure(error: ResponseError) {
                            ToastUtils2.showDefault(error.message)
                        }

                        // As in the search branch, rendering uses the type current at finish time.
                        override fun onFinish() {
                            applyWeights()
                        }

                        override fun onSuccess(model: HttpResult<Page3<CoinQuotationInfo>>?) {
                            val data = model?.data ?: return
                            // Which weight mode applies depends on heatMap.type when the response
                            // arrives, and the cached list keeps that choice until the cache is
                            // cleared.
                            val dataList = data.data.mapIndexed { index, info ->
                                if (heatMap.type != 0) {
                                    HotMapLayout.HotMapEntry(
                                        info.asset,
                                        info.circulationUsd?.toFloat() ?: 0f,
                                        info.changeRate?.toFloat() ?: 0f,
                                    )
                                } else {
                                    // With type 0 the first six coins take fixed weights by rank
                                    // and later ones their circulating USD value; for example,
                                    // index 0 gets 0.5, index 5 gets 0.030625, and index 6 gets
                                    // circulationUsd or 0f.
                                    HotMapLayout.HotMapEntry(
                                        info.asset,
                                        if (index < weights.size) weights[index] else info.circulationUsd?.toFloat() ?: 0f,
                                        info.changeRate?.toFloat() ?: 0f,
                                    )
                                }
                            }
                            dataCache["market_value"] = dataList
                        }
                    },
                )
            }
        }
    }

    /**
     * The returned strings are the same literals fetchData uses as cache keys.
     */
    private fun getCurrentType(): String {
        return when (typeGroup.checkedRadioButtonId) {
            R.id.rb_heat_map_market_value -> "market_value"
            else -> "search"
        }
    }

    private fun applyWeights() {
        val dataList = dataCache[getCurrentType()]
        if (dataList != null) {
            // An absent entry renders as an empty list, for example after a failed first request.
            heatMap.weights = dataList
        } else {
            heatMap.weights = emptyList()
        }
    }

    // ---- Public API ----

    /** Reloads heat map data. If [clear] is true, discards all cached data. */
    fun loadData(clear: Boolean = false) {
        // Clearing drops both types, so the other type also refetches when it is next shown.
        if (clear) dataCache.clear()
        // containsKey is true even for a cached empty list, so an empty response is not retried
        // until a clear.
        if (dataCache.containsKey(getCurrentType())) {
            applyWeights()
        } else {
            fetchData()
        }
    }
}
