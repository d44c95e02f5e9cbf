/*
 * Mutable pricing-basis text kept in a plain String under the JSON key perpetual_pricing_basis.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PerpetualPricingBasis(
    @SerializedName("perpetual_pricing_basis")
    var perpetualPricingBasis: String
) {
    /**
     * Known values; since the field is a String, nothing limits it to these two.
     */
    companion object {
        const val TYPE_LAST_PRICE = "LAST_PRICE"
        const val TYPE_SIGN_PRICE = "SIGN_PRICE"
    }
}
