/*
 * Holds one page of CBoxSendDataBean records, with totals and next/previous page flags.
 */
package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

data class CBoxRecordSendBean(
        var page: Int,
        var limit: Int,
        var total: Int,
        @SerializedName("has_next") var hasNext: Boolean,
        @SerializedName("has_prev") var hasPrev: Boolean,
        var total_pages: Int,
        var data: MutableList<CBoxSendDataBean>
)
