/*
 * Defines the local cancel-reason codes and builds the two reason menus shown when a P2P order is
 * cancelled: one for user mode and one for merchant mode. Each menu is a list of titled groups of
 * reasons. CancelReasonCodes.toServerCode later turns a reason's code into the server's code. A
 * reason's requireRemark flag decides whether a free-text remark must be sent with it, and
 * P2pCancelOrderViewModel enforces that before it submits.
 */
package com.quarenia.trade.modules.p2p.orders.cancel

import com.quarenia.trade.play.R

object CancelReasonCatalog {

    /**
     * These codes make up the first user-mode group, and USER_OTHER is the only one of them that
     * needs a remark.
     */
    const val USER_NOT_WANT_TRADE = "USER_NOT_WANT_TRADE"
    const val USER_CANNOT_CONTACT = "USER_CANNOT_CONTACT"
    const val USER_NO_VALID_PAYMENT = "USER_NO_VALID_PAYMENT"
    const val USER_OTHER = "USER_OTHER"

    /**
     * These codes make up the second merchant-mode group, the one titled with the merchant group
     * string.
     */
    const val MERCHANT_CANNOT_CONTACT = "MERCHANT_CANNOT_CONTACT"
    const val MERCHANT_NO_VALID_PAYMENT = "MERCHANT_NO_VALID_PAYMENT"
    const val MERCHANT_ACCOUNT_FROZEN = "MERCHANT_ACCOUNT_FROZEN"
    const val MERCHANT_PRICE_GAP = "MERCHANT_PRICE_GAP"
    const val MERCHANT_BAD_ATTITUDE = "MERCHANT_BAD_ATTITUDE"
    const val MERCHANT_OTHER = "MERCHANT_OTHER"

    /**
     * These codes make up the second user-mode group, titled with the "mine" group string, and
     * that group includes USER_BAD_ATTITUDE.
     */
    const val MERCHANT_SELF_FROZEN = "MERCHANT_SELF_FROZEN"
    const val MERCHANT_SELF_NO_FUND = "MERCHANT_SELF_NO_FUND"
    const val MERCHANT_SELF_AGREED = "MERCHANT_SELF_AGREED"
    const val USER_BAD_ATTITUDE = "USER_BAD_ATTITUDE"

    /**
     * These codes make up the first merchant-mode group, which is also titled with the "mine"
     * group string.
     */
    const val BUYER_AGREED_CANCEL = "BUYER_AGREED_CANCEL"
    const val BUYER_NOT_WANT_TRADE = "BUYER_NOT_WANT_TRADE"
    const val BUYER_NEW_USER = "BUYER_NEW_USER"

    /**
     * Builds a new list on every call: two groups of four reasons each, in display order.
     * USER_OTHER uses the shared "other" label and sets requireRemark, so choosing it blocks
     * submitting until a non-blank remark is entered.
     */
    fun userReasonGroups(): List<P2pCancelReasonGroup> {
        return listOf(
            P2pCancelReasonGroup(
                titleRes = R.string.p2p_cancel_reason_group_user,
                reasons = listOf(
                    P2pCancelReason(
                        code = USER_NOT_WANT_TRADE,
                        labelRes = R.string.p2p_cancel_reason_user_not_want_trade
                    ),
                    P2pCancelReason(
                        code = USER_CANNOT_CONTACT,
                        labelRes = R.string.p2p_cancel_reason_user_cannot_contact
                    ),
                    P2pCancelReason(
                        code = USER_NO_VALID_PAYMENT,
                        labelRes = R.string.p2p_cancel_reason_user_no_valid_payment
                    ),
                    P2pCancelReason(
                        code = USER_OTHER,
                        labelRes = R.string.p2p_cancel_reason_other,
                        requireRemark = true
                    )
                )
            ),
            P2pCancelReasonGroup(
                titleRes = R.string.p2p_cancel_reason_group_mine,
                reasons = listOf(
                    P2pCancelReason(
                        code = MERCHANT_SELF_FROZEN,
                        labelRes = R.string.p2p_cancel_reason_merchant_self_frozen
                    ),
                    P2pCancelReason(
                        code = MERCHANT_SELF_NO_FUND,
                        labelRes = R.string.p2p_cancel_reason_merchant_self_no_fund
                    ),
                    P2pCancelReason(
                        code = MERCHANT_SELF_AGREED,
                        labelRes = R.string.p2p_cancel_reason_merchant_self_agreed
                    ),
                    P2pCancelReason(
                        code = USER_BAD_ATTITUDE,
                        labelRes = R.string.p2p_cancel_reason_user_bad_attitude
                    )
                )
            )
        )
    }

    /**
     * Builds two merchant-mode groups, with three reasons and then six. Only MERCHANT_OTHER needs
     * a remark. It shares the "other" label with USER_OTHER, so the two look the same on screen
     * and differ only by code, which is what toServerCode matches on.
     */
    fun merchantReasonGroups(): List<P2pCancelReasonGroup> {
        return listOf(
            P2pCancelReasonGroup(
                titleRes = R.string.p2p_cancel_reason_group_mine,
                reasons = listOf(
                    P2pCancelReason(
                        code = BUYER_AGREED_CANCEL,
                        labelRes = R.string.p2p_cancel_reason_buyer_agreed_cancel
                    ),
                    P2pCancelReason(
                        code = BUYER_NOT_WANT_TRADE,
                        labelRes = R.string.p2p_cancel_reason_buyer_not_want_trade
                    ),
                    P2pCancelReason(
                        code = BUYER_NEW_USER,
                        labelRes = R.string.p2p_cancel_reason_buyer_new_user
                    )
                )
            ),
            P2pCancelReasonGroup(
                titleRes = R.string.p2p_cancel_reason_group_merchant,
                reasons = listOf(
                    P2pCancelReason(
                        code = MERCHANT_CANNOT_CONTACT,
                        labelRes = R.string.p2p_cancel_reason_merchant_cannot_contact
                    ),
                    P2pCancelReason(
                        code = MERCHANT_NO_VALID_PAYMENT,
                        labelRes = R.string.p2p_cancel_reason_merchant_no_valid_payment
                    ),
                    P2pCancelReason(
                        code = MERCHANT_ACCOUNT_FROZEN,
                        labelRes = R.string.p2p_cancel_reason_merchant_account_frozen
                    ),
                    P2pCancelReason(
                        code = MERCHANT_PRICE_GAP,
                        labelRes = R.string.p2p_cancel_reason_merchant_price_gap
                    ),
                    P2pCancelReason(
                        code = MERCHANT_BAD_ATTITUDE,
                        labelRes = R.string.p2p_cancel_reason_merchant_bad_attitude
                    ),
                    P2pCancelReason(
                        code = MERCHANT_OTHER,
                        labelRes = R.string.p2p_cancel_reason_other,
                        requireRemark = true
                    )
                )
            )
        )
    }
}
