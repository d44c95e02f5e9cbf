/*
 * Buy or sell direction, each carrying an identical string value.
 */
package com.quarenia.trade.model.quickbuy.order

enum class OrderType(val value: String) {
    BUY("BUY"),
    SELL("SELL")
}
