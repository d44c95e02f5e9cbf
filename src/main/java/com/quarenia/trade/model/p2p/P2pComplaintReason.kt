/*
 * Maps complaint reason codes to Android string resources for display. The codes are plain
 * strings, and getStringRes picks one resource per listed code.
 */
package com.quarenia.trade.model.p2p

import com.quarenia.trade.play.R

object P2pComplaintReason {
    const val SELL_PAY_CHANNEL_ERROR = "SELL_PAY_CHANNEL_ERROR" // 出金方支付渠道错误
    const val NO_RECEIVED = "NO_RECEIVED" // 未收到款
    const val PAID_ORDER_CANCEL = "PAID_ORDER_CANCEL" // 已付款订单取消
    const val PAID_NOT_RELEASED = "PAID_NOT_RELEASED" // 已付款未放行
    const val AMOUNT_MISMATCH = "AMOUNT_MISMATCH" // 金额不匹配
    const val OVER_PAID = "OVER_PAID" // 付款金额大于交易金额
    const val OTHER = "OTHER" // 其他
    const val BUY_PAY_CHANNEL_ERROR = "BUY_PAY_CHANNEL_ERROR" // 买入方支付渠道错误

    /**
     * Example: PAID_ORDER_CANCEL returns R.string.p2p_complaint_paid_order_cancel. OTHER has no
     * branch of its own, so it and any unknown code fall to new_entrances_type_other instead of
     * failing.
     */
    fun getStringRes(reason: String): Int = when (reason) {
        SELL_PAY_CHANNEL_ERROR -> R.string.p2p_complaint_reason_sell_pay_channel_error
        NO_RECEIVED -> R.string.p2p_complaint_reason_no_received
        PAID_ORDER_CANCEL -> R.string.p2p_complaint_paid_order_cancel
        PAID_NOT_RELEASED -> R.string.p2p_complaint_reason_paid_not_released
        AMOUNT_MISMATCH -> R.string.p2p_complaint_reason_amount_mismatch
        OVER_PAID -> R.string.p2p_complaint_over_paid
        BUY_PAY_CHANNEL_ERROR -> R.string.p2p_complaint_reason_buy_pay_channel_error
        else -> R.string.new_entrances_type_other
    }
}
