/*
 * Maps complaint audit operation codes received as strings to Android string resource ids for
 * display.
 */
package com.quarenia.trade.model.p2p

import com.quarenia.trade.play.R

object P2pComplaintAuditOperation {

    private const val RELEASE_ASSET = "RELEASE_ASSET"
    private const val DISABLED_BUYER_WITHDRAW = "DISABLED_BUYER_WITHDRAW"
    private const val DISABLED_BUYER_TRADE = "DISABLED_BUYER_TRADE"
    private const val FREEZE_SELLER = "FREEZE_SELLER"
    private const val FREEZE_BUYER = "FREEZE_BUYER"
    private const val DISABLED_SELLER_WITHDRAW = "DISABLED_SELLER_WITHDRAW"
    private const val DISABLED_SELLER_TRADE = "DISABLED_SELLER_TRADE"
    private const val CANCEL_ORDER = "CANCEL_ORDER"

    /**
     * Matching is exact and case-sensitive. Any code not listed falls through to the
     * disabled-seller-trade string, so an unknown code gets that label instead of failing. For
     * example, "cancel_order" in lower case would not match CANCEL_ORDER and would get that label.
     */
    fun getOperationRes(operation: String): Int {
        return when (operation) {
            RELEASE_ASSET -> R.string.p2p_complaint_audit_operation_release_asset
            DISABLED_BUYER_WITHDRAW -> R.string.p2p_complaint_audit_operation_disabled_buyer_withdraw
            DISABLED_BUYER_TRADE -> R.string.p2p_complaint_audit_operation_disabled_buyer_trade
            FREEZE_SELLER -> R.string.p2p_complaint_audit_operation_freeze_seller
            FREEZE_BUYER -> R.string.p2p_complaint_audit_operation_freeze_buyer
            DISABLED_SELLER_WITHDRAW -> R.string.p2p_complaint_audit_operation_disabled_seller_withdraw
            CANCEL_ORDER -> R.string.p2p_complaint_audit_operation_cancel_order
            else -> R.string.p2p_complaint_audit_operation_disabled_seller_trade
        }
    }

}
