/*
 * Shows a home ranking of up to eight coins from a quotation list keyed on volume_usd, with price
 * and volume converted to the currency held in the shared RankViewModel. requestQuotations fetches
 * the list, buildItems turns it into display rows, and submitItems hands them to a diffing adapter
 * and arms a repeating timer. Each tick, reloadVisibleData fetches live prices for the assets on
 * screen and patches only the changed fields through payloads. The requesting flag and
 * lastRequestTime are shared by the full request and the poll so that a tick backs off while a
 * request is running.
 */
package com.quarenia.trade.modules.home.rank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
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

class CoinRankFragment : BaseViewBindingFragment<FragmentHomeCoinRankingBinding>() {

    /**
     * Both view models are owned by the parent fragment, so currency, tab index and refresh events
     * are shared with sibling fragments.
     */
    private val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })
    private val rankViewModel: RankViewModel by viewModels({ requireParentFragment() })

    /**
     * Data-class equality on these fields decides what the diff treats as changed.
     */
    private data class Item(
        val asset: String,
        val logo: String,
        val isSt: Boolean,
        val price: String,
        val volume: String
    ) {

        // Recomputes the logo along with the price, so a changed logo lookup also reaches the
        // payload diff.
        fun withPrice(newPrice: String): Item {
            return copy(
                logo = ProjectItemUtils.getThumbnailLogoByShortName(asset),
                price = newPrice
            )
        }
    }

    /**
     * Assigned in initAdapter during onViewCreated; every later path that reads it runs after
     * that.
     */
    private lateinit var adapter: MutableDataList<Item>
    /**
     * A non-null, undisposed value means a polling timer is live.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * True from the start of requestQuotations until its onFinish.
     */
    private var requesting = false
    private var lastRequestTime = 0L

    /**
     * Null until the first response, and buildItems does nothing while it is null; a failed
     * request sets it to an empty list, which clears the rows and hides the title.
     */
    private var quotations: List<CoinQuotationInfo>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_coin_ranking
    }

    private fun initAdapter() {
        // Rows are matched by asset code, and the payload provider sends only the changed fields.
        // For example, if only the price moves from "1.00" to "1.02", the payload is {key_price:
        // "1.02"} and the holder rewrites only tvPrice. Returning null when nothing differs means
        // no payload is sent.
        adapter = RecyclerViewBuilder<Item>(binding.rvRanking) { parent ->
            DealRankViewHolder(
                requireContext(),
                ItemCoinDealAndCirculationRankingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
            .setItemsComparator { old, new -> old.asset == new.asset }
            .setPayloadProvider { old, new ->
                val diff = mutableMapOf<String, Any?>()
                if (old.logo != new.logo) diff["key_logo"] = new.logo
                if (old.isSt != new.isSt) diff["key_is_st"] = new.isSt
                if (old.price != new.price) diff["key_price"] = new.price
                if (old.volume != new.volume) diff["key_volume"] = new.volume
                diff.takeIf { it.isNotEmpty() }
            }
            .setLoadingFooter { parent ->
                val viewBinding = ItemCoinRankViewAllBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The footer row's button records two metric counters and opens the quotation sort
                // screen on volume_usd.
                viewBinding.btnViewAll.setOnSafeClick {
                    MetricsUtil.recordCounter(1486)
                    MetricsUtil.recordUniqueCounter(1487)
                    MainActivity.jumpToQuotationSort(context, "volume_usd", true)
                }
                ViewAllViewHolder(viewBinding.root)
            }
            .setFixedSize()
            .build()
    }

    /**
     * The currency value fills both placeholders of the title. Quotations are then fetched again
     * because every price and volume depends on the currency.
     */
    private fun onDealValueChanged(value: String) {
        binding.titleValue.text = getString(R.string.deal_value_and_price_with_splash, value, value)
        requestQuotations()
    }

    private fun onRefreshBottomEvent() {
        Logger.logDebug(
            "quotation_refactor",
            this::class.java.simpleName + " refreshBottomEvent"
        )
        requestQuotations()
    }

    private fun reloadVisibleData() {
        Logger.logDebug(
            "quotation_refactor",
            CoinRankFragment::class.java.simpleName + " reloadVisibleData"
        )
        // Polls only while the list is idle, so diff updates never land in the middle of a scroll.
        if (binding.rvRanking.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Skips a tick while a quotation request is in flight or finished less than 10 ms ago.
            if (requesting || System.currentTimeMillis() - lastRequestTime < 10) return

            val data = adapter.getDataList()
            // With nothing on screen there is nothing to price, so the timer is stopped.
            if (data.isEmpty()) {
                stopPolling()
                return
            }

            HttpRequestUtils.subscribeUntilDestroyView(
                this,
                HttpRequestUtils.getApiService()
                    .fetchCoinRealTimeDataList(adapter.getDataList().joinToString(",") { it.asset }),
                object : CommonObserver<HttpResult<Map<String, @JvmSuppressWildcards CoinRealTimeData>>>() {
                    override fun onSuccess(result: HttpResult<Map<String, CoinRealTimeData>>) {
                        val map = result.data
                        // Results map onto the list shown when the reply arrives. Assets missing
                        // from the response keep their old item.
                        val newDataList = adapter.getDataList().map { item ->
                            map[item.asset]?.let {
                                // Only the price is refreshed by polling; volume keeps the value
                                // from the last buildItems.
                                item.withPrice(
                                    DecimalUtils.formatAssetDisplay(
                                        ExchangeRateUtils.calcFiatAmount(it.priceUsd, rankViewModel.currency.value)
                                    ).stripSpaces()
                                )
                            } ?: item
                        }
                        adapter.setDataList(newDataList)
                    }

                    // A failed poll leaves the rows unchanged, and the next tick tries again.
                    override fun onFailure(e: ResponseError) {

                    }
                })
        }
    }

    /**
     * Returns early while a live timer exists, so repeated calls from onResume, onHiddenChanged
     * and submitItems never stack timers. A disposed timer may be replaced.
     */
    private fun startPolling(initialDelay: Long) {
        if (refreshDisposable?.isDisposed == false) return
        refreshDisposable = RxTimers.repeatTickWithLifecycle(
            this,
            initialDelay,
            10L,
            FragmentEvent.PAUSE
        ) { reloadVisibleData() }
    }

    private fun stopPolling() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    /**
     * Prices were just fetched, so the first poll is delayed by 10 instead of starting at once.
     */
    private fun submitItems(newItems: List<Item>) {
        adapter.setDataList(newItems)
        scheduleRefresh(10L)
    }

    /**
     * Rebuilds every row from the cached quotations with the current currency, which lets currency
     * or refresh events re-render without a network call.
     */
    private fun buildItems() {
        quotations?.let { list ->
            val items = list.map { item ->
                Item(
                    asset = item.asset,
                    logo = ProjectItemUtils.getThumbnailLogoByShortName(item.asset),
                    isSt = item.isSt,
                    price = DecimalUtils.formatAssetDisplay(
                        ExchangeRateUtils.calcFiatAmount(
                            item.priceUsd,
                            rankViewModel.currency.value
                        )
                    ).stripSpaces(),
                    volume = if (item.isPerpetualOnly) {
                        // Perpetual-only assets show a placeholder instead of a converted volume.
                        getString(R.string.double_dash_placeholder)
                    } else {
                        ExchangeRateUtils.calcFiatAmount(item.volumeUsd, rankViewModel.currency.value).localizeText(requireContext())
                    }
                )
            }
            submitItems(items)
            // The header is hidden when the list is empty, including after a failed request.
            binding.titleLayout.isVisible = items.isNotEmpty()
        }
    }

    /**
     * Keeps the timer running only while the fragment is resumed and has rows; in every other case
     * it is stopped.
     */
    private fun scheduleRefresh(delaySeconds: Long) {
        if (this.isResumed && !adapter.getDataList().isEmpty()) {
            startPolling(delaySeconds)
        } else {
            stopPolling()
        }
    }

    private fun checkRequestOnTabChanged() {
        // Re-requests only when the shared tab index becomes 4 and no request is already running.
        if (rankViewModel.tabIndex.value == 4 && !requesting) {
            Logger.logDebug(
                "quotation_refactor",
                CoinRankFragment::class.java.simpleName + " checkRequestDataWhenTabChanged"
            )
            requestQuotations()
        }
    }

    private fun requestQuotations() {
        // Set before subscribing so that polling and tab changes back off until onFinish clears
        // it.
        requesting = true
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .fetchHomeCoinQuotationInfoList("volume_usd", 0, 11, null, null),
            object : CommonObserver<HttpResult<Page3<CoinQuotationInfo>>>() {
                override fun onSuccess(result: HttpResult<Page3<CoinQuotationInfo>>) {
                    // USDT is dropped first, and at most eight entries are kept from the 11
                    // requested.
                    val resultList = result.data.data
                        .filter { it.asset != "USDT" }
                        .take(8)
                    quotations = resultList
                    buildItems()
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showErrorToast(e.message)
                    quotations = emptyList()
                    buildItems()
                }

                override fun onFinish() {
                    // Stamping the time here starts the short back-off window used by
                    // reloadVisibleData.
                    requesting = false
                    lastRequestTime = System.currentTimeMillis()
                }
            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment stops polling, and a shown one restarts it at once, subject to the
        // checks in scheduleRefresh.
        if (hidden) {
            stopPolling()
        } else {
            scheduleRefresh(0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the observe call in onResume; without this removal, each resume would add
        // another observer and repeat the refresh.
        homeViewModel.investDetailEvents.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        scheduleRefresh(0)
        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) { onRefreshBottomEvent() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers and requestQuotations, because their
        // callbacks reach buildItems and the adapter.
        initAdapter()

        rankViewModel.currency.observe(viewLifecycleOwner) { onDealValueChanged(it) }
        rankViewModel.tabIndex.observe(viewLifecycleOwner) { checkRequestOnTabChanged() }
        rankViewModel.priceChangeEvent.observe(viewLifecycleOwner) { buildItems() }
        rankViewModel.refreshEvent.observe(viewLifecycleOwner) { buildItems() }

        requestQuotations()
    }

    /**
     * Binds a full row in bind and patches single fields in onBindPayloads, using the keys
     * produced by the adapter's payload provider.
     */
    private class DealRankViewHolder(
        private val context: Context,
        private val binding: ItemCoinDealAndCirculationRankingBinding
    ) : BindingViewHolder<Item>(binding.root) {

        private fun openDetail(item: Item) {
            MetricsUtil.recordCounter(1472)
            MetricsUtil.recordUniqueCounter(1473)
            CoinDetailPortraitActivity.start(context, item.asset)
        }

        override fun onBindPayloads(payloads: List<Any?>) {
            Logger.logDebug(
                "quotation_refactor",
                binding::class.java.simpleName + " payload $payloads"
            )
            @Suppress("UNCHECKED_CAST")
            for (payload in payloads as List<Map<String, Any>>) {
                payload["key_logo"]?.let {
                    // Uses a safe cast, so a non-String logo is passed on as null.
                    loadDefaultCoinIcon(
                        binding.ivLogo,
                        it as? String
                    )
                }
                payload["key_price"]?.let { binding.tvPrice.text = it as String }
                payload["key_volume"]?.let { binding.tvVolume.text = it as String }
            }
        }

        override fun bind(item: Item) {
            binding.tvAsset.text = item.asset
            binding.tvFullName.text = ProjectItemUtils.findFullName(item.asset)
            loadDefaultCoinIcon(binding.ivLogo, item.logo)
            binding.tvPrice.text = item.price
            binding.tvVolume.text = item.volume
            // The click handler captures the item bound here, so a rebind replaces it with the
            // current row.
            binding.root.setOnSafeClick { openDetail(item) }
        }
    }

    /**
     * A plain holder for the footer view; its click handling is set up in initAdapter.
     */
    private class ViewAllViewHolder(root: FrameLayout) : RecyclerView.ViewHolder(root)
}
