package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * A verification step (email or phone code) that leads on to state once passed.
 */
data class ProcessingStatus(@JvmField val state: ParcelableState?) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(state, flags)
    }

    companion object {
        @JvmField
        val CREATOR = SingleStateWrapperCreator()
    }
}
