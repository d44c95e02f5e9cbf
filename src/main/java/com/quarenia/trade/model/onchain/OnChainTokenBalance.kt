/*
 * Models a wallet's holding of one on-chain token, parsed from JSON and passed between Android
 * components as a Parcelable. The held amount, its currency value and the market value are derived
 * from string fields on each read, and currencyAmount builds on tokenAmount. writeToParcel and
 * createFromParcel must write and read the fields in the same order, so a change to one needs the
 * same change in the other.
 */
package com.quarenia.trade.model.onchain

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.extension.multiply3
import com.google.gson.annotations.SerializedName

data class OnChainTokenBalance(
    @SerializedName("token_id")
    val tokenId: Long,
    val chain: String,
    @SerializedName("chain_full_name")
    val chainFullName: String,
    val contract: String,
    val symbol: String,
    val name: String,
    val decimals: Int,
    @SerializedName("total_supply")
    val totalSupply: String?,
    val logo: String,
    @SerializedName("holders_count")
    val holdersCount: Long?,
    @SerializedName("amount_24h")
    val amount24h: String?,
    val price: String?,
    @SerializedName("change_24h")
    val change24h: String?,
    val frozen: String?,
    val available: String?,
    @SerializedName("explorer_address_url")
    val explorerAddressUrl: String,
) : Parcelable {
    /**
     * Null only when both available and frozen are missing; otherwise DecimalUtils.add sums them
     * and toPlainString renders the sum without exponent notation.
     */
    val tokenAmount: String?
        get() = if (available == null && frozen == null) {
            null
        } else {
            DecimalUtils.add(available, frozen).toPlainString()
        }

    val currencyAmount: String?
        get() {
            // With no held amount there is nothing to value, so this returns null; a missing price
            // also gives null.
            val tokenAmount = tokenAmount ?: return null
            return if (price != null) multiply3(price, tokenAmount) else null
        }

    val marketValue: String?
        get() {
            val price = price
            val totalSupply = totalSupply
            // Null unless both price and total supply are present.
            return if (price != null && totalSupply != null) {
                multiply3(totalSupply, price)
            } else {
                null
            }
        }

    companion object CREATOR : Parcelable.Creator<OnChainTokenBalance> {
        override fun createFromParcel(parcel: Parcel): OnChainTokenBalance {
            // Reads fields in exactly the order writeToParcel wrote them. A null read for a
            // non-nullable string becomes an empty string.
            return OnChainTokenBalance(
                tokenId = parcel.readLong(),
                chain = parcel.readString() ?: "",
                chainFullName = parcel.readString() ?: "",
                contract = parcel.readString() ?: "",
                symbol = parcel.readString() ?: "",
                name = parcel.readString() ?: "",
                decimals = parcel.readInt(),
                totalSupply = parcel.readString(),
                logo = parcel.readString() ?: "",
                // A leading int flag tells whether a holders count follows
                holdersCount = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                amount24h = parcel.readString(),
                price = parcel.readString(),
                change24h = parcel.readString(),
                frozen = parcel.readString(),
                available = parcel.readString(),
                explorerAddressUrl = parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<OnChainTokenBalance?> = arrayOfNulls(size)
    }

    /**
     * No file descriptors are parceled, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Nullable strings are written directly, but the holders count needs an explicit presence flag
     * because writeLong cannot carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(tokenId)
            writeString(chain)
            writeString(chainFullName)
            writeString(contract)
            writeString(symbol)
            writeString(name)
            writeInt(decimals)
            writeString(totalSupply)
            writeString(logo)

            // Writes flag 1 followed by the count, or flag 0 alone when the count is null, which
            // matches the flag check in createFromParcel.
            holdersCount?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            writeString(amount24h)
            writeString(price)
            writeString(change24h)
            writeString(frozen)
            writeString(available)
            writeString(explorerAddressUrl)
        }
    }
}
