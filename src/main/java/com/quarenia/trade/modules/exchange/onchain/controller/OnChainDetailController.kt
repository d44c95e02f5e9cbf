/*
 * Keeps the detail rows of the on-chain exchange screen in step with the view model: the available
 * balance, the current rate, the delegation time limit, the minimum receive amount and the
 * slippage percent. observeViewModel hooks each LiveData to a small on...Changed handler. Every
 * handler except the submitting one ignores the value it receives and redraws its row from the
 * view model's current fields, so a row that reads several fields is recomputed when any of them
 * changes. bindListeners wires the tappable rows to dialogs. Confirming the daily limit dialog
 * requests a new order quote, and confirming the slippage dialog hands the value to
 * setPercentAndFetchQuote. A trade-side change resets the rate toggle and the label underline.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import android.view.View
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.model.onchain.OnChainExchangeDailyLimit
import com.quarenia.trade.model.onchain.OnChainMoney
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.modules.exchange.onchain.dialog.OnChainDailyLimitEditDialog
import com.quarenia.trade.modules.exchange.onchain.dialog.SlippageLimitDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder

class OnChainDetailController(
    fragment: OnChainExchangeFragment,
    binding: FragmentOnChainExchangeBinding,
    viewModel: OnChainExchangeViewModel,
) : OnChainBaseController(fragment, binding, viewModel) {

    /**
     * Joins two amount-and-symbol pairs with the approximately_first_to_second string. Only the
     * second amount goes through OnChainUtils.formatAmount, so the first, which updateRateText
     * always passes as the literal "1", is shown as given.
     */
    private fun formatApproximateText(rawAmount1: String, symbol1: String?, rawAmount2: String, symbol2: String?): String {
        val formattedPrice1 = context.getString(R.string.space_middle, rawAmount1, symbol1)
        val formattedPrice2 = context.getString(R.string.space_middle, OnChainUtils.formatAmount(rawAmount2), symbol2)
        return context.getString(R.string.approximately_first_to_second, formattedPrice1, formattedPrice2)
    }

    /**
     * These handlers drop their argument and only trigger a redraw, so the row shows whatever the
     * view model holds at that moment.
     */
    private fun onSwitchStateChanged(value: Int?) {
        updateSwitchVisibility()
    }

    private fun onPercentChanged(value: String?) {
        updatePercentText()
    }

    private fun onAmountChanged(value: String?) {
        updateAmountText()
    }

    /**
     * This is bound to orderType, so switching between limit and market orders hides or shows the
     * rate row.
     */
    private fun onPriceChanged(value: Int?) {
        updateRateText()
    }

    private fun onBalanceChanged(value: OnChainMoney?) {
        updateRateText()
    }

    private fun onFeeChanged(value: String?) {
        updateRateText()
    }

    private fun onLastPriceChanged(value: String?) {
        updateValuationText()
    }

    private fun onUsdValueChanged(value: String?) {
        updateValuationText()
    }

    /**
     * The spinner beside the rate shows only while submitting is true and an order quote exists. A
     * null submitting value counts as false.
     */
    private fun onRecordVisibilityChanged(value: Boolean?) {
        binding.includeContent.progressBarCurrentPrice.visibility =
            if (viewModel.orderQuote.value == null || value != true) View.GONE else View.VISIBLE
    }

    /**
     * This works only on the buy side. A logged-in user, meaning one with a stored token, edits
     * the limit loaded into dailyLimitData. A guest starts from the config's default buy limit and
     * asset. Nothing opens while the config or the chosen limit is null. Confirming the dialog
     * requests a fresh order quote.
     */
    private fun showDailyLimitDialog() {
        if (!viewModel.isBuySide()) {
            return
        }

        val config = viewModel.configData.value ?: return
        val dailyLimit = (if (UserSession.hasToken(context)) {
            viewModel.dailyLimitData.value
        } else {
            OnChainExchangeDailyLimit(config.dailyBuyDefaultLimit, config.dailyBuyLimitAsset)
        }) ?: return
        val dialog = OnChainDailyLimitEditDialog.newInstance(dailyLimit, config.dailyBuyMaxLimit)
            .setOnConfirm { refreshDailyLimit() }
        FragmentShowHelper.showRxDialogFragment(dialog, fragment.childFragmentManager)
    }

    private fun refreshDailyLimit() {
        viewModel.requestOrderQuote()
    }

    private fun showTimeLimitHint() {
        DialogUtil.showSimpleDialog(context,
            context.getString(R.string.delegation_time_limit),
            context.getString(R.string.delegation_time_limit_description)
        )
    }

    /**
     * Opens the deposit dialog for the asset currently used to pay, and only for logged-in buyers
     * who have a pay asset selected. The last flag is true for every asset except USDT.
     */
    private fun showAssetSelector() {
        if (!viewModel.isLoggedIn() || !viewModel.isBuySide()) {
            return
        }

        val payMoney = viewModel.currentMoney.value ?: return
        DepositDialogLauncher.showDialog(
            context,
            "",
            payMoney.asset,
            true,
            payMoney.asset != "USDT"
        )
    }

    /**
     * The dialog is prefilled with the current percent, or left empty when none is set. Both
     * counters are recorded each time the dialog opens, before any confirmation.
     */
    private fun showInputDialog() {
        val dialog = SlippageLimitDialog(context, viewModel.percent.value ?: "")
        dialog.setOnConfirm { applyInputValue(it) }
        dialog.show()
        MetricsUtil.recordCounter(1038)
        MetricsUtil.recordUniqueCounter(1039)
    }

    private fun applyInputValue(percent: String) {
        viewModel.setPercentAndFetchQuote(percent)
    }

    private fun formatAmount(amount: String): String {
        return OnChainUtils.formatAmount(amount)
    }

    /**
     * Without a login, token or pay asset, the row shows a placeholder and hides the add icon.
     * When buying, the balance is labelled with the pay asset. When selling, it is labelled with
     * the base token symbol. The add icon appears only on the buy side, which matches the
     * condition in showAssetSelector.
     */
    private fun updateAmountText() {
        val token = viewModel.tokenData.value
        val payMoney = viewModel.currentMoney.value
        if (!viewModel.isLoggedIn() || token == null || payMoney == null) {
            binding.includeContent.tvAvailableUse.setText(R.string.double_dash_placeholder)
            binding.includeContent.ivAvailableUseAdd.visibility = View.GONE
            return
        }

        val available = viewModel.available.value
        val amountSymbol = if (viewModel.isBuySide()) {
            payMoney.asset
        } else {
            token.base.symbol
        }
        binding.includeContent.tvAvailableUse.text = context.getString(
            R.string.space_middle,
            available.formatStringOrDash { formatAmount(it) },
            amountSymbol ?: ""
        )
        binding.includeContent.ivAvailableUseAdd.visibility =
            if (viewModel.isBuySide()) View.VISIBLE else View.GONE
    }

    /**
     * Limit orders hide the whole rate row. Market orders need a token pair plus a non-empty base
     * symbol, pay asset, amountData and expectedAmount, otherwise the row shows a placeholder.
     */
    private fun updateRateText() {
        if (viewModel.isLimitOrder()) {
            binding.includeContent.groupCurrentPrice.visibility = View.GONE
            return
        }
        binding.includeContent.groupCurrentPrice.visibility = View.VISIBLE

        if (!viewModel.hasTokenPair()) {
            binding.includeContent.tvCurrentPrice.setText(R.string.double_dash_placeholder)
            return
        }

        val baseSymbol = viewModel.tokenData.value?.base?.symbol
        val quoteSymbol = viewModel.currentMoney.value?.asset
        val amount = viewModel.amountData.value
        val quantity = viewModel.expectedAmount.value
        if (baseSymbol.isNullOrEmpty() || quoteSymbol.isNullOrEmpty() || amount.isNullOrEmpty() || quantity.isNullOrEmpty()) {
            binding.includeContent.tvCurrentPrice.setText(R.string.double_dash_placeholder)
            return
        }

        // The convert toggle switches between "1 quote ≈ x base" and "1 base ≈ x quote"
        if (binding.includeContent.ivCurrentPriceConvert.isSelected) {
            // On the buy side, amountData is in the quote asset and expectedAmount in the base,
            // and the sell side swaps them. For example, buying with amount 100 and quantity 4
            // shows 1 quote ≈ 0.04 base here, and 1 base ≈ 25 quote in the other branch.
            binding.includeContent.tvCurrentPrice.text = formatApproximateText(
                "1",
                quoteSymbol,
                if (viewModel.isBuySide()) {
                    quantity.divide2(amount)
                } else {
                    amount.divide2(quantity)
                },
                baseSymbol
            )
        } else {
            binding.includeContent.tvCurrentPrice.text = formatApproximateText(
                "1",
                baseSymbol,
                if (viewModel.isBuySide()) {
                    amount.divide2(quantity)
                } else {
                    quantity.divide2(amount)
                },
                quoteSymbol
            )
        }
    }

    /**
     * The delegation time limit label and value apply only to limit orders.
     */
    private fun updateSwitchVisibility() {
        if (!viewModel.isLimitOrder()) {
            ViewUtils2.hideViews(
                binding.includeContent.tvDelegationTimeLimitLabel,
                binding.includeContent.tvDelegationTimeLimit
            )
        } else {
            ViewUtils2.showViews(
                binding.includeContent.tvDelegationTimeLimitLabel,
                binding.includeContent.tvDelegationTimeLimit
            )
        }
    }

    /**
     * Reads amountSymbol as the unit and receiveAmount as the figure. With no unit, only a
     * placeholder is shown. With a unit but no figure, a placeholder is followed by the unit.
     * Otherwise the formatted figure and the unit are shown. When the figure is zero, the first
     * "0" is coloured negative.
     */
    private fun updateValuationText() {
        val usdValue = viewModel.amountSymbol.value
        val lastPrice = viewModel.receiveAmount.value
        if (usdValue.isNullOrEmpty()) {
            binding.includeContent.tvMinReceiveAmount.setText(R.string.double_dash_placeholder)
            return
        }

        if (lastPrice.isNullOrEmpty()) {
            binding.includeContent.tvMinReceiveAmount.text = context.getString(
                R.string.space_middle,
                context.getString(R.string.double_dash_placeholder),
                usdValue
            )
            return
        }

        val result = context.getString(R.string.space_middle, OnChainUtils.formatAmount(lastPrice), usdValue)
        if (lastPrice.isZero()) {
            binding.includeContent.tvMinReceiveAmount.text =
                SpanBuilder(context, result).highlightFirst("0").setColorRes(R.color.color_negative)
        } else {
            binding.includeContent.tvMinReceiveAmount.text = result
        }
    }

    private fun updatePercentText() {
        // A null percent leaves the previous text in place.
        val percent = viewModel.percent.value ?: return
        binding.includeContent.tvPriceSlippageLimit.text =
            context.getString(R.string.percent_with_placeholder, percent)
    }

    /**
     * Observers are tied to the view lifecycle. They receive the current values when the view
     * becomes active and are removed when the view is destroyed.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // orderType is observed twice, and both observers run on every change: this one toggles
        // the time limit rows and the later one redraws the rate row.
        viewModel.orderType.observe(fragment.viewLifecycleOwner) {
            onSwitchStateChanged(it)
        }
        viewModel.percent.observe(fragment.viewLifecycleOwner) {
            onPercentChanged(it)
        }

        viewModel.available.observe(fragment.viewLifecycleOwner) {
            onAmountChanged(it)
        }
        viewModel.orderType.observe(fragment.viewLifecycleOwner) {
            onPriceChanged(it)
        }
        viewModel.currentMoney.observe(fragment.viewLifecycleOwner) {
            onBalanceChanged(it)
        }
        viewModel.expectedAmount.observe(fragment.viewLifecycleOwner) {
            onFeeChanged(it)
        }

        viewModel.receiveAmount.observe(fragment.viewLifecycleOwner) {
            onLastPriceChanged(it)
        }
        viewModel.amountSymbol.observe(fragment.viewLifecycleOwner) {
            onUsdValueChanged(it)
        }

        viewModel.submitting.observe(fragment.viewLifecycleOwner) {
            onRecordVisibilityChanged(it)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.includeContent.apply {
            tvAvailableUseLabel.setOnSafeClick { showDailyLimitDialog() }
            tvDelegationTimeLimitLabel.setOnSafeClick { showTimeLimitHint() }
            // The time limit is fixed at 30 days and set once here, not from the view model.
            tvDelegationTimeLimit.text = context.getString(R.string.day_number, "30")
            viewAvailableUseArea.setOnSafeClick { showAssetSelector() }
            progressBarCurrentPrice.indeterminateTintList = context.getColorStateList(R.color.color_positive)
            // The toggle only flips the icon's selected state, which updateRateText reads. No
            // LiveData changes, so the rate has to be redrawn here directly.
            viewCurrentPriceConvertArea.setOnSafeClick {
                ivCurrentPriceConvert.isSelected = !ivCurrentPriceConvert.isSelected
                updateRateText()
            }
            viewPriceSlippageLimitArea.setOnSafeClick { showInputDialog() }
        }
    }

    /**
     * After the base reset, a new order quote is requested.
     */
    override fun onReset() {
        super.onReset()
        viewModel.requestOrderQuote()
    }

    /**
     * A fresh quote is requested each time loading turns on. Turning loading off does nothing
     * extra here.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        if (isLoading) {
            viewModel.requestOrderQuote()
        }
    }

    /**
     * The underline marks the available label as tappable, and only buy-side users can open the
     * daily limit dialog from it. The rate toggle returns to base-first, so the new side starts in
     * the default direction.
     */
    override fun onTradeSideChanged(side: String) {
        super.onTradeSideChanged(side)
        binding.includeContent.apply {
            if (viewModel.isBuySide()) {
                tvAvailableUseLabel.showUnderLine()
            } else {
                tvAvailableUseLabel.hideUnderLine()
            }
            ivCurrentPriceConvert.isSelected = false
        }
    }

}
