/*
 * String constants for VerifyItem.key values, each one equal to its own name.
 */
package com.quarenia.trade.model.p2p.verify

object VerifyItemKey {
    const val FUND_FLOW_VERIFY = "FUND_FLOW_VERIFY"
    const val FACE_VERIFY = "FACE_VERIFY"
    const val REAL_NAME_VERIFY = "REAL_NAME_VERIFY"
}
