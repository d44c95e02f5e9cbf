/*
 * Edits a perpetual plan order's type (limit or market), limit price, trigger price and amount,
 * and sends the change to the live or demo trading API. show() stores the order and transaction
 * type as arguments; onCreate resolves the market and requests leverage, and onViewCreated wires
 * the inputs and then sets planOrderType, whose observer fills the price field. Price edits,
 * leverage updates and the fee rate each recompute the maximum openable amount from cached
 * balances and positions. Amounts are shown in a display unit and converted to contract amounts at
 * the limit price, or at the trigger price for market orders. Confirm validates, shows a summary,
 * and submits only when something changed.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.databinding.DialogFragmentPlanOrderEditBinding
import com.quarenia.trade.databinding.DialogModifyOrderConfirmBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent
import com.quarenia.trade.model.modifyorder.PlanOrderModifyBody
import com.quarenia.trade.model.perpetual.PerpetualFeeRate
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.exchange.dialogfragment.PlanOrderTypeSelectDialog
import com.quarenia.trade.modules.perpetual.profitloss.controller.bindFocusAndWatcher
import com.quarenia.trade.modules.perpetual.profitloss.controller.setTextAndRefresh
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualCalc
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PositionLevelUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.utils.extensions.perpetual.getDisplayPrecision
import com.quarenia.trade.utils.extensions.perpetual.getPlanOrderActionText
import com.quarenia.trade.utils.extensions.perpetual.isPlanOrderBuy
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.utils.extensions.perpetual.toBaseAmount
import com.quarenia.trade.utils.extensions.perpetual.toQuoteAmount
import com.quarenia.trade.widget.applyStyle
import com.quarenia.trade.widget.bindFloatLabel
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.decreaseByStep
import com.quarenia.uicommon.extension.getScale
import com.quarenia.uicommon.extension.increaseByStep
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.pxFromDpIntSystem
import com.quarenia.uicommon.extension.pxFromDpSystem
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setSize
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding exists only between createContentView and onDestroyView. When onCreate finds no
 * market, it dismisses before marketInfo is set, and onViewCreated checks for that case.
 */
class PlanOrderEditDialog : BaseDialogFragment() {
    companion object {
        /**
         * The two argument keys must match the ones read back in onCreate, and the order is passed
         * through the Bundle as a Serializable.
         */
        fun show(
            manager: FragmentManager,
            planOrder: PerpetualPlanOrder,
            transactionType: Int,
        ) {
            val dialog = PlanOrderEditDialog()
            val args = Bundle()
            args.putSerializable("key_order", planOrder)
            args.putInt("key_transaction_type", transactionType)
            dialog.arguments = args
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }

    /**
     * Cleared in onDestroyView. The binding getter then fails through !!, so every observer and
     * watcher that reads it must only fire while the view exists.
     */
    private var _binding: DialogFragmentPlanOrderEditBinding? = null
    private val binding: DialogFragmentPlanOrderEditBinding
        get() = _binding!!

    /**
     * Set once in onCreate. Its price, stopPrice and amount are the originals that the confirm
     * step compares the inputs against.
     */
    private lateinit var order: PerpetualPlanOrder
    /**
     * Starts as marketInfo.leverageDefault. The live preference callback or the demo preference
     * event replaces it, and each run of updateOpenableAmount reads it.
     */
    private lateinit var leverage: String
    private lateinit var marketInfo: PerpetualMarketInfo
    /**
     * Stays null until fetchFeeRate succeeds. A failed fetch leaves it null, and
     * resolveTakerFeeRate then receives null.
     */
    private var feeRate: PerpetualFeeRate? = null
    /**
     * Step derived by getStepSize from the last typed limit price, used by the price plus and
     * minus buttons. The price watcher first assigns it when updatePriceInputByType fills the
     * field.
     */
    private lateinit var price: String
    /**
     * Set by the plus and minus buttons just before they change the text. The next watcher run
     * then keeps the stored step instead of deriving one from the stepped value, and clears the
     * flag.
     */
    private var priceEdited = false
    /**
     * Plays the same role as price, for the trigger field. It is first assigned when onViewCreated
     * writes order.stopPrice into the trigger input after that field's watcher is attached.
     */
    private lateinit var triggerPrice: String
    private var triggerPriceEdited = false

    // 3 means demo trading
    private var transactionType: Int = 1

    // 1: limit, 2: market
    private var planOrderType by Delegates.observable(Int.MIN_VALUE) { _, old, new ->
        updatePriceInputByType(old, new)
    }
    /**
     * Maximum amount in the display unit. An empty value shows the double-dash placeholder; any
     * other value shows the number, a space and the display currency. The observer reads binding,
     * so assignments must happen while the view exists.
     */
    private var openableAmount by Delegates.observable("") { _, _, new ->
        val maxPositionText = binding.maxPositionText
        if (new.isEmpty()) {
            maxPositionText.setText(R.string.double_dash_placeholder)
        } else {
            maxPositionText.text = getString(
                R.string.space_middle,
                new,
                marketInfo.getDisplayCurrency(),
            )
        }
    }

    /**
     * Computed once, on first use, from the original order rather than from the inputs. Limit
     * orders (mapOrderType 1) convert order.amount at order.price, and market orders convert it at
     * order.stopPrice. The result seeds the amount field and is the baseline for the confirm
     * labels and the unchanged check.
     */
    private val defaultAmount by lazy {
        val amountPrice = if (mapOrderType(order) == 1) order.price else order.stopPrice
        marketInfo.toBaseAmount(order.amount, amountPrice).roundDown(amountPrecision).stripTrailingZeros()
    }

    // Price used to convert between displayed and contract amounts
    private val currentAmount: String
        get() = if (isLimitOrder) priceInput else triggerPriceInput

    /**
     * Display precision for amounts. It feeds the decimal watcher on the amount field and the
     * rounding of every displayed amount.
     */
    private val amountPrecision: Int
        get() = marketInfo.getDisplayPrecision()

    /**
     * Recomputes openableAmount from the cached balance, the current position, leverage, fee rate
     * and the price inputs. It runs after each price or trigger edit, after a valid amount edit,
     * and when leverage or the fee rate arrives, so feeRate may still be null here.
     */
    private fun updateOpenableAmount() {
        val position = getCurrentPosition()
        // Stock contracts take the balance in marketInfo.money; other contracts take it in
        // marketInfo.stock.
        val currency = if (marketInfo.isStockContract()) marketInfo.money else marketInfo.stock
        // Demo balances are looked up with a flag derived from order.positionType. Live balances
        // come from the perpetual asset cache and may be absent.
        val available = if (transactionType == 3) {
            TradeDataCache.getInstance().getAvailable(currency, order.positionType == 1).stripTrailingZeros()
        } else {
            TradeDataCache.getInstance().getPerpetualAsset(currency)?.available?.stripTrailingZeros()
        }
        // A missing balance is passed on to the calculators as an empty string, not null.
        val accountMoney = available ?: ""
        val pricePrec = PerpetualMarketUtils.moneyPrecision(marketInfo)

        // Demo trading uses its own margin-based calculation and skips the position level lookup
        // below.
        if (transactionType == 3) {
            openableAmount = calcDemoOpenableAmount(position, accountMoney, pricePrec)
            return
        }

        val takerFeeRate = PerpetualMarketUtils.resolveTakerFeeRate(context, marketInfo, feeRate)
        // Position level that matches the current leverage. With no match, levelEnd falls back to
        // "0".
        val levelItem = PositionLevelUtils.getPositionLevelByLeverage(marketInfo.name, leverage)
        val levelEnd = levelItem?.end ?: "0"
        // The calculator's order type follows the selected planOrderType, not the original order's
        // type.
        val orderType = if (isLimitOrder) 1 else 2
        val positionAmount = position?.amount ?: "0"

        // Both calculators take the same inputs, except that the inverse one also takes
        // marketInfo.multiplier. The fourth argument is true when there is no position or the
        // position's side is 2. Market orders pass "0" in the price slot, while the trigger price
        // is always passed.
        val orderCost = if (marketInfo.isStockContract()) {
            PerpetualMarketUtils.calcForwardMaxOpenAmount(
                levelEnd,
                positionAmount,
                order.isBuy(),
                position == null || position.side == 2,
                4,
                orderType,
                accountMoney,
                if (isLimitOrder) priceInput else "0",
                triggerPriceInput,
                "0",
                "0",
                leverage,
                takerFeeRate,
                pricePrec,
            )
        } else {
            PerpetualMarketUtils.calcInverseMaxOpenAmount(
                levelEnd,
                positionAmount,
                order.isBuy(),
                position == null || position.side == 2,
                4,
                orderType,
                accountMoney,
                marketInfo.multiplier,
                if (isLimitOrder) priceInput else "0",
                triggerPriceInput,
                "0",
                "0",
                leverage,
                takerFeeRate,
                pricePrec,
            )
        }
        // orderCost is already capped by the room left under the level limit (levelEnd and the
        // position, by side, go into the calculation), and is converted to the display unit at the
        // current price.
        val maxAmount = orderCost

        // Uses the same conversion and rounding as defaultAmount, but at the live input price
        // instead of the original order's price.
        this.openableAmount = marketInfo.toBaseAmount(maxAmount, currentAmount)
            .roundDown(amountPrecision)
            .stripTrailingZeros()
    }

    /**
     * Demo-only maximum. In hedge mode (position mode 2), a closing order is capped at the
     * position's amount. Otherwise, this order's margin is computed and passed to
     * calcOpenableAmount together with the balance, leverage, fee rate and position mode.
     */
    private fun calcDemoOpenableAmount(
        position: PerpetualPosition?,
        accountMoney: String,
        pricePrec: Int,
    ): String {
        val positionMode = UserSession.getDemoPositionMode()
        val isHedgeMode = positionMode == 2
        // Example: in hedge mode, positionSide 2 with side 1 is a close, so a position amount of
        // "3" is converted at currentAmount and returned without any margin math. With no
        // position, the result comes from "0".
        if (isHedgeMode && isClosePosition()) {
            return marketInfo.toBaseAmount(position?.amount ?: "0", currentAmount)
                .roundDown(amountPrecision)
                .stripTrailingZeros()
        }

        val takerFeeRate = PerpetualMarketUtils.resolveTakerFeeRate(context, marketInfo, feeRate)
        // Margin of the order as originally placed. It uses order.amount with order.price for the
        // limit type, or with order.stopPrice for the market type, chosen by the currently
        // selected type.
        val orderMargin = PerpetualCalc.calcOrderMargin(
            4,
            marketInfo.isStockContract(),
            marketInfo.multiplier,
            order.amount,
            if (isLimitOrder) order.price else order.stopPrice,
            leverage,
            takerFeeRate,
        )
        // In one-way mode, a position on the side opposite the order contributes its amount as
        // reverseAmount. In hedge mode, with no position, or with a same-side position, the value
        // is "0".
        val reverseAmount = if (!isHedgeMode && position != null && position.side != order.side) {
            position.amount
        } else {
            "0"
        }
        val maxAmount = PerpetualCalc.calcOpenableAmount(
            marketInfo.isStockContract(),
            marketInfo.multiplier,
            accountMoney,
            orderMargin,
            currentAmount,
            leverage,
            takerFeeRate,
            pricePrec,
            positionMode,
            reverseAmount,
        )
        // Converted to the display unit at currentAmount, as in the live path.
        return marketInfo.toBaseAmount(maxAmount, currentAmount)
            .roundDown(amountPrecision)
            .stripTrailingZeros()
    }

    /**
     * Demo trading picks the position by order.positionSide: side 1 or 2 is looked up directly,
     * and any other value falls back to the market's single position. Live trading reads the
     * market's position snapshot.
     */
    private fun getCurrentPosition(): PerpetualPosition? {
        return TradeDataCache.getInstance().let {
            val market = marketInfo.name
            if (transactionType == 3) {
                when (order.positionSide) {
                    1 -> it.getPositionBySide(market, 1)
                    2 -> it.getPositionBySide(market, 2)
                    else -> it.getPosition(market)
                }
            } else {
                it.getPositionSnapshot(market)
            }
        }
    }

    // Plan order type 2 stays market, everything else is treated as limit
    private fun mapOrderType(planOrder: PerpetualPlanOrder): Int {
        // The result is planOrderType's first value and the baseline for typeUnchanged in the
        // confirm step.
        return when (planOrder.type) {
            2 -> 2
            else -> 1
        }
    }

    /**
     * Follows the user's current choice, which can differ from the original order's type.
     */
    private val isLimitOrder: Boolean
        get() = planOrderType == 1

    /**
     * These getters return the raw trimmed text. A blank field gives an empty string, and in
     * market mode the price field is cleared to empty.
     */
    private val priceInput: String
        get() = binding.delegationPriceInput.inputText.text.toString().trim()

    private val triggerPriceInput: String
        get() = binding.triggerPriceLayout.priceField.etInput.text.toString().trim()

    private val amountInput: String
        get() = binding.delegationAmountInput.amountField.etInput.text.toString().trim()

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListeners() {
        // The three inputs are passed to ViewUtils2 together, so their focus is handled as one
        // group.
        ViewUtils2.enableExclusiveFocus(
            binding.triggerPriceLayout.priceField.etInput,
            binding.delegationPriceInput.inputText,
            binding.delegationAmountInput.amountField.etInput,
        )
    }

    /**
     * Checks run in the order limit price, trigger price, amount, and stop at the first failure,
     * so only one field is marked at a time. The price check is skipped in market mode, where the
     * price field is empty and disabled.
     */
    private fun validateInputs(): Boolean {
        if (isLimitOrder && priceInput.isZero()) {
            ViewUtils.resetInputBackground(binding.delegationPriceInput.root, R.drawable.input_warning_bg_r8)
            return false
        }

        // A trigger price is required for both order types.
        if (triggerPriceInput.isZero()) {
            ViewUtils.resetInputBackground(binding.triggerPriceLayout.root, R.drawable.input_warning_bg_r8)
            return false
        }

        return validateAmount()
    }

    /**
     * Closing orders only need a non-zero amount. Opening orders must reach marketInfo.amountMin
     * converted to the display unit at currentAmount. The error text shows that minimum rounded to
     * amountPrecision, with trailing zeros stripped.
     */
    private fun validateAmount(): Boolean {
        if (isClosePosition()) {
            if (amountInput.isZero()) {
                showAmountError(getString(R.string.perpetual_close_amount_cannot_be_zero))
                return false
            }
        } else {
            val minimumAmount = marketInfo.toBaseAmount(marketInfo.amountMin, currentAmount)
            if (amountInput.isLessThan(minimumAmount)) {
                val minAmount = minimumAmount.roundDown(amountPrecision).stripTrailingZeros()
                val currency = marketInfo.getDisplayCurrency()
                showAmountError(getString(R.string.perpetual_least_amount_error_tips, minAmount, currency))
                return false
            }
        }

        // Only a passing amount refreshes the maximum. A failing amount keeps its error shown and
        // the previous maximum in place.
        updateOpenableAmount()
        return true
    }

    private fun clearAmountWarning() {
        // The background is restored only when the root's tag equals false; a null or other tag
        // leaves it unchanged. The error text is always hidden.
        if (binding.delegationAmountInput.root.tag == false) {
            ViewUtils.setTintedBackground(binding.delegationAmountInput.root, R.drawable.shape_round_solid_r8)
        }
        binding.amountErrorText.visibility = View.GONE
    }

    /**
     * Marks the amount box with the warning background and shows the message below it.
     * clearAmountWarning undoes both.
     */
    private fun showAmountError(message: String) {
        ViewUtils.resetInputBackground(binding.delegationAmountInput.root, R.drawable.input_warning_bg_r8)
        binding.amountErrorText.visibility = View.VISIBLE
        binding.amountErrorText.text = message
    }

    /**
     * An order closes a position when its side is opposite its positionSide. Example: positionSide
     * 1 with side 2 is a close, while positionSide 1 with side 1 opens and so gets the
     * minimum-amount check.
     */
    private fun isClosePosition(): Boolean {
        val closeLong = order.positionSide == 2 && order.side == 1
        val closeShort = order.positionSide == 1 && order.side == 2
        return closeLong || closeShort
    }

    /**
     * Demo trading first asks getPlanOrderActionText for a label and colors it by isPlanOrderBuy.
     * When that returns null, and always for live trading, side 2 shows the buy text in the
     * positive color and any other side shows the sell text in the negative color.
     */
    private fun bindSideLabel(view: TextView) {
        val actionText = if (transactionType == 3) {
            getPlanOrderActionText(order, view.context)
        } else {
            null
        }
        if (actionText != null) {
            view.text = actionText
            view.backgroundTintList = ContextCompat.getColorStateList(
                view.context,
                if (isPlanOrderBuy(order)) R.color.color_positive else R.color.color_negative,
            )
            return
        }
        if (order.side == 2) {
            view.setText(R.string.trade_type_buy)
            view.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.color_positive)
        } else {
            view.setText(R.string.trade_type_sell)
            view.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.color_negative)
        }
    }

    /**
     * Fills the confirm summary from the current inputs. Each label switches to its modified
     * wording when its value differs from the original: the limit price from order.price, the
     * amount from defaultAmount, and the trigger from order.stopPrice.
     */
    private fun bindConfirmView(confirmBinding: DialogModifyOrderConfirmBinding) {
        bindSideLabel(confirmBinding.sideText)

        confirmBinding.marketText.text = marketInfo.name

        // Market orders hide the price row entirely.
        if (isLimitOrder) {
            confirmBinding.priceContainer.visibility = View.VISIBLE
            confirmBinding.priceLabel.setText(
                if (priceInput.isEqual(order.price)) {
                    R.string.delegation_price
                } else {
                    R.string.modified_delegation_price
                },
            )
            confirmBinding.priceText.text = getString(
                R.string.space_middle,
                priceInput.toDisplayString(),
                marketInfo.money,
            )
        } else {
            confirmBinding.priceContainer.visibility = View.GONE
        }

        confirmBinding.amountLabel.setText(
            if (amountInput.isEqual(defaultAmount)) {
                R.string.delegation_amount
            } else {
                R.string.modified_delegation_amount
            },
        )
        confirmBinding.amountText.text = getString(
            R.string.space_middle,
            amountInput,
            marketInfo.getDisplayCurrency(),
        )

        // Display string of the trigger price, then a space and marketInfo.money.
        val triggerInput = triggerPriceInput.toDisplayString() + " ${marketInfo.money}"
        // Demo trading reads the state snapshot and live trading reads the current state; either
        // may be null.
        val stateData = when (transactionType) {
            3 -> {
                TradeDataCache.getInstance().getPerpetualStateSnapshot(order.market)
            }
            else -> TradeDataCache.getInstance().getPerpetualState(order.market)
        }

        // With no market state, the trigger is shown without a comparison. Otherwise it is
        // compared with the reference price picked by stopType. Example: a trigger of 105 against
        // a last price of 100 (stopType 1) gets the greater-or-equal wording, while a trigger of
        // 100 or less gets less-or-equal.
        confirmBinding.triggerPriceText.text = when (stateData) {
            null -> triggerInput
            else -> {
                val priceValue = when (order.stopType) {
                    1 -> stateData.last
                    2 -> stateData.indexPrice
                    3 -> stateData.signPrice
                    else -> "0"
                }
                if (triggerPriceInput.isGreaterThan(priceValue)) {
                    getString(R.string.gt_or_equals, triggerInput)
                } else {
                    getString(R.string.lt_or_equals, triggerInput)
                }
            }
        }

        confirmBinding.triggerPriceLabel.setText(
            if (triggerPriceInput.isEqual(order.stopPrice)) {
                R.string.trigger_price
            } else {
                R.string.modified_trigger_price
            },
        )
    }

    /**
     * The summary content is inflated and bound by the factory when the dialog builds it, so it
     * reflects the inputs at that moment.
     */
    private fun showConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setTitleRes(R.string.do_you_confirm_the_modification)
            .setTitleGravity(Gravity.CENTER)
            .setContentViewFactory { parent, _ ->
                val confirmBinding = DialogModifyOrderConfirmBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                bindConfirmView(confirmBinding)
                confirmBinding.root
            }
            .setPositiveListener { dialog, _ ->
                val quantityText = marketInfo.toQuoteAmount(amountInput, currentAmount)
                    .roundDown(marketInfo.amountPrec)
                val defaultQuantityText = marketInfo.toQuoteAmount(defaultAmount, currentAmount)
                    .roundDown(marketInfo.amountPrec)

                val priceUnchanged = priceInput.isEqual(order.price)
                val amountUnchanged = quantityText.isEqual(defaultQuantityText)
                val triggerUnchanged = triggerPriceInput.isEqual(order.stopPrice)
                val typeUnchanged = planOrderType == mapOrderType(order)

                // When nothing changed, no request is sent and both dialogs close. Otherwise only
                // the confirm dialog closes, and this dialog stays open until the request
                // succeeds.
                if (priceUnchanged && amountUnchanged && triggerUnchanged && typeUnchanged) {
                    dialog.dismiss()
                    dismissAllowingStateLoss()
                } else {
                    submitModifyOrder()
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * The amount is converted at currentAmount and rounded to marketInfo.amountPrec. Market orders
     * send price "0", and stopType becomes "LIMIT" or "MARKET" from planOrderType, or null for any
     * other value. onFinish closes the progress dialog whatever the outcome.
     */
    private fun submitModifyOrder() {
        showProgressDialog()

        val quoteQuantity = marketInfo.toQuoteAmount(amountInput, currentAmount)
        val precQuantity = quoteQuantity.roundDown(marketInfo.amountPrec)

        val modifyBody = PlanOrderModifyBody(
            orderId = order.orderId,
            amount = precQuantity,
            market = order.market,
            price = if (isLimitOrder) priceInput else "0",
            stopPrice = triggerPriceInput,
            stopType = when (planOrderType) {
                1 -> "LIMIT"
                2 -> "MARKET"
                else -> null
            },
        )

        // Demo and live trading use separate endpoints with the same body.
        val request = when (transactionType) {
            3 -> {
                HttpRequestUtils.getApiService().modifyDemoTradingPerpetualPlanOrder(modifyBody)
            }
            else -> {
                HttpRequestUtils.getApiService().modifyPerpetualPlanOrder(modifyBody)
            }
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            request,
            object : CommonObserver<HttpResult<Void>>() {
                // On success, a toast is shown and the dialog closes. On failure, the server
                // message is shown and the dialog stays open for another attempt.
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils.showSuccessToast(R.string.modify_order_success)
                    dismissAllowingStateLoss()
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showToast(e.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }
            },
        )
    }

    /**
     * Loads the market's fee rate from the demo or live endpoint. On success it is stored, stamped
     * with the market name, and the maximum is recomputed. On failure nothing happens, and
     * calculations continue with feeRate null.
     */
    private fun fetchFeeRate() {
        val request = when (transactionType) {
            3 -> {
                HttpRequestUtils.getApiService().fetchPerpetualDemoTradingFeeRate(marketInfo.name)
            }
            else -> {
                HttpRequestUtils.getApiService().perpetualFeeRate(marketInfo.name)
            }
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            request,
            object : CommonObserver<HttpResult<PerpetualFeeRate>>() {
                override fun onSuccess(result: HttpResult<PerpetualFeeRate>) {
                    feeRate = result.data
                    feeRate!!.market = marketInfo.name
                    updateOpenableAmount()
                }

                override fun onFailure(e: ResponseError) {}
            },
        )
    }

    /**
     * Position mode 1 uses the first leverage, or the market default when the array is empty. Any
     * other mode picks by side: side 2 takes leverages[1], and any other side takes leverages[0].
     * Example: mode 2, side 1 and leverages ["10", "20"] give "10".
     */
    private fun selectLeverage(
        positionMode: Int,
        leverages: Array<String>,
    ): String? {
        return if (positionMode == 1) {
            leverages.firstOrNull() ?: marketInfo.leverageDefault
        } else {
            if (order.side == 2) {
                leverages[1]
            } else {
                leverages[0]
            }
        }
    }

    /**
     * Demo leverage source. onCreate sends the demo preference query without a callback, and this
     * handler applies "query" events while transactionType is 3, then recomputes the maximum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDemoTradingPreference(event: DemoTradingPreferenceUpdateEvent) {
        if (event.type == "query" && transactionType == 3) {
            val positionMode = UserSession.getDemoPositionMode()
            selectLeverage(positionMode, event.preferenceDetail.leverages)?.let { leverage = it }
            updateOpenableAmount()
        }
    }

    /**
     * Inflates the layout and keeps the binding until onDestroyView clears it.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = DialogFragmentPlanOrderEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Registers for events first, so the early-exit branch has to unregister again. The arguments
     * written by show() are read back, and the market is looked up in the demo or live list. An
     * unknown market dismisses the dialog before marketInfo is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        order = requireArguments().getSerializable("key_order") as PerpetualPlanOrder
        transactionType = requireArguments().getInt("key_transaction_type")

        val market = when (transactionType) {
            3 -> PerpetualMarketUtils.demoMarketByName(order.market)
            else -> PerpetualMarketUtils.onlineMarketByName(order.market)
        }

        if (market == null) {
            EventBus.getDefault().unregister(this)
            dismissAllowingStateLoss()
            return
        } else {
            marketInfo = market
        }

        // Leverage used until a preference answer replaces it.
        leverage = marketInfo.leverageDefault

        // Live trading receives leverage through this callback; demo trading receives it through
        // onUpdateDemoTradingPreference.
        if (transactionType == 3) {
            DemoTradingWsManager.queryPreference(order.market)
        } else {
            PerpetualWsClient.getInstance().queryPreference(order.market) {
                leverage = it.leverage
                updateOpenableAmount()
            }
        }
    }

    /**
     * Unregistering here stops the event handler, which reaches the binding through
     * updateOpenableAmount.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns early when onCreate dismissed for an unknown market. The wiring order matters: the
     * amount is set before its watcher is attached, the trigger text is set after its watcher, and
     * planOrderType is assigned last so its observer fills the price field.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::marketInfo.isInitialized) return

        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        bindSideLabel(binding.sideText)

        binding.marketText.text = order.market

        binding.delegationPriceInput.inputText.addTypefaceSizeWatcher()
        binding.delegationPriceInput.inputText.addDecimalWatcher(marketInfo.moneyPrec)
        binding.delegationPriceInput.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every price edit recomputes the maximum, because limit orders convert amounts at
            // this price.
            override fun afterTextChanged(s: Editable?) {
                if (binding.delegationPriceInput.root.tag == false) {
                    ViewUtils.setTintedBackground(binding.delegationPriceInput.root, R.drawable.shape_round_solid_r8)
                }
                updateOpenableAmount()
                // Typed text sets a new step. Text changed by the plus and minus buttons keeps the
                // old step and clears the flag.
                if (!priceEdited) {
                    val text = s.toString()
                    price = text.getStepSize(marketInfo.tickSize, marketInfo.moneyPrec)
                } else {
                    priceEdited = false
                }
            }
        })

        binding.delegationAmountInput.amountField.tvLabel.bindFocusAndWatcher(
            binding.delegationAmountInput.amountField.etInput,
            )
        binding.delegationAmountInput.amountField.tvLabel.setTextAndRefresh(
            binding.delegationAmountInput.amountField.etInput,
            getString(R.string.delegation_amount_with_placeholder, marketInfo.getDisplayCurrency()),
        )
        binding.delegationAmountInput.root.setOnSafeClick {
            binding.delegationAmountInput.amountField.etInput.focusAndShowKeyboard()
        }
        binding.delegationAmountInput.amountField.etInput.addTypefaceSizeWatcher()
        binding.delegationAmountInput.amountField.etInput.addDecimalWatcher(amountPrecision)
        // Set before the watcher below exists, so the initial default is neither validated nor
        // flagged.
        binding.delegationAmountInput.amountField.etInput.setText(defaultAmount)

        binding.delegationAmountInput.amountField.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit validates the amount. The warning is cleared only when the amount passes;
            // a failure leaves the new error shown.
            override fun afterTextChanged(s: Editable?) {
                if (validateAmount()) {
                    clearAmountWarning()
                }
            }
        })

        binding.triggerPriceLayout.priceField.tvLabel.bindFocusAndWatcher(
            binding.triggerPriceLayout.priceField.etInput,
            )
        binding.triggerPriceLayout.priceField.tvLabel.setTextAndRefresh(
            binding.triggerPriceLayout.priceField.etInput,
            getString(R.string.trigger_price_with_placeholder, marketInfo.money),
        )
        binding.triggerPriceLayout.root.setOnSafeClick {
            binding.triggerPriceLayout.priceField.etInput.focusAndShowKeyboard()
        }

        binding.triggerPriceLayout.priceField.etInput.addTypefaceSizeWatcher()
        binding.triggerPriceLayout.priceField.etInput.addDecimalWatcher(marketInfo.moneyPrec)
        binding.triggerPriceLayout.priceField.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (binding.triggerPriceLayout.root.tag == false) {
                    ViewUtils.setTintedBackground(binding.triggerPriceLayout.root, R.drawable.shape_round_solid_r8)
                }
                // Trigger edits also recompute the maximum, because market orders convert amounts
                // at the trigger price.
                updateOpenableAmount()

                if (!triggerPriceEdited) {
                    val text = s.toString()
                    triggerPrice = text.getStepSize(marketInfo.tickSize, marketInfo.moneyPrec)
                } else {
                    triggerPriceEdited = false
                }
            }
        })
        // Written after the watcher is attached, so the watcher sets the first triggerPrice step
        // and runs updateOpenableAmount.
        binding.triggerPriceLayout.priceField.etInput.setText(order.stopPrice.stripTrailingZeros())

        binding.maxPositionLabel.setText(R.string.perpetual_max_position)

        binding.cancelButton.setOnSafeClick { dismiss() }
        binding.confirmButton.setOnSafeClick { onConfirmClicked() }
        binding.delegationPriceInput.inputContainer.setOnSafeClick { onPriceFocusChanged() }
        binding.delegationPriceInput.addButton.setOnClickListener { onPriceIncreaseClick() }
        binding.delegationPriceInput.minusButton.setOnClickListener { onPriceDecreaseClick() }
        binding.triggerPriceLayout.plusButton.setOnClickListener { onTriggerIncreaseClick() }
        binding.triggerPriceLayout.minusButton.setOnClickListener { onTriggerDecreaseClick() }

        // Runs before planOrderType is assigned, because the type change calls setLabels on the
        // label styled here.
        setupPriceTypeLabel()
        setupTouchListeners()
        // The first assignment moves planOrderType off Int.MIN_VALUE, so the limit branch fills
        // the price field from order.price.
        planOrderType = mapOrderType(order)
        // Requested last; its result triggers another recompute.
        fetchFeeRate()
    }

    /**
     * The type label floats over the price input. While floating it is pinned top-start with a 2dp
     * margin and labelClickArea takes its size; at rest it is centered vertically and the click
     * area shrinks to zero. Both the label and the click area open the type picker.
     */
    private fun setupPriceTypeLabel() {
        val priceBinding = binding.delegationPriceInput
        priceBinding.nameText.textSize = 16f
        priceBinding.nameText.typeface = Typeface.DEFAULT

        priceBinding.planTypeLabel.applyStyle(pxFromDpSystem(16))
        priceBinding.planTypeLabel.bindFloatLabel(priceBinding.inputText)
        priceBinding.planTypeLabel.setOnSafeClick { onOrderTypeIconClick() }
        priceBinding.planTypeLabel.setOnAnimationStartListener { isFloating ->
            val params = priceBinding.planTypeLabel.layoutParams as FrameLayout.LayoutParams
            params.apply {
                gravity = if (isFloating) (Gravity.START or Gravity.TOP) else (Gravity.START or Gravity.CENTER_VERTICAL)
                topMargin = if (isFloating) pxFromDpIntSystem(2) else 0
            }
            priceBinding.planTypeLabel.layoutParams = params
        }
        priceBinding.planTypeLabel.setOnStatusChangedListener { isFloating ->
            if (isFloating) {
                priceBinding.labelClickArea.setSize(
                    priceBinding.planTypeLabel.width,
                    priceBinding.planTypeLabel.height,
                )
            } else {
                priceBinding.labelClickArea.setSize(0, 0)
            }
        }

        priceBinding.labelClickArea.setOnSafeClick { onOrderTypeIconClick() }
    }

    /**
     * In market mode the disabled price input is left alone.
     */
    private fun onPriceFocusChanged() {
        if (isLimitOrder) {
            binding.delegationPriceInput.inputText.focusAndShowKeyboard()
        }
    }

    /**
     * Steps by the stored price step, using that step's scale. priceEdited is set first so the
     * watcher does not replace the step.
     */
    private fun onPriceIncreaseClick() {
        priceEdited = true
        binding.delegationPriceInput.inputText.increaseByStep(price, price.getScale())
    }

    private fun onPriceDecreaseClick() {
        priceEdited = true
        binding.delegationPriceInput.inputText.decreaseByStep(price, price.getScale())
    }

    /**
     * Trigger counterpart of the price step buttons, using triggerPrice and triggerPriceEdited.
     */
    private fun onTriggerIncreaseClick() {
        triggerPriceEdited = true
        binding.triggerPriceLayout.priceField.etInput.increaseByStep(triggerPrice, triggerPrice.getScale())
    }

    private fun onTriggerDecreaseClick() {
        triggerPriceEdited = true
        binding.triggerPriceLayout.priceField.etInput.decreaseByStep(triggerPrice, triggerPrice.getScale())
    }

    private fun onOrderTypeIconClick() {
        bindActionMore()
    }

    /**
     * Shows the label's indicator while the type picker is open and hides it on dismiss. Picking a
     * type assigns planOrderType, which runs updatePriceInputByType even when the same type is
     * picked again.
     */
    private fun bindActionMore() {
        binding.delegationPriceInput.planTypeLabel.showIndicator()

        FragmentShowHelper.showRxDialogFragment(
            PlanOrderTypeSelectDialog.newInstance(planOrderType)
                .setOnSelectedListener { type -> planOrderType = type }
                .setOnDismissListener { binding.delegationPriceInput.planTypeLabel.hideIndicator() },
            childFragmentManager,
        )
    }

    /**
     * Every call clears the amount warning. Limit fills the enabled input with order.price on
     * first display, or with the trigger price later: switching from market with trigger 105 puts
     * 105 in the field. Market disables and clears the input. Each setText runs the price watcher,
     * updating the step and maximum.
     */
    private fun updatePriceInputByType(
        oldType: Int,
        newType: Int,
    ) {
        val priceBinding = binding.delegationPriceInput
        clearAmountWarning()
        when (newType) {
            1 -> {
                priceBinding.numberOperate.visibility = View.VISIBLE
                priceBinding.nameText.visibility = View.GONE
                priceBinding.nameText.setTextColor(requireContext().getColor(R.color.color_text_primary))
                priceBinding.planTypeLabel.setLabels(
                    getString(
                        R.string.limit_price_with_placeholder,
                        marketInfo.money,
                    ),
                )
                priceBinding.inputText.isEnabled = true

                // On first display take the order price, otherwise start from the trigger price
                priceBinding.inputText.setText(
                    if (oldType == Int.MIN_VALUE) {
                        order.price.stripTrailingZeros()
                    } else {
                        triggerPriceInput.stripTrailingZeros()
                    },
                )
            }
            2 -> {
                priceBinding.nameText.visibility = View.VISIBLE
                priceBinding.nameText.text = getString(R.string.trade_type_market)
                priceBinding.nameText.setTextColor(requireContext().getColor(R.color.color_text_tertiary))
                priceBinding.numberOperate.visibility = View.GONE
                priceBinding.planTypeLabel.setLabels(getString(R.string.trade_type_market))
                priceBinding.inputText.isEnabled = false
                priceBinding.inputText.setText("")
            }
        }
    }

    /**
     * Validates the fields, then rejects an amount that is positive but rounds to zero after
     * conversion. Example: a converted 0.4 with amountPrec 0 becomes 0 and shows a warning toast.
     * Only then is the warning cleared and the summary opened.
     */
    private fun onConfirmClicked() {
        if (!validateInputs()) return

        val amountInputValue = amountInput
        val convertedAmount = marketInfo.toQuoteAmount(amountInputValue, currentAmount)
        val roundedAmount = convertedAmount.roundDown(marketInfo.amountPrec)

        if (amountInputValue.isPositive() && roundedAmount.isZero()) {
            ToastUtils.showWarningToast(R.string.perpetual_amount_less_than_min)
            return
        }

        clearAmountWarning()
        showConfirmDialog()
    }
}

/** Focuses the input and opens the soft keyboard on it. */
private fun android.widget.EditText.focusAndShowKeyboard() {
    // Focusability is turned on first, because Android's requestFocus does not focus a view that
    // is not focusable.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    com.quarenia.uicommon.utils.KeyboardUtils.showSoftInput2(context, this)
}
