package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

import android.content.Context
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyWidgetType

/**
 * Strategy interface for quick buy trading flows.
 * Different aggregators (e.g., valnetia, swapix) implement this interface to provide
 * their specific buy, sell and withdrawal submission logic.
 */
interface FlowStrategy {

    /**
     * Get the widget type for this flow strategy
     */
    fun getWidgetType(): QuickBuyWidgetType

    /**
     * Submit buy order using the strategy for the active partner
     *
     * @param params required parameters for submitting a buy order
     * @return Order result containing orderId and optional timeout
     */
    suspend fun submitBuyOrder2(params: BuyOrderParams): BuyResult?

    // Hook invoked after submitBuyOrder2 returns success for this strategy.
    suspend fun handleBuySuccess(
        context: Context,
        result: BuyResult.Success
    )

    /**
     * Submit sell order using the strategy for the active partner
     *
     * @param params Parameters required for sell order composition
     * @return SellResult indicating success/failure and containing orderId when successful
     */
    suspend fun submitSellOrder2(params: SellOrderParams): SellResult?

    // Hook invoked after submitSellOrder2 returns success for this strategy.
    suspend fun handleSellSuccess(
        context: Context,
        result: SellResult.Success
    )

    // Submit withdrawal with optional authentication factors
    suspend fun submitWithdrawal(params: WithdrawalParams): WithdrawalResult?

    /**
     * Whether this flow can be cancelled (full cancel).
     */
    fun isCancellable(): Boolean

    /**
     * Whether this flow supports retry-like actions (retry, restart).
     */
    fun isRetryable(): Boolean

    /** Reset internal state */
    fun reset()
}
