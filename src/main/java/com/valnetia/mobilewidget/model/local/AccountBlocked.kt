package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The user's account is blocked for this payment.
 */
object AccountBlocked : PaymentResult() {
    @JvmField
    val CREATOR = SingletonCreatorAccountBlocked()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
