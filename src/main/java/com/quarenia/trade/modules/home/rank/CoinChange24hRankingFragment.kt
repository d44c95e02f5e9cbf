/*
 * Shows one tab of a home-screen coin ranking: it fetches a quotation list for a category picked
 * by the tab position and, on tab 1, puts bidding count-down assets ahead of it before passing the
 * rows to a Change24hRankPanel. The three view models are scoped to the parent fragment, so
 * sibling tabs share the tab index, currency, refresh events and new-coin data. Requests start in
 * onViewCreated and again on tab selection, refresh events, bottom events and new-coin refresh
 * signals. Each response replaces homeData and rebuilds the rows through refreshItems, while the
 * panel polls and reads isRequesting and lastRequestTime to time its own work.
 */
package com.quarenia.trade.modules.home.rank

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page3
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeCoinRankingBinding
import com.quarenia.trade.model.coin.CoinQuotationInfo
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.modules.quotation.viewmodel.NewCoinViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.launch

class CoinChange24hRankingFragment :
    BaseViewBindingFragment<FragmentHomeCoinRankingBinding>() {

    companion object {
        private const val ARG_TAB_POSITION = "arg_tab_position"
        /**
         * Cap on the filtered server list; with 10 rows in total, all 8 quotation items fit only
         * while there are at most 2 bidding rows.
         */
        private const val MAX_DISPLAY_COUNT = 8
    }

    /**
     * Read from the arguments in onCreate; the value 1 turns on the bidding rows and the extra
     * new-coin collectors.
     */
    private var tabPosition: Int = 0
    private lateinit var panel: Change24hRankPanel
    /**
     * Set in requestHomeData and cleared in onFinish; it is shared with the panel through
     * pollStateProvider and blocks tab-change requests while a call is in flight.
     */
    private var isRequesting: Boolean = false
    private var lastRequestTime: Long = 0

    /**
     * Stays null until the first response; on failure it becomes an empty list, so refreshItems
     * still submits whatever bidding rows exist.
     */
    private var homeData: List<CoinQuotationInfo>? = null

    /**
     * lazy fixes the value on first access, so it must not be read before onCreate sets
     * tabPosition; its first read is in onViewCreated. Example: tab 2 gives "change_rate_desc",
     * while tab 0 or any value not listed gives "change_rate_asc".
     */
    private val category: String by lazy {
        when (tabPosition) {
            1 -> "online_time"
            2 -> "change_rate_desc"
            else -> "change_rate_asc"
        }
    }

    /**
     * Owned by the parent fragment, so every ranking tab under the same parent sees the same
     * instance and its events.
     */
    private val rankViewModel: RankViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val newCoinViewModel: NewCoinViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabPosition = requireArguments().getInt(ARG_TAB_POSITION)
    }

    /**
     * Polling stops while the fragment is hidden and restarts with 0L once it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            panel.stopPolling()
        } else {
            panel.resumePolling(0L)
        }
    }

    override fun onPause() {
        super.onPause()
        // The observer is removed on pause and added again in onResume, so bottom events refresh
        // only a resumed tab and the lambdas added on each resume do not pile up.
        homeViewModel.investDetailEvents.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        panel.resumePolling(0L)
        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            refreshBottomEvent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleValue.setText(R.string.quotation_change_rate)
        // Built here because it needs the binding's RecyclerView; onResume and onHiddenChanged
        // call into it and depend on this assignment.
        panel = Change24hRankPanel(
            fragment = this,
            recyclerView = binding.rvRanking,
            rankViewModel = rankViewModel,
            category = category,
            pollStateProvider = { Pair(isRequesting, lastRequestTime) },
            onPollFinished = { newCoinViewModel.requestCountDownRefresh() },
            position = tabPosition
        )
        // Fires on every tab switch; checkRequestDataWhenTabChanged drops those meant for other
        // tabs.
        rankViewModel.tabIndex.observe(viewLifecycleOwner) {
            checkRequestDataWhenTabChanged()
        }
        // A currency change needs no new request, because refreshItems converts each priceUsd with
        // the current currency.
        rankViewModel.currency.observe(viewLifecycleOwner) { currency ->
            binding.titleValue.text = getString(R.string.price_and_24h_change_rate_with_splash, currency)
            refreshItems()
        }
        rankViewModel.priceChangeEvent.observe(viewLifecycleOwner) {
            refreshItems()
        }
        rankViewModel.refreshEvent.observe(viewLifecycleOwner) {
            requestHomeData()
        }
        // Each collector runs only while the view is at least STARTED and starts again when it
        // returns to that state.
        if (tabPosition == 1) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    newCoinViewModel.biddingCountDownAssets.collect { biddingList ->
                        refreshItems()
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    newCoinViewModel.onlineAssets.collect { newCoinSet ->
                        if (isResumed) {
                            // The online assets are exposed only while the fragment is resumed,
                            // not while it is just started.
                            newCoinViewModel.exposeOnlineAssets()
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    newCoinViewModel.refreshFlow.collect {
                        requestHomeData()
                        newCoinViewModel.fetchBiddingCountDownAssets()
                    }
                }
            }
            // First fetch of the bidding list; the refreshFlow collector and bottom events fetch
            // it again later.
            newCoinViewModel.fetchBiddingCountDownAssets()
        }
        requestHomeData()
    }

    private fun refreshBottomEvent() {
        Logger.logDebug(
            "quotation_refactor",
            "${this::class.java.simpleName} refreshBottomEvent"
        )
        requestHomeData()
        if (tabPosition == 1) {
            newCoinViewModel.fetchBiddingCountDownAssets()
        }
    }

    private fun checkRequestDataWhenTabChanged() {
        val currentTabIndex = rankViewModel.tabIndex.value
        // Returns early if the index is unset, belongs to another tab, or a request is already
        // running, so repeated switches during a call do not start duplicates.
        if (currentTabIndex == null || currentTabIndex != tabPosition || isRequesting) {
            return
        }
        Logger.logDebug(
            "quotation_refactor",
            "${this::class.java.simpleName} checkRequestDataWhenTabChanged"
        )
        requestHomeData()
    }

    // Bidding count-down coins come first, quotation items fill the list up to 10 entries.
    private fun refreshItems() {
        val allItems = mutableListOf<Change24hRankPanel.Change24hItem>()
        if (tabPosition == 1) {
            val newCoinList = newCoinViewModel.biddingCountDownAssets.value
            allItems.addAll(
                newCoinList?.map { biddingCountDownAsset ->
                    Change24hRankPanel.Change24hItem(
                        asset = biddingCountDownAsset.asset,
                        logo = ProjectItemUtils.getThumbnailLogoByShortName(biddingCountDownAsset.asset),
                        isSt = false,
                        price = "",
                        changeRate = "",
                        marketStatus = biddingCountDownAsset.marketStatus,
                        marketOnlineTime = biddingCountDownAsset.marketOnlineTime
                    )
                } ?: emptyList()
            )
        }
        homeData?.let { items ->
            if (allItems.size < 10) {
                // Takes whichever is smaller, the free slots or the cached items. Example: 3
                // bidding rows leave 7 slots, and 7 < 8 items, so 7 are added; with no bidding
                // rows, 10 is not below 8, so all 8 are added.
                val addCount = if (10 - allItems.size < items.size) {
                    10 - allItems.size
                } else {
                    items.size
                }
                allItems.addAll(
                    items.subList(0, addCount).map {
                        Change24hRankPanel.Change24hItem(
                            asset = it.asset,
                            logo = ProjectItemUtils.getThumbnailLogoByShortName(it.asset),
                            isSt = it.isSt,
                            price = DecimalUtils.formatAssetDisplay(
                                ExchangeRateUtils.calcFiatAmount(
                                    it.priceUsd,
                                    rankViewModel.currency.value
                                )
                            ).stripSpaces(),
                            changeRate = it.changeRate
                        )
                    }
                )
            }
        }

        panel.submitItems(allItems)
        // The header is hidden when there are no rows at all.
        binding.titleLayout.isVisible = allItems.isNotEmpty()
    }

    private fun requestHomeData() {
        isRequesting = true

        // The subscription is tied to the fragment's view, so its callbacks are bound to that
        // view's lifetime.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchHomeCoinQuotationInfoList(
                category,
                0,
                11,
                null,
                null
            ),
            object : CommonObserver<HttpResult<Page3<CoinQuotationInfo>>>() {
                override fun onSuccess(result: HttpResult<Page3<CoinQuotationInfo>>) {
                    // USDT is dropped before the cap is applied, so one USDT entry among the 11
                    // requested still leaves enough items to reach 8.
                    homeData = result.data.data
                        .filter { it.asset != "USDT" }
                        .take(MAX_DISPLAY_COUNT)
                    refreshItems()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                    homeData = emptyList()
                    refreshItems()
                }

                override fun onFinish() {
                    isRequesting = false
                    // Runs after both success and failure, so the panel sees the time of the
                    // latest finished request either way.
                    lastRequestTime = System.currentTimeMillis()
                }
            }
        )
    }
}
