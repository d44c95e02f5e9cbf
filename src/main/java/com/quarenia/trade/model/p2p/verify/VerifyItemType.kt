/*
 * Two string constants for VerifyItem.type, each one equal to its own name.
 */
package com.quarenia.trade.model.p2p.verify

object VerifyItemType {
    const val SYSTEM = "SYSTEM"
    const val CUSTOM = "CUSTOM"
}
