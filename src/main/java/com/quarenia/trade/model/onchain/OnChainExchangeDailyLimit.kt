/*
 * Carries a daily buy limit, an amount string plus its asset, across Android Parcels;
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.quarenia.trade.model.onchain

import android.os.Parcel
import android.os.Parcelable

data class OnChainExchangeDailyLimit(val buyAmount: String, val buyAsset: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnChainExchangeDailyLimit> =
            object : Parcelable.Creator<OnChainExchangeDailyLimit> {
                override fun createFromParcel(parcel: Parcel): OnChainExchangeDailyLimit {
                    // Reads amount then asset, mirroring the write order; !! throws if a null
                    // string comes back.
                    return OnChainExchangeDailyLimit(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OnChainExchangeDailyLimit?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        // Zero flags no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyAmount)
        parcel.writeString(buyAsset)
    }
}
