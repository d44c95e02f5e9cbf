/*
 * Holds the fiat currencies available for advertisements and one recommended fiat.
 */
package com.quarenia.trade.model.p2p.home

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so either may be absent.
 */
data class P2pAdvertiseFiatConfig(
    @SerializedName("recommend_fiat")
    val recommendFiat: String?,
    val fiats: List<String>?
)
