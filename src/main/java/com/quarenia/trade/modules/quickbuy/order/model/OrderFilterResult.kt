package com.quarenia.trade.modules.quickbuy.order.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Result of filter operation
 */
@Keep
data class OrderFilterResult(
    val tradeType: TradeType = TradeType.ALL,
    val orderStatus: OrderStatus = OrderStatus.ALL,
    val tradeCurrency: String? = null,
) : Serializable
