package com.valnetia.mobilewidget.model.response

/** Direction of a transaction in the history list. */
enum class TransactionType {
    BUY,
    SELL,
    FAILED,
}
