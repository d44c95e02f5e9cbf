/*
 * Holds the complaint object under a top-level "complaint" JSON key.
 */
package com.quarenia.trade.model.p2p

data class P2pComplaintDetailWrapper(
    val complaint: P2pComplaintDetail,
)
