/*
 * Loads the rates and products shown on the investment quotation page: recommended products,
 * per-asset summary rates, fixed-term APRs, staking rates, dual-investment yields and
 * market-making accounts. fetchData runs the six private loaders one after another in a single
 * coroutine, and each loader writes Compose state lists or observable properties that the UI
 * reads. A ResponseException in any loader skips the loaders after it and is sent out as an event,
 * while isLoading is cleared however the coroutine ends. The init block starts the first fetch
 * without the loading indicator.
 */
package com.quarenia.trade.modules.quotation.invest

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.model.invest.RecommendInvestProduct
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem
import com.quarenia.trade.modules.invest.dual.topic.DualInvestAssetItem
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.isGreaterThan
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QuotationInvestViewModel : BaseEventViewModel() {

    /**
     * Holds the running fetch so that fetchData can drop calls made while one is still active.
     */
    private var fetchJob: Job? = null

    var fixedInvestProducts: List<FixedInvestProducts>? = null
        private set

    var investSummaries: List<InvestSummary>? = null
        private set

    val recommendProducts: SnapshotStateList<RecommendInvestProduct> = mutableStateListOf()

    /**
     * Starts with three fixed slots whose rates are empty until loaded; fetchInvestRateInfo
     * overwrites indexes 0 to 2 and adds, replaces or removes a fourth.
     */
    val ratePairs: SnapshotStateList<Pair<String, String?>> =
        mutableStateListOf<Pair<String, String?>>("USDT" to "", "BTC" to "", "ETH" to "")

    /**
     * Each triple is the asset, its only or lowest APR, and its highest APR, or null when the
     * asset has a single product.
     */
    val fixedRates: SnapshotStateList<Triple<String, String, String?>> = mutableStateListOf()

    /**
     * The assets and their order are fixed here; fetchStakingAccountList only replaces the rate in
     * each slot.
     */
    val stakingRates: SnapshotStateList<Pair<String, String>> =
        mutableStateListOf("CET" to "", "ETH" to "", "SOL" to "", "ADA" to "")

    var ammAccounts: List<Triple<String, String, String>> by mutableStateOf(emptyList())

    var dualRates: List<Triple<String, String, String?>> by mutableStateOf(emptyList())

    var dualInvestTopics: List<DualInvestAssetItem> by mutableStateOf(emptyList())

    var isLoading: Boolean by mutableStateOf(false)

    init {
        fetchData(false)
    }

    private suspend fun fetchAmmAccountList() {
        val list = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchMarketMakingAccountList())
        val newList = mutableListOf<Triple<String, String, String>>()
        // The CET/USDT account, matched ignoring case, always goes first when present.
        val cetAmmAccount = list.firstOrNull { it.baseAsset.equals("CET", true) && it.quoteAsset.equals("USDT", true) }
        cetAmmAccount?.let {
            newList += Triple(it.baseAsset, it.quoteAsset, it.profitRateLast)
        }
        // The quote asset must equal "USDT" exactly, while the CET check ignores case.
        val otherAmmAccounts = list.filter { !it.baseAsset.equals("CET", true) && it.quoteAsset == "USDT" }
        // Keeps at most three further accounts, so ammAccounts holds up to four entries.
        val sortedAccounts = otherAmmAccounts.sortedWith(RefundFeeComparator()).take(3)
        sortedAccounts.forEach {
            newList += Triple(it.baseAsset, it.quoteAsset, it.profitRateLast)
        }
        ammAccounts = newList
    }

    private suspend fun fetchDualInvestProducts() {
        val list = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchDualInvestBaseList()).take(4)
        val newList = mutableListOf<Triple<String, String, String?>>()
        val newAssetList = mutableListOf<DualInvestAssetItem>()
        for (item in list) {
            val rate = item.minAnnualizedYield
            // The second rate is null when the max string equals the min string. For example, min
            // "5" and max "5" give ("BTC", "5", null), while min "3" and max "8" give ("BTC", "3",
            // "8").
            val rate2 = item.maxAnnualizedYield.takeIf { it != rate }
            newList.add(Triple(item.base, rate, rate2))
            newAssetList.add(DualInvestAssetItem(item.base, rate, rate2, "", item.markets))
        }
        dualRates = newList
        dualInvestTopics = newAssetList
    }

    private suspend fun fetchFixedInvestProducts() {
        val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchFixedInvestProducts(1, 4, null))
        val products = response.data
        fixedInvestProducts = products
        // Clearing first keeps rows from an earlier fetch from lingering.
        fixedRates.clear()
        products.forEach {
            // A single product supplies its baseApr with no upper bound; otherwise getMinAndMaxApr
            // gives the range, and a missing minimum becomes an empty string.
            if (it.products.size == 1) {
                fixedRates.add(Triple(it.asset, it.products[0].baseApr, null))
            } else {
                val range = it.getMinAndMaxApr()
                fixedRates.add(Triple(it.asset, range.first.orEmpty(), range.second))
            }
        }
    }

    private suspend fun fetchInvestRateInfo() {
        investSummaries = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchInvestSummaryList())
        val usdt = investSummaries?.firstOrNull { it.asset.equals("USDT", true) }?.getTotalRate() ?: ""
        ratePairs[0] = "USDT" to usdt
        val btc = investSummaries?.firstOrNull { it.asset.equals("BTC", true) }?.getTotalRate() ?: ""
        ratePairs[1] = "BTC" to btc
        val eth = investSummaries?.firstOrNull { it.asset.equals("ETH", true) }?.getTotalRate() ?: ""
        ratePairs[2] = "ETH" to eth
        // The first asset with the highest rate among the rest takes the fourth slot
        var maxRate = BigDecimal(Long.MIN_VALUE).toPlainString()
        var maxRateSummary: InvestSummary? = null
        investSummaries
            ?.filter { !it.asset.equals("USDT", true) && !it.asset.equals("BTC", true) && !it.asset.equals("ETH", true) }
            ?.forEach {
                if (it.getTotalRate().isGreaterThan(maxRate)) {
                    maxRate = it.getTotalRate()
                    maxRateSummary = it
                }
            }
        // The value is copied into a local val because the var is written inside the lambda and so
        // cannot be smart-cast.
        val summary = maxRateSummary
        if (summary != null) {
            // An existing fourth slot is updated in place. Otherwise the asset is appended, and
            // when no candidate exists a stale fourth slot is dropped.
            if (ratePairs.size >= 4) {
                ratePairs[3] = summary.asset to summary.getTotalRate()
            } else {
                ratePairs += summary.asset to summary.getTotalRate()
            }
        } else if (ratePairs.size >= 4) {
            ratePairs.removeAt(3)
        }
    }

    private suspend fun fetchRecommendProducts() {
        // Keeps only the first three recommendations and replaces the whole list.
        QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchRecommendInvestProducts()).take(3).let {
            recommendProducts.clear()
            recommendProducts += it
        }
    }

    private suspend fun fetchStakingAccountList() {
        QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchStakingIntroduction()).assets.let { assets ->
            for (index in 0 until stakingRates.size) {
                val pair = stakingRates[index]
                // The lookup ignores case, and an asset absent from the response gets an empty
                // rate.
                val asset = assets.firstOrNull { it.asset.equals(pair.first, true) }
                val rate = asset?.incomeRate ?: ""
                stakingRates[index] = pair.first to rate
            }
        }
    }

    fun fetchData(showLoading: Boolean = true) {
        // A call made during an active fetch returns here, so its showLoading value is ignored.
        if (fetchJob?.isActive == true) return
        isLoading = showLoading
        fetchJob = viewModelScope.launch {
            try {
                // Because the loaders run in sequence, a failure in an earlier loader leaves the
                // data of the later loaders at its previous values.
                fetchRecommendProducts()
                fetchInvestRateInfo()
                fetchFixedInvestProducts()
                fetchStakingAccountList()
                fetchDualInvestProducts()
                fetchAmmAccountList()
            } catch (e: ResponseException) {
                // Only the server's error message is passed on, as a one-off event for the UI.
                emitFirstEvent(e.responseError.message)
            } finally {
                // Running in finally clears the loading state after success, an error or
                // cancellation.
                isLoading = false
            }
        }
    }

    private class RefundFeeComparator : Comparator<MarketMakingAccountItem> {
        override fun compare(first: MarketMakingAccountItem, second: MarketMakingAccountItem): Int {
            // Negating the result reverses the order DecimalUtils.compareTo gives, so sortedWith
            // puts the accounts it ranks higher by refundFeeUsd first before take(3).
            return -DecimalUtils.compareTo(first.refundFeeUsd, second.refundFeeUsd)
        }
    }
}
