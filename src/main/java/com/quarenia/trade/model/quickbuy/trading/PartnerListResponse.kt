/*
 * Gson-mapped reply holding the PartnerInfo list and an optional recommend_fiat string.
 */
package com.quarenia.trade.model.quickbuy.trading

import com.google.gson.annotations.SerializedName

data class PartnerListResponse(
    @SerializedName("partners") val partners: List<PartnerInfo>,
    @SerializedName("recommend_fiat") val recommendFiat: String? = null
)
