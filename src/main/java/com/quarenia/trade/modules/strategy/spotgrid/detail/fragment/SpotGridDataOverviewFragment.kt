/*
 * Shows a spot grid strategy's details, fed by three LiveData streams on a view model scoped to
 * the activity. Each detail emission rebinds every label, formats prices with the market's decimal
 * places from MarketConfigUtils, and wires tip dialogs and the take-profit/stop-loss editor.
 * Last-price and total-asset emissions then patch only the price text, the range warning and the
 * floating profit. Behaviour branches on the status strings "CREATED", "RUNNING" and "TERMINATED".
 * The later two observers read viewModel.detail.value, so what they show depends on whether a
 * detail has already arrived.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentSpotGridDataOverviewBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail
import com.quarenia.trade.modules.strategy.spotgrid.detail.dialog.TakeProfitStopLossDialog
import com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel.SpotGridDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setBottomDrawableRes
import com.quarenia.uicommon.extension.setDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

class SpotGridDataOverviewFragment : BaseViewBindingFragment<FragmentSpotGridDataOverviewBinding>() {
    /**
     * activityViewModels returns the instance held by the hosting activity, so a detail loaded or
     * refreshed by the activity or sibling fragments reaches this fragment too.
     */
    private val viewModel by activityViewModels<SpotGridDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks do not touch binding views after that.
        viewModel.detail.observe(viewLifecycleOwner) {
            bindDetail(it)
        }

        viewModel.lastPrice.observe(viewLifecycleOwner) {
            updateLatestPrice(it)
        }

        viewModel.totalAssets.observe(viewLifecycleOwner) {
            // The total-assets value is displayed as the floating profit, and only while the
            // strategy is RUNNING.
            updateFloatProfitView(it)
        }
    }

    private fun bindDetail(detail: SpotGridDetail) {
        // When the market has no config entry the whole bind is skipped, so every label keeps its
        // previous content, including the range and price values.
        val marketInfoItem = MarketConfigUtils.getMarketInfo(detail.market) ?: return

        binding.l.text = getString(R.string.spot_gird_profit_with_unit, marketInfoItem.buyAssetType)
        binding.l.setOnSafeClick {
            showGridProfitTip(marketInfoItem)
        }

        binding.h.text = getString(R.string.float_profit_with_unit, marketInfoItem.buyAssetType)
        binding.h.setOnSafeClick {
            showFloatProfitTip(marketInfoItem)
        }

        // createdAt is passed to formatSeconds, so it is treated as a count of seconds rather than
        // milliseconds.
        binding.g.text = TimeUtils.formatSeconds(detail.createdAt, "yyyy-MM-dd HH:mm:ss")

        binding.r.setOnSafeClick {
            showModeTip()
        }

        binding.A.text = getString(R.string.price_range_with_unit, marketInfoItem.buyAssetType)
        // Both range ends are rounded down to the buy asset's places and stripped of trailing
        // zeros, so a lowest price of 1.2399 at 2 places would read 1.23.
        binding.B.text = getString(R.string.range_middle,
                detail.lowestPrice.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros(),
                detail.highestPrice.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros())

        binding.t.text = getString(R.string.strategy_open_price_with_unit, marketInfoItem.buyAssetType)
        binding.t.setOnSafeClick {
            showOpenPriceTip(marketInfoItem)
        }

        // A zero entry price shows the double-dash placeholder instead of "0".
        binding.u.text = if (detail.entryPrice.isZero()) {
            getString(R.string.double_dash_placeholder)
        } else {
            detail.entryPrice.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros().stripSpaces()
        }

        binding.k.text = detail.gridCount.toString()
        // The per-grid order amount uses the sell asset's unit and places, while the prices in
        // this method use the buy asset's.
        binding.w.text = getString(R.string.spot_grid_per_grid_order_amount_with_unit, marketInfoItem.sellAssetType)
        binding.x.text = detail.gridOrderAmount.roundDown(marketInfoItem.sellAssetTypePlaces).stripTrailingZeros()

        binding.y.setOnSafeClick {
            showPerGridProfitTip()
        }
        // minPnl and maxPnl are converted to percentages first and then rounded down to 2 places.
        binding.z.text = getString(R.string.percent_range,
                detail.minPnl.toPercent().roundDown(2),
                detail.maxPnl.toPercent().roundDown(2)
        )

        binding.C.text = getString(R.string.profit_loss_balance_with_unit, marketInfoItem.buyAssetType)
        binding.C.setOnSafeClick {
            showProfitLossBalanceTip(marketInfoItem)
        }

        binding.o.text = detail.id.toString()

        binding.F.text = getString(R.string.perpetual_take_profit_or_stop_loss, marketInfoItem.buyAssetType)
        // A zero take-profit or stop-loss price counts as unset and shows the placeholder in the
        // primary text colour. A set value gets its own colour. Both branches set the colour
        // because the same views are rebound on each emission.
        if (detail.takeProfitPrice.isZero()) {
            binding.G.setTextColor(getColor(requireContext(), R.color.color_text_primary))
            binding.G.setText(R.string.double_dash_placeholder)
        } else {
            binding.G.setTextColor(getColor(requireContext(), R.color.color_bamboo_500))
            binding.G.text = detail.takeProfitPrice.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros()
        }
        if (detail.stopLossPrice.isZero()) {
            binding.E.setTextColor(getColor(requireContext(), R.color.color_text_primary))
            binding.E.setText(R.string.double_dash_placeholder)
        } else {
            binding.E.setTextColor(getColor(requireContext(), R.color.color_volcano_500))
            binding.E.text = detail.stopLossPrice.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros()
        }

        // A TERMINATED strategy loses the edit icon and click listener, so take-profit and
        // stop-loss can no longer be edited. The other branch restores both in case the status
        // changes between emissions.
        if (detail.status == "TERMINATED") {
            binding.F.setBottomDrawableRes(0)
            binding.F.setOnClickListener(null)
        } else {
            binding.F.setBottomDrawableRes(R.drawable.ic_edit_s16)
            binding.F.setOnSafeClick {
                showEditTpSlDialog(detail)
            }

        }

        // In CREATED state grid profit, floating profit and the average price all show
        // placeholders. In every other state the profits are coloured by sign, and only positive
        // values get a "+" prefix, so "12.5" becomes "+12.5" and zero or negative values are shown
        // unchanged.
        if (detail.status == "CREATED") {
            binding.m.setTextColor(getColor(requireContext(), R.color.color_text_primary))
            binding.m.setText(R.string.double_dash_placeholder)

            binding.i.setTextColor(getColor(requireContext(), R.color.color_text_primary))
            binding.i.setText(R.string.double_dash_placeholder)

            binding.D.setText(R.string.double_dash_placeholder)
        } else {
            binding.m.setTextColor(detail.gridProfit.getValueColor(requireContext()))
            val gridProfit = detail.gridProfit.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros().let {
                if (it.isPositive()) "+$it" else it
            }
            binding.m.text = gridProfit

            binding.i.setTextColor(detail.floatProfit.getValueColor(requireContext()))
            val floatProfit = detail.floatProfit.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros().let {
                if (it.isPositive()) "+$it" else it
            }
            binding.i.text = floatProfit

            binding.D.text = detail.gridOrderAvgPrice.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros()
        }

        // Only TERMINATED writes the stop price here. In other states the price text is left for
        // updateLatestPrice to fill from the live price.
        if (detail.status == "TERMINATED") {
            binding.p.text = getString(R.string.terminated_price_with_unit, marketInfoItem.buyAssetType)
            binding.q.text = detail.stopPrice.roundDown(marketInfoItem.buyAssetTypePlaces).stripTrailingZeros().stripSpaces()
        } else {
            binding.p.text = getString(R.string.last_price_with_unit, marketInfoItem.buyAssetType)
        }
    }

    /**
     * Each tip dialog's title reuses the same formatted string as its label, so the title carries
     * the same asset unit.
     */
    private fun showGridProfitTip(marketInfoItem: MarketInfoItem) {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitle(getString(R.string.spot_gird_profit_with_unit, marketInfoItem.buyAssetType))
            .setContentRes(R.string.spot_grid_profit_tip)
            .show()
    }

    private fun showFloatProfitTip(marketInfoItem: MarketInfoItem) {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitle(getString(R.string.float_profit_with_unit, marketInfoItem.buyAssetType))
            .setContentRes(R.string.spot_grid_flot_profit_tip)
            .show()
    }

    private fun showModeTip() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.spot_grid_mode)
            .setContentRes(R.string.spot_grid_mode_tip)
            .show()
    }

    private fun showOpenPriceTip(marketInfoItem: MarketInfoItem) {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitle(getString(R.string.strategy_open_price_with_unit, marketInfoItem.buyAssetType))
            .setContentRes(R.string.spot_grid_strategy_open_price_tip)
            .show()
    }

    private fun showPerGridProfitTip() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.spot_grid_per_grid_profit)
            .setContentRes(R.string.spot_grid_per_grid_profit_tip)
            .show()
    }

    private fun showProfitLossBalanceTip(marketInfoItem: MarketInfoItem) {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitle(getString(R.string.profit_loss_balance_with_unit, marketInfoItem.buyAssetType))
            .setContentRes(R.string.spot_grid_profit_and_loss_balance_tip)
            .show()
    }

    private fun showEditTpSlDialog(detail: SpotGridDetail) {
        // Zero prices are passed as empty strings, so the dialog opens with empty fields rather
        // than "0".
        TakeProfitStopLossDialog.show(childFragmentManager,
                takeProfitPrice = if (detail.takeProfitPrice.isZero()) "" else detail.takeProfitPrice,
                stopLossPrice = if (detail.stopLossPrice.isZero()) "" else detail.stopLossPrice
        )
    }

    private fun updateLatestPrice(nowPrice: String) {
        // The price view keeps the stop price once the strategy is terminated.
        if (viewModel.detail.value?.status != "TERMINATED") {
            binding.q.text = nowPrice.stripTrailingZeros().stripSpaces()
        }

        // The range text shows the warning icon, colour and tap handler only while the strategy is
        // not terminated and the view model reports the price out of range. The else branch clears
        // all three, so the warning disappears once the price returns to the range.
        binding.B.run {
            if (viewModel.detail.value?.status != "TERMINATED"
                    && viewModel.isPriceOutOfRange()
            ) {
                setDrawableRes(R.drawable.ic_information_s14)
                setTextColor(getColor(requireContext(), R.color.color_sunset_500))
                setOnSafeClick {
                    showOverWarningTip()
                }
            } else {
                setDrawableRes(0)
                setTextColor(getColor(requireContext(), R.color.color_text_primary))
                setOnClickListener(null)
            }
        }
    }

    /**
     * This dialog uses the alert-with-icon style and has no title, unlike the tip dialogs.
     */
    private fun showOverWarningTip() {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setAlertWithIcon(true)
                .setContentRes(R.string.spot_grid_over_warning)
                .show()
    }

    private fun updateFloatProfitView(floatProfit: String) {
        // Only RUNNING strategies take live floating profit. CREATED keeps its placeholder,
        // TERMINATED keeps the value set in bindDetail, and a missing detail ignores the update.
        if (viewModel.detail.value?.status != "RUNNING") return

        binding.i.setTextColor(floatProfit.getValueColor(requireContext()))
        // The same sign rule as in bindDetail applies here, so live and bound values look alike.
        binding.i.text = if (floatProfit.isPositive()) "+$floatProfit" else floatProfit
    }
}
