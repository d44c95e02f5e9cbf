/*
 * Two string constants for VerifyItem.status, each one equal to its own name.
 */
package com.quarenia.trade.model.p2p.verify

object VerifyItemStatus {
    const val INVALID = "INVALID"
    const val VALID = "VALID"
}
