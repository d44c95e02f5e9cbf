package com.quarenia.trade.model.pledge

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.google.gson.annotations.SerializedName

data class PledgeAccount(
    val asset: String,
    @SerializedName("account_id") val accountId: String,
    @SerializedName("day_rate") val dayRate: String,
    @SerializedName("initial_ltv") val initialLtv: String,
    @SerializedName("warning_ltv") val warningLtv: String,
    @SerializedName("min_liquidation_ltv") val minLiquidationLtv: String,
    @SerializedName("liquidation_rates") val liquidationRateList: List<LiquidationRate>,
    var position: Position?
) : Parcelable {

    val hasPendingAmount: Boolean
        get() = position != null

    val pendingAmount: String
        get() {
            // position is a var, so it is copied to a local to allow the smart cast and to read
            // one value throughout.
            val position = this.position
            return if (position != null) {
                // Falls back to "0" when add2 yields null, the same value as having no position.
                add2(position.debtAmount, position.interestAmount) ?: "0"
            } else {
                "0"
            }
        }

    val pendingValue: String
        get() = ExchangeRateUtils.convertUsdtAmount(asset, pendingAmount)

    val liqLtv: String?
        get() {
            val position = this.position
            return if (position != null) {
                // Only the debt amount, without interest, picks the rate.
                matchLiquidationRateLtv(position.debtAmount)
            } else {
                null
            }
        }

    // Returns the ltv of the first rate whose amount bound matches the given debt amount.
    fun matchLiquidationRateLtv(debtAmount: String): String? = liquidationRateList.find {
        (it.operator == LiquidationRate.OPERATOR_LE && isLessOrEqual(debtAmount, it.amount)) ||
                (it.operator == LiquidationRate.OPERATOR_GT && isGreaterThan(debtAmount, it.amount))
    }?.ltv

    data class Position(
        @SerializedName("position_id") val positionId: Long,
        @SerializedName("debt_amount") val debtAmount: String,
        @SerializedName("interest_amount") val interestAmount: String,
        val status: String,
        @SerializedName("warning_ltv") val warningLtv: String,
        @SerializedName("liquidation_ltv") val liquidationLtv: String,
        @SerializedName("cur_ltv") val curLtv: String
    ) : Parcelable {

        /**
         * Same rule as the outer class: this read order must match writeToParcel below field for
         * field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(positionId)
            parcel.writeString(debtAmount)
            parcel.writeString(interestAmount)
            parcel.writeString(status)
            parcel.writeString(warningLtv)
            parcel.writeString(liquidationLtv)
            parcel.writeString(curLtv)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Position> =
                object : Parcelable.Creator<Position> {

                    override fun createFromParcel(parcel: Parcel): Position =
                        Position(parcel)

                    override fun newArray(size: Int): Array<Position?> =
                        arrayOfNulls(size)
                }

            const val STATUS_BORROWING = "BORROWING"
            const val STATUS_ARREARS = "ARREARS"
            const val STATUS_LIQ = "LIQ"
            const val STATUS_REPAYING = "REPAYING"
        }
    }

    data class LiquidationRate(
        val amount: String,
        val ltv: String,
        val operator: String
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeString(ltv)
            parcel.writeString(operator)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiquidationRate> =
                object : Parcelable.Creator<LiquidationRate> {

                    override fun createFromParcel(parcel: Parcel): LiquidationRate =
                        LiquidationRate(parcel)

                    override fun newArray(size: Int): Array<LiquidationRate?> =
                        arrayOfNulls(size)
                }

            const val OPERATOR_LE = "LE"
            const val OPERATOR_GT = "GT"
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added or moved
     * must change both. Every string is read with !!, so a null written there throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<LiquidationRate>().also {
            // The size prefix says how many LiquidationRate records follow, and each is read in
            // place from the same parcel.
            val size = parcel.readInt()
            for (i in 0 until size) {
                it.add(LiquidationRate.CREATOR.createFromParcel(parcel))
            }
        },
        when {
            // The 0/1 flag written before the position tells whether a Position follows; 0 means
            // none was written.
            parcel.readInt() == 0 -> null
            else -> Position.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset)
        parcel.writeString(accountId)
        parcel.writeString(dayRate)
        parcel.writeString(initialLtv)
        parcel.writeString(warningLtv)
        parcel.writeString(minLiquidationLtv)
        parcel.writeInt(liquidationRateList.size)
        for (rate in liquidationRateList) {
            rate.writeToParcel(parcel, flags)
        }
        val position = this.position
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field the Android Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<PledgeAccount> {
        override fun createFromParcel(parcel: Parcel): PledgeAccount {
            return PledgeAccount(parcel)
        }

        override fun newArray(size: Int): Array<PledgeAccount?> {
            return arrayOfNulls(size)
        }
    }
}
