/*
 * Carries the limits and live state attached to a trial reward (allowed markets, leverage,
 * position counts, balance, profit cap) plus nested position and application objects. Gson fills
 * it from snake_case JSON. As a Parcelable it writes fields in declaration order, with the nested
 * objects inline in the middle of the stream. CREATOR reads them back in that order, so both sides
 * must change together.
 */
package com.quarenia.trade.model.perpetualtrial

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PerpetualTrialExtra(
    @SerializedName("allowed_markets")
    val allowedMarkets: ArrayList<String>,
    @SerializedName("max_leverage")
    val maxLeverage: Int,
    @SerializedName("max_open_position_count")
    val maxOpenPositionCount: Int,
    @SerializedName("current_open_position_count")
    val currentOpenPositionCount: Int,
    @SerializedName("current_balance")
    val currentBalance: String,
    @SerializedName("position_hours")
    val positionHours: Int,
    @SerializedName("max_profit_rate")
    val maxProfitRate: String,
    @SerializedName("is_usable")
    val isUsable: Boolean,
    @SerializedName("perpetual_market_type")
    val perpetualType: String,
    @SerializedName("position_type")
    val positionType: String,
    @SerializedName("price_type")
    val priceType: String,
    val position: PerpetualTrialPosition,
    val application: PerpetualTrailApplication,
    @SerializedName("realized_pnl")
    val realizedPnl: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PerpetualTrialExtra> {
            // Argument order matches writeToParcel. The nested position and application CREATORs
            // each consume their own slice of the parcel in turn, so they must run exactly where
            // their writes happened.
            override fun createFromParcel(parcel: Parcel) = PerpetualTrialExtra(
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PerpetualTrialPosition.CREATOR.createFromParcel(parcel),
                PerpetualTrailApplication.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
            )

            // Used by the framework when unparcelling arrays; slots start null and are filled by
            // createFromParcel.
            override fun newArray(size: Int): Array<PerpetualTrialExtra?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Pairs with createStringArrayList on the read side, which writes a length followed by
            // the strings. An empty list round-trips as empty.
            writeStringList(allowedMarkets)
            writeInt(maxLeverage)
            writeInt(maxOpenPositionCount)
            writeInt(currentOpenPositionCount)
            writeString(currentBalance)
            writeInt(positionHours)
            writeString(maxProfitRate)
            // Parcel has no plain boolean slot here, so true goes out as 1 and false as 0. The
            // reader turns it back with readInt() != 0, so 1 becomes true.
            writeInt(if (isUsable) 1 else 0)
            writeString(perpetualType)
            writeString(positionType)
            writeString(priceType)
            // The nested objects write straight into dest with no type marker, and the reader
            // calls their CREATORs at this same point.
            position.writeToParcel(dest, flags)
            application.writeToParcel(dest, flags)
            writeString(realizedPnl)
        }
    }
}
