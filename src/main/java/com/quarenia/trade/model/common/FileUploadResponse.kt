/*
 * Gson model of an upload result: the stored file's URL and key.
 */
package com.quarenia.trade.model.common

import com.google.gson.annotations.SerializedName

data class FileUploadResponse(
    @SerializedName("file_url")
    val fileUrl: String,
    @SerializedName("file_key")
    val fileKey: String,
)
