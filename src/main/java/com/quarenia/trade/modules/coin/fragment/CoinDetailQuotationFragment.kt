/*
 * Shows a coin's quotation tab: a price-trend block and a list of exchange and perpetual markets,
 * both fed from the ViewModel shared with the host activity. The project-info observer decides
 * whether the trend block is shown and builds its controller on first need. The market-list
 * observer fills the adapter and switches between the list and the empty view. EventBus events,
 * delivered on the main thread while the view exists, push state changes into the adapter or
 * refresh the trend.
 */
package com.quarenia.trade.modules.coin.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentCoinDetailQuotationBinding
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.modules.coin.BiddingCountdownController
import com.quarenia.trade.modules.coin.CoinDetailLandActivity
import com.quarenia.trade.modules.coin.adapter.CoinMarketAdapter
import com.quarenia.trade.modules.coin.controller.CoinQuotationTrendController
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel
import com.quarenia.trade.utils.ViewUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 行情 Fragment。
 * 包含行情趋势 + 市场列表，与所在 Activity 共享 ViewModel。
 */
class CoinDetailQuotationFragment : BaseViewBindingFragment<FragmentCoinDetailQuotationBinding>() {

    private val viewModel: CoinDetailPortraitViewModel by activityViewModels()
    private val trendBinding get() = binding.trendBinding

    /**
     * Stays null until the trend block is first shown for this view, so it stays null for
     * perpetual-only projects; onDestroyView clears it so a recreated view builds a fresh
     * controller.
     */
    private var trendController: CoinQuotationTrendController? = null
    private lateinit var marketAdapter: CoinMarketAdapter
    private lateinit var tabController: BiddingCountdownController

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        trendBinding.btnLandscape.setOnClickListener {
            // Taps are ignored until project info has loaded; 10000 is the request code passed for
            // the landscape activity's result.
            val projectInfo = viewModel.projectInfo.value ?: return@setOnClickListener
            CoinDetailLandActivity.startForResult(
                activity, 10000,
                projectInfo.shortName, projectInfo.fullName, projectInfo.priceUsd,
                projectInfo.logo, viewModel.periodData.value!!
            )
        }
        viewModel.projectInfo.observe(viewLifecycleOwner) { projectInfo ->
            if (projectInfo.isPerpetualOnly) {
                trendBinding.root.visibility = View.GONE
            } else {
                trendBinding.root.visibility = View.VISIBLE
                if (trendController == null) initTrendController()
                // Only the exact status "online" shows the landscape button and chart; any other
                // status hides both while leaving the rest of the block visible.
                val isOnline = projectInfo.status == "online"
                trendBinding.btnLandscape.visibility = if (isOnline) View.VISIBLE else View.GONE
                trendBinding.chartContainer.visibility = if (isOnline) View.VISIBLE else View.GONE
            }
        }

        // Exchange markets come from result.first and perpetual markets from result.second; the
        // empty state is rechecked only after both are set.
        viewModel.marketList.observe(viewLifecycleOwner) { result ->
            marketAdapter.setExchangeItems(result.first)
            marketAdapter.setPerpetualItems(result.second)
            updateEmptyState()
        }

        tabController = BiddingCountdownController(
            this,
            binding.countdownBinding,
            binding.bidBinding,
            viewModel.coinId,
            { isExpired ->
                if (!isExpired) {
                    viewModel.triggerRefresh()
                }
            }
        )
        viewModel.coinIdLiveData.observe(viewLifecycleOwner) { marketName ->
            tabController.setMarketName(marketName)
        }

        marketAdapter = CoinMarketAdapter(requireContext())
        binding.marketList.layoutManager = LinearLayoutManager(context)
        binding.marketList.adapter = marketAdapter
        ViewUtils2.disableItemAnimator(binding.marketList)

        // Registration comes after marketAdapter is assigned, so the subscribers below never reach
        // an uninitialized adapter.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in bindViews, so no events arrive once
        // the view is gone.
        EventBus.getDefault().unregister(this)
        trendController = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: StateUpdateEvent) {
        marketAdapter.updateExchangeStates(event.stateMap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdate(event: PerpetualStateUpdateEvent) {
        marketAdapter.updatePerpetualStates(event.perpetualStateMap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyUpdate(event: UpdateCurrencyEvent?) {
        // Does nothing while no trend controller exists, for example for perpetual-only projects.
        trendController?.refresh()
    }

    private fun initTrendController() {
        trendBinding.apply {
            // Tags are set on these views before the same views are handed to the controller
            // below.
            highValue.tag = 0
            lowValue.tag = 1
            volumeValue.tag = 2
            amountValue.tag = 5
            marketCapValue.tag = 6
            oneDayLabel.tag = "one_day"
            sevenDayLabel.tag = "seven_day"
            oneMonthLabel.tag = "one_month"
            oneYearLabel.tag = "one_year"
            allLabel.tag = "all"
        }
        trendController = CoinQuotationTrendController(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            lifecycleProvider = this,
            viewModel = viewModel,
            periodTabs = arrayListOf(
                trendBinding.highValue, trendBinding.lowValue,
                trendBinding.volumeValue, trendBinding.amountValue,
                trendBinding.marketCapValue
            ),
            changeRateViews = arrayListOf(
                trendBinding.oneDayLabel, trendBinding.sevenDayLabel,
                trendBinding.oneMonthLabel, trendBinding.oneYearLabel,
                trendBinding.allLabel
            ),
            chart = trendBinding.priceChart
        )
    }

    private fun updateEmptyState() {
        // An item count of exactly one is treated as having no markets: the list is hidden and the
        // empty view shown. Any other count, zero included, shows the list.
        if (marketAdapter.getItemCount() == 1) {
            binding.marketList.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.marketList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }
}
