package com.valnetia.mobilewidget.model.response

/** Whether the widget's request buys crypto with fiat or sells crypto for fiat. */
enum class OperationType {
    BUY_CRYPTO,
    SELL_CRYPTO;

    companion object {
        /** The request's transactionFlow string ("buy_crypto", "sell_crypto") to its type. */
        val byFlow: Map<String, OperationType> = entries.associateBy { it.name.lowercase() }
    }
}
