/*
 * Request body carrying a single ad status string.
 */
package com.quarenia.trade.model.p2p.ad

data class AdStatusBody(
    val status: String
)
