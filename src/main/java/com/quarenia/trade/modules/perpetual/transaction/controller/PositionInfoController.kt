/*
 * Drives the perpetual-trading position summary panel by observing five view-model LiveData
 * streams and writing each into its own view of the included binding, hiding the whole panel when
 * there is no position. Taps on the risk icon and the risk text open the same explanatory dialog,
 * and the P&L title opens a second dialog. The arrow opens an assets popup that is held in a field
 * so only one shows at a time. Build the controller only once the fragment's view exists, because
 * every observer is tied to the view lifecycle owner.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.databinding.IncludePerpetualTransactionPositionInfoBinding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.perpetual.getMoneyCurrency
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.popupwindow.PerpetualAssetsInfoPopup
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick

class PositionInfoController(
    private val fragment: BaseRefreshFragment,
    private val binding: IncludePerpetualTransactionPositionInfoBinding,
    private val viewModel: PerpetualTransactionViewModel
) {
    /**
     * Read once with requireContext, so the fragment must already be attached; this context is
     * reused for every string, colour and dialog below.
     */
    private val context = fragment.requireContext()
    /**
     * Non-null exactly while the popup is showing: showPositionPopup sets it and onPopupDismissed
     * clears it.
     */
    private var popupWindow: PerpetualAssetsInfoPopup? = null

    init {
        // Observers use the view lifecycle owner, so they are removed when the fragment's view is
        // destroyed and stop writing into this binding.
        viewModel.positionLive.observe(fragment.viewLifecycleOwner) { position ->
            bindPosition(position)
        }
        viewModel.marketInfoSource.observe(fragment.viewLifecycleOwner) { perpetualMarketInfo ->
            bindLiquidationPrice(perpetualMarketInfo)
        }
        viewModel.estimateLive.observe(fragment.viewLifecycleOwner) { riskRate ->
            bindRiskRate(riskRate)
        }
        // The margin text stream is shown as the total P&L value and its colour.
        viewModel.marginTextLive.observe(fragment.viewLifecycleOwner) { marginText ->
            bindPnl(marginText)
        }
        // The liquidation price text reaches tvLiqPrice through bindEntryValue.
        viewModel.liqPriceLive.observe(fragment.viewLifecycleOwner) { liquidationPriceText ->
            bindEntryValue(liquidationPriceText)
        }

        // Both the icon here and the risk text below lead to showBurstRiskDialog.
        binding.ivBurstRiskRate.setOnSafeClick {
            onBurstRiskIconClick()
        }
        binding.tvBurstRiskRate.setOnSafeClick {
            onRiskRateClick()
        }
        binding.tvTotalPnlTitle.setOnSafeClick {
            showTotalPnlDialog()
        }
        binding.ivArrowInfo.setOnSafeClick {
            showPositionPopup(binding)
        }
    }

    private fun bindPosition(position: PerpetualPosition?) {
        // A null position hides the whole panel and leaves the title as it was; a later non-null
        // position makes it visible again.
        binding.root.isVisible = position != null
        if (position == null) return
        binding.tvTotalPnlTitle.text = context.getString(
            R.string.perpetual_total_profit_and_loss_with_unit,
            position.getMoneyCurrency()
        )
    }

    private fun bindLiquidationPrice(perpetualMarketInfo: PerpetualMarketInfo) {
        // The unit in the title comes from the market info's money field on every market update.
        binding.tvLiqPriceTitle.text = context.getString(
            R.string.liquidation_price_with_unit, perpetualMarketInfo.money
        )
    }

    private fun bindRiskRate(riskRate: String) {
        updateRiskRate(riskRate)
    }

    private fun bindPnl(marginText: String) {
        binding.tvTotalPnl.apply {
            text = marginText
            // The colour is derived from the same text that is displayed, so both always match the
            // latest value.
            setTextColor(marginText.getValueColor(context))
        }
    }

    private fun bindEntryValue(liquidationPriceText: String?) {
        // Null or empty text shows the double-dash placeholder; any other text has its spaces
        // stripped before display.
        binding.tvLiqPrice.text =
            if (liquidationPriceText.isNullOrEmpty()) context.getString(R.string.double_dash_placeholder) else liquidationPriceText.stripSpaces()
    }

    private fun onRiskRateClick() {
        showBurstRiskDialog()
    }

    private fun showTotalPnlDialog() {
        CommonCenterDialog.SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_total_profit_and_loss)
            .setContentResWithHighlight(R.string.perpetual_total_profit_and_loss_description)
            .show()
    }

    private fun showPositionPopup(binding: IncludePerpetualTransactionPositionInfoBinding) {
        // Prevents a second popup from stacking on top of one that is still showing.
        if (popupWindow != null) return

        ArrowRotateAnimator.rotateArrowUp(binding.ivArrowInfo)

        popupWindow = PerpetualAssetsInfoPopup(context, fragment, viewModel).apply {
            isOutsideTouchable = true
            // The listener is attached before showing, so every way the popup closes resets the
            // arrow and the field.
            setOnDismissListener { onPopupDismissed(binding) }
            bindData()
            showAsDropDown(binding.root, 0, 0)
        }
    }

    private fun onPopupDismissed(binding: IncludePerpetualTransactionPositionInfoBinding) {
        ArrowRotateAnimator.rotateArrowDown(binding.ivArrowInfo)
        // Clearing the field lets the next arrow tap open a fresh popup.
        popupWindow = null
    }

    private fun onBurstRiskIconClick() {
        showBurstRiskDialog()
    }

    private fun showBurstRiskDialog() {
        CommonCenterDialog.SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_burst_risk_rate_title)
            .setContentResWithHighlight(R.string.perpetual_burst_risk_rate_description)
            .show()
    }

    private fun updateRiskRate(riskRate: String) {
        binding.tvBurstRiskRate.apply {
            when {
                riskRate.isEmpty() -> {
                    text = context.getString(R.string.double_dash_placeholder)
                }

                else -> {
                    // A non-empty rate is shown through the percent format string.
                    text = context.getString(R.string.percent_with_placeholder, riskRate)
                }
            }
            when {
                // Branches are tested top-down and the first match wins, so "45" fails the 70
                // test, passes the 30 test and gets the medium icon and sunset colour, while
                // "12.5" reaches the else branch and is styled as low.
                DecimalUtils.compareTo2(riskRate, "70") >= 0 -> {
                    binding.ivBurstRiskRate.setImageResource(R.drawable.ic_risk_rate_high)
                    setTextColor(ContextCompat.getColor(context, R.color.color_volcano_500))
                    showUnderLine()
                    setUnderLineColor(ContextCompat.getColor(context, R.color.color_volcano_500))
                }

                DecimalUtils.compareTo2(riskRate, "30") >= 0 -> {
                    binding.ivBurstRiskRate.setImageResource(R.drawable.ic_risk_rate_medium)
                    setTextColor(ContextCompat.getColor(context, R.color.color_sunset_500))
                    showUnderLine()
                    setUnderLineColor(ContextCompat.getColor(context, R.color.color_sunset_500))
                }

                // Only a value whose sign is zero gets the empty style with the underline hidden;
                // a negative value falls through to the low style.
                DecimalUtils.signum(riskRate) == 0 -> {
                    binding.ivBurstRiskRate.setImageResource(R.drawable.ic_risk_rate_empty)
                    setTextColor(ContextCompat.getColor(context, R.color.color_text_quaternary))
                    hideUnderLine()
                    setUnderLineColor(ContextCompat.getColor(context, R.color.color_text_quaternary))
                }

                else -> {
                    binding.ivBurstRiskRate.setImageResource(R.drawable.ic_risk_rate_low)
                    setTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500))
                    showUnderLine()
                    setUnderLineColor(ContextCompat.getColor(context, R.color.color_bamboo_500))
                }
            }
        }
    }
}
