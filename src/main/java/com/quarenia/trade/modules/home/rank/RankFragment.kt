/*
 * Fetches hot search coins over HTTP, keeps up to eight of them and shows them in
 * Change24hRankPanel with prices converted to the current fiat currency. Tab, currency, price and
 * refresh signals from the shared view models either start a new fetch or rebuild the rows from
 * the cached list. The request callbacks write loading and lastRequestTime, and the panel reads
 * both through pollStateProvider. Hiding, pausing and resuming stop or restart the panel's polling
 * and reattach the invest-detail observer.
 */
package com.quarenia.trade.modules.home.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeCoinRankingBinding
import com.quarenia.trade.model.quotation.HotSearchCoinItem
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.formatAssetDisplay
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Shows the hot search coins with their fiat price and 24h change rate.
 */
class RankFragment : BaseViewBindingFragment<FragmentHomeCoinRankingBinding>() {

    /**
     * Both view models are scoped to the parent fragment, so the parent shares these instances and
     * so does any sibling that requests them the same way.
     */
    private val rankViewModel: RankViewModel by viewModels({ requireParentFragment() })
    private val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })

    private lateinit var rankAdapter: Change24hRankPanel
    private var loading = false
    private var lastRequestTime = 0L
    /**
     * This stays null until the first response arrives, and bindCoinItems returns early while it
     * is null, so currency or price signals before then change nothing.
     */
    private var hotSearchCoins: List<HotSearchCoinItem>? = null

    private fun bindCoinItems() {
        val coins = hotSearchCoins ?: return
        // Each bind recomputes the price from priceUsd, so a currency or rate change needs only a
        // re-bind and no new request.
        val items = coins.map { coin ->
            Change24hRankPanel.Change24hItem(
                asset = coin.asset,
                logo = ProjectItemUtils.getThumbnailLogoByShortName(coin.asset),
                isSt = false,
                price = ExchangeRateUtils.calcFiatAmount(coin.priceUsd, rankViewModel.currency.value)
                    .formatAssetDisplay()
                    .stripSpaces(),
                changeRate = coin.changeRate
            )
        }
        rankAdapter.submitItems(items)
        // The title row is hidden when no coins remain, as after a failed request.
        binding.titleLayout.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun requestOnTabChanged() {
        val tab = rankViewModel.tabIndex.value ?: return
        // Only tab 0 triggers a fetch, and only when no request is already in flight.
        if (tab == 0 && !loading) {
            Logger.logDebug("quotation_refactor", "${RankFragment::class.java.simpleName} checkRequestDataWhenTabChanged")
            fetchHotSearchCoins()
        }
    }

    private fun fetchHotSearchCoins() {
        loading = true
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchHotSearchCoin(),
            object : CommonObserver<HttpResult<List<HotSearchCoinItem>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                    // A failure binds an empty list, which clears old rows and hides the title.
                    hotSearchCoins = emptyList()
                    bindCoinItems()
                }

                override fun onFinish() {
                    loading = false
                    lastRequestTime = System.currentTimeMillis()
                }

                override fun onSuccess(hotSearchCoinHttpResult: HttpResult<List<HotSearchCoinItem>>) {
                    // USDT is removed first and then the last eight are kept, so from ten non-USDT
                    // coins the 3rd to the 10th remain.
                    hotSearchCoins = hotSearchCoinHttpResult.data.filter { it.asset != "USDT" }.takeLast(8)
                    bindCoinItems()
                }
            }
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            rankAdapter.stopPolling()
        } else {
            rankAdapter.resumePolling(0L)
        }
    }

    override fun onPause() {
        super.onPause()
        // The observer is removed here and added again in onResume, so resumes do not stack
        // observers. Re-observing a LiveData that already holds a value delivers that value again,
        // so each resume can trigger a fetch.
        homeViewModel.investDetailEvents.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        rankAdapter.resumePolling(0L)

        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            Logger.logDebug("quotation_refactor", "${this.javaClass.simpleName} refreshBottomEvent")
            fetchHotSearchCoins()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleValue.setText(R.string.quotation_change_rate)
        // pollStateProvider reads the current loading flag and last request time each time it is
        // called.
        rankAdapter = Change24hRankPanel(
            fragment = this,
            recyclerView = binding.rvRanking,
            rankViewModel = rankViewModel,
            category = "circulation_usd",
            pollStateProvider = { Pair(loading, lastRequestTime) }
        )

        rankViewModel.tabIndex.observe(viewLifecycleOwner) {
            requestOnTabChanged()
        }
        rankViewModel.currency.observe(viewLifecycleOwner) {
            binding.titleValue.text = getString(R.string.price_and_24h_change_rate_with_splash, it)
            bindCoinItems()
        }
        rankViewModel.priceChangeEvent.observe(viewLifecycleOwner) {
            bindCoinItems()
        }
        rankViewModel.refreshEvent.observe(viewLifecycleOwner) {
            fetchHotSearchCoins()
        }
    }
}
