/*
 * Shows the user's trading strategies as a refreshable list, keeping the raw server list in
 * strategies and deriving the displayed rows from it. Data is fetched when the fragment is shown,
 * on pull-to-refresh, on each 30-second poll while started, and on a filter change before any data
 * has arrived. Every result goes through filterAndSortStrategies, which filters by the shared
 * FilterViewModel, orders by status then creation time, fills in live grid profits and hands the
 * list to the adapter. State update events rerun that pipeline without a fetch, so running grid
 * profits follow the cached last price.
 */
package com.quarenia.trade.modules.strategy.fragment

import com.quarenia.trade.utils.extensions.getValueColor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemStrategyBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.model.strategy.Strategy
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity
import com.quarenia.trade.modules.strategy.spotgrid.detail.SpotGridDetailActivity
import com.quarenia.trade.modules.strategy.viewmodel.FilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setTopDrawableRes
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.getValueComposeTextColor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class StrategyListFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {
    /**
     * Scoped to the activity, so a filter chosen elsewhere in the same activity drives this list.
     */
    private val viewModel: FilterViewModel by activityViewModels()
    private lateinit var adapter: MutableDataList<Strategy>
    /**
     * Last list from the server; null until the first response, which filterAndSortStrategies uses
     * to skip work and onFilterChanged uses to decide whether to fetch.
     */
    private var strategies: List<Strategy>? = null
    /**
     * Handle of the 30-second poll; set in onStart and disposed and cleared in onStop.
     */
    private var pollingDisposable: Disposable? = null

    override fun onShown() {
        fetchStrategies()
    }

    /**
     * Each call is an independent request; polling, refresh and the first show can overlap, and
     * whichever response arrives replaces strategies wholesale.
     */
    private fun fetchStrategies() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchStrategyList(),
            object : CommonObserver<HttpResult<Page<Strategy>>>() {
                override fun onSuccess(result: HttpResult<Page<Strategy>>) {
                    // Filtering, sorting and profit calculation are redone from scratch on every
                    // response.
                    strategies = result.data.data
                    filterAndSortStrategies()
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                    // An empty list rather than null makes a failed load clear the rows, and lets
                    // later filter changes refilter locally instead of fetching again.
                    strategies = emptyList()
                    filterAndSortStrategies()
                }

                override fun onFinish() {
                    // Clears the spinner that a pull-to-refresh left showing.
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    private fun filterAndSortStrategies() {
        // Before the first response there is nothing to show, so the adapter keeps its current
        // rows.
        if (strategies == null) {
            return
        }
        val filteredList = strategies!!
            .filterNot {
                // filterData must already hold a value; it is read once per item. Type 0 matches
                // any strategy type, 1 only AUTO_INVEST, anything else only SPOT_GRID, and status
                // "all" skips the status check. Example: with type 1 and status "PAUSED", a PAUSED
                // AUTO_INVEST is kept, while a RUNNING AUTO_INVEST and any SPOT_GRID are dropped.
                val filterModel = viewModel.filterData.value!!
                when (filterModel.type) {
                    0 -> {
                        filterModel.status != "all" && it.status != filterModel.status
                    }

                    1 -> {
                        it.type != "AUTO_INVEST" ||
                                (filterModel.status != "all" && it.status != filterModel.status)
                    }

                    else -> {
                        it.type != "SPOT_GRID" ||
                                (filterModel.status != "all" && it.status != filterModel.status)
                    }
                }
            }
        // Passes the view model the number of filtered strategies whose status is not TERMINATED.
        viewModel.setSortOrder(filteredList.count { it.status != "TERMINATED" })
        val sortOrder = listOf("RUNNING", "CREATED", "PAUSED", "TERMINATED")
        // Status rank comes first, then newest createdAt first within a status. Example:
        // TERMINATED t3, RUNNING t1, RUNNING t2 (t2 newer than t1) sorts to RUNNING t2, RUNNING
        // t1, TERMINATED t3.
        val sortedList = filteredList
            .sortedWith(CreatedAtTieComparator(StatusOrderComparator(sortOrder)))
        // computeGridProfits writes gridTotalProfit onto the same Strategy objects held in
        // strategies before the list reaches the adapter.
        adapter.setDataList(computeGridProfits(sortedList))
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<Strategy> {
        return StrategyViewHolder(
            ItemStrategyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Binds every view on each call and resets listeners, drawables and colours in all branches,
     * because a recycled row may still carry another strategy's state.
     */
    private inner class StrategyViewHolder(private val binding: ItemStrategyBinding) :
        BindingViewHolder<Strategy>(binding.root) {

        override fun bind(strategy: Strategy) {
            // A row whose market has no config is cleared here and gets none of the binding below.
            var marketInfo = MarketConfigUtils.getMarketInfo(strategy.market!!) ?: run {
                binding.ivAsset.setImageDrawable(null)
                binding.tvMarket.text = ""
                binding.tvMarket.setOnClickListener(null)
                binding.tvMarket.setEndDrawableRes(0)
                binding.tvType.text = ""
                binding.tvStatus.text = ""
                binding.tvStatus.setTopDrawableRes(0)
                binding.tvInvestVolumeValue.text = ""
                binding.tvTotalProfitValue.text = ""
                binding.tvProfitRateValue.text = ""
                binding.root.setOnSafeClick {
                    openStrategyDetail("SPOT_GRID" == strategy.type, strategy)
                }
                return
            }
            ImageViewBinder.loadCoinIcon(binding.ivAsset, marketInfo.sellAssetType!!)
            val isSpotGrid = "SPOT_GRID" == strategy.type
            val tvMarket = binding.tvMarket
            tvMarket.text = getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType
            )
            // The information icon and its dialog appear only on non-terminated spot grids whose
            // isGridOver is true; other rows drop any icon and click listener left from reuse.
            if (!isSpotGrid || "TERMINATED" == strategy.status) {
                tvMarket.setOnClickListener(null)
                tvMarket.setEndDrawableRes(0)
            } else if (strategy.isGridOver()) {
                tvMarket.setEndDrawableRes(R.drawable.ic_information_s16)
                tvMarket.setOnSafeClick { showGridOverDialog() }
            } else {
                tvMarket.setOnClickListener(null)
                tvMarket.setEndDrawableRes(0)
            }
            val tvType = binding.tvType
            // Any type other than SPOT_GRID is labelled and computed as auto invest.
            if (isSpotGrid) {
                tvType.setText(R.string.spot_grid)
                tvType.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.spot_grid_label_bg
                )
                tvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.spot_grid_label_text_color
                    )
                )
            } else {
                tvType.setText(R.string.auto_invest)
                tvType.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.color_sunset_500_alpha_8
                )
                tvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_sunset_600
                    )
                )
            }
            val tvStatus = binding.tvStatus
            // Any status outside CREATED, PAUSED and RUNNING, including TERMINATED, gets the
            // terminated look.
            when (strategy.status) {
                "CREATED" -> {
                    tvStatus.setTopDrawableRes(R.drawable.ic_pend_running_s16)
                    tvStatus.setCompoundDrawableTint(R.color.color_sunset_500)
                    tvStatus.setTextColor(
                        ContextCompat.getColor(tvStatus.context, R.color.color_sunset_500)
                    )
                    tvStatus.setText(R.string.pend_running)
                }

                "PAUSED" -> {
                    tvStatus.setTopDrawableRes(R.drawable.ic_pause)
                    tvStatus.setCompoundDrawableTint(R.color.color_sunset_500)
                    tvStatus.setTextColor(
                        ContextCompat.getColor(tvStatus.context, R.color.color_sunset_500)
                    )
                    tvStatus.setText(R.string.already_paused)
                }

                "RUNNING" -> {
                    tvStatus.setTopDrawableRes(R.drawable.ic_running_s16)
                    tvStatus.setCompoundDrawableTint(R.color.color_bamboo_500)
                    tvStatus.setTextColor(
                        ContextCompat.getColor(tvStatus.context, R.color.color_bamboo_500)
                    )
                    tvStatus.setText(R.string.running)
                }

                else -> {
                    tvStatus.setTopDrawableRes(R.drawable.ic_terminated)
                    tvStatus.setCompoundDrawableTint(R.color.color_text_quaternary)
                    tvStatus.setTextColor(
                        ContextCompat.getColor(tvStatus.context, R.color.color_text_quaternary)
                    )
                    tvStatus.setText(R.string.already_terminated)
                }
            }
            val investVolume: String
            if (isSpotGrid) {
                // Spot grid investment is the quote amount plus the base amount valued at the
                // begin price, rounded down to the quote asset's places; quote 100, base 50 and
                // begin price 2 give 200. Auto invest uses planTotalSourceAmount rounded down to
                // two places.
                val amount = add2(
                    strategy.gridQuoteAmount!!,
                    multiply3(strategy.beginPrice!!, strategy.gridBaseAmount!!)
                )
                investVolume = amount.roundDown(marketInfo.buyAssetTypePlaces).stripTrailingZeros()
            } else {
                investVolume = strategy.planTotalSourceAmount!!.roundDown(2).stripTrailingZeros()
            }
            binding.tvInvestVolumeValue.text = investVolume
            // A CREATED strategy has no profit yet, so both profit fields show the placeholder in
            // the primary text colour.
            if ("CREATED" != strategy.status) {
                val totalProfit: String
                if (isSpotGrid) {
                    // For running grids this is the value written by setGridTotalProfit; other
                    // statuses show the figure that came with the response.
                    totalProfit =
                        strategy.gridTotalProfit!!.roundDown(marketInfo.buyAssetTypePlaces)
                            .stripTrailingZeros()
                } else {
                    totalProfit = strategy.planProfitAmount!!.roundDown(2).stripTrailingZeros()
                }
                binding.tvTotalProfitValue.setTextColor(
                    totalProfit.getValueColor(requireContext())
                )
                binding.tvTotalProfitValue.text =
                    if (isPositive(totalProfit)) "+$totalProfit" else totalProfit
                // The rate is derived from the rounded display strings of profit and investment,
                // not from the raw amounts.
                var profitRate = divide2(totalProfit, investVolume).toPercent()
                profitRate = profitRate.roundDown(2).stripTrailingZeros()
                binding.tvProfitRateValue.setTextColor(
                    profitRate.getValueColor(requireContext())
                )
                binding.tvProfitRateValue.text =
                    if (isPositive(profitRate)) "+$profitRate%" else "$profitRate%"
            } else {
                binding.tvTotalProfitValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_text_primary
                    )
                )
                binding.tvTotalProfitValue.setText(R.string.double_dash_placeholder)
                binding.tvProfitRateValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_text_primary
                    )
                )
                binding.tvProfitRateValue.setText(R.string.double_dash_placeholder)
            }
            // Clicking the row opens the detail screen that matches isSpotGrid.
            binding.root.setOnSafeClick { openStrategyDetail(isSpotGrid, strategy) }
        }

        private fun showGridOverDialog() {
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setAlert(true)
                .setContentRes(R.string.spot_grid_over_warning)
                .show()
        }

        private fun openStrategyDetail(isSpotGrid: Boolean, strategy: Strategy) {
            // Both counters are recorded on every detail open before the activity starts; gridId
            // or planId must be non-null for the matching type.
            MetricsUtil.recordCounter(786)
            MetricsUtil.recordUniqueCounter(787)
            if (isSpotGrid) {
                SpotGridDetailActivity.start(requireContext(), strategy.gridId!!)
            } else {
                AutoInvestDetailActivity.start(requireContext(), strategy.planId!!)
            }
        }
    }

    /**
     * Used as the adapter's item comparator: two entries count as the same strategy when type
     * matches and, for SPOT_GRID, gridId matches, otherwise planId.
     */
    private fun isSameStrategy(old: Strategy, new: Strategy): Boolean {
        return old.type == new.type && if ("SPOT_GRID" == old.type) {
            old.gridId == new.gridId
        } else {
            old.planId == new.planId
        }
    }

    private fun reloadOnPullRefresh() {
        fetchStrategies()
    }

    /**
     * Only a filter change before any data triggers a fetch; afterwards the cached list is
     * refiltered locally, with the model read again from filterData.
     */
    private fun onFilterChanged(filterModel: FilterViewModel.FilterModel2) {
        if (strategies == null) {
            fetchStrategies()
        } else {
            filterAndSortStrategies()
        }
    }

    private fun startPolling() {
        // With an initial delay of 0, a fetch fires immediately on each onStart and then every 30
        // seconds; ticks are delivered on the main thread.
        pollingDisposable = Observable.interval(0, 30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onPollTick(it) }
    }

    private fun onPollTick(time: Long) {
        fetchStrategies()
    }

    private fun computeGridProfits(list: List<Strategy>): List<Strategy> {
        val res = ArrayList<Strategy>(list.size)
        for (item in list) {
            // Only running spot grids are recalculated; others keep the gridTotalProfit they
            // arrived with.
            if ("SPOT_GRID" == item.type && "RUNNING" == item.status) {
                setGridTotalProfit(item)
            }
            res.add(item)
        }
        return res
    }

    private fun setGridTotalProfit(strategy: Strategy) {
        // Without a market config or a cached state for the market, the strategy is left
        // untouched.
        val marketInfoItem = MarketConfigUtils.getMarketInfo(strategy.market!!) ?: return
        val state =
            TradeDataCache.getInstance().getState(strategy.market!!) ?: return
        // The last price is rounded down to the quote asset's places first. Example: base balance
        // 40 at price 2.5 plus quote balance 130 is 230; minus the initial 200 (base 50 at 2 plus
        // quote 100) is 30; plus grid profit 5 gives 35.
        val price = state.last.roundDown(marketInfoItem.buyAssetTypePlaces)
        // Current holdings at the last price minus the initial investment, plus the grid profit
        val gridTotalProfit = add2(
            add2(multiply3(strategy.baseBalanceAmount!!, price), strategy.quoteBalanceAmount!!)
                .subtract2(
                    add2(multiply3(strategy.gridBaseAmount!!, strategy.beginPrice!!), strategy.gridQuoteAmount!!)
                ),
            strategy.gridProfit!!
        )
        // Stored on the strategy object itself, so it stays in strategies until the next fetch
        // replaces the list.
        strategy.gridTotalProfit = gridTotalProfit.roundDown(
            marketInfoItem.buyAssetTypePlaces
        ).stripTrailingZeros()
    }

    override fun onStart() {
        super.onStart()
        // Registration and polling are paired with onStop, so events and polls arrive only while
        // the fragment is started.
        EventBus.getDefault().register(this)
        startPolling()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        if (pollingDisposable != null) {
            pollingDisposable!!.dispose()
        }
        pollingDisposable = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(stateUpdateEvent: StateUpdateEvent) {
        filterAndSortStrategies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before any response or event reaches filterAndSortStrategies.
        adapter = RecyclerViewBuilder(binding.recyclerView) { parent ->
            createViewHolder(parent)
        }
            .setDecoration(
                DividerFactory.createBlockDivider(
                    requireContext()
                )
            )
            .setItemsComparator { old, new ->
                isSameStrategy(old, new)
            }
            .build()
        binding.swipeRefreshLayout.setOnRefreshListener { this.reloadOnPullRefresh() }
        // Observing delivers any value already set, so the first show can trigger a fetch from
        // here as well as from onShown.
        viewModel.filterData.observe(viewLifecycleOwner) { filterModel: FilterViewModel.FilterModel2 ->
            this.onFilterChanged(filterModel)
        }
    }

    /**
     * Breaks the wrapped comparator's ties by createdAt descending, newest first; with swapped
     * arguments to compareValues, a null createdAt sorts after non-null ones.
     */
    private class CreatedAtTieComparator(private val base: Comparator<Strategy?>) : Comparator<Strategy?> {
        override fun compare(o1: Strategy?, o2: Strategy?): Int {
            val cmp = base.compare(o1, o2)
            return if (cmp != 0) {
                cmp
            } else {
                compareValues(o2!!.createdAt, o1!!.createdAt)
            }
        }
    }

    /**
     * Ranks by position in statusOrder; an unknown or null status gets index -1 and ranks ahead of
     * every listed one.
     */
    private class StatusOrderComparator(private val statusOrder: List<String?>) : Comparator<Strategy?> {
        override fun compare(o1: Strategy?, o2: Strategy?): Int {
            val index1 = statusOrder.indexOf(o1!!.status)
            val index2 = statusOrder.indexOf(o2!!.status)
            return index1.compareTo(index2)
        }
    }
}
