/*
 * Holds one country code entry (a grouping letter, a key and a value) that Gson fills from JSON
 * and Android can pass between components as a Parcel.
 */
package com.quarenia.trade.model.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountryCodeItem(
    @SerializedName("first_letter")
    var firstLetter: String,
    var key: String,
    var value: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstLetter)
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<CountryCodeItem> {
        override fun createFromParcel(parcel: Parcel): CountryCodeItem {
            // Reads the strings in the order writeToParcel writes them, so both sides must change
            // together; the !! makes a null read throw instead of building an item.
            return CountryCodeItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CountryCodeItem?> {
            return arrayOfNulls(size)
        }

    }
}
