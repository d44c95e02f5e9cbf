/*
 * Holds one agreement flag per product page, read by Gson with snake_case keys for two fields.
 */
package com.quarenia.trade.model.useragreement

import com.google.gson.annotations.SerializedName

data class UserPageAgreement(

    @SerializedName("pre_market")
    var preMarket: Boolean,

    var investment: Boolean,

    @SerializedName("fixed_investment")
    var fixedInvestment: Boolean,

    var staking: Boolean,

    var pledge: Boolean,
) {
    /**
     * These page keys match the flag names, but no constant is defined for pre_market.
     */
    companion object {
        const val PAGE_PLEDGE = "pledge"
        const val PAGE_INVESTMENT = "investment"
        const val PAGE_FIXED_INVESTMENT = "fixed_investment"
        const val PAGE_STAKING = "staking"
    }
}
