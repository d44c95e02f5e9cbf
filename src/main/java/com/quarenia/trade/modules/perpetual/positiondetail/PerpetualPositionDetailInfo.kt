/*
 * Holds the identifiers, unit names and demo-or-live type of one perpetual position so it can
 * travel in a Bundle to the margin and position adjustment fragments. writeToParcel and the
 * CREATOR read and write the same eight fields in the same order, so both must be changed
 * together.
 */
package com.quarenia.trade.modules.perpetual.positiondetail

import android.os.Parcel
import android.os.Parcelable

data class PerpetualPositionDetailInfo(
    val positionId: String,
    val side: Int,
    val market: String,
    val amountUnit: String,
    val asset: String,
    val money: String,
    val leverage: String = "",
    val perpetualTransactionType: Int = 1
) : Parcelable {
    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or fields will
     * be read into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(positionId)
        dest.writeInt(side)
        dest.writeString(market)
        dest.writeString(amountUnit)
        dest.writeString(asset)
        dest.writeString(money)
        dest.writeString(leverage)
        dest.writeInt(perpetualTransactionType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerpetualPositionDetailInfo> =
            object : Parcelable.Creator<PerpetualPositionDetailInfo> {
                override fun createFromParcel(source: Parcel?): PerpetualPositionDetailInfo {
                    // Every string is asserted non-null, so a parcel written with a null string
                    // fails here instead of producing an incomplete object.
                    return PerpetualPositionDetailInfo(
                        positionId = source!!.readString()!!,
                        side = source.readInt(),
                        market = source.readString()!!,
                        amountUnit = source.readString()!!,
                        asset = source.readString()!!,
                        money = source.readString()!!,
                        leverage = source.readString()!!,
                        perpetualTransactionType = source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PerpetualPositionDetailInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
