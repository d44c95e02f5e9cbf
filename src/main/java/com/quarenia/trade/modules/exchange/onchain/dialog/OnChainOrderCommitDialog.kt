/*
 * Shows a confirmation dialog for an on-chain market or trigger (plan) order, rendering the
 * summary from OnChainExchangeViewModel's LiveData and sending the matching create-order request
 * when the user confirms. A lazily built strategy, chosen by buy or sell side, fills in the
 * side-specific fields. Observers registered in initView call into that strategy whenever the view
 * model changes, and dismiss removes them again. Submission goes from submitOrder to
 * buildOrderRequest to the API call. Error 252 routes through password verification back into
 * submitOrder, and success toasts, dismisses, runs successCallback and may request the share
 * guide.
 */
package com.quarenia.trade.modules.exchange.onchain.dialog

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogOnChainExchangeOrderCommitBinding
import com.quarenia.trade.model.onchain.OnChainMarketOrderBody
import com.quarenia.trade.model.onchain.OnChainOrderQuoteData
import com.quarenia.trade.model.onchain.OnChainPlanMarketOrderBody
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.loadDefaultCoinIcon
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseViewBindingDialog
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OnChainOrderCommitDialog(private val fragment: OnChainExchangeFragment, private val viewModel: OnChainExchangeViewModel) :

    BaseViewBindingDialog<DialogOnChainExchangeOrderCommitBinding>(fragment.requireContext()) {

    /**
     * Holds every LiveData/observer pair added through observeLiveData so dismiss can unregister
     * them. The observers are bound to the fragment's view lifecycle, not the dialog's, so without
     * this they would keep updating this dialog's views after it is dismissed.
     */
    private val observers = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    /**
     * Runs after a successful submission, after the dialog has already been dismissed.
     */
    var successCallback: (() -> Unit)? = null
    /**
     * Built on first access and never rebuilt, so the buy/sell side is read once per dialog
     * instance.
     */
    private val strategy: OrderFormStrategy by lazy { createFormStrategy() }

    /**
     * Registers against the fragment's viewLifecycleOwner and records the pair for removal in
     * dismiss.
     */
    private fun <T> LiveData<T>.observeLiveData(observer: Observer<T>) {
        observe(fragment.viewLifecycleOwner, observer)
        observers.add(this to observer)
    }

    /**
     * These handlers ignore the delivered value; each strategy method re-reads everything it needs
     * from the view model.
     */
    private fun onSecondaryRateChanged(it: String?) {
        strategy.updateSecondaryRate()
    }

    private fun onExchangeRateChanged(it: String?) {
        strategy.updateExchangeRate()
    }

    private fun onTokenInfoChanged(it: String?) {
        strategy.updateTokenInfo()
    }

    /**
     * A new route quote can change the fee and every other field, so it triggers the full refresh.
     */
    private fun onQuoteChanged(it: OnChainOrderQuoteData?) {
        strategy.refreshAll()
    }

    /**
     * onVerified calls submitOrder again, which rebuilds the request from the view model's values
     * at that moment.
     */
    private fun showOrderConfirmDialog() {
        TradePasswordVerifyDialogFragment.show(fragment.childFragmentManager, object : TradePasswordVerifyDialogFragment.OnVerifiedListener {
            override fun onVerified() {
                submitOrder()
            }
        })
    }

    /**
     * Requests the share pop-up only until the "first_onchain_share" key is marked completed; the
     * market passed is the token's base symbol and may be null.
     */
    private fun showShareGuideIfNeeded() {
        if (SharePopWindowManager.isPopWinCompleted("first_onchain_share")) return

        val orderPair = viewModel.token.value?.base?.symbol

        SharePopWindowManager.requestPopWin("first_onchain_share", market = orderPair)
    }

    /**
     * Returns null when any of the seven required view-model values is missing, when a limit order
     * lacks its trigger data, or when the order is neither market nor limit. submitOrder treats
     * null as "send nothing" without showing any message.
     */
    private fun buildOrderRequest(): Observable<HttpResult<Void>>? {
        val currentToken = viewModel.token.value ?: return null
        val quoteData = viewModel.tokenQuote.value ?: return null
        val routeConfig = viewModel.orderQuote.value ?: return null
        val tokenAmount = viewModel.expectedAmount.value ?: return null
        val paymentToken = viewModel.currentMoney.value ?: return null
        val payAmount = viewModel.amount.value ?: return null
        val slippage = viewModel.percent.value ?: return null

        // The same side string goes into both body types.
        val marketOrderType = if(viewModel.isBuySide()) "BUY" else "SELL"
        val paymentAsset = paymentToken.asset

        if (viewModel.isMarketOrder()) {
            val orderBody = OnChainMarketOrderBody(
                side = marketOrderType,
                tokenId = quoteData.tokenId.toString(),
                chain = currentToken.base.chain,
                exchangerId = routeConfig.exchangerId,
                moneyAsset = paymentAsset,
                fromAmount = payAmount,
                wantAmount = tokenAmount,
                slippageLimit = slippage
            )
            // Only the market body carries the route's exchangerId; the plan body has no such
            // field.
            return HttpRequestUtils.getApiService().createOnChainMarketOrder(orderBody)
        } else if(viewModel.isLimitOrder()) {
            // A trigger order needs both the user's trigger input and the current token price to
            // choose the operator.
            val thresholdAmount = viewModel.priceInput.value
            val tokenPrice = quoteData.price
            if (thresholdAmount.isNullOrEmpty() || tokenPrice.isNullOrEmpty()) {
                return null
            }

            val thresholdToken = viewModel.baseMoney.value ?: return null
            val thresholdType = viewModel.priceType.value ?: return null

            // The trigger is converted to USD only for the comparison; the body below still sends
            // the raw triggerAmount with its own unit asset.
            val thresholdInUsd = ExchangeRateUtils.calcAmountByRate(
                thresholdAmount, thresholdToken.asset, "USD"
            )
            // Compare the trigger value in USD with the current price (or market cap) to pick the trigger direction
            val marketCapRank = if (thresholdType == "PRICE") {
                // Example: a trigger worth 0.5 USD against a current price of 0.4 yields "GE";
                // against 0.6 it yields "LE". Equal values yield "GE".
                if (thresholdInUsd.isGreaterOrEqual(tokenPrice)) "GE" else "LE"
            } else {
                // In market-cap mode the current cap is price times circulating supply; without a
                // supply the request is dropped. Example: price 0.002 and supply 1,000,000 give
                // 2,000 USD, so a 2,500 USD trigger yields "GE".
                val circulatingSupply = currentToken.info.circulatingSupply ?: return null
                val totalPriceUsd = tokenPrice multiply3 circulatingSupply
                if (thresholdInUsd.isGreaterOrEqual(totalPriceUsd)) "GE" else "LE"
            }

            val orderBody = OnChainPlanMarketOrderBody(
                side = marketOrderType, tokenId = quoteData.tokenId.toString(),
                chain = currentToken.base.chain, moneyAsset = paymentAsset, fromAmount = payAmount, wantAmount = tokenAmount,
                slippageLimit = slippage, triggerType = thresholdType, triggerAmount = thresholdAmount,
                triggerUnit = thresholdToken.asset, operator = marketCapRank
            )
            return HttpRequestUtils.getApiService().createOnChainPlanMarketOrder(orderBody)
        }

        return null
    }

    /**
     * For trigger orders a missing price is reported with a server-error toast here, because
     * buildOrderRequest would otherwise return null silently.
     */
    private fun submitOrder() {
        if(viewModel.isLimitOrder()) {
            val quoteData = viewModel.tokenQuote.value
            val tokenPrice = quoteData?.price
            if (tokenPrice.isNullOrEmpty()) {
                ToastUtils2.showError(context.getString(R.string.server_error))
                return
            }
        }
        // Returning before showProgress means a dropped request never leaves the progress
        // indicator showing.
        val request = buildOrderRequest() ?: return
        fragment.showProgress()
        // The subscription is tied to the fragment's lifecycle, not the dialog's.
        request.subscribeWithLifecycle(fragment).subscribe(object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(error: ResponseError) {
                // Error 252 opens a verification dialog, after which the order is submitted again
                if (error.code == 252) {
                    showOrderConfirmDialog()
                } else {
                    ToastUtils2.showError(error.message)
                }
            }

            // Hides the progress indicator that was shown just before the subscription.
            override fun onFinish() {
                super.onFinish()
                fragment.dismissProgress()
            }

            // Dismissing first removes this dialog's observers before the caller's callback and
            // the share guide run.
            override fun onSuccess(result: HttpResult<Void>?) {
                val successMsg =  fragment.getString(R.string.order_submitted)
                ToastUtils2.showNotice(successMsg)
                dismiss()
                successCallback?.invoke()
                showShareGuideIfNeeded()
            }
        })
    }

    /**
     * Buy and sell strategies differ in titles, labels, which asset sits on the from/to rows and
     * which asset the minimum receive uses.
     */
    private fun createFormStrategy(): OrderFormStrategy = if (viewModel.isBuySide()) {
        BuyOrderFormStrategy()
    } else {
        SellOrderFormStrategy()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onCancelClicked() { dismiss() }

    /**
     * The metrics counters are recorded on every confirm tap, whatever the submission outcome.
     */
    private fun onConfirmClicked() {
        submitOrder()
        MetricsUtil.recordCounter(1642)
        MetricsUtil.recordUniqueCounter(1643)
    }

    /**
     * The value is ignored; updateSubmitButton reads submitting directly.
     */
    private fun onStrategyStateChanged(state: Boolean?) {
        strategy.updateSubmitButton()
    }

    /**
     * Touches outside the dialog do not close it; the close icon and cancel button both dismiss
     * it.
     */
    override fun initView() {
        super.initView()
        setCanceledOnTouchOutside(false)

        binding.closeIcon.setOnSafeClick { onCloseClicked() }
        binding.cancelButton.setOnSafeClick { onCancelClicked() }
        binding.confirmButton.setOnSafeClick { onConfirmClicked() }
        binding.exchangeRateProgressBar.indeterminateTintList = context.getColorStateList(R.color.color_positive)

        // Only market orders track the submitting flag, minimum receive and exchange rate. In that
        // mode expectedAmount is observed twice, refreshing both the exchange rate and the token
        // rows. LiveData delivers a value that is already set when the owner is active, so the
        // first render can happen right here.
        if (viewModel.isMarketOrder()) {
            viewModel.submitting.observeLiveData(Observer { onStrategyStateChanged(it) })
            viewModel.receiveAmount.observeLiveData(Observer { onSecondaryRateChanged(it) })
            viewModel.expectedAmount.observeLiveData(Observer { onExchangeRateChanged(it) })
        }
        viewModel.expectedAmount.observeLiveData(Observer { onTokenInfoChanged(it) })
        viewModel.orderQuote.observeLiveData(Observer { onQuoteChanged(it) })

        MetricsUtil.recordCounter(1640)
        MetricsUtil.recordUniqueCounter(1641)
    }

    /**
     * The cast is needed because the stored pairs lose their element types.
     */
    override fun dismiss() {
        super.dismiss()
        for ((liveData, observer) in observers) {
            @Suppress("UNCHECKED_CAST")
            liveData.removeObserver(observer as Observer<Any?>)
        }
    }

    /**
     * Inner class so it can use the dialog's binding, viewModel and context. The base renders
     * fields shared by both sides, and the subclasses override the side-specific hooks.
     */
    private abstract inner class OrderFormStrategy {

        open fun updateTokenInfo() {}

        /**
         * Renders "1 token ≈ rate payment-asset". The buy side passes payAmount first and
         * receiveAmount second to divide2, while the sell side passes receiveAmount first, so the
         * payment-asset amount is always the first operand.
         */
        open fun updateExchangeRate() {
            val orderBinding = binding
            ViewUtils2.showViews(orderBinding.exchangeRateLabel, orderBinding.exchangeRateContent)

            val currentToken = viewModel.token.value
            val tokenSymbol = currentToken?.base?.symbol

            val paymentAsset = viewModel.currentMoney.value
            val paymentSymbol = paymentAsset?.asset

            val payAmount = viewModel.amount.value
            val receiveAmount = viewModel.expectedAmount.value

            // If any of the four inputs is missing, the row stays visible but shows a double dash.
            if (tokenSymbol.isNullOrEmpty() || paymentSymbol.isNullOrEmpty()
                || payAmount.isNullOrEmpty() || receiveAmount.isNullOrEmpty()) {
                orderBinding.exchangeRateText.setText(StringResources.getString4(R.string.double_dash_placeholder))
                return
            }

            val leftValue = "1"
            val leftText = context.getString(R.string.space_middle, leftValue, tokenSymbol)

            val rateValue = if (viewModel.isBuySide()) {
                payAmount divide2 receiveAmount
            } else {
                receiveAmount divide2 payAmount
            }
            val rateText = context.getString(R.string.space_middle, OnChainUtils.formatAmount(rateValue), paymentSymbol)

            orderBinding.exchangeRateText.setText(context.getString(R.string.approximately_first_to_second, leftText, rateText))
        }

        open fun updateSecondaryRate() {}

        /**
         * The expiry is computed locally as server time plus 30 days (2,592,000 seconds). It is
         * shown only and not sent in the order body.
         */
        fun updateExpiryTime() {
            val orderBinding = binding
            ViewUtils2.showViews(orderBinding.orderExpireDateLabel, orderBinding.orderExpireDateText)

            val expireAt = TimeUtils.getServerTimeSeconds() + TimeUnit.DAYS.toSeconds(30)
            orderBinding.orderExpireDateText.text = TimeUtils.formatSeconds(expireAt, "yyyy-MM-dd HH:mm:ss")
        }

        /**
         * The label switches between stop price and stop market cap. The value is the raw price
         * input followed by the unit asset, either of which may be null.
         */
        open fun updateStopPriceLabel() {
            val orderBinding = binding
            ViewUtils2.showViews(orderBinding.triggerPriceLabel, orderBinding.triggerPriceText)

            orderBinding.triggerPriceLabel.setText(
                if (viewModel.isPriceMode()) R.string.plan_order_stop_price else R.string.plan_order_stop_market_cap)
            orderBinding.triggerPriceText.text = context.getString(R.string.space_middle,
                viewModel.priceInput.value, viewModel.baseMoney.value?.asset)
        }

        /**
         * Refreshes the token rows first, then order type, slippage and fee. Next come the
         * market-only rows (rate, minimum receive) or the trigger-only rows (expiry, stop value),
         * and finally the prompt.
         */
        fun refreshAll() {
            updateTokenInfo()

            val orderType = when {
                viewModel.isMarketOrder() -> R.string.trade_market_price
                viewModel.isLimitOrder() -> R.string.trade_type_stop_market
                else -> R.string.double_dash_placeholder
            }
            binding.orderTypeText.text = context.getString(orderType)
            binding.slippageLimitText.text =
                context.getString(R.string.percent_with_placeholder, viewModel.percent.value)

            val transactionData = viewModel.orderQuote.value
            val tokenSymbol = viewModel.currentMoney.value?.asset
            // The fee depends on side, order type, both amounts and the route quote, and is
            // displayed in the payment asset's symbol.
            val transactionFee = OnChainUtils.calculateFee(viewModel.isBuySide(), viewModel.isMarketOrder(),
                viewModel.amount.value, viewModel.expectedAmount.value, transactionData)
            // A missing fee or payment symbol shows a double dash instead of a partial value.
            if (transactionFee.isNullOrEmpty() || tokenSymbol.isNullOrEmpty()) {
                binding.exchangeFeeText.setText(R.string.double_dash_placeholder)
            } else {
                binding.exchangeFeeText.text = context.getString(R.string.space_middle, OnChainUtils.formatAmount(transactionFee), tokenSymbol)
            }


            if (viewModel.isMarketOrder()) {
                updateExchangeRate()
                updateSecondaryRate()
            } else if(viewModel.isLimitOrder()) {
                updateExpiryTime()
                updateStopPriceLabel()
            }

            val promptData = viewModel.prompt.value

            // With a spot asset, the warning gets a go-to-trading suffix and becomes clickable;
            // otherwise it is plain text. With no prompt or an empty message, the warning is given
            // null.
            if (promptData != null && promptData.message.isNotEmpty()) {
                val spotAsset = promptData.spotAsset
                val displayText = if (!spotAsset.isNullOrEmpty()) {
                    promptData.message + context.getString(R.string.go_to_trading)
                } else {
                    promptData.message
                }

                val spotCallback = if (!spotAsset.isNullOrEmpty()) {
                    { openSpotTrading(spotAsset) }
                } else {
                    null
                }
                OnChainUtils.showWarning(
                    binding = binding.promptContent,
                    warning = displayText,
                    onClick = spotCallback
                )
            } else {
                OnChainUtils.showWarning(
                    binding = binding.promptContent,
                    warning = null
                )
            }
        }

        /**
         * The chain icon drawable is cleared before rebinding, and the icon is hidden when no
         * chain resource is given.
         */
        fun bindBaseToken(tokenLogo: String?, chainIconRes: Int?, displayName: String) {
            val orderBinding = binding
            loadDefaultCoinIcon(orderBinding.fromCoinIcon, tokenLogo)

            orderBinding.fromCoinChainIcon.setImageDrawable(null)
            if(chainIconRes == null) {
                orderBinding.fromCoinChainIcon.visibility = View.GONE
            } else {
                orderBinding.fromCoinChainIcon.setImageResource(chainIconRes)
                orderBinding.fromCoinChainIcon.visibility = View.VISIBLE
            }

            orderBinding.fromCoinText.text = displayName
        }

        fun bindQuoteToken(tokenLogo: String?, chainIconRes: Int?, displayName: String) {
            val orderBinding = binding
            loadDefaultCoinIcon(orderBinding.toCoinIcon, tokenLogo)

            if(chainIconRes == null) {
                orderBinding.toCoinChainIcon.visibility = View.GONE
            } else {
                orderBinding.toCoinChainIcon.setImageResource(chainIconRes)
                orderBinding.toCoinChainIcon.visibility = View.VISIBLE
            }

            orderBinding.toCoinText.text = displayName
        }

        /**
         * A null value shows as a dash, otherwise it is formatted by formatCoinAmount; the unit is
         * appended as given.
         */
        fun bindPriceText(primaryValue: String?, displayUnit: String?) {
            binding.expectText.text = context.getString(R.string.space_middle,
                primaryValue.formatStringOrDash { formatCoinAmount(it) }, displayUnit)
        }

        /**
         * The minimum-receive row is made visible first, then shows a double dash if either the
         * value or the unit is missing.
         */
        fun bindAmountText(formattedValue: String?, displayUnit: String?) {
            val orderBinding = binding
            ViewUtils2.showViews(orderBinding.minReceiveLabel, orderBinding.minReceiveText)

            if (formattedValue.isNullOrEmpty() || displayUnit.isNullOrEmpty()) {
                orderBinding.minReceiveText.setText(R.string.double_dash_placeholder)
            } else {
                orderBinding.minReceiveText.text = context.getString(R.string.space_middle, OnChainUtils.formatAmount(formattedValue), displayUnit)
            }
        }

        /**
         * Only an explicit true counts as submitting; null or false hides the spinner and
         * re-enables confirm. Because submitting is observed only for market orders, trigger
         * orders never reach this path from an observer.
         */
        fun updateSubmitButton() {
            val isLoading = viewModel.submitting.value == true

            if (isLoading) {
                binding.exchangeRateProgressBar.visibility = View.VISIBLE
                binding.confirmButton.isEnabled = false
            } else {
                binding.exchangeRateProgressBar.visibility = View.GONE
                binding.confirmButton.isEnabled = true
            }
        }

        /**
         * The dialog is dismissed after the market screen is opened, so it does not stay behind
         * it.
         */
        private fun openSpotTrading(spotAsset: String) {
            OnChainUtils.openMarket(context, spotAsset)
            dismiss()
        }

        private fun formatCoinAmount(value: String): String = OnChainUtils.formatAmount(value)
    }

    /**
     * On the buy side the payment asset is the "from" row with no chain icon, and the token is the
     * "to" row with its chain icon.
     */
    private inner class BuyOrderFormStrategy : OrderFormStrategy() {
        override fun updateTokenInfo() {
            super.updateTokenInfo()

            // Any missing input returns early, leaving the token rows as they were last rendered.
            val currentToken = viewModel.token.value ?: return
            val paymentAsset = viewModel.currentMoney.value ?: return
            val payAmount = viewModel.amount.value ?: return

            val tokenSymbol = currentToken.base.symbol
            binding.titleText.setText(context.getString(R.string.buy_with_placeholder," $tokenSymbol"))

            val paymentLogo = ProjectItemUtils.getThumbnailLogoByShortName(paymentAsset.asset)
            bindBaseToken(paymentLogo, null, paymentAsset.asset)

            val tokenLogo = currentToken.base.logo
            val chainIconRes = OnChainUtils.chainIconRes(currentToken.base.chain)
            bindQuoteToken(tokenLogo, chainIconRes, currentToken.base.symbol)

            binding.payText.text = context.getString(R.string.space_middle, payAmount, paymentAsset.asset)
            bindPriceText(viewModel.expectedAmount.value, currentToken.base.symbol)
        }

        override fun updateExchangeRate() {
            super.updateExchangeRate()
            binding.exchangeRateLabel.setText(R.string.buy_exchange_rate)
        }

        /**
         * Minimum receive is expressed in the bought token's symbol.
         */
        override fun updateSecondaryRate() {
            super.updateSecondaryRate()
            val minQuantity = viewModel.receiveAmount.value
            val unitOfMeasurement = viewModel.token.value?.base?.symbol

            bindAmountText(minQuantity, unitOfMeasurement)
        }
    }

    /**
     * On the sell side the token, with its chain icon, is the "from" row and the payment asset is
     * the "to" row. The pay amount is shown in the token's symbol.
     */
    private inner class SellOrderFormStrategy : OrderFormStrategy() {
        override fun updateTokenInfo() {
            super.updateTokenInfo()

            val currentToken = viewModel.token.value ?: return
            val paymentAsset = viewModel.currentMoney.value ?: return
            val payAmount = viewModel.amount.value ?: return

            val tokenSymbol = currentToken.base.symbol
            binding.titleText.setText(context.getString(R.string.sell_with_placeholder," $tokenSymbol"))

            val tokenLogo = currentToken.base.logo
            val chainIconRes = OnChainUtils.chainIconRes(currentToken.base.chain)
            bindBaseToken(tokenLogo, chainIconRes, currentToken.base.symbol)

            val paymentLogo = ProjectItemUtils.getThumbnailLogoByShortName(paymentAsset.asset)
            bindQuoteToken(paymentLogo, null, paymentAsset.asset)

            binding.payText.text = context.getString(R.string.space_middle, payAmount, currentToken.base.symbol)
            // The expected amount is what the sale yields, so it is labelled with the payment
            // asset.
            bindPriceText(viewModel.expectedAmount.value, paymentAsset.asset)
        }

        override fun updateExchangeRate() {
            super.updateExchangeRate()
            binding.exchangeRateLabel.setText(R.string.sell_exchange_rate)
        }

        /**
         * Minimum receive is expressed in the payment asset, since that is what the sale yields.
         */
        override fun updateSecondaryRate() {
            super.updateSecondaryRate()
            val minQuantity = viewModel.receiveAmount.value
            val unitOfMeasurement = viewModel.currentMoney.value?.asset

            bindAmountText(minQuantity, unitOfMeasurement)
        }
    }
}
