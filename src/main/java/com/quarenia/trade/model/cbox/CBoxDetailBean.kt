/*
 * Groups a CBoxInfo and a ReceivedInfo, read from c_box_info and received_info.
 */
package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

data class CBoxDetailBean(
    @SerializedName("c_box_info")
    var cBoxInfo: CBoxInfo,
    @SerializedName("received_info")
    var receivedInfo: ReceivedInfo
)
