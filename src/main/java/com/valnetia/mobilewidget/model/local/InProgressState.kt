package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The payment is still being processed by the provider.
 */
object InProgressState : PaymentResult() {
    @JvmField
    val CREATOR = InProgressStateCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
