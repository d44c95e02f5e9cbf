/*
 * Carries the result of sending a CBox, parsed by Gson with snake_case keys mapped to camelCase
 * fields, and passed between Android components as a Parcelable. The code field is the only one
 * that may be null. The parcel reads and writes eight strings in matching order.
 */
package com.quarenia.trade.model.cbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only code is declared nullable, so a JSON response without a code still maps to this class.
 */
data class CBoxSendResultBean(
    var account: String,
    var amount: String,
    @SerializedName("coin_type")
    var coinType: String,
    var theme: String,
    @SerializedName("theme_style")
    var themeStyle: String,
    var greeting: String,
    var code: String?,
    @SerializedName("c_box_id")
    var cBoxId: String
) : Parcelable {
    /**
     * Field order here must match writeToParcel. Only code, the seventh string, is read without
     * !!, so a null written for it comes back as null and does not throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(amount)
        parcel.writeString(coinType)
        parcel.writeString(theme)
        parcel.writeString(themeStyle)
        parcel.writeString(greeting)
        // writeString takes a null, which keeps the nullable code intact through the parcel.
        parcel.writeString(code)
        parcel.writeString(cBoxId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CBoxSendResultBean> {
        override fun createFromParcel(parcel: Parcel): CBoxSendResultBean {
            return CBoxSendResultBean(parcel)
        }

        override fun newArray(size: Int): Array<CBoxSendResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
