/*
 * Holds one market's order settings, with separate buy and sell values for leverage, order price,
 * estimated liquidation price, amount and profit/loss data, and carries them between Android
 * components as a Parcel. writeToParcel writes every field in declaration order and
 * Creator.createFromParcel reads them back in exactly that order, so the two must be changed
 * together. Each nullable field is preceded by an int flag: 0 for null, 1 for present.
 */
package com.quarenia.trade.model.perpetual

import android.os.Parcel
import android.os.Parcelable

data class TpSlOrderAdvanceSettingDataV2(
    val market: String,
    val orderType: Int,
    val orderSubType: Int?,
    val activeDirection: String,
    val leverage: String,
    val buyLeverage: String,
    val sellLeverage: String,
    val orderPrice: String,
    val buyOrderPrice: String,
    val sellOrderPrice: String,
    val stopPrice: String,
    val buyEstLiqPrice: String,
    val sellEstLiqPrice: String,
    val buyOrderAmount: String,
    val sellOrderAmount: String,
    val buyProfitLoss: PerpetualTpSlData?,
    val sellProfitLoss: PerpetualTpSlData?,
    val positionType: Int,
    val positionMode: Int,
    val perpetualTransactionType: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(market)
        parcel.writeInt(orderType)
        // Parcel.writeInt cannot take null, so a 0/1 presence flag goes first and the reader
        // checks it before reading the value.
        if (orderSubType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderSubType)
        }
        parcel.writeString(activeDirection)
        parcel.writeString(leverage)
        parcel.writeString(buyLeverage)
        parcel.writeString(sellLeverage)
        parcel.writeString(orderPrice)
        parcel.writeString(buyOrderPrice)
        parcel.writeString(sellOrderPrice)
        parcel.writeString(stopPrice)
        parcel.writeString(buyEstLiqPrice)
        parcel.writeString(sellEstLiqPrice)
        parcel.writeString(buyOrderAmount)
        parcel.writeString(sellOrderAmount)
        // The nested data writes itself inline right after its flag, so its own write and read
        // order must match or every field after it is read out of place.
        if (buyProfitLoss == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buyProfitLoss.writeToParcel(parcel, flags)
        }
        if (sellProfitLoss == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sellProfitLoss.writeToParcel(parcel, flags)
        }
        parcel.writeInt(positionType)
        parcel.writeInt(positionMode)
        parcel.writeInt(perpetualTransactionType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TpSlOrderAdvanceSettingDataV2> {
        override fun createFromParcel(parcel: Parcel): TpSlOrderAdvanceSettingDataV2 {
            // Arguments are read by position in the writer's order; a string slot that reads as
            // null, for example after a flag mismatch, makes `!!` throw.
            return TpSlOrderAdvanceSettingDataV2(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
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
                if (parcel.readInt() == 0) null else PerpetualTpSlData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PerpetualTpSlData.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Parcel calls this when unmarshalling arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<TpSlOrderAdvanceSettingDataV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TpSlOrderAdvanceSettingDataV2> = Creator()
    }
}
