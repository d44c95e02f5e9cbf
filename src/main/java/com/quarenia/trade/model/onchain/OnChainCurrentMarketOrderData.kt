/*
 * Holds one on-chain market order parsed from JSON, with each property bound to a snake_case key,
 * and lets it pass between Android components as a Parcelable. writeToParcel flattens the
 * seventeen properties in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order through the primary constructor, so both lists must change together. The nullable
 * effectedAt is the only property written with a presence flag in front of it.
 */
package com.quarenia.trade.model.onchain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnChainCurrentMarketOrderData(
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
    @SerializedName("status")
    var status: String
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Parcel stores no field names or type tags, so this write order is the only schema; inserting
    // or reordering a write without the matching read in createFromParcel shifts every later
    // value.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(side)
        writeString(chain)
        writeLong(tokenId)
        writeString(tokenContract)
        writeString(tokenAmount)
        writeString(tokenLogo)
        writeString(tokenName)
        writeString(tokenSymbol)
        writeString(chainFullName)
        writeLong(createdAt)
        // Writes int 0 for null, or int 1 followed by the value: effectedAt = 1700 gives 1 then
        // 1700. The reader checks this int before it decides whether to read a long.
        if (effectedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(effectedAt!!)
        }
        writeLong(expiredAt)
        writeString(explorerAddressUrl)
        writeString(moneyAmount)
        writeString(moneyAsset)
        writeString(status)
    }

    // Android looks for a static field named CREATOR to rebuild instances, so the companion keeps
    // that name.
    companion object CREATOR : Parcelable.Creator<OnChainCurrentMarketOrderData> {
        override fun createFromParcel(parcel: Parcel): OnChainCurrentMarketOrderData {
            // Arguments follow writeToParcel's order; each !! throws NullPointerException if a
            // null string sits at that position.
            return OnChainCurrentMarketOrderData(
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
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<OnChainCurrentMarketOrderData?> {
            return arrayOfNulls(size)
        }
    }
}
