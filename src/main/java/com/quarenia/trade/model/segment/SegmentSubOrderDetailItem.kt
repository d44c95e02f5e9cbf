/*
 * Holds one price and amount pair, both kept as strings.
 */
package com.quarenia.trade.model.segment

data class SegmentSubOrderDetailItem(
    val price: String,
    val amount: String,
)
