/*
 * Drives the order-type, trigger-price and pricing-asset part of the on-chain exchange form.
 * observeViewModel subscribes to view-model LiveData on the view lifecycle and redraws the
 * matching widgets. bindListeners wires pickers and the trigger-price field, whose every edit is
 * pushed back through setPriceInputValue. The one mutable field, textWatcher, tracks the
 * decimal-limit watcher tied to the current pricing asset so it can be swapped. The fragment
 * forwards its reset, token, trade-side and detach events through the base-class hooks.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.dialog.SimpleSelectorDialog
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.databinding.IncludeOnChainExchangeContentBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainMoney
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addLeadingZeroWatcher
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class OnChainExchangeController(
    fragment: OnChainExchangeFragment,
    binding: FragmentOnChainExchangeBinding,
    viewModel: OnChainExchangeViewModel,
) : OnChainBaseController(fragment, binding, viewModel) {

    /**
     * Decimal-precision watcher currently attached to the trigger-price field; kept so it can be
     * removed before a new asset's limit is installed.
     */
    private var textWatcher: TextWatcher? = null

    override fun observeViewModel() {
        super.observeViewModel()
        // Switching tab wipes the typed trigger price; the empty text then flows back to the view
        // model through the field's text watcher.
        viewModel.tab.observe(fragment.viewLifecycleOwner) {
            clearAmount()
        }

        viewModel.orderType.observe(fragment.viewLifecycleOwner) {
            refreshOrderTypeUi()
        }

        // Picks the default pricing asset whenever the list arrives: USDT if present, else the
        // first entry; a null or empty list passes null to setBaseMoneyValue.
        viewModel.monies.observe(fragment.viewLifecycleOwner) { list ->
            // 默认优先使用 USDT
            val usdt = list?.firstOrNull { it.asset == "USDT" }
            viewModel.setBaseMoneyValue(usdt ?: list?.firstOrNull())
        }

        viewModel.priceType.observe(fragment.viewLifecycleOwner) {
            refreshPlanTypeUi()
        }

        // A new pricing asset changes both the allowed decimals and the fiat conversion, so both
        // are refreshed.
        viewModel.baseMoney.observe(fragment.viewLifecycleOwner) {
            bindAssetAndPrecision()
            refreshEquivalentValue()
        }

        viewModel.priceInput.observe(fragment.viewLifecycleOwner) {
            refreshEquivalentValue()
        }

        viewModel.warning.observe(fragment.viewLifecycleOwner) {
            refreshPlanPriceUi()
        }

        viewModel.currency.observe(fragment.viewLifecycleOwner) {
            refreshEquivalentValue()
        }

    }

    override fun bindListeners() {
        super.bindListeners()

        val contentBinding = binding.includeContent

        contentBinding.tvOrderType.setOnSafeClick {
            showOrderTypePicker(contentBinding)
        }

        contentBinding.tvTriggerPriceType.setOnSafeClick {
            showPlanTypePicker(contentBinding)
        }

        contentBinding.tvTriggerPriceUnit.setOnSafeClick {
            showMoneyPicker(contentBinding)
        }

        contentBinding.etTriggerPrice.addLeadingZeroWatcher()
        contentBinding.etTriggerPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit, including programmatic clears from clearAmount, is mirrored into the
            // view model as the raw string.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPriceInputValue(s.toString())
            }
        })

        // The fiat hint is shown only while the field has focus and only if a converted value has
        // already been written.
        contentBinding.etTriggerPrice.setOnFocusChangeListener { _, hasFocus ->
            contentBinding.tvTriggerFiatCurrency.isVisible =
                !contentBinding.tvTriggerFiatCurrency.text.isNullOrEmpty() && hasFocus
        }
    }

    private fun showPlanTypePicker(contentBinding: IncludeOnChainExchangeContentBinding) {
        // The arrow is turned up while the dialog is open and back down in the dismiss listener,
        // so it resets however the dialog closes.
        ArrowRotateAnimator.rotateArrowUp(contentBinding.ivTriggerPriceArrow)
        SimpleSelectorDialog.Builder<String>(context)
            .setItems(listOf("PRICE", "MARKET_CAP"))
            .setTextProvider {
                // Labels for the two trigger kinds; this mapping must stay in step with
                // refreshPlanTypeUi, which labels the chosen value the same way.
                when (it) {
                    "PRICE" -> context.getString(R.string.plan_order_stop_price)
                    "MARKET_CAP" -> context.getString(R.string.plan_order_stop_market_cap)
                    else -> ""
                }
            }.setListener { type, _ ->
                viewModel.setPriceTypeValue(type)
            }.setOnDismissListener {
                ArrowRotateAnimator.rotateArrowDown(contentBinding.ivTriggerPriceArrow)
            }
            .show()
    }

    private fun showOrderTypePicker(contentBinding: IncludeOnChainExchangeContentBinding) {
        // The order type cannot be changed until a token is selected; the tap is ignored.
        if (!viewModel.hasSelectedToken()) {
            return
        }
        ArrowRotateAnimator.rotateArrowUp(contentBinding.ivOrderTypeArrow)
        // Item 1 is labelled as a market order and item 2 as a stop-market order; the chosen
        // number goes to setOrderTypeAndRefresh.
        SimpleSelectorDialog.Builder<Int>(context)
            .setItems(listOf(1, 2))
            .setTextProvider {
                when (it) {
                    1 -> context.getString(R.string.trade_market_price)
                    2 -> context.getString(R.string.trade_type_stop_market)
                    else -> ""
                }
            }.setListener { type, _ ->
                viewModel.setOrderTypeAndRefresh(type)
            }.setOnDismissListener {
                ArrowRotateAnimator.rotateArrowDown(contentBinding.ivOrderTypeArrow)
            }
            .show()
    }

    /**
     * 清空输入内容
     */
    private fun clearAmount() {
        binding.includeContent.etTriggerPrice.setText("")
    }

    private fun showMoneyPicker(contentBinding: IncludeOnChainExchangeContentBinding) {
        // No dialog opens if the asset list has not loaded yet.
        val items = viewModel.monies.value ?: return
        ArrowRotateAnimator.rotateArrowUp(contentBinding.ivTriggerPriceUnitArrow)
        SimpleSelectorDialog.Builder<OnChainMoney>(context)
            .setItems(items)
            .setTextProvider {
                it.asset
            }.setListener { money, _ ->
                viewModel.setBaseMoneyValue(money)
            }.setOnDismissListener {
                ArrowRotateAnimator.rotateArrowDown(contentBinding.ivTriggerPriceUnitArrow)
            }
            .show()
    }

    private fun refreshOrderTypeUi() {
        val contentBinding = binding.includeContent
        // Any order-type change discards the typed price and hides the trigger block first, so
        // only the isLimitOrder branch re-shows it.
        clearAmount()
        contentBinding.clTriggerPrice.isVisible = false
        when {
            viewModel.isMarketOrder() -> {
                contentBinding.tvOrderType.text = context.getString(R.string.trade_market_price)
            }

            viewModel.isLimitOrder() -> {
                contentBinding.tvOrderType.text = context.getString(R.string.trade_type_stop_market)
                contentBinding.clTriggerPrice.isVisible = true
            }

            else -> {
                // Neither type matched, so a dash placeholder is shown and the trigger block stays
                // hidden.
                contentBinding.tvOrderType.text = context.getString(R.string.double_dash_placeholder)
            }
        }
    }

    private fun bindAssetAndPrecision() {
        val contentBinding = binding.includeContent
        // With no asset chosen yet, the unit label and the previous watcher are left untouched.
        val money = viewModel.baseMoney.value ?: return
        contentBinding.tvTriggerPriceUnit.text = money.asset
        val amountInput = binding.includeContent.etTriggerPrice
        // Removing the old watcher first keeps only one precision limit on the field; without it,
        // limits from earlier assets would stack.
        textWatcher?.let { amountInput.removeTextChangedListener(it) }
        textWatcher = amountInput.addDecimalWatcher(money.decimals)
        // Cleared so text entered under the previous asset's precision and unit does not carry
        // over.
        clearAmount()
    }

    private fun refreshPlanTypeUi() {
        val contentBinding = binding.includeContent
        contentBinding.tvTriggerPriceType.text = when (viewModel.priceType.value) {
            "PRICE" -> context.getString(R.string.plan_order_stop_price)
            "MARKET_CAP" -> context.getString(R.string.plan_order_stop_market_cap)
            else -> ""
        }
    }

    /**
     * The warning text and its marker view are shown together when the warning is non-empty, and
     * hidden together, with the text cleared, when it is null or empty.
     */
    private fun refreshPlanPriceUi() {
        val contentBinding = binding.includeContent
        val planValue = viewModel.warning.value
        if (planValue.isNullOrEmpty()) {
            contentBinding.tvTriggerAmountAttention.text = null
            contentBinding.viewTriggerInputAttention.isVisible = false
            contentBinding.tvTriggerAmountAttention.isVisible = false
        } else {
            contentBinding.tvTriggerAmountAttention.text = planValue
            contentBinding.viewTriggerInputAttention.isVisible = true
            contentBinding.tvTriggerAmountAttention.isVisible = true
        }
    }

    /**
     * 刷新等价金额
     */
    private fun refreshEquivalentValue() {
        val contentBinding = binding.includeContent
        val money = viewModel.baseMoney.value
        // Reads the field itself rather than viewModel.priceInput, so the observers that call this
        // see the current on-screen text.
        val planValue = contentBinding.etTriggerPrice.text.toString()
        // Empty, zero or negative input, or no pricing asset, hides the fiat line instead of
        // showing a conversion.
        if (planValue.isEmpty() || planValue.isNonPositive() || money == null) {
            contentBinding.tvTriggerFiatCurrency.text = null
            contentBinding.tvTriggerFiatCurrency.isVisible = false
            return
        }
        contentBinding.tvTriggerFiatCurrency.isVisible = true
        val fiat = viewModel.currency.value
        // Converts the typed amount from the pricing asset into the selected fiat currency. The
        // result is cut to 8 decimals with roundDown and has trailing zeros stripped before
        // formatting.
        val unitPrice = ExchangeRateUtils.calcAmountByRate(
            planValue,
            money.asset,
            fiat
        ).roundDown(8)
        contentBinding.tvTriggerFiatCurrency.text =
            context.getString(R.string.approximately_equal_to_two_params, unitPrice.stripTrailingZeros(), fiat)
    }

    override fun onDetach() {
        super.onDetach()
        // Stops any arrow animation still running so it does not outlive the detached view.
        ArrowRotateAnimator.cancelAnimators()
    }

    override fun onReset() {
        super.onReset()
        clearAmount()
    }

    override fun onTradeSideChanged(side: String) {
        super.onTradeSideChanged(side)
        // A trade-side change rebuilds the order-type section, which also clears the typed price.
        refreshOrderTypeUi()
    }

    override fun onTokenChanged(v2OnChainDetailToken: OnChainDetailToken?) {
        super.onTokenChanged(v2OnChainDetailToken)
        if (v2OnChainDetailToken == null) {
            clearAmount()
        } else {
            // A market-cap trigger is offered only when the token reports a circulating supply.
            // Otherwise the type picker is disabled, its arrow hidden and the type forced back to
            // PRICE.
            val isSupportPlan = v2OnChainDetailToken.info.circulatingSupply.isNotEmpty()
            binding.includeContent.ivTriggerPriceArrow.isVisible = isSupportPlan
            binding.includeContent.tvTriggerPriceType.isEnabled = isSupportPlan
            if (!isSupportPlan) {
                viewModel.setPriceTypeValue("PRICE")
            }
        }
    }
}
