/*
 * Payment request body that Gson maps to snake_case keys and that can also be passed between
 * Android components as a Parcelable. writeToParcel writes the eight fields in constructor order,
 * and Creator.createFromParcel reads them back in that same order, so adding, removing or
 * reordering a field means changing both in step. Only quoteId and remark may be null; every other
 * field is asserted non-null when read back.
 */
package com.quarenia.trade.model.payment.body

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentPayBody(
        @SerializedName("pay_asset") val payAsset: String,
        @SerializedName("pay_amount") val payAmount: String,
        @SerializedName("quote_id") val quoteId: String?,
        @SerializedName("receive_asset") val receiveAsset: String,
        @SerializedName("receive_amount") val receiveAmount: String,
        @SerializedName("receiver_id") val receiverId: String,
        @SerializedName("remark") val remark: String?,
        @SerializedName("withdraw_password") var withdrawPassword: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPayBody> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentPayBody> {
        override fun createFromParcel(parcel: Parcel): PaymentPayBody {
            // Strings are read by position, so a null read into a non-null slot throws a
            // NullPointerException at its !! assertion.
            return PaymentPayBody(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentPayBody?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payAsset)
        parcel.writeString(payAmount)
        parcel.writeString(quoteId)
        parcel.writeString(receiveAsset)
        parcel.writeString(receiveAmount)
        parcel.writeString(receiverId)
        parcel.writeString(remark)
        parcel.writeString(withdrawPassword)
    }
}
