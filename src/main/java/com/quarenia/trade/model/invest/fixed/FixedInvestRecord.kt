/*
 * Holds one fixed-term investment record mapped from JSON by Gson, with snake_case keys bound
 * through SerializedName, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel is read back by position and has no field names. The nullable redeemTime is the only
 * field written with an extra int flag before its value. Two helpers derive values: one combines
 * the APR strings through add2, the other passes amount and asset to ExchangeRateUtils with the
 * target "USD".
 */
package com.quarenia.trade.model.invest.fixed

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.uicommon.extension.add2
import com.google.gson.annotations.SerializedName

data class FixedInvestRecord(
    @SerializedName("product_id")
    val productId: Long,
    @SerializedName("record_id")
    val recordId: Long,
    val amount: String,
    val asset: String,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("expected_interest_amount")
    val expectedInterestAmount: String,
    @SerializedName("lock_days")
    val lockDays: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("redeem_time")
    val redeemTime: Long?,
    @SerializedName("base_apr")
    val baseApr: String,
    @SerializedName("subsidy_apr")
    val subsidyApr: String,
    val status: String,
) : Parcelable {

    /**
     * Passes baseApr and subsidyApr to add2; money and rate values are kept as strings throughout
     * this class.
     */
    fun getActualApr(): String {
        return add2(baseApr, subsidyApr)
    }

    fun getAssetExchangeToUSD(): String {
        return ExchangeRateUtils.calcAmountByRate(amount, asset, "USD")
    }

    /**
     * The status field is a plain String; nothing in this class checks that it holds one of these
     * values.
     */
    companion object {
        const val STATUS_CREATED = "CREATED"
        const val STATUS_HOLDING = "HOLDING"
        const val STATUS_REDEEMING = "REDEEMING"
        const val STATUS_MATURITY_REDEEMED = "MATURITY_REDEEMED"
        const val STATUS_EARLY_REDEEMED = "EARLY_REDEEMED"
        const val STATUS_FAILED = "FAILED"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FixedInvestRecord> {
            // Reads in exactly the order writeToParcel writes. Each readString()!! assumes a
            // non-null string was written for that field.
            override fun createFromParcel(parcel: Parcel) = FixedInvestRecord(
                productId = parcel.readLong(),
                recordId = parcel.readLong(),
                amount = parcel.readString()!!,
                asset = parcel.readString()!!,
                productName = parcel.readString()!!,
                expectedInterestAmount = parcel.readString()!!,
                lockDays = parcel.readLong(),
                createdAt = parcel.readLong(),
                redeemTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                baseApr = parcel.readString()!!,
                subsidyApr = parcel.readString()!!,
                status = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FixedInvestRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(productId)
            writeLong(recordId)
            writeString(amount)
            writeString(asset)
            writeString(productName)
            writeString(expectedInterestAmount)
            writeLong(lockDays)
            writeLong(createdAt)
            // Writes the presence flag so the reader knows whether to read a long next.
            if (redeemTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(redeemTime)
            }

            writeString(baseApr)
            writeString(subsidyApr)
            writeString(status)
        }
    }
}
