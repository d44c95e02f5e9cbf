/*
 * Holds one deposit entry, filled from JSON by Gson through the snake_case keys in the
 * SerializedName annotations and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order and CREATOR.createFromParcel reads them back in that same
 * order, so the two must always change together. The nested audit is written and read through its
 * own writeToParcel and CREATOR, and the optional refund comes after a presence flag. Computed
 * properties add an on-chain check, a year-month label and the refund status.
 */
package com.quarenia.trade.model.assets

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.TimeUtils
import com.google.gson.annotations.SerializedName

data class DepositRecord(
    val id: Long,
    val time: Long,
    val type: String,
    val asset: String,
    val chain: String,
    val amount: String,
    @SerializedName("diff_amount")
    val diffAmount: String,
    @SerializedName("min_amount")
    val minAmount: String,
    @SerializedName("tx_id")
    val txId: String,
    val confirmations: Int,
    @SerializedName("safe_confirmations")
    val safeConfirmations: Int,
    @SerializedName("irreversible_confirmations")
    val irreversibleConfirmations: Int,
    val address: String,
    val memo: String?,
    @SerializedName("memo_name")
    val memoName: String?,
    @SerializedName("explorer_address_url")
    val explorerAddressUrl: String,
    @SerializedName("explorer_tx_url")
    val explorerTxUrl: String,
    val status: String,
    @SerializedName("delay_minutes")
    val delayMinutes: Int,
    @SerializedName("audit")
    val audit: Audit,
    @SerializedName("refund")
    val refund: Refund?,
) : Parcelable {
    /**
     * True only when type exactly equals TYPE_ON_CHAIN; TYPE_LOCAL or any other value gives false.
     */
    val isChainType: Boolean
        get() = type == TYPE_ON_CHAIN

    /**
     * Formats time with the pattern "yyyy-MM", a four-digit year, a dash and a two-digit month,
     * for grouping records by month.
     */
    val monthDisplay: String
        get() = TimeUtils.formatSeconds(time, "yyyy-MM")

    /**
     * Null both when there is no refund and when the refund exists but its own status is null.
     */
    val refundStatus: String?
        get() = refund?.status

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in CREATOR field by field. The nullable memo and
     * memoName go through writeString as they are, so a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(time)
        parcel.writeString(type)
        parcel.writeString(asset)
        parcel.writeString(chain)
        parcel.writeString(amount)
        parcel.writeString(diffAmount)
        parcel.writeString(minAmount)
        parcel.writeString(txId)
        parcel.writeInt(confirmations)
        parcel.writeInt(safeConfirmations)
        parcel.writeInt(irreversibleConfirmations)
        parcel.writeString(address)
        parcel.writeString(memo)
        parcel.writeString(memoName)
        parcel.writeString(explorerAddressUrl)
        parcel.writeString(explorerTxUrl)
        parcel.writeString(status)
        parcel.writeInt(delayMinutes)
        // Audit needs no presence flag because the field is non-null. Audit.CREATOR reads it back
        // at this same position.
        audit.writeToParcel(parcel, flags)
        // A leading 0/1 marks whether a refund follows
        if (refund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            refund.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * Values of type; isChainType compares against TYPE_ON_CHAIN.
         */
        const val TYPE_ON_CHAIN = "ON_CHAIN"
        const val TYPE_LOCAL = "LOCAL"

        /**
         * Known values of status; nothing in this class compares against them.
         */
        const val STATUS_TOO_SMALL = "TOO_SMALL"
        const val STATUS_PROCESSING = "PROCESSING"
        const val STATUS_CONFIRMING = "CONFIRMING"
        const val STATUS_FINISHED = "FINISHED"
        const val STATUS_CANCELLED = "CANCELLED"

        @JvmField
        val CREATOR: Parcelable.Creator<DepositRecord> = object : Parcelable.Creator<DepositRecord> {
            override fun createFromParcel(parcel: Parcel): DepositRecord {
                // Each !! throws if the parcel holds a null where a non-null string is expected.
                // That can happen if this read order and writeToParcel drift apart.
                return DepositRecord(
                    id = parcel.readLong(),
                    time = parcel.readLong(),
                    type = parcel.readString()!!,
                    asset = parcel.readString()!!,
                    chain = parcel.readString()!!,
                    amount = parcel.readString()!!,
                    diffAmount = parcel.readString()!!,
                    minAmount = parcel.readString()!!,
                    txId = parcel.readString()!!,
                    confirmations = parcel.readInt(),
                    safeConfirmations = parcel.readInt(),
                    irreversibleConfirmations = parcel.readInt(),
                    address = parcel.readString()!!,
                    memo = parcel.readString(),
                    memoName = parcel.readString(),
                    explorerAddressUrl = parcel.readString()!!,
                    explorerTxUrl = parcel.readString()!!,
                    status = parcel.readString()!!,
                    delayMinutes = parcel.readInt(),
                    audit = Audit.CREATOR.createFromParcel(parcel),
                    refund = if (parcel.readInt() == 0) null else Refund.CREATOR.createFromParcel(parcel),
                )
            }

            // Returns an array of nulls of the requested size, as the Creator contract expects.
            override fun newArray(size: Int): Array<DepositRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
