package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The open bank session of a Trustly payment. A step that carries no data.
 */
object TrustlyBankSession : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TrustlyBankSession> {
        override fun createFromParcel(source: Parcel): TrustlyBankSession {
            source.readInt()
            return TrustlyBankSession
        }

        override fun newArray(size: Int): Array<TrustlyBankSession?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
