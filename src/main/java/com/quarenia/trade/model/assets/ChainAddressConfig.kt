/*
 * Address settings for a chain, read by Gson: memo support, memo name, and optional extra address
 * fields.
 */
package com.quarenia.trade.model.assets

import com.google.gson.annotations.SerializedName

data class ChainAddressConfig(
    @SerializedName("supports_memo")
    val supportsMemo: Boolean,
    @SerializedName("memo_name")
    val memoName: String?,
    @SerializedName("address_extra")
    val addressExtraList: List<AddressExtra>?
)
