/*
 * Converts an ExchangeOrderItem into either UI order model by copying fields by name, with no
 * parsing or checking of the string values.
 */
package com.quarenia.trade.model.exchange

/**
 * stopPrice is not copied here, so it is dropped from the normal model.
 */
fun ExchangeOrderItem.toNormalOrderUiItem(): UiExchangeNormalOrderItem {
    return UiExchangeNormalOrderItem(
        orderId = orderId,
        accountId = accountId,
        type = type,
        market = market,
        orderType = orderType,
        createTime = createTime,
        amountAsset = amountAsset,
        price = price,
        amount = amount,
        dealAmount = dealAmount
    )
}

fun ExchangeOrderItem.toPlanOrderUiItem(): UiExchangePlanOrderItem {
    return UiExchangePlanOrderItem(
        orderId = orderId,
        accountId = accountId,
        type = type,
        market = market,
        orderType = orderType,
        createTime = createTime,
        amountAsset = amountAsset,
        price = price,
        stopPrice = stopPrice,
        amount = amount,
        dealAmount = dealAmount
    )
}
