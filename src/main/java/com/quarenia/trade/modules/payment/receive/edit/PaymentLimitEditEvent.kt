/*
 * Carries the refreshed payment limit to EventBus subscribers after an edit.
 */
package com.quarenia.trade.modules.payment.receive.edit

import com.quarenia.trade.model.payment.bean.PaymentLimitData

data class PaymentLimitEditEvent(
    val limitData: PaymentLimitData,
)
