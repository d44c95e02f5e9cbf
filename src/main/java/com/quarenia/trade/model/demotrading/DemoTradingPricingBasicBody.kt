/*
 * Holds one mutable string that Gson serializes under the key pricing_basis.
 */
package com.quarenia.trade.model.demotrading

import com.google.gson.annotations.SerializedName

data class DemoTradingPricingBasicBody(
    @SerializedName("pricing_basis")
    var pricingBasis: String
)
