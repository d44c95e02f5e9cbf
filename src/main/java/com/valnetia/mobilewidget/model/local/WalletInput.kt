package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The step where the user enters the wallet address that receives the crypto. A step that carries no data.
 */
object WalletInput : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<WalletInput> {
        override fun createFromParcel(source: Parcel): WalletInput {
            source.readInt()
            return WalletInput
        }

        override fun newArray(size: Int): Array<WalletInput?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
