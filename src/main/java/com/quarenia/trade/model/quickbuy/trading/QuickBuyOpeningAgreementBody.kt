/*
 * Gson request body that sends the opening_direct_fiat flag as JSON.
 */
package com.quarenia.trade.model.quickbuy.trading

import com.google.gson.annotations.SerializedName

data class QuickBuyOpeningAgreementBody(
        @SerializedName("opening_direct_fiat")
        val openingDirectFiat: Boolean
)
