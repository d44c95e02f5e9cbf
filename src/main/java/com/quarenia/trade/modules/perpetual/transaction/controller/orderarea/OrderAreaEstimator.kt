/*
 * Computes and shows the perpetual order form's per-side estimates: estimated cost, the margin
 * needed to open, and liquidation price, each for buy and for sell. It keeps no state of its own.
 * Every input is read from the OrderAreaHost (its strategy, view model, binding and values), and
 * every result is written back through the host's setters or binding. recalculateEstimates derives
 * each side's amount, from a percentage of the position or from the typed amount, then prices it.
 * refreshEstimatedValues turns the amounts into liquidation prices, and updateAmounts turns them
 * into required margin. While the strategy is closing, each of these entry points skips its
 * estimate work.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea

import android.view.View
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.PerpetualCalc
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.SegmentUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.multiply3

/**
 * Holds only the host, so each call works on whatever the host returns at that moment.
 */
class OrderAreaEstimator(private val host: OrderAreaHost) {

    /**
     * Hands the callback to the presenter as its close callback; the safe call skips this when the
     * host has no presenter.
     */
    fun refreshPresenter(onOrderSuccess: (() -> Unit)?) {
        host.presenter?.setCloseCallback(onOrderSuccess)
    }

    /**
     * Recomputes both sides' estimated cost and the estimate total, then runs onOrderSuccess. The
     * callback runs on every path, including the early returns for a closing strategy and for a
     * non-positive percentage.
     */
    fun recalculateEstimates(onOrderSuccess: (() -> Unit)?) {
        val strategy = host.strategy
        if (strategy.isClosing) {
            onOrderSuccess?.invoke()
            return
        }

        // In REDUCE_ONLY mode, percentage is determined by the active strategy
        val percentage = if (isPercentMode() && !strategy.isClosing) getPercentage().toString() else null
        // Percent mode can be on because the input holds '%' while the percentage itself is still
        // 0. In that case both sides and the total are set to 0 and nothing is computed.
        if (percentage != null && getPercentage() <= 0f) {
            setBuyEstimate("0")
            setSellEstimate("0")
            host.setEstimateTotal("0")
            onOrderSuccess?.invoke()
            return
        }

        // Buy side
        val buyPrice = host.getSideValue(true)

        // In percent mode, reduce-only asks the strategy for the side's amount, and other modes
        // take the percentage of the position size. Without a percentage, the typed amount is
        // turned into a volume at the buy-side price.
        val buyAmount = if (percentage != null) {
            if (strategy.isReduceOnly) strategy.convertPrice(percentage, true)
            else convertAmountByPrice(percentage)
        } else {
            host.viewModel.calculateVolume(host.amountInput, buyPrice)
        }

        // Outside reduce-only, an existing non-positive buy estimate in percent mode resets the
        // side instead of recomputing it. Otherwise the cost is computed only when
        // isEstimateComputable allows it, and it is priced on the amount returned by
        // getAmountForEstCost.
        if (!strategy.isReduceOnly && isPercentMode() && host.buyEstimateText.isNotEmpty() && !isPositive(host.buyEstimateText)) {
            resetBuyCost()
        } else if (isEstimateComputable(true, buyAmount)) {
            setBuyEstimate(calculateEstimatedCost(getAmountForEstCost(true, buyAmount), buyPrice, true))
        } else {
            setBuyEstimate("0")
        }

        // Sell side
        val sellPrice = host.getSideValue(false)
        // Same derivation as the buy side, at the sell-side price; outside reduce-only the
        // percent-mode amount does not depend on the side.
        val sellAmount = if (percentage != null) {
            if (strategy.isReduceOnly) strategy.convertPrice(percentage, false)
            else convertAmountByPrice(percentage)
        } else {
            host.viewModel.calculateVolume(host.amountInput, sellPrice)
        }

        if (!strategy.isReduceOnly && isPercentMode() && host.sellEstimateText.isNotEmpty() && !isPositive(host.sellEstimateText)) {
            resetSellCost()
        } else if (isEstimateComputable(false, sellAmount)) {
            setSellEstimate(calculateEstimatedCost(getAmountForEstCost(false, sellAmount), sellPrice, false))
        } else {
            setSellEstimate("0")
        }

        // The total is buyLimitValue when the view model's side is buy, and the raw amount text
        // otherwise.
        host.setEstimateTotal(
            if (host.viewModel.isOrderSideBuy) host.buyLimitValue else host.amountText
        )

        onOrderSuccess?.invoke()
    }

    /**
     * Picks one of the two PerpetualMarketUtils estimators by the view model's isInverse flag;
     * only the branch taken when the flag is false passes the contract multiplier. Leverage comes
     * from getLeverage, so it is the host's zeroText when no position margin is loaded.
     */
    fun calculateEstimatedCost(amount: String, orderValue: String, isBuy: Boolean): String {
        val leverage = getLeverage(isBuy)
        val cost = if (host.viewModel.isInverse()) {
            PerpetualMarketUtils.estimateForwardCost(
                amount,
                orderValue,
                leverage,
                host.takerFeeRate
            )
        } else {
            PerpetualMarketUtils.estimateInverseCost(
                amount,
                host.marketInfo.multiplier,
                orderValue,
                leverage,
                host.takerFeeRate
            )
        }
        Logger.logDebug("PerpetualCalc",
            "calculateEstCostByOrder market=${host.viewModel.marketName} " +
            "isBuy=$isBuy isForward=${host.viewModel.isInverse()} amount=$amount " +
            "price=$orderValue lev=$leverage taker=${host.takerFeeRate} => cost=$cost")
        return cost
    }

    /**
     * Liquidation prices are left as they are while closing; otherwise buy is written first, then
     * sell.
     */
    fun refreshEstimatedValues() {
        if (host.strategy.isClosing) return
        updateEstimatedValue(true)
        updateEstimatedValue(false)
    }

    /**
     * While closing, the strategy handles the price change itself and no margin is computed.
     * Otherwise both sides' margin is refreshed, and the estimate display takes the estimate text
     * of the side the view model has selected.
     */
    fun updateAmounts() {
        val strategy = host.strategy
        if (strategy.isClosing) {
            strategy.onPriceChanged()
            return
        }
        updateAmountText(true)
        updateAmountText(false)
        host.setEstimateDisplay(
            if (host.viewModel.isOrderSideBuy) host.buyEstimateText else host.sellEstimateText
        )
    }

    /**
     * Returns multiply3 of percent and position size, rounded down, or "0" when the position size
     * is not positive. Precision is stockPrec when isInverse is true and 0 otherwise, so a product
     * of 2.5 becomes 2.
     */
    fun convertAmountByPrice(percent: String): String {
        val position = host.positionSize
        if (!isPositive(position)) return "0"
        val real = multiply3(percent, position)
        val prec = if (host.viewModel.isInverse()) host.viewModel.stockPrec else 0
        return roundDown(real, prec)
    }

    /**
     * Decides whether a side's cost can be computed. Outside percent mode a typed amount is
     * required. Conditional two needs the available amount, and the all tab and conditional one
     * need the position amount. The custom tab returns its own result: complete segment input, a
     * valid order count, a highest price above the lowest, and an amount at least one price step.
     */
    fun isEstimateComputable(isBuy: Boolean, amount: String): Boolean {
        val isPercentage = isPercentMode()
        if (!isPercentage && host.amountInput.isEmpty()) return false
        val viewModel = host.viewModel
        if (viewModel.isConditionalTwo && host.availableAmount.isEmpty()) return false
        if ((viewModel.isTabAll || viewModel.isConditionalOne) && host.positionAmount.isEmpty()) return false
        if (viewModel.isTabCustom) {
            val segmentInput = viewModel.segmentInput
            return segmentInput.isHasInputData()
                && SegmentUtil.isValidPrecision(segmentInput.orderCount)
                && isGreaterThan(segmentInput.highestPrice, segmentInput.lowestPrice)
                && segmentInput.amount.isGreaterOrEqual(SegmentUtil.calculatePriceStep(segmentInput.orderCount, host.symbol))
        }
        // On the side opposing the position, the cost is computable only when the amount exceeds
        // the position. With position 5, amount 8 gives -3 (true) and amount 3 gives 2 (false).
        if (isOppositeSide(isBuy)) {
            val adjustedAmount = subtract2(host.positionSizeValue, amount)
            return isNegative(adjustedAmount)
        }
        return true
    }

    /**
     * On the opposing side only the part beyond the position is costed, so amount 8 with position
     * 5 yields 3. The other side keeps the full amount.
     */
    fun getAmountForEstCost(isBuy: Boolean, orderAmount: String): String {
        val isOpposite = isOppositeSide(isBuy)
        val adjustedAmount = if (isOpposite) subtract2(orderAmount, host.positionSizeValue) else orderAmount
        Logger.logDebug("PerpetualCalc",
            "getAmountForEstCost isBuy=$isBuy opposite=$isOpposite orderAmount=$orderAmount " +
            "positionAmount=${host.positionSizeValue} => amountForCost=$adjustedAmount")
        return adjustedAmount
    }

    /**
     * The label is shown only when all of these hold: the amount field has focus, amount and
     * position size are non-empty, no error tip is visible, the tab's source amount is present,
     * and the calculated amount is non-zero. Every other case sets it to GONE.
     */
    fun updateApproxPriceLabel() {
        val binding = host.binding
        val label = binding.tvAmountEstimation
        if (!binding.amountInput.etEdit.isFocused) {
            label.visibility = View.GONE
            return
        }
        if (host.amountInput.isEmpty() || host.positionSize.isEmpty() ||
            binding.tvErrorTips.visibility == View.VISIBLE
        ) {
            label.visibility = View.GONE
            return
        }
        val viewModel = host.viewModel
        if ((viewModel.isTabAll || viewModel.isConditionalOne) && host.positionAmount.isEmpty()) {
            label.visibility = View.GONE
            return
        }
        if (viewModel.isConditionalTwo && host.availableAmount.isEmpty()) {
            label.visibility = View.GONE
            return
        }
        // The amount is computed at lastPrice, while the label's second argument is
        // lastTradePrice.
        val result = viewModel.calculateAmount(host.amountInput, host.lastPrice)
        if (isZero(result)) {
            label.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            label.text = host.context.getString(R.string.approximately_equal_to_two_params, result, host.lastTradePrice)
        }
    }

    /**
     * Reduce-only takes the percentage from the strategy: priceLimit while closing, stopPrice
     * otherwise. All other modes use maxAmount. Callers treat any value at or below 0 as no
     * percentage.
     */
    fun getPercentage(): Float {
        val strategy = host.strategy
        return if (strategy.isReduceOnly) {
            if (strategy.isClosing) strategy.priceLimit else strategy.stopPrice
        } else {
            host.maxAmount
        }
    }

    /**
     * A '%' anywhere in the typed amount forces percent mode even when the percentage is 0.
     * Otherwise this is exactly a positive check on what getPercentage returns.
     */
    fun isPercentMode(): Boolean {
        if (host.amountInput.contains("%")) return true

        val strategy = host.strategy
        return if (strategy.isReduceOnly) {
            if (strategy.isClosing) strategy.priceLimit > 0f else strategy.stopPrice > 0f
        } else {
            getPercentage() > 0f
        }
    }

    /**
     * Same rule as isOppositeSide, applied to the view model's selected side; reduce-only is never
     * swapped.
     */
    fun isSideSwapped(): Boolean {
        if (host.strategy.isReduceOnly) return false
        return (host.isReverse && !host.viewModel.isOrderSideBuy) || (!host.isReverse && host.viewModel.isOrderSideBuy)
    }

    /**
     * Buy is opposite when isReverse is false, and sell is opposite when it is true. Reduce-only
     * never counts as opposite, so its amounts and margins are never offset by the position.
     */
    fun isOppositeSide(isBuy: Boolean): Boolean {
        if (host.strategy.isReduceOnly) return false
        return (host.isReverse && !isBuy) || (!host.isReverse && isBuy)
    }

    /**
     * Starts from the last price, or "" before one arrives, and replaces it only when the tab's
     * own source is positive. That source is the position amount for the all tab and conditional
     * one, the available amount for conditional two, the formatted segment range for the custom
     * tab, and otherwise the top ask for buy or the top bid for sell.
     */
    fun getDisplayedValue(isBuy: Boolean): String {
        var result = host.viewModel.lastPriceLive.value ?: ""
        val viewModel = host.viewModel
        when {
            viewModel.isTabAll || viewModel.isConditionalOne -> {
                if (isPositive(host.positionAmount)) result = host.positionAmount
            }
            viewModel.isConditionalTwo -> {
                if (isPositive(host.availableAmount)) result = host.availableAmount
            }
            viewModel.isTabCustom -> {
                val rawValue = SegmentUtil.formatPriceRange(viewModel.sizeValue, viewModel.segmentInput) ?: return result
                if (rawValue.isEmpty() || !isPositive(rawValue)) return result
                result = rawValue
            }
            else -> {
                val tabValue = if (isBuy) viewModel.topAsk else viewModel.topBid
                if (!isPositive(tabValue)) return result
                result = tabValue
            }
        }
        return result
    }

    /**
     * Writes one side's liquidation price into its label and its host setter. Invalid input, a
     * non-positive percent-mode estimate, or a null result from PerpetualCalc shows the
     * placeholder and passes "" to the setter.
     */
    private fun updateEstimatedValue(isBuy: Boolean) {
        val binding = host.binding
        val tvLiq = if (isBuy) binding.tvBuyEstimateLiqContent else binding.tvSellEstimateLiqContent
        val value = host.getSideValue(isBuy)
        val emptyValue = host.context.getString(R.string.double_dash_placeholder)

        if (!isOrderInputValid()) {
            tvLiq.text = emptyValue
            if (isBuy) host.setBuyPriceText("") else host.setSellCost("")
            return
        }

        val strategy = host.strategy
        // Same amount derivation as recalculateEstimates, but the percentage must also be above 0
        // here.
        val calculatedValue = if (isPercentMode() && !strategy.isClosing && getPercentage() > 0) {
            val percentage = getPercentage().toString()
            if (strategy.isReduceOnly) strategy.convertPrice(percentage, isBuy)
            else convertAmountByPrice(percentage)
        } else {
            host.viewModel.calculateVolume(host.amountInput, value)
        }

        val estCost = if (isBuy) host.buyEstimateText else host.sellEstimateText
        if (!strategy.isReduceOnly && isPercentMode() && estCost.isNotEmpty() && !isPositive(estCost)) {
            tvLiq.text = emptyValue
            if (isBuy) host.setBuyPriceText("") else host.setSellCost("")
            return
        }

        val positionMargin = host.viewModel.positionMarginLive.value
        // A positionType of 1 uses the isolated formula with leverage. Any other type, or no
        // position margin at all, uses the cross formula with the taker fee.
        val liqPrice = if (positionMargin?.positionType == 1) {
            PerpetualCalc.calcDemoIsolatedLiqPrice(
                isBuy, strategy.isReduceOnly, calculatedValue, value,
                getLeverage(isBuy), host.marketInfo
            )
        } else {
            PerpetualCalc.calcDemoCrossLiqPrice(
                isBuy, strategy.isReduceOnly, calculatedValue, value,
                host.takerFeeRate, host.marketInfo
            )
        }

        if (liqPrice == null) {
            tvLiq.text = emptyValue
            if (isBuy) host.setBuyPriceText("") else host.setSellCost("")
        } else {
            // Scaled to moneyPrec, then stripped of trailing zeros and spaces, before being stored
            // and shown with the money unit.
            var price = DecimalUtils.toPlainScaled(liqPrice, host.marketInfo.moneyPrec)
            price = stripTrailingZeros(price)
            price = price.stripSpaces()
            if (isBuy) host.setBuyPriceText(price) else host.setSellCost(price)
            tvLiq.text = host.getStringResource(R.string.space_middle, price, host.marketInfo.money)
        }
    }

    /**
     * Computes one side's required margin from available balance, input amount, leverage and taker
     * fee, choosing the formula by isInverse. A disabled side clears its value and shows the
     * placeholder.
     */
    private fun updateAmountText(isBuy: Boolean) {
        val value = host.getSideValue(isBuy)
        val binding = host.binding
        val tvAmount = if (isBuy) binding.tvBuyEstOpenContent else binding.tvSellEstOpenContent

        if (!isSideEnabled(isBuy)) {
            if (isBuy) host.setBuyCost("") else host.setSellCostText("")
            tvAmount.setText(R.string.double_dash_placeholder)
            return
        }

        // A missing available balance counts as 0.
        val availableAmount = host.viewModel.availableLive.value ?: "0"
        val amount = getInputAmount(isBuy)
        val leverage = getLeverage(isBuy)
        val marginRequired = if (host.viewModel.isInverse()) {
            PerpetualCalc.calcInitialMargin(availableAmount, amount, leverage, host.takerFeeRate, host.viewModel.stockPrec)
        } else {
            PerpetualCalc.calcMarginForPrice(
                availableAmount, host.marketInfo.multiplier, amount, leverage,
                host.takerFeeRate, host.viewModel.stockPrec
            )
        }

        // On the opposing side the position size is added to the margin, so margin 12 with
        // position 5 stores 17.
        val finalMargin = if (isOppositeSide(isBuy)) add2(marginRequired, host.positionSizeValue) else marginRequired
        if (isBuy) host.setBuyCost(finalMargin) else host.setSellCostText(finalMargin)
        val finalMarginStr = host.viewModel.formatAmount(finalMargin, false, value)
        tvAmount.text = host.getStringResource(R.string.space_middle, stripTrailingZeros(finalMarginStr), host.unitText)
    }

    /**
     * Percent mode needs a positive percentage; otherwise the typed amount must be non-empty and
     * non-zero. The tab's source amount is then required, with the same checks as
     * isEstimateComputable.
     */
    private fun isOrderInputValid(): Boolean {
        if (isPercentMode()) {
            if (getPercentage() <= 0) return false
        } else {
            if (host.amountInput.isEmpty() || isZero(host.amountInput)) return false
        }

        val viewModel = host.viewModel
        if ((viewModel.isTabAll || viewModel.isConditionalOne) && host.positionAmount.isEmpty()) return false
        if (viewModel.isConditionalTwo && host.availableAmount.isEmpty()) return false
        return true
    }

    /**
     * Requires a session token, positive leverage and a positive taker fee. A tab's own price
     * source may be missing or zero only when a positive last price exists, which is the value
     * getInputAmount falls back to.
     */
    private fun isSideEnabled(isBuy: Boolean): Boolean {
        if (!UserSession.hasToken(host.context)) return false
        val viewModel = host.viewModel
        val lastPrice = viewModel.lastPriceLive.value ?: ""
        val hasLastPrice = isPositive(lastPrice)

        if (viewModel.isTabLimit) {
            val tabValue = if (isBuy) viewModel.topAsk else viewModel.topBid
            if (!isPositive(tabValue) && !hasLastPrice) return false
        } else if (viewModel.isConditionalTwo) {
            if (isZero(host.availableAmount) && !hasLastPrice) return false
        } else if (viewModel.isTabAll || viewModel.isConditionalOne) {
            if (isZero(host.positionAmount) && !hasLastPrice) return false
        } else if (viewModel.isTabCustom) {
            val orderValue = SegmentUtil.formatPriceRange(viewModel.sizeValue, viewModel.segmentInput)
            if ((orderValue.isNullOrEmpty() || !isPositive(orderValue)) && !hasLastPrice) return false
        }

        if (!isPositive(getLeverage(isBuy))) return false
        if (!isPositive(host.takerFeeRate)) return false
        return true
    }

    /**
     * Returns the tab's source value when it is positive, else the last price or "". A tab
     * matching no branch returns "" at once, without that fallback.
     */
    private fun getInputAmount(isBuy: Boolean): String {
        val lastPrice = host.viewModel.lastPriceLive.value ?: ""
        val viewModel = host.viewModel

        when {
            viewModel.isTabAll || viewModel.isConditionalOne -> {
                if (isPositive(host.positionAmount)) return host.positionAmount
            }
            viewModel.isTabLimit -> {
                val tabValue = if (isBuy) viewModel.topAsk else viewModel.topBid
                if (isPositive(tabValue)) return tabValue
            }
            viewModel.isConditionalTwo -> {
                if (isPositive(host.availableAmount)) return host.availableAmount
            }
            viewModel.isTabCustom -> {
                val customValue = SegmentUtil.formatPriceRange(viewModel.sizeValue, viewModel.segmentInput)
                if (!customValue.isNullOrEmpty() && isPositive(customValue)) return customValue
            }
            else -> return ""
        }

        return lastPrice
    }

    /**
     * Returns zeroText when no position margin is loaded. With positionType 1 on the reduce-only
     * sell side, shortLeverage is used unless it is null or empty; every other case uses the
     * shared leverage.
     */
    private fun getLeverage(isBuy: Boolean): String {
        val positionMargin = host.viewModel.positionMarginLive.value ?: return host.zeroText
        val isHedge = positionMargin.positionType == 1
        val strategy = host.strategy
        return if (isHedge && strategy.isReduceOnly && !isBuy) {
            positionMargin.shortLeverage?.takeIf { it.isNotEmpty() } ?: positionMargin.leverage
        } else {
            positionMargin.leverage
        }
    }

    /**
     * Stores 0 as the buy amount; the cost label gets the placeholder only when not closing.
     */
    private fun resetBuyCost() {
        host.setBuyAmountText("0")
        if (host.strategy.isClosing) return
        host.binding.tvBuyEstCost.text = host.getStringResource(R.string.double_dash_placeholder)
    }

    /**
     * Sell-side twin of resetBuyCost.
     */
    private fun resetSellCost() {
        host.setSellAmountText("0")
        if (host.strategy.isClosing) return
        host.binding.tvSellEstCost.text = host.getStringResource(R.string.double_dash_placeholder)
    }
    /**
     * The raw value reaches the host before the closing check, so it is stored even while closing.
     * The label shows it rounded down to 8 decimals without trailing zeros, so 1.234567891 shows
     * as 1.23456789 and 2.50000000 as 2.5.
     */
    fun setBuyEstimate(value: String) {
        host.setBuyAmountText(value)
        if (host.strategy.isClosing) return
        val roundedValue = roundDown(value, 8)
        host.binding.tvBuyEstCost.text = host.getStringResource(
            R.string.space_middle,
            stripTrailingZeros(roundedValue),
            host.viewModel.marketCurrency
        )
    }

    /**
     * Sell-side twin of setBuyEstimate.
     */
    fun setSellEstimate(value: String) {
        host.setSellAmountText(value)
        if (host.strategy.isClosing) return
        val roundedValue = roundDown(value, 8)
        host.binding.tvSellEstCost.text = host.getStringResource(
            R.string.space_middle,
            stripTrailingZeros(roundedValue),
            host.viewModel.marketCurrency
        )
    }

    /**
     * With a '%' input and no percentage set, percent mode is on yet the bar still lands at the
     * value getPercentage returns.
     */
    fun updateProgress() {
        if (isPercentMode()) {
            host.binding.roundSeekbar.setProgress(getPercentage())
        } else {
            host.binding.roundSeekbar.setProgress(0f)
        }
    }
}
