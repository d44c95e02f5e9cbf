/*
 * Holds one coin's invest-account figures as strings and passes them between Android components as
 * a Parcelable. The Parcel constructor reads twelve strings and then two optional nested objects
 * in the same order writeToParcel writes them, so the two sides must change together. Two getters
 * recompute on each read: apy adds any ladder rate to the base rate, and assetExchangeToUSD values
 * the holdings in USD.
 */
package com.quarenia.trade.model.assets.invest

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.add2

data class InvestAccountItem(
    val coin: String,
    var totalAssets: String,            // 持有
    var frozenAssets: String = "0",     // 冻结
    val yesterdayIncome: String,        // 昨日收益
    val baseApy: String,
    val totalAdditionIncome: String,    // 累计增利
    val amount: String = "",
    val stakingAmount: String = "",
    val effective: String = "",
    val inactivated: String = "",
    val redeeming: String = "",
    val incEqStatus: String = "",       // 增益状态
    val incEqInfo: InvestIncreaseInfo? = null,
    val ladderRule: FlexibleLadderRule? = null
) : Parcelable {

    val apy: String
        get() {
            // Falls back to baseApy when there is no ladder rule or its rate is null or empty;
            // otherwise the two rates are combined with add2.
            val tierIncome = if (ladderRule == null || ladderRule.rate.isNullOrEmpty()) {
                baseApy
            } else {
                add2(baseApy, ladderRule.rate!!)
            }
            // A null or empty result is reported as "0", so a blank baseApy with no ladder rule
            // yields "0".
            return if (tierIncome.isNullOrEmpty()) "0" else tierIncome!!
        }

    /**
     * Reads values in exactly the order writeToParcel writes them; every string is non-null when
     * written, so each read is asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().run {
            // A leading int of 0 marks an absent object; any other value means the nested object's
            // fields follow in the parcel.
            if (this == 0) null else InvestIncreaseInfo.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().run {
            if (this == 0) null else FlexibleLadderRule.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * 根据汇率计算预计总值(USD)
     */
    val assetExchangeToUSD: String
        get() {
            // Only the exact string "0" takes this shortcut; a value such as "0.00" still goes
            // through the rate lookup.
            if (totalAssets == "0") {
                return "0"
            }
            val exchangeRate =
                ExchangeRateUtils.getExchangeRate(coin, "USD")
            // A missing rate yields "0"; otherwise holdings are multiplied by the rate, e.g. "2"
            // at a rate of "3.5" gives 7.
            return if (StringMaskUtils.isEmpty(exchangeRate)) "0" else {
                DecimalUtils.multiply(totalAssets, exchangeRate).toPlainString()
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coin)
        parcel.writeString(totalAssets)
        parcel.writeString(frozenAssets)
        parcel.writeString(yesterdayIncome)
        parcel.writeString(baseApy)
        parcel.writeString(totalAdditionIncome)
        parcel.writeString(amount)
        parcel.writeString(stakingAmount)
        parcel.writeString(effective)
        parcel.writeString(inactivated)
        parcel.writeString(redeeming)
        parcel.writeString(incEqStatus)
        // Writes the 0/1 presence flag that the Parcel constructor checks before reading each
        // nested object.
        if (incEqInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            incEqInfo.writeToParcel(parcel, flags)
        }
        if (ladderRule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ladderRule.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InvestAccountItem> {
        override fun createFromParcel(parcel: Parcel): InvestAccountItem {
            return InvestAccountItem(parcel)
        }

        override fun newArray(size: Int): Array<InvestAccountItem?> {
            return arrayOfNulls(size)
        }
    }
}
