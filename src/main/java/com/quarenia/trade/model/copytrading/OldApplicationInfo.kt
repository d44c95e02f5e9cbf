/*
 * Gson model holding one boolean flag per profile and social field of an earlier application, each
 * read from the JSON key of the same name. Because the class has no no-argument constructor, Gson
 * skips the Kotlin constructor, so a missing key leaves its flag false.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class OldApplicationInfo(
    @SerializedName("nickname")
    val nickname: Boolean,

    @SerializedName("avatar")
    val avatar: Boolean,

    @SerializedName("introduction")
    val introduction: Boolean,

    @SerializedName("contact")
    val contact: Boolean,

    @SerializedName("telegram")
    val telegram: Boolean,

    @SerializedName("facebook")
    val facebook: Boolean,

    @SerializedName("twitter")
    val twitter: Boolean,

    @SerializedName("reddit")
    val reddit: Boolean,

    @SerializedName("medium")
    val medium: Boolean,

    @SerializedName("discord")
    val discord: Boolean
)
