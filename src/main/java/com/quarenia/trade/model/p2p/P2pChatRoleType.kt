/*
 * String role names for chat participants, covering trade, dispute and merchant-customer pairs.
 */
package com.quarenia.trade.model.p2p

object P2pChatRoleType {
    const val BUYER = "BUYER"
    const val SELLER = "SELLER"
    const val PLAINTIFF = "PLAINTIFF"
    const val DEFENDANT = "DEFENDANT"
    const val MERCHANT = "MERCHANT"
    const val CUSTOMER = "CUSTOMER"
}
