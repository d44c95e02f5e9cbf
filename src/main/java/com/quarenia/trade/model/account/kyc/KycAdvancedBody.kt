/*
 * Gson-serialized payload with snake_case keys, holding an address, its integer file IDs, a name,
 * and file category and type strings.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycAdvancedBody(
    val address: String,
    @SerializedName("address_file_ids")
    val addressFileIds: List<Int>,
    val name: String,
    @SerializedName("file_category")
    val fileCategory: String,
    @SerializedName("file_type")
    val fileType: String
)
