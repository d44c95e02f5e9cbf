/*
 * A step that carries the partner's user id; the parcel holds just that string, and the creator
 * rebuilds the step from it.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The partner's app drives the rest of the flow for this user.
 */
data class PartnerControlledState(val userId: String) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerControlledState> {
            // A null string read back becomes an empty id, because userId cannot be null.
            override fun createFromParcel(source: Parcel) = PartnerControlledState(source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<PartnerControlledState>(size)
        }
    }
}
