/*
 * Gson fills three nullable string-keyed maps from snake_case JSON keys, and a map whose key is
 * absent stays null, not empty.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycAdvancedCategory(
    @SerializedName("category_types_map")
    val categoryTypesMap: Map<String, List<String>>?,
    @SerializedName("category_display_map")
    val categoryDisplayMap: Map<String, String>?,
    @SerializedName("type_display_map")
    val typeDisplayMap: Map<String, String>?,
)
