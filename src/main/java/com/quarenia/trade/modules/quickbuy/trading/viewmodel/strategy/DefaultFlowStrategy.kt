/*
 * Fallback flow strategy that the registry returns when no partner factory matches: each
 * submission returns an Error built from the same localized update-the-app string, the success
 * hooks and reset do nothing, and the flow reports itself as not cancellable but retryable.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

import android.content.Context
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyWidgetType
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources

/**
 * Default implementation for unsupported partners
 */
object DefaultFlowStrategy : FlowStrategy {

    /**
     * Falls back to the Valnetia widget type even though no partner is supported here.
     */
    override fun getWidgetType(): QuickBuyWidgetType {
        return QuickBuyWidgetType.VALNETIA_WIDGET
    }

    /**
     * Never returns null, even though the interface declares a nullable return type.
     */
    override suspend fun submitBuyOrder2(params: BuyOrderParams): BuyResult?  {
        // The message is looked up on each call rather than stored in a field.
        return BuyResult.Error(StringResources.getString(R.string.check_again_after_update_app))
    }

    /**
     * Does nothing, because submitBuyOrder2 here never yields a Success.
     */
    override suspend fun handleBuySuccess(context: Context, result: BuyResult.Success) {
    }

    override suspend fun submitSellOrder2(params: SellOrderParams): SellResult {
        return SellResult.Error(StringResources.getString(R.string.check_again_after_update_app))
    }

    override suspend fun handleSellSuccess(context: Context, result: SellResult.Success) {
    }

    override suspend fun submitWithdrawal(params: WithdrawalParams): WithdrawalResult {
        return WithdrawalResult.Error(StringResources.getString(R.string.check_again_after_update_app))
    }

    override fun isCancellable(): Boolean {
        return cancellable
    }

    override fun isRetryable(): Boolean {
        return retryable
    }

    override fun reset() {
    }

    private const val DEFAULT_NAME = "default"
    /**
     * Read by isCancellable and isRetryable; since this is an object, every caller shares these
     * values.
     */
    private val cancellable = false
    private val retryable = true
}
