package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The payment waits for a manual (bank) transfer.
 */
object ManualPaymentState : PaymentResult() {
    @JvmField
    val CREATOR = ManualPaymentStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
