package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * A sell order still needs the payout details (where the money goes).
 */
object PayoutDetailsRequired : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PayoutDetailsRequired> {
        override fun createFromParcel(source: Parcel): PayoutDetailsRequired {
            // The marker written by writeToParcel carries no data.
            source.readInt()
            return PayoutDetailsRequired
        }

        override fun newArray(size: Int) = arrayOfNulls<PayoutDetailsRequired>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
