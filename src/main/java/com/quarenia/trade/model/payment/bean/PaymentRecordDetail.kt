/*
 * An immutable, parcelable record of one payment. It holds the direction, the payment ID, both
 * parties, the amount and asset on each side, the time and the status. The two from factories
 * build it either from a completed pay result or from a history item. The pay-result path takes
 * the receiver from receiverPlainName and fixes the status to FINISHED. CREATOR and writeToParcel
 * must handle the ten fields in the same order and with the same types.
 */
package com.quarenia.trade.model.payment.bean

import android.os.Parcel
import android.os.Parcelable

data class PaymentRecordDetail(
    val type: Int,
    val payId: String,
    val payer: String,
    val receiver: String,
    val payAmount: String,
    val payAsset: String,
    val receiveAmount: String,
    val receiveAsset: String,
    val time: Long,
    val status: String
) : Parcelable {

    companion object {
        /**
         * These are int values for the type field, unlike the string type constants used by
         * RecentHistoryItem.
         */
        const val TYPE_SEND = 1
        const val TYPE_RECEIVE = 2

        /**
         * The status is set to the literal FINISHED rather than read from data, and the receiver
         * is the plain name taken from data.
         */
        fun from(
            type: Int,
            data: PaymentPayData,
            payer: String
        ): PaymentRecordDetail {
            return PaymentRecordDetail(
                type,
                data.payId,
                payer,
                data.receiverPlainName,
                data.payAmount,
                data.payAsset,
                data.receiveAmount,
                data.receiveAsset,
                data.time,
                "FINISHED"
            )
        }

        /**
         * Unlike the other factory, the caller supplies both payer and receiver, and the status is
         * copied from the item.
         */
        fun from(
            type: Int,
            payer: String,
            receiver: String,
            item: PaymentHistoryItem
        ): PaymentRecordDetail {
            return PaymentRecordDetail(
                type,
                item.payId,
                payer,
                receiver,
                item.payAmount,
                item.payAsset,
                item.receiveAmount,
                item.receiveAsset,
                item.time,
                item.status
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentRecordDetail> {
            override fun createFromParcel(parcel: Parcel): PaymentRecordDetail {
                // Reads must follow the order used by writeToParcel: an int, seven strings, a
                // long, then the last string. A null string makes its !! throw.
                return PaymentRecordDetail(
                    parcel.readInt(),
                    (parcel.readString())!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PaymentRecordDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the layout that createFromParcel decodes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(payId)
        parcel.writeString(payer)
        parcel.writeString(receiver)
        parcel.writeString(payAmount)
        parcel.writeString(payAsset)
        parcel.writeString(receiveAmount)
        parcel.writeString(receiveAsset)
        parcel.writeLong(time)
        parcel.writeString(status)
    }
}
