/*
 * Wraps a list of sub-order detail items, defaulting to empty.
 */
package com.quarenia.trade.model.segment

data class SegmentSubOrderDetailList(
    var orders: List<SegmentSubOrderDetailItem> = listOf(),
)
