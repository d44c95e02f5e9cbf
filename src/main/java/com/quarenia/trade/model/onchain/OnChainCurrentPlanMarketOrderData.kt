/*
 * Holds one plan market order record, filled from JSON through the Gson key names and passed
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in
 * constructor order, and the nested Creator rebuilds an instance by reading them back in that same
 * order. The companion CREATOR field exposes that Creator to the framework. The write and read
 * sequences must stay in step, since a Parcel carries no field names.
 */
package com.quarenia.trade.model.onchain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only effectedAt and the four trigger fields are nullable; every other field is expected to be
 * present when the record is built or unparcelled.
 */
data class OnChainCurrentPlanMarketOrderData(
    @SerializedName("id")
    var id: Long,

    @SerializedName("side")
    var side: String,

    @SerializedName("chain")
    var chain: String,

    @SerializedName("token_id")
    var tokenId: Long,

    @SerializedName("token_contract")
    var tokenContract: String,

    @SerializedName("token_amount")
    var tokenAmount: String,

    @SerializedName("token_logo")
    var tokenLogo: String,

    @SerializedName("token_name")
    var tokenName: String,

    @SerializedName("token_symbol")
    var tokenSymbol: String,

    @SerializedName("chain_full_name")
    var chainFullName: String,

    @SerializedName("created_at")
    var createdAt: Long,

    @SerializedName("effected_at")
    var effectedAt: Long?,

    @SerializedName("expired_at")
    var expiredAt: Long,

    @SerializedName("explorer_address_url")
    var explorerAddressUrl: String,

    @SerializedName("money_amount")
    var moneyAmount: String,

    @SerializedName("money_asset")
    var moneyAsset: String,

    @SerializedName("operator")
    var operator: String,

    @SerializedName("status")
    var status: String,

    @SerializedName("trigger_type")
    var triggerType: String,

    @SerializedName("trigger_market_cap")
    var triggerMarketCap: String?,

    @SerializedName("trigger_market_cap_unit")
    var triggerMarketCapUnit: String?,

    @SerializedName("trigger_price")
    var triggerPrice: String?,

    @SerializedName("trigger_price_unit")
    var triggerPriceUnit: String?

) : Parcelable {

    // Any field added, removed or reordered here must change identically in createFromParcel, or
    // every later read gets a shifted value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(side)
        parcel.writeString(chain)
        parcel.writeLong(tokenId)
        parcel.writeString(tokenContract)
        parcel.writeString(tokenAmount)
        parcel.writeString(tokenLogo)
        parcel.writeString(tokenName)
        parcel.writeString(tokenSymbol)
        parcel.writeString(chainFullName)
        parcel.writeLong(createdAt)
        // Nullable Long is written as a presence flag followed by the value
        effectedAt.let {
            // For example, a null effectedAt writes only the int 0, and createFromParcel then
            // returns null without reading a Long. A value of 5 writes 1 followed by 5.
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeLong(expiredAt)
        parcel.writeString(explorerAddressUrl)
        parcel.writeString(moneyAmount)
        parcel.writeString(moneyAsset)
        parcel.writeString(operator)
        parcel.writeString(status)
        parcel.writeString(triggerType)
        // Parcel.writeString accepts null and readString returns it, so these nullable strings
        // need no presence flag.
        parcel.writeString(triggerMarketCap)
        parcel.writeString(triggerMarketCapUnit)
        parcel.writeString(triggerPrice)
        parcel.writeString(triggerPriceUnit)
    }

    // Returning 0 declares that the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OnChainCurrentPlanMarketOrderData> {
        /**
         * The !! reads throw NullPointerException if a null string was written at those positions.
         * The trigger strings at the end are read without !! and may come back null.
         */
        override fun createFromParcel(parcel: Parcel): OnChainCurrentPlanMarketOrderData {
            return OnChainCurrentPlanMarketOrderData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Arrays are sized by the caller and left null for the framework to fill.
         */
        override fun newArray(size: Int): Array<OnChainCurrentPlanMarketOrderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnChainCurrentPlanMarketOrderData> = Creator()
    }
}
