/*
 * Shows the data panel for one perpetual market. It carries four headings whose end icons open
 * help dialogs, plus an interval row that opens a picker. The market name from the activity-wide
 * info view model is copied into this fragment's own market data view model. A controller is built
 * in bindViews from that view model, the view lifecycle, this fragment and the binding. onShown
 * asks it to load, and onDestroyView tells it to unobserve, so it must exist before either runs.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualMarketInfoDataBinding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller.PerpetualMarketInfoController
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.dialog.PerpetualDataIntervalDialog
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketViewModel
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class PerpetualMarketInfoDataFragment :
    BaseViewBindingFragment<FragmentPerpetualMarketInfoDataBinding>() {

    /**
     * Assigned in bindViews. onShown and onDestroyView read it, and reading a lateinit property
     * before it is assigned throws.
     */
    private lateinit var listController: PerpetualMarketInfoController

    /**
     * Activity scoped, so every fragment in the same activity shares this instance and sees the
     * same selected market.
     */
    private val infoViewModel by activityViewModels<PerpetualMarketInfoViewModel>()

    /**
     * Fragment scoped. It holds the symbol and interval that belong to this panel only.
     */
    private val marketDataViewModel by viewModels<PerpetualMarketViewModel>()

    /**
     * Adds an 18dp explain icon to the end of each of the four headings. Tapping a heading opens
     * the help dialog that matches it.
     */
    private fun initExplainIcons() {
        binding.tvHoldingAndTradeAmount.setEndDrawableRes(
            R.drawable.ic_uniform_stroke_explain_circle_s24,
            DensityUtils.dp(18f)
        )
        binding.tvLongShortHeadcountRatio.setEndDrawableRes(
            R.drawable.ic_uniform_stroke_explain_circle_s24,
            DensityUtils.dp(18f)
        )
        binding.tvTakerBuySellVolume.setEndDrawableRes(
            R.drawable.ic_uniform_stroke_explain_circle_s24,
            DensityUtils.dp(18f)
        )
        binding.tvTopTraderLongShortRatio.setEndDrawableRes(
            R.drawable.ic_uniform_stroke_explain_circle_s24,
            DensityUtils.dp(18f)
        )
        binding.tvHoldingAndTradeAmount.setOnSafeClick { showHoldingAmountHelp() }
        binding.tvLongShortHeadcountRatio.setOnSafeClick { showLongShortHelp() }
        binding.tvTakerBuySellVolume.setOnSafeClick { showTakerVolumeHelp() }
        binding.tvTopTraderLongShortRatio.setOnSafeClick { showTopTraderHelp() }
    }

    private fun showHoldingAmountHelp() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.perpetual_holding_and_tade_amount),
            getString(R.string.perpetual_market_data_holding_and_trade_amount_description)
        )
    }

    private fun showLongShortHelp() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.perpetual_market_data_long_short_headcount_ratio),
            getString(R.string.perpetual_market_data_long_short_headcount_ratio_description)
        )
    }

    private fun showTakerVolumeHelp() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.perpetual_taker_buy_sell_volume),
            getString(R.string.perpetual_market_data_taker_buy_sell_volume_description)
        )
    }

    private fun showTopTraderHelp() {
        DialogUtil.showSimpleDialog(
            requireContext(),
            getString(R.string.perpetual_market_data_top_trader_long_short_ratio),
            getString(R.string.perpetual_market_data_top_trader_long_short_ratio_description)
        )
    }

    /**
     * A null info is ignored, so the panel keeps the last symbol it had.
     */
    private fun onMarketInfoChanged(info: PerpetualMarketInfo?) {
        if (info != null) {
            marketDataViewModel.setSymbol(info.name)
        }
    }

    /**
     * Passes the current interval to the dialog, or an empty string when the interval is null.
     */
    private fun showSymbolPicker() {
        PerpetualDataIntervalDialog.show(childFragmentManager, marketDataViewModel.interval.value.orEmpty())
    }

    override fun bindViews() {
        super.bindViews()

        initExplainIcons()

        listController = PerpetualMarketInfoController(
            requireContext(),
            marketDataViewModel,
            viewLifecycleOwner,
            this,
            binding
        )

        // Sets the symbol right away during bindViews, so a later onShown can already load data.
        // Once the view lifecycle is active, the observer below delivers the latest value again,
        // so setSymbol may get the same name twice.
        val initMarketInfo = infoViewModel.marketInfo.value
        if (initMarketInfo != null) {
            marketDataViewModel.setSymbol(initMarketInfo.name)
        }

        infoViewModel.marketInfo.observe(viewLifecycleOwner) {
            onMarketInfoChanged(it)
        }
        binding.clInterval.setOnSafeClick { showSymbolPicker() }
    }

    override fun onShown() {
        super.onShown()
        // Loads only when the view exists and a symbol is set. If the market info has not arrived
        // yet, nothing loads until the panel is shown again.
        if (hasBinding() && marketDataViewModel.symbol.value != null) {
            listController.loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, and bindViews must have assigned the controller before this point.
        listController.unobserve()
    }
}
