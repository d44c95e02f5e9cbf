/*
 * A searchable function with a name, a link and separate icon strings for light and dark, read
 * from icon_light and icon_dark.
 */
package com.quarenia.trade.model.search

import com.google.gson.annotations.SerializedName

data class SearchFunctionItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon_light")
    val iconLight: String,
    @SerializedName("icon_dark")
    val iconDark: String,
    @SerializedName("link")
    val link: String,
)
