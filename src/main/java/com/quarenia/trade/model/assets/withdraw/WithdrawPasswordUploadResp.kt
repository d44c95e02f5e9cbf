/*
 * Gson maps the JSON keys file_key and file_url onto these two strings.
 */
package com.quarenia.trade.model.assets.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawPasswordUploadResp(
    @SerializedName("file_key")
    val fileKey: String,
    @SerializedName("file_url")
    val fileUrl: String
)
