/*
 * String constants for two order modes, NORMAL and VERIFY.
 */
package com.quarenia.trade.model.p2p.ad

object P2pOrderMode {
    const val NORMAL = "NORMAL"
    const val VERIFY = "VERIFY"
}
