/*
 * Describes a user's ambassador standing parsed from JSON: current and past ambassador flags,
 * continent, level and a type.
 */
package com.quarenia.trade.model.account.refer

import com.google.gson.annotations.SerializedName

/**
 * Among the strings only type is non-nullable; continent, level and levelName may be null.
 */
data class ReferralAmbassadorInfo(
    @SerializedName("is_ambassador")
    val isAmbassador: Boolean,
    @SerializedName("has_been_ambassador")
    val hasBeenAmbassador: Boolean,
    val continent: String?,
    val level: String?,
    @SerializedName("level_name")
    val levelName: String?,
    val type: String
)
