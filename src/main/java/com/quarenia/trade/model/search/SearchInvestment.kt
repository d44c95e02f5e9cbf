/*
 * One investment search hit with display text, logo, keyword, apy string and link. typeName and
 * subDesc are read from type_name and sub_desc.
 */
package com.quarenia.trade.model.search

import com.google.gson.annotations.SerializedName

data class SearchInvestment(
    val id: String,
    val name: String,
    val type: String,
    @SerializedName("type_name")
    val typeName: String,
    val logo: String,
    val desc: String,
    @SerializedName("sub_desc")
    val subDesc: String,
    val keyword: String,
    val apy: String,
    val link: String,
)
