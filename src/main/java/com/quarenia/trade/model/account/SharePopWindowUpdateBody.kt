/*
 * Carries an optional pop_type string and an optional pop_types list of SharePopWindowType
 * entries; either may be null.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SharePopWindowUpdateBody(
    @SerializedName("pop_type")
    val popType: String?,
    @SerializedName("pop_types")
    val popTypeList: List<SharePopWindowType>?
)
