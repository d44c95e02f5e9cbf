/*
 * Models a staking summary that Gson parses: overall yesterday income, total income and income
 * rate kept as strings, plus a list of per-asset accounts. Each account is a recycler item and a
 * Serializable value that can work out its own USD figure from its asset's exchange rate.
 */
package com.quarenia.trade.model.assets.staking

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.multiply3
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StakingAccountData(
    val accounts: List<StakingAccount>,
    @SerializedName("yesterday_income")
    val yesterdayIncome: String,
    @SerializedName("total_income")
    val totalIncome: String,
    @SerializedName("income_rate")
    val incomeRate: String,
) {

    /**
     * All amounts, rates and limits stay as strings, as parsed, and are only combined through the
     * string arithmetic helpers.
     */
    data class StakingAccount(
        val asset: String,
        val amount: String,
        @SerializedName("staking_amount")
        val stakingAmount: String,
        @SerializedName("income_rate")
        val incomeRate: String,
        @SerializedName("min_staking_amount")
        val minStakingAmount: String,
        @SerializedName("min_unstaking_amount")
        val minUnStakingAmount: String,
        @SerializedName("total_income")
        val totalIncome: String,
        @SerializedName("unstaking_amount")
        val unStakingAmount: String,
        @SerializedName("yesterday_income")
        val yesterdayIncome: String,
        @SerializedName("unstaking_period")
        val unStakingPeriod: String,
        @SerializedName("can_unstake_amount")
        val canUnStakeAmount: String,
        @SerializedName("validator_amount")
        val validatorAmount: String,
        @SerializedName("system_sharing_ratio")
        val systemSharingRatio: String,
    ) : MultiHolderAdapter.IRecyclerItem, Serializable {

        /**
         * Not read from JSON; it only changes when calculateAssetsExchangeToUSD runs, so call that
         * after parsing and before showing it.
         */
        var assetsExchangeToUSD: String = "0"

        // USD value of the available plus staked amount
        fun calculateAssetsExchangeToUSD() {
            // The rate is looked up by asset on every call, so calling again picks up a changed
            // rate.
            assetsExchangeToUSD = multiply3(ExchangeRateUtils.getAssetRate(asset), add2(amount, stakingAmount))
        }

        /**
         * Every account reports type 0, so the adapter gives them all one holder kind.
         */
        override fun getItemType(): Int = 0
    }

}
