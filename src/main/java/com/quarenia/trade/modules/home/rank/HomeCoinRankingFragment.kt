/*
 * Shows a ranking of up to eight coins ordered by circulation value, each with its price and
 * circulation in the currency held by the parent's RankViewModel, and keeps those prices fresh
 * while visible. requestQuotationList fetches the list and stores it in quotations, then
 * updateItems turns it into display rows and submits them, which starts a repeating timer that
 * calls reloadVisibleData to replace prices with real-time values. isRequesting and
 * lastRequestTime link the full request and the price polling, and refreshDisposable holds the
 * single active timer. Requests are started by view creation, currency changes, switching to tab 5
 * and investDetailEvents while resumed.
 */
package com.quarenia.trade.modules.home.rank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page3
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeCoinRankingBinding
import com.quarenia.trade.databinding.ItemCoinDealAndCirculationRankingBinding
import com.quarenia.trade.databinding.ItemCoinRankViewAllBinding
import com.quarenia.trade.model.assets.asset.CoinRealTimeData
import com.quarenia.trade.model.coin.CoinQuotationInfo
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.loadDefaultCoinIcon
import com.quarenia.trade.utils.extensions.localizeText
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.disposables.Disposable

class HomeCoinRankingFragment : BaseViewBindingFragment<FragmentHomeCoinRankingBinding>() {

    /**
     * Both view models are scoped to the parent fragment, so the currency, tab index and events
     * are shared with the parent and its other children.
     */
    private val rankViewModel: RankViewModel by viewModels({ requireParentFragment() })
    private val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })
    /**
     * A null or disposed value means no polling is active; startPolling checks this before
     * creating a new timer.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Assigned in setupAdapter from onViewCreated; any access before that throws, so observers are
     * registered only after setupAdapter.
     */
    private lateinit var adapter: MutableDataList<RankItem>

    /**
     * True from the start of requestQuotationList until onFinish; it blocks price polling and
     * tab-triggered requests, but not currency- or event-triggered ones.
     */
    private var isRequesting = false
    private var lastRequestTime = 0L
    /**
     * Stays null until the first reply, and updateItems does nothing while it is null; a failed
     * request sets it to an empty list.
     */
    private var quotations: List<CoinQuotationInfo>? = null

    /**
     * Rows count as the same item when their asset matches. For changed fields the payload map
     * carries only the new values, and it is null when nothing differs. For example, a price
     * change from 1.20 to 1.30 yields a map with KEY_PRICE alone.
     */
    private fun setupAdapter() {
        adapter = RecyclerViewBuilder<RankItem>(
            binding.rvRanking,
            dataSource = { parent ->
                RankItemHolder(
                    requireContext(),
                    ItemCoinDealAndCirculationRankingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        )
            .setItemsComparator { oldItem, newItem ->
                oldItem.asset == newItem.asset
            }
            .setPayloadProvider { oldItem, newItem ->
                mutableMapOf<String, Any?>().apply {
                    if (oldItem.logo != newItem.logo) {
                        put(RankItemHolder.KEY_LOGO, newItem.logo)
                    }
                    if (oldItem.isSt != newItem.isSt) {
                        put(RankItemHolder.KEY_IS_ST, newItem.isSt)
                    }
                    if (oldItem.price != newItem.price) {
                        put(RankItemHolder.KEY_PRICE, newItem.price)
                    }
                    if (oldItem.circulation != newItem.circulation) {
                        put(RankItemHolder.KEY_CIRCULATION, newItem.circulation)
                    }
                }.takeIf { it.isNotEmpty() }
            }
            .setLoadingFooter { parent ->
                val binding =
                    ItemCoinRankViewAllBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // The footer button records two metrics and opens the quotation screen sorted by
                // circulation_usd.
                binding.btnViewAll.setOnSafeClick {
                    MetricsUtil.recordCounter(1486)
                    MetricsUtil.recordUniqueCounter(1487)
                    MainActivity.jumpToQuotationSort(
                        context,
                        "circulation_usd",
                        true
                    )
                }
                ViewAllHolder(binding.root)
            }
            .setFixedSize()
            .build()
    }

    private fun reloadVisibleData() {
        Logger.logDebug(
            "quotation_refactor",
            HomeCoinRankingFragment::class.java.simpleName + " reloadVisibleData"
        )
        // Only refresh prices while the list is idle and no full request is running
        if (binding.rvRanking.scrollState == RecyclerView.SCROLL_STATE_IDLE && !isRequesting) {
            // Skips a tick that comes within 10 ms after the last full request finished.
            if (System.currentTimeMillis() - lastRequestTime < 10L) return

            // An empty list has nothing to price, so the timer is stopped instead of firing again.
            val currentItems = adapter.getDataList().takeIf { it.isNotEmpty() } ?: run {
                stopPolling()
                return
            }

            // Builds a comma-separated asset list, such as BTC,ETH, for a single batch request.
            val assets = adapter.getDataList().joinToString(",") { it.asset }

            HttpRequestUtils.subscribeUntilDestroyView(
                this@HomeCoinRankingFragment,
                HttpRequestUtils.getApiService().fetchCoinRealTimeDataList(assets),
                object : CommonObserver<HttpResult<Map<String, CoinRealTimeData>>>() {
                    override fun onSuccess(result: HttpResult<Map<String, CoinRealTimeData>>) {
                        val priceMap = result.data
                        // Maps the list shown when the reply arrives, so assets missing from the
                        // response keep their old price. The result then replaces the whole list.
                        val updatedItems = adapter.getDataList().map { item ->
                            val data = priceMap[item.asset]
                            if (data == null) {
                                item
                            } else {
                                val usdPrice = data.priceUsd
                                // The USD price is converted into the selected currency and
                                // formatted with spaces stripped. withPrice also recomputes the
                                // logo, so a changed logo reaches the holder through the payload
                                // too.
                                item.withPrice(
                                    DecimalUtils.formatAssetDisplay(
                                        ExchangeRateUtils.calcFiatAmount(
                                            usdPrice,
                                            rankViewModel.currency.value!!
                                        )
                                    ).stripSpaces()
                                )
                            }
                        }
                        adapter.setDataList(updatedItems)
                    }

                    // Failures are ignored; the current prices stay and the next tick tries again.
                    override fun onFailure(error: ResponseError?) {}
                })
        }
    }

    /**
     * Creates a timer only when none is active, so repeated calls from resume, unhide and new data
     * do not stack timers.
     */
    private fun startPolling(delay: Long) {
        if (refreshDisposable == null || refreshDisposable!!.isDisposed) {
            refreshDisposable =
                RxTimers.scheduleLifecycleTick(this, delay, 10, FragmentEvent.PAUSE) {
                    reloadVisibleData()
                }
        }
    }

    private fun stopPolling() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    /**
     * After new rows arrive, polling starts after a delay of 10 when the fragment is resumed and
     * the list is not empty.
     */
    private fun submitItems(allItems: List<RankItem>) {
        adapter.setDataList(allItems)
        scheduleRefresh(10)
    }

    /**
     * Rebuilds every row from the stored quotations with the current currency, without a network
     * call. That is why the price-change and refresh events can call it directly.
     */
    private fun updateItems() {
        val models = quotations ?: return
        val allItems = models.map { model ->
            RankItem(
                asset = model.asset,
                logo = ProjectItemUtils.getThumbnailLogoByShortName(model.asset),
                isSt = model.isSt,
                price = DecimalUtils.formatAssetDisplay(
                    ExchangeRateUtils.calcFiatAmount(
                        model.priceUsd,
                        rankViewModel.currency.value!!
                    )
                ).stripSpaces(),
                circulation = if (model.isPerpetualOnly) {
                    getString(R.string.double_dash_placeholder)
                } else {
                    ExchangeRateUtils
                        .calcFiatAmount(
                            model.circulationUsd,
                            rankViewModel.currency.value!!
                        )
                        .localizeText(requireContext())
                }
            )
        }
        submitItems(allItems)
        // Hides the title row when there is nothing to rank, for example after a failed request.
        binding.titleLayout.visibility = if (allItems.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun scheduleRefresh(delay: Long) {
        // Polling runs only while resumed and with rows to update; otherwise any running timer is
        // stopped.
        if (!isResumed || adapter.getDataList().isEmpty()) {
            stopPolling()
        } else {
            startPolling(delay)
        }
    }

    private fun checkRequestWhenTabChanged() {
        val tabIndex = rankViewModel.tabIndex.value ?: return
        // Only tab index 5 triggers a load, and never while a request is already running.
        if (tabIndex != 5 || isRequesting) return
        Logger.logDebug(
            "quotation_refactor",
            HomeCoinRankingFragment::class.java.simpleName + " checkRequestDataWhenTabChanged"
        )
        requestQuotationList()
    }

    private fun requestQuotationList() {
        isRequesting = true
        // Asks for entries sorted by real_circulation_usd with the arguments 0 and 11, then drops
        // USDT and keeps the first 8. For example, 11 results that include USDT leave 10, of which
        // 8 are shown.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchHomeCoinQuotationInfoList(
                "real_circulation_usd", 0, 11, null, null
            ),
            object : CommonObserver<HttpResult<Page3<CoinQuotationInfo>>>() {
                override fun onSuccess(result: HttpResult<Page3<CoinQuotationInfo>>) {
                    quotations = result.data.data.filterNot {
                            it.asset == "USDT"
                        }.take(8)
                    updateItems()
                }

                // Shows the error and replaces the list with an empty one, which hides the title
                // and stops polling through submitItems.
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                    quotations = emptyList()
                    updateItems()
                }

                // Runs after success or failure, so the flag is always cleared and the polling
                // cooldown starts from the finish time.
                override fun onFinish() {
                    isRequesting = false
                    lastRequestTime = System.currentTimeMillis()
                }
            }
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden fragments stop polling; when shown again, polling restarts with no delay if the
        // list has rows.
        if (hidden) {
            stopPolling()
        } else {
            scheduleRefresh(0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the observer added in onResume. Each resume adds a new lambda, so without this,
        // observers would pile up and start duplicate requests.
        homeViewModel.investDetailEvents.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        scheduleRefresh(0)

        // If investDetailEvents already holds a value, LiveData delivers it to this new observer,
        // so a request can also run right after resuming.
        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            Logger.logDebug(
                "quotation_refactor",
                javaClass.simpleName + " refreshBottomEvent"
            )
            requestQuotationList()
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the observers, whose callbacks use the adapter.
        setupAdapter()

        // Each currency change updates the title, which shows the currency twice, and reloads the
        // list so the amounts are fetched again.
        rankViewModel.currency.observe(viewLifecycleOwner) { currency ->
            binding.titleValue.text = getString(
                R.string.market_circulation_and_price_with_splash,
                currency,
                currency
            )
            requestQuotationList()
        }
        rankViewModel.tabIndex.observe(viewLifecycleOwner) {
            checkRequestWhenTabChanged()
        }
        rankViewModel.priceChangeEvent.observe(viewLifecycleOwner) {
            updateItems()
        }
        rankViewModel.refreshEvent.observe(viewLifecycleOwner) {
            updateItems()
        }

        requestQuotationList()
    }

    /**
     * Holds display-ready strings. Its fields are compared by the payload provider to decide which
     * views a change touches.
     */
    private data class RankItem(
        val asset: String,
        val logo: String,
        val isSt: Boolean,
        val price: String,
        val circulation: String,
    ) {
        /**
         * Recomputes the logo from the asset along with the new price, so a logo change is picked
         * up on each price refresh.
         */
        fun withPrice(price: String): RankItem =
            copy(price = price, logo = ProjectItemUtils.getThumbnailLogoByShortName(asset))

        override fun toString(): String =
            "Item(asset=$asset, logo=$logo, isSt=$isSt, price=$price, circulation=$circulation)"
    }

    private class ViewAllHolder(binding: FrameLayout) : RecyclerView.ViewHolder(binding)

    private class RankItemHolder(
        private val context: Context,
        private val holderBinding: ItemCoinDealAndCirculationRankingBinding
    ) : BindingViewHolder<RankItem>(holderBinding.root) {

        companion object {
            const val KEY_LOGO = "key_logo"
            const val KEY_IS_ST = "key_is_st"
            const val KEY_PRICE = "key_price"
            const val KEY_CIRCULATION = "key_circulation"
        }

        private fun openCoinDetail(item: RankItem) {
            MetricsUtil.recordCounter(1474)
            MetricsUtil.recordUniqueCounter(1475)
            CoinDetailPortraitActivity.start(context, item.asset)
        }

        /**
         * Each payload is one of the maps from the payload provider. Only the logo, price and
         * circulation entries are applied, and the price and circulation values are cast to
         * String.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            Logger.logDebug(
                "quotation_refactor",
                holderBinding::class.java.simpleName + " payload " + payloads
            )
            @Suppress("UNCHECKED_CAST")
            val map = payloads as List<Map<String, Any?>>
            map.forEach {
                it[KEY_LOGO]?.let { logo ->
                    loadDefaultCoinIcon(holderBinding.ivLogo, logo as? String)
                }
                it[KEY_PRICE]?.let { holderBinding.price.text = it as String }
                it[KEY_CIRCULATION]?.let { holderBinding.circulation.text = it as String }
            }
        }

        /**
         * The full bind sets every field and replaces the click listener, so a recycled holder
         * opens the detail for its current asset.
         */
        override fun bind(item: RankItem) {
            holderBinding.asset.text = item.asset
            holderBinding.fullName.text = ProjectItemUtils.findFullName(item.asset)

            loadDefaultCoinIcon(holderBinding.ivLogo, item.logo)

            holderBinding.price.text = item.price
            holderBinding.circulation.text = item.circulation

            holderBinding.root.setOnSafeClick {
                openCoinDetail(item)
            }
        }
    }
}
