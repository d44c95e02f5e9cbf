/*
 * Carries a market name with its amount asset and delegation price asset as a Parcelable, writing
 * and reading the three strings in the same order.
 */
package com.quarenia.trade.model.segment

import android.os.Parcel
import android.os.Parcelable

data class SegmentMarketInfo(
    val market: String,
    val amountAsset: String,
    val delegationPriceAsset: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order market, amountAsset, delegationPriceAsset must stay aligned with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(market)
        parcel.writeString(amountAsset)
        parcel.writeString(delegationPriceAsset)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentMarketInfo> =
            object : Parcelable.Creator<SegmentMarketInfo> {

                override fun createFromParcel(parcel: Parcel): SegmentMarketInfo {
                    // Null reads fall back to empty strings, so the non-null fields always receive
                    // a value.
                    return SegmentMarketInfo(
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: ""
                    )
                }

                override fun newArray(size: Int): Array<SegmentMarketInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
