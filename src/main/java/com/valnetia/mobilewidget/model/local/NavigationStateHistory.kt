package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The step that was current when the user left it, so the flow can return to it.
 */
data class NavigationStateHistory(@JvmField val previous: PaymentResult?) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(previous, flags)
    }

    companion object {
        @JvmField
        val CREATOR = StatusWrapperCreator()
    }
}
