/*
 * Holds the raw text a user enters for a price-range segment order, checks it, and carries it
 * across Parcel boundaries. isValidInputData first requires isHasInputData. It then checks
 * orderCount through SegmentUtil, requires highestPrice to be greater than lowestPrice, and
 * requires amount to be positive, using string extension helpers.
 */
package com.quarenia.trade.model.segment

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.SegmentUtil
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isPositive

data class SegmentInputData(
    var lowestPrice: String = "",
    var highestPrice: String = "",
    var orderCount: String = "",
    var amount: String = "",
    var pricePrecision: Int = 0
) : Parcelable {

    /**
     * True only when all four string fields are non-empty; pricePrecision plays no part.
     */
    fun isHasInputData(): Boolean =
        lowestPrice.isNotEmpty() && highestPrice.isNotEmpty() && orderCount.isNotEmpty() && amount.isNotEmpty()

    fun isValidInputData(): Boolean =
        isHasInputData()
            && SegmentUtil.isValidPrecision(orderCount)
            && highestPrice.isGreaterThan(lowestPrice)
            && amount.isPositive()

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, since Parcel values are read
     * back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lowestPrice)
        parcel.writeString(highestPrice)
        parcel.writeString(orderCount)
        parcel.writeString(amount)
        parcel.writeInt(pricePrecision)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentInputData> = object : Parcelable.Creator<SegmentInputData> {

            override fun createFromParcel(parcel: Parcel): SegmentInputData {
                // A null string read back becomes empty, so isHasInputData then reports that field
                // as missing.
                return SegmentInputData(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SegmentInputData?> {
                return arrayOfNulls(size)
            }

        }
    }

}
