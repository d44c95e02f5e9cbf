/*
 * Pairs a card id with its CVC so both can travel inside an Android Parcel.
 */
package com.valnetia.mobilewidget.model.response

import android.os.Parcel
import android.os.Parcelable

data class CardId(val id: String, val cvc: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is id then cvc, so the creator must read them back in that same order.
        parcel.writeString(id)
        parcel.writeString(cvc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardId> = StringPairParcelCreator()
    }
}
