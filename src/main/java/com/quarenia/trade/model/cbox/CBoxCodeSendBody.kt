/*
 * Holds a request body whose fields Gson maps to snake_case JSON names, and implements Parcelable
 * so it can travel in Android Parcels. writeToParcel writes all ten properties in constructor
 * order, and CREATOR rebuilds the object by reading them back in that same order, so both lists
 * must change together. greeting and code have no SerializedName, so they keep their property
 * names in JSON.
 */
package com.quarenia.trade.model.cbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CBoxCodeSendBody(
    @SerializedName("coin_type")
    var coinType: String,
    @SerializedName("c_box_type")
    var cBoxType: String,
    @SerializedName("total_amount")
    var totalAmount: String,
    @SerializedName("count")
    var count: Int,
    var greeting: String,
    @SerializedName("theme_id")
    var themeId: Long,
    var code: String,
    @SerializedName("valid_days")
    var validDays: Int,
    @SerializedName("email_code_token")
    var emailCodeToken: String,
    @SerializedName("operate_token")
    var operateToken: String
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CBoxCodeSendBody> = object : Parcelable.Creator<CBoxCodeSendBody> {
            override fun createFromParcel(parcel: Parcel): CBoxCodeSendBody {
                // The reads mirror the write order, and each string is forced non-null, so a null
                // string in the parcel throws here.
                return CBoxCodeSendBody(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CBoxCodeSendBody?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags value is unused, and only plain values are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coinType)
        parcel.writeString(cBoxType)
        parcel.writeString(totalAmount)
        parcel.writeInt(count)
        parcel.writeString(greeting)
        parcel.writeLong(themeId)
        parcel.writeString(code)
        parcel.writeInt(validDays)
        parcel.writeString(emailCodeToken)
        parcel.writeString(operateToken)
    }
}
