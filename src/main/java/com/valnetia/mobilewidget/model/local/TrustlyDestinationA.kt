/*
 * The Trustly payment step, which holds no data and is parcelled as a single int marker.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The bank (Trustly) payment step.
 */
object TrustlyDestinationA : PaymentResult() {
    @JvmField
    val CREATOR = SingletonCreatorTrustlyDestination()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator has to consume this int.
        dest.writeInt(1)
    }
}
