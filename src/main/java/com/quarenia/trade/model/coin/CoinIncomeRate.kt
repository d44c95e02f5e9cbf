/*
 * Models an income-rate entry that Gson builds from JSON: a type string plus yearly, seven-day and
 * one-day rates kept as strings. AMM entries are recognised from the type text alone, and the
 * companion supplies fixed sample entries covering each declared type constant.
 */
package com.quarenia.trade.model.coin

import com.google.gson.annotations.SerializedName

data class CoinIncomeRate(
    val type: String,
    @SerializedName("income_rate")
    val incomeRate: IncomeRate
) {
    /**
     * Rates stay as text and are never parsed here; each defaults to an empty string when built in
     * Kotlin without that argument.
     */
    data class IncomeRate(
        @SerializedName("year")
        val yearApy: String = "",
        @SerializedName("7_days")
        val sevenDaysApy: String = "",
        @SerializedName("1_days")
        val oneDaysApy: String = ""
    )

    /**
     * Matches "amm" anywhere in the type, so "amm_btc" gives true while "staking" and "invest"
     * give false.
     */
    fun isAmm(): Boolean {
        return type.contains("amm")
    }

    /**
     * Removes every "amm_" occurrence, so "amm_usdc" becomes "usdc"; a type without it, such as
     * "staking", comes back unchanged.
     */
    fun getAmmMarketAsset(): String {
        return type.replace("amm_", "")
    }

    companion object {
        const val TYPE_STAKING = "staking"
        const val TYPE_INVEST = "invest"

        private const val TYPE_AMM_USDT = "amm_usdt"
        private const val TYPE_AMM_USDC = "amm_usdc"
        private const val TYPE_AMM_BTC = "amm_btc"

        /**
         * The samples cover positive, negative and zero rates.
         */
        fun mockList(): List<CoinIncomeRate> {
            return listOf(
                CoinIncomeRate(
                    type = TYPE_STAKING,
                    incomeRate = IncomeRate("0.1", "0.1", "0.1")
                ),
                CoinIncomeRate(
                    type = TYPE_INVEST,
                    incomeRate = IncomeRate("-0.1", "-0.1", "-0.1")
                ),
                CoinIncomeRate(
                    type = TYPE_AMM_USDT,
                    incomeRate = IncomeRate("-0.1", "-0.1", "-0.1")
                ),
                CoinIncomeRate(
                    type = TYPE_AMM_USDC,
                    incomeRate = IncomeRate("0.1", "0.1", "0.1")
                ),
                CoinIncomeRate(
                    type = TYPE_AMM_BTC,
                    incomeRate = IncomeRate("0", "0", "0")
                )
            )
        }
    }
}
