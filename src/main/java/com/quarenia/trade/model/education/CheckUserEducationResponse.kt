/*
 * Gson model holding the list of path strings returned by an education check.
 */
package com.quarenia.trade.model.education

import com.google.gson.annotations.SerializedName

data class CheckUserEducationResponse(
    @SerializedName("paths")
    val paths: List<String> = emptyList()
)
