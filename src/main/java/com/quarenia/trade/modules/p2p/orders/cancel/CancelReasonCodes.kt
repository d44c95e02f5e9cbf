/*
 * Turns a reason's local code into the string sent as the reason in the order-cancel request, by
 * matching it against the CancelReasonCatalog constants.
 */
package com.quarenia.trade.modules.p2p.orders.cancel

// 取消原因 Code → 服务端 Code 映射
object CancelReasonCodes {

    fun toServerCode(reason: P2pCancelReason): String {
        // Only the code is matched, so labelRes and requireRemark don't change the result. Any
        // code not listed here falls through to CUSTOMER_OTHER.
        return when (reason.code) {
            // USER_NOT_WANT_TRADE and BUYER_NOT_WANT_TRADE both send CUSTOMER_NO_WANT_TRADE.
            // MERCHANT_SELF_FROZEN and MERCHANT_ACCOUNT_FROZEN both send MERCHANT_ACCOUNT_FROZEN,
            // so the server receives the same value for each pair.
            CancelReasonCatalog.USER_NOT_WANT_TRADE -> "CUSTOMER_NO_WANT_TRADE"
            CancelReasonCatalog.MERCHANT_SELF_FROZEN -> "MERCHANT_ACCOUNT_FROZEN"
            // The two "cannot contact" codes cross over: USER_CANNOT_CONTACT sends
            // MERCHANT_CANNOT_CONTACT_CUSTOMER, while MERCHANT_CANNOT_CONTACT sends
            // CUSTOMER_CANNOT_CONTACT_MERCHANT.
            CancelReasonCatalog.USER_CANNOT_CONTACT -> "MERCHANT_CANNOT_CONTACT_CUSTOMER"
            CancelReasonCatalog.MERCHANT_SELF_NO_FUND -> "MERCHANT_INSUFFICIENT_FUNDS"

            CancelReasonCatalog.USER_NO_VALID_PAYMENT -> "CUSTOMER_PAY_ACCOUNT_INVALID"

            CancelReasonCatalog.MERCHANT_SELF_AGREED -> "MERCHANT_MUTUAL_CANCEL"
            CancelReasonCatalog.USER_BAD_ATTITUDE -> "MERCHANT_CUSTOMER_BAD_ATTITUDE"

            CancelReasonCatalog.USER_OTHER -> "CUSTOMER_OTHER"

            CancelReasonCatalog.BUYER_AGREED_CANCEL -> "CUSTOMER_MUTUAL_CANCEL"
            CancelReasonCatalog.BUYER_NOT_WANT_TRADE -> "CUSTOMER_NO_WANT_TRADE"
            CancelReasonCatalog.BUYER_NEW_USER -> "CUSTOMER_NEW_USER_TRANSFER_UNKNOWN"

            CancelReasonCatalog.MERCHANT_CANNOT_CONTACT -> "CUSTOMER_CANNOT_CONTACT_MERCHANT"
            CancelReasonCatalog.MERCHANT_NO_VALID_PAYMENT -> "MERCHANT_PAY_ACCOUNT_INVALID"
            CancelReasonCatalog.MERCHANT_ACCOUNT_FROZEN -> "MERCHANT_ACCOUNT_FROZEN"
            CancelReasonCatalog.MERCHANT_PRICE_GAP -> "MERCHANT_PRICE_GAP"
            CancelReasonCatalog.MERCHANT_BAD_ATTITUDE -> "MERCHANT_BAD_ATTITUDE"

            CancelReasonCatalog.MERCHANT_OTHER -> "MERCHANT_OTHER"

            else -> "CUSTOMER_OTHER"
        }
    }
}
