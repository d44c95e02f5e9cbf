/*
 * Enumerates the states a payment result can be in, including an in-progress loading state.
 */
package com.quarenia.trade.modules.payment.pay.config

enum class PayResultState {
    NONE,
    SUCCESS,
    FAILED,
    LOADING,
}
