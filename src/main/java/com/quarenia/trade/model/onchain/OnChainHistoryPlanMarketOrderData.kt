/*
 * Holds one order record whose JSON keys map to properties through Gson's SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. writeToParcel
 * flattens the properties into a Parcel in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. Nullable strings go through
 * writeString/readString as they are, while the nullable Long needs its own presence flag. Any
 * change to the property list must be made identically in both the writer and the reader.
 */
package com.quarenia.trade.model.onchain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable vars, so a copy held elsewhere can be altered after parsing. Only the
 * properties typed with a question mark may be null; the rest are read back from a parcel with
 * non-null assertions.
 */
data class OnChainHistoryPlanMarketOrderData(
    @SerializedName("id") var id: Long,
    @SerializedName("token_id") var tokenId: Long,
    @SerializedName("token_logo") var tokenLogo: String,
    @SerializedName("token_name") var tokenName: String,
    @SerializedName("token_symbol") var tokenSymbol: String,
    @SerializedName("token_amount") var tokenAmount: String,
    @SerializedName("token_contract") var tokenContract: String,
    @SerializedName("chain") var chain: String,
    @SerializedName("chain_full_name") var chainFullName: String,
    @SerializedName("created_at") var createdAt: Long,
    @SerializedName("explorer_address_url") var explorerAddressUrl: String,
    @SerializedName("explorer_tx_url") var explorerTxUrl: String?,
    @SerializedName("fee") var fee: String?,
    @SerializedName("money_amount") var moneyAmount: String,
    @SerializedName("money_asset") var moneyAsset: String,
    @SerializedName("price") var price: String?,
    @SerializedName("side") var side: String,
    @SerializedName("status") var status: String,
    @SerializedName("tx_id") var txId: String?,
    @SerializedName("effected_at") var effectedAt: Long?,
    @SerializedName("operator") var operator: String,
    @SerializedName("trigger_type") var triggerType: String,
    @SerializedName("trigger_price") var triggerPrice: String?,
    @SerializedName("trigger_price_unit") var triggerPriceUnit: String?,
    @SerializedName("trigger_market_cap") var triggerMarketCap: String?,
    @SerializedName("trigger_market_cap_unit") var triggerMarketCapUnit: String?
) : Parcelable {
    // Each read mirrors one write in writeToParcel. Non-nullable strings use a non-null assertion,
    // so a parcel whose string slots are out of step with this order fails with a
    // NullPointerException instead of yielding a null.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        // A leading int flags whether the nullable timestamp follows
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // The flags argument is not used. Every value is written unconditionally except effectedAt,
    // which takes one or two slots depending on whether it is null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(tokenId)
        parcel.writeString(tokenLogo)
        parcel.writeString(tokenName)
        parcel.writeString(tokenSymbol)
        parcel.writeString(tokenAmount)
        parcel.writeString(tokenContract)
        parcel.writeString(chain)
        parcel.writeString(chainFullName)
        parcel.writeLong(createdAt)
        parcel.writeString(explorerAddressUrl)
        parcel.writeString(explorerTxUrl)
        parcel.writeString(fee)
        parcel.writeString(moneyAmount)
        parcel.writeString(moneyAsset)
        parcel.writeString(price)
        parcel.writeString(side)
        parcel.writeString(status)
        parcel.writeString(txId)
        // Parcel has no nullable Long, so an int marker comes first. Null writes only 0; a value
        // of 1700 writes 1 and then 1700, which the constructor checks before reading the Long.
        if (effectedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            effectedAt?.let { parcel.writeLong(it) }
        }
        parcel.writeString(operator)
        parcel.writeString(triggerType)
        parcel.writeString(triggerPrice)
        parcel.writeString(triggerPriceUnit)
        parcel.writeString(triggerMarketCap)
        parcel.writeString(triggerMarketCapUnit)
    }

    // Returns 0 because no property is a file descriptor.
    override fun describeContents(): Int = 0

    // Android finds this companion through the CREATOR name when it rebuilds the object from a
    // parcel.
    companion object CREATOR : Parcelable.Creator<OnChainHistoryPlanMarketOrderData> {
        override fun createFromParcel(parcel: Parcel) = OnChainHistoryPlanMarketOrderData(parcel)

        /**
         * Arrays start filled with nulls, so the element type is nullable.
         */
        override fun newArray(size: Int) = arrayOfNulls<OnChainHistoryPlanMarketOrderData>(size)
    }
}
