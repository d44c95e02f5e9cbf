/*
 * Enumerates payment limit and quote outcomes, from none and success to specific limit or quote
 * failures.
 */
package com.quarenia.trade.modules.payment.pay.config

enum class PayLimitType {
    NONE,
    SUCCESS,
    LIMIT_SYSTEM,
    LIMIT_CUSTOM,
    LIMIT_WITHDRAW,
    LIMIT_BALANCE,
    QUOTE_OVER,
    QUOTE_ERROR,
}
