/*
 * Holds one on-chain market order history record, filled from JSON by Gson through the serialized
 * names, and lets it pass between Android components as a Parcelable. writeToParcel writes all
 * nineteen constructor fields in declaration order, and CREATOR.createFromParcel reads them back
 * in that same order and type. Both sides must therefore be changed together.
 */
package com.quarenia.trade.model.onchain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnChainHistoryMarketOrderData(
    @SerializedName("id")
    var id: Long,
    @SerializedName("token_id")
    var tokenId: Long,
    @SerializedName("token_logo")
    var tokenLogo: String,
    @SerializedName("token_name")
    var tokenName: String,
    @SerializedName("token_symbol")
    var tokenSymbol: String,
    @SerializedName("token_amount")
    var tokenAmount: String,
    @SerializedName("token_contract")
    var tokenContract: String,
    @SerializedName("chain")
    var chain: String,
    @SerializedName("chain_full_name")
    var chainFullName: String,
    @SerializedName("created_at")
    var createdAt: Long,
    @SerializedName("explorer_address_url")
    var explorerAddressUrl: String,
    @SerializedName("explorer_tx_url")
    var explorerTxUrl: String?,
    @SerializedName("fee")
    var fee: String,
    @SerializedName("money_amount")
    var moneyAmount: String,
    @SerializedName("money_asset")
    var moneyAsset: String,
    @SerializedName("price")
    var price: String,
    @SerializedName("side")
    var side: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("tx_id")
    var txId: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnChainHistoryMarketOrderData> {
            override fun createFromParcel(parcel: Parcel): OnChainHistoryMarketOrderData {
                // Arguments are read by position. Each read must match the type and slot of the
                // write in writeToParcel, or later fields get the wrong bytes. Non-null strings
                // use !!, so a null written into one of those slots throws NullPointerException
                // here. Only explorerTxUrl (twelfth) and txId (last) are read without !!.
                return OnChainHistoryMarketOrderData(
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
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            // Gives a sized array of nulls for the framework to fill when it unparcels arrays of
            // this type.
            override fun newArray(size: Int): Array<OnChainHistoryMarketOrderData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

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
        // The third long sits between chainFullName and explorerAddressUrl. It is matched by the
        // tenth argument, the third readLong.
        parcel.writeLong(createdAt)
        parcel.writeString(explorerAddressUrl)
        // writeString accepts null, so the nullable explorerTxUrl and txId come back as null after
        // a round trip.
        parcel.writeString(explorerTxUrl)
        parcel.writeString(fee)
        parcel.writeString(moneyAmount)
        parcel.writeString(moneyAsset)
        parcel.writeString(price)
        parcel.writeString(side)
        parcel.writeString(status)
        parcel.writeString(txId)
    }
}
