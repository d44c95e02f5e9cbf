package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * Leaves the current step for another screen; stateTo is the step to come back to.
 */
data class ErrorWrapper(@JvmField val stateTo: PaymentResult?) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(stateTo, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ErrorWrapperCreator()
    }
}
