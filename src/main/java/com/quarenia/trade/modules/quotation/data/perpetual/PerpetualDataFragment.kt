/*
 * Shows a perpetual-contract data page: a tabbed hot-market pager on top and six chart sections,
 * each run by its own controller over a single shared view model. onViewCreated sets up the
 * explain icons and tabs, builds the seven controllers on the binding's views, starts each one's
 * first load, and only then wires the listeners. Each section title opens an explanation dialog,
 * and each full-screen icon opens a landscape activity seeded with that controller's current
 * period or range. onDestroyView tears every controller down through its own release method, and
 * two lifecycle callbacks record the same pair of metric counters whenever the page becomes
 * visible.
 */
package com.quarenia.trade.modules.quotation.data.perpetual

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationPerpetualDataBinding
import com.quarenia.trade.modules.quotation.data.perpetual.controller.AvgFundingRateController
import com.quarenia.trade.modules.quotation.data.perpetual.controller.LongShortRatioController
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualBasisRateController
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualHoldingAndTradeAmountController
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualLiquidationDataController
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualOverviewController
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualTakerBuySellVolumeController
import com.quarenia.trade.modules.quotation.data.perpetual.landscape.PerpetualDataAvgBasisRateLandscapeActivity
import com.quarenia.trade.modules.quotation.data.perpetual.landscape.PerpetualDataAvgFundingRateLandscapeActivity
import com.quarenia.trade.modules.quotation.data.perpetual.landscape.PerpetualDataHoldingAndTradeAmountLandscapeActivity
import com.quarenia.trade.modules.quotation.data.perpetual.landscape.PerpetualDataLiquidationDataLandscapeActivity
import com.quarenia.trade.modules.quotation.data.perpetual.landscape.PerpetualDataLongShortRatioLandscapeActivity
import com.quarenia.trade.modules.quotation.data.perpetual.landscape.PerpetualDataTakerBuySellVolumeLandscapeActivity
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.google.android.material.tabs.TabLayoutMediator

class PerpetualDataFragment : BaseViewBindingFragment<FragmentQuotationPerpetualDataBinding>() {

    companion object

    /**
     * viewModels() scopes this instance to the fragment, not to its view, so every controller
     * below reads from the same object and it outlives view recreation for as long as the fragment
     * lives.
     */
    private val viewModel by viewModels<PerpetualQuotationViewModel>()

    /**
     * All seven controllers are assigned only in onViewCreated, and onDestroyView and the click
     * lambdas read them. Touching one before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rankController: PerpetualOverviewController
    private lateinit var avgFundingRateController: AvgFundingRateController
    private lateinit var avgBasisRateController: PerpetualBasisRateController
    private lateinit var longShortRatioController: LongShortRatioController
    private lateinit var takerBuySellController: PerpetualTakerBuySellVolumeController
    private lateinit var liquidationController: PerpetualLiquidationDataController
    private lateinit var holdingAndTradeController: PerpetualHoldingAndTradeAmountController

    /**
     * initExplainIcons and initTabs need only the binding, so they run first. The controllers must
     * be built before their refresh calls, and initListeners comes last so that every controller
     * field is set by the time any listener can fire. The six chart controllers all receive the
     * same nsContent scroll view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initExplainIcons()
        initTabs()
        rankController = PerpetualOverviewController(
            context = requireContext(),
            viewModel = viewModel,
            lifecycleOwner = this,
            overviewContainer = binding.perpetualDataOverview.root
        )
        avgFundingRateController = AvgFundingRateController(
            context = requireContext(),
            viewModel = viewModel,
            lifecycleOwner = this,
            lifecycleProvider = this,
            periodGroup = binding.rgAvgFundingRate,
            scrollView = binding.nsContent,
            rateChart = binding.lineChartAvgFundingRate
        )
        avgBasisRateController = PerpetualBasisRateController(
            context = requireContext(),
            viewModel = viewModel,
            lifecycleOwner = this,
            lifecycleProvider = this,
            periodRadioGroup = binding.rgAvgBasisRate,
            scrollView = binding.nsContent,
            chart = binding.lineChartAvgBasisRate
        )
        longShortRatioController = LongShortRatioController(
            context = requireContext(),
            viewModel = viewModel,
            lifecycleOwner = this,
            rxLifecycle = this,
            radioGroup = binding.rgLongShortRatio,
            scrollView = binding.nsContent,
            lineChart = binding.lineChartLongShortRatio
        )
        takerBuySellController = PerpetualTakerBuySellVolumeController(
            context = requireContext(),
            viewModel = viewModel,
            lifecycleOwner = this,
            lifecycleProvider = this,
            radioGroup = binding.rgTakerBuySellVolumeRatio,
            scrollView = binding.nsContent,
            chart = binding.barChartTakerBuySellVolume
        )
        liquidationController = PerpetualLiquidationDataController(
            context = requireContext(),
            viewModel = viewModel,
            lifecycleOwner = this,
            lifecycleProvider = this,
            radioGroup = binding.rgLiquidationData,
            scrollView = binding.nsContent,
            chart = binding.barChartLiquidationData
        )
        holdingAndTradeController = PerpetualHoldingAndTradeAmountController(
            context = requireContext(),
            viewModel = viewModel,
            lifecycleOwner = this,
            lifecycleProvider = this,
            radioGroup = binding.rgHoldingAndTradeAmount,
            scrollView = binding.nsContent,
            chart = binding.combinedChartHoldingAndTradeAmount
        )
        // Starts the first load for every section. The overview controller is refreshed with no
        // argument, and each of the other six gets one boolean flag set to true, though the
        // parameter name differs from controller to controller.
        rankController.refresh()
        avgFundingRateController.refresh(fetchDataWithoutCache = true)
        avgBasisRateController.loadData(forceRefresh = true)
        longShortRatioController.refresh(clearCache = true)
        takerBuySellController.refresh(shouldRefetch = true)
        liquidationController.refresh(refreshAll = true)
        holdingAndTradeController.refresh(refreshAll = true)
        initListeners()
    }

    /**
     * isVisible is false while the fragment is hidden, so a resume behind another screen records
     * nothing. Counter 1008 is bumped on every qualifying resume, and 1009 goes through the
     * unique-counter call.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            MetricsUtil.recordCounter(1008)
            MetricsUtil.recordUniqueCounter(1009)
        }
    }

    /**
     * show() after hide() does not trigger onResume, so this callback records the same counters
     * when the page is unhidden. The isResumed check skips an unhide while paused, because the
     * later onResume will count that case and it would otherwise be recorded twice.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed && isVisible) {
            MetricsUtil.recordCounter(1008)
            MetricsUtil.recordUniqueCounter(1009)
        }
    }

    /**
     * Each controller has its own teardown call, such as onDestroy, unbind,
     * removeLiveDataObservers, release or unbindObservers. A controller added later needs its
     * matching call here as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rankController.onDestroy()
        holdingAndTradeController.unbind()
        liquidationController.unbind()
        takerBuySellController.removeLiveDataObservers()
        avgFundingRateController.release()
        avgBasisRateController.unbindObservers()
        longShortRatioController.onDestroy()
    }

    /**
     * Builds three hot-market pages, with the titles array deciding both the page count and the
     * tab labels. For example, position 2 gets R.string.top_losers as its label and a
     * PerpetualHotMarketFragment whose "arg_tab_position" argument is 2.
     */
    private fun initTabs() {
        val titles = intArrayOf(
            R.string.value_leaders,
            R.string.top_gainers,
            R.string.top_losers
        )
        // FragmentStateAdapter(this) hosts the pages under this fragment's child fragment manager
        // and lifecycle. createFragment returns a new instance every time it is called and keeps
        // no reference to it.
        binding.vpHotMarket.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment {
                return PerpetualHotMarketFragment().apply {
                    arguments = Bundle().apply {
                        putInt("arg_tab_position", position)
                    }
                }
            }
        }

        // The mediator creates one tab per adapter item, labels it from titles, and lets ViewUtils
        // add long-click and touch handling tied to the pager. attach() has to run before the
        // margin loop below, because tabCount would still be zero without it.
        TabLayoutMediator(binding.tlHotMarket, binding.vpHotMarket) { tab, position ->
            tab.text = getString(titles[position])

            ViewUtils.setupTabLongClickAndTouch(
                tab.view,
                binding.vpHotMarket,
                position
            )
        }.attach()

        // 设置间距
        val count = binding.tlHotMarket.tabCount - 1
        // count is tabCount minus one, so with three tabs only indices 0 and 1 get an 8dp end
        // margin. The gap appears only between tabs, never after the last one. Child 0 of the
        // TabLayout is the strip that holds the tab views, and requestLayout applies the new
        // margin.
        for (i in 0 until count) {
            val tabView = (binding.tlHotMarket.getChildAt(0) as ViewGroup).getChildAt(i)
            (tabView.layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(DensityUtils.dp(8f))
            tabView.requestLayout()
        }

        // 同时预加载下左右 Fragment
        binding.vpHotMarket.offscreenPageLimit = 1
    }

    /**
     * Gives all six section titles the same end icon with 14dp padding. These titles are the views
     * that open the explanation dialogs in initListeners.
     */
    private fun initExplainIcons() {
        val drawable = R.drawable.ic_uniform_stroke_explain_circle_s24
        val padding = DensityUtils.dp(14f)
        binding.tvHoldingAndTradeAmount.setEndDrawableRes(drawable, padding)
        binding.tvLiquidationData.setEndDrawableRes(drawable, padding)
        binding.tvTakerBuySellVolume.setEndDrawableRes(drawable, padding)
        binding.tvIndividualTraderLongShortRatio.setEndDrawableRes(
            drawable,
            padding
        )
        binding.tvAvgBasisRate.setEndDrawableRes(drawable, padding)
        binding.tvAvgFundingRate.setEndDrawableRes(drawable, padding)
    }

    private fun initListeners() {
        with(binding) {
            // A pull to refresh reloads only the overview controller and leaves the chart sections
            // as they are. The spinner is cleared after a fixed 1000 ms whatever the state of the
            // load, and hasBinding() stops the delayed task from touching views that were
            // destroyed during that second.
            swipeRefreshLayout.setOnRefreshListener {
                rankController.refresh()
                AppExecutors.postToMainDelayed({
                    if (!hasBinding()) return@postToMainDelayed
                    swipeRefreshLayout.isRefreshing = false
                }, 1000)
            }
            // The dialog body here joins the holding-amount and trade-amount descriptions with a
            // newline. The taker buy/sell dialog joins its buy and sell descriptions the same way,
            // and the other sections use a single description string.
            tvHoldingAndTradeAmount.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    requireContext().getString(R.string.perpetual_holding_and_tade_amount),
                    
                        requireContext().getString(R.string.perpetual_holding_amount_description) +
                            "\n" + requireContext().getString(R.string.perpetual_trade_amount_description)
                )
            }
            // Each full-screen launch passes the controller's current selection, so the landscape
            // chart opens on the same range the user picked here. The accessor differs by
            // controller, such as getSelectedRange(), selectedPeriod, getPeriod(),
            // getSelectedPeriod() or period.
            ivHoldingAndTradeAmountFullScreen.setOnSafeClick {
                PerpetualDataHoldingAndTradeAmountLandscapeActivity.start(
                    requireContext(),
                    holdingAndTradeController.getSelectedRange()
                )
            }
            tvLiquidationData.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    requireContext().getString(R.string.perpetual_liquidation_data),
                    
                        requireContext().getString(R.string.perpetual_liquidation_data_description)
                )
            }
            ivLiquidationDataFullScreen.setOnSafeClick {
                PerpetualDataLiquidationDataLandscapeActivity.start(
                    requireContext(),
                    liquidationController.getSelectedRange()
                )
            }
            tvTakerBuySellVolume.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    requireContext().getString(R.string.perpetual_taker_buy_sell_volume),
                    
                        requireContext().getString(R.string.perpetual_taker_buy_volume_description) +
                            "\n" + requireContext().getString(R.string.perpetual_taker_sell_volume_description)
                )
            }
            // The taker buy/sell controller exposes its choice as the selectedPeriod property
            // rather than through a getter method.
            ivTakerBuySellVolumeFullScreen.setOnSafeClick {
                PerpetualDataTakerBuySellVolumeLandscapeActivity.start(
                    requireContext(),
                    takerBuySellController.selectedPeriod
                )
            }
            tvIndividualTraderLongShortRatio.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    requireContext().getString(R.string.perpetual_individual_trader_long_short_ratio),
                    
                        requireContext().getString(R.string.perpetual_long_short_ratio_description)
                )
            }
            // The long/short ratio screen takes its starting period from getPeriod() on its
            // controller.
            ivLongShortRatioFullScreen.setOnSafeClick {
                PerpetualDataLongShortRatioLandscapeActivity.start(
                    requireContext(),
                    longShortRatioController.getPeriod()
                )
            }
            tvAvgBasisRate.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    requireContext().getString(R.string.perpetual_avg_basis_rate),
                    
                        requireContext().getString(R.string.perpetual_avg_basis_rate_description)
                )
            }
            // The basis-rate screen is seeded from getSelectedPeriod(). Passing the wrong
            // controller's value here would open the landscape chart on a different range from the
            // one shown.
            ivAvgBasisRateFullScreen.setOnSafeClick {
                PerpetualDataAvgBasisRateLandscapeActivity.start(
                    requireContext(),
                    avgBasisRateController.getSelectedPeriod()
                )
            }
            tvAvgFundingRate.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    requireContext().getString(R.string.perpetual_avg_funding_rate),
                    
                        requireContext().getString(R.string.perpetual_avg_funding_rate_description)
                )
            }
            // The funding-rate controller exposes its selection as the period property, which
            // becomes the starting period of its landscape activity.
            ivAvgFundingRateFullScreen.setOnSafeClick {
                PerpetualDataAvgFundingRateLandscapeActivity.start(
                    requireContext(),
                    avgFundingRateController.period
                )
            }
        }
    }
}
