/*
 * Carries one page of items and a nullable key for the next page.
 */
package com.quarenia.trade.model.assets.invest

import com.google.gson.annotations.SerializedName

data class InvestRecordPager<D>(

    val data: List<D>,

    @SerializedName("next_key")
    val nextKey: String?,
)
