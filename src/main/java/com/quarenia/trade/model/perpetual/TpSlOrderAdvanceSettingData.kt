/*
 * Carries one order's settings as an Android Parcelable so the values can be written to and
 * rebuilt from a Parcel. writeToParcel and the CREATOR's createFromParcel must handle the fields
 * in the same order. Each nullable field is preceded by an int flag, 0 for null and 1 for present.
 * The nested profitLoss is written by its own writeToParcel and read back through
 * PerpetualTpSlData.CREATOR.
 */
package com.quarenia.trade.model.perpetual

import android.os.Parcel
import android.os.Parcelable

data class TpSlOrderAdvanceSettingData(val market: String,
                                      val orderType: Int,
                                      val orderSubType: Int?,
                                      val tradeType: String,
                                      val leverage: String,
                                      val orderPrice: String,
                                      val stopPrice: String,
                                      val estLiqPrice: String,
                                      val orderAmount: String,
                                      val profitLoss: PerpetualTpSlData?,
                                      val positionType: Int,
                                      val perpetualTransactionType: Int,
                                      val positionSide: Int = 0,
) : Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a field needs the same change in createFromParcel, or every later read
     * returns the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(market)
        dest.writeInt(orderType)
        // A lone 0 marks null; a non-null value writes 1 and then the value, so a subtype of 0
        // stays distinct from null.
        if (orderSubType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderSubType)
        }
        dest.writeString(tradeType)
        dest.writeString(leverage)
        dest.writeString(orderPrice)
        dest.writeString(stopPrice)
        dest.writeString(estLiqPrice)
        dest.writeString(orderAmount)
        // profitLoss is written inline after its flag, so reading must call
        // PerpetualTpSlData.CREATOR right after that flag to stay in step.
        if (profitLoss == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profitLoss.writeToParcel(dest, flags)
        }
        dest.writeInt(positionType)
        dest.writeInt(perpetualTransactionType)
        dest.writeInt(positionSide)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TpSlOrderAdvanceSettingData> =
            object : Parcelable.Creator<TpSlOrderAdvanceSettingData> {
                override fun createFromParcel(`in`: Parcel): TpSlOrderAdvanceSettingData {
                    // Named arguments are evaluated in the order they are written here, which
                    // matches the write order. Each readString()!! throws if the parcel held a
                    // null string.
                    return TpSlOrderAdvanceSettingData(
                        market = `in`.readString()!!,
                        orderType = `in`.readInt(),
                        orderSubType = if (`in`.readInt() == 0) null else `in`.readInt(),
                        tradeType = `in`.readString()!!,
                        leverage = `in`.readString()!!,
                        orderPrice = `in`.readString()!!,
                        stopPrice = `in`.readString()!!,
                        estLiqPrice = `in`.readString()!!,
                        orderAmount = `in`.readString()!!,
                        profitLoss = if (`in`.readInt() == 0) null else PerpetualTpSlData.CREATOR.createFromParcel(
                            `in`
                        ),
                        positionType = `in`.readInt(),
                        perpetualTransactionType = `in`.readInt(),
                        positionSide = `in`.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<TpSlOrderAdvanceSettingData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
