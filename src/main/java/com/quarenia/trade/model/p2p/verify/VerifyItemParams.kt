/*
 * Optional settings for each item, parsed by Gson; every field is nullable and defaults to null,
 * so a setting that is missing stays null.
 */
package com.quarenia.trade.model.p2p.verify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyItemParams(
    @SerializedName("days")
    val days: Int? = null,
    @SerializedName("allowed_file_types")
    val allowedFileTypes: List<String>? = null,
    @SerializedName("upload_max")
    val uploadMax: Int? = null
) : Serializable
