/*
 * Gson request body holding a list of file keys, serialized as file_keys.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderPayBody(
    @SerializedName("file_keys") val fileKeys: List<String>
)
