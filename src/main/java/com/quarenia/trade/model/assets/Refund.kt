/*
 * Describes a refund attached to a deposit, read from JSON through snake_case keys and carried
 * inside a DepositRecord parcel after its presence flag. All eight fields are nullable strings, so
 * writeToParcel writes them directly and createFromParcel reads them back in the same order with
 * no null checks or flags. The companion holds the known status values.
 */
package com.quarenia.trade.model.assets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Refund(
    @SerializedName("refund_type")
    val refundType: String?,
    val status: String?,
    @SerializedName("refund_address")
    val refundAddress: String?,
    @SerializedName("refund_memo")
    val refundMemo: String?,
    @SerializedName("refund_amount")
    val refundAmount: String?,
    @SerializedName("refund_tx_id")
    val refundTxId: String?,
    @SerializedName("refund_tx_url")
    val refundTxUrl: String?,
    @SerializedName("refunded_at")
    val refundedAt: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here must mirror createFromParcel. A null field round-trips through writeString
     * and readString unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refundType)
        parcel.writeString(status)
        parcel.writeString(refundAddress)
        parcel.writeString(refundMemo)
        parcel.writeString(refundAmount)
        parcel.writeString(refundTxId)
        parcel.writeString(refundTxUrl)
        parcel.writeString(refundedAt)
    }

    companion object {
        /**
         * Known values of status; nothing in this file compares against them.
         */
        const val STATUS_PENDING_CONFIRMATION = "REFUND_PENDING_CONFIRMATION"
        const val STATUS_PROCESSING = "REFUND_PROCESSING"
        const val STATUS_REFUNDED = "REFUNDED"

        @JvmField
        val CREATOR: Parcelable.Creator<Refund> = object : Parcelable.Creator<Refund> {
            // Reads the eight strings in write order. A new field has to go at the same position
            // on both sides, or every later value shifts by one.
            override fun createFromParcel(parcel: Parcel): Refund = Refund(
                refundType = parcel.readString(),
                status = parcel.readString(),
                refundAddress = parcel.readString(),
                refundMemo = parcel.readString(),
                refundAmount = parcel.readString(),
                refundTxId = parcel.readString(),
                refundTxUrl = parcel.readString(),
                refundedAt = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Refund?> = arrayOfNulls(size)
        }
    }
}
