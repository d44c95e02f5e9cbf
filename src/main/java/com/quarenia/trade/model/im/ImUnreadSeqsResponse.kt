/*
 * Wraps a list of ImGetSeqsResponse entries held under the data field.
 */
package com.quarenia.trade.model.im

data class ImUnreadSeqsResponse(
    val data : List<ImGetSeqsResponse>
)
