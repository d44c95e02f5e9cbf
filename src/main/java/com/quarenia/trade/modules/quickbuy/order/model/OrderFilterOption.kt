package com.quarenia.trade.modules.quickbuy.order.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Filter option with selection state
 */
@Keep
data class OrderFilterOption(
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
) : Serializable
