/*
 * Holds stop-loss and take-profit settings as a Gson model that can also travel in an Android
 * Parcel. Each type defaults to a PerpetualPriceUtils value, and each price defaults to an empty
 * string, which the extension checks treat as unset. writeToParcel and Creator.createFromParcel
 * must keep the same field order: int, string, int, string.
 */
package com.quarenia.trade.model.perpetual

import android.os.Parcel
import android.os.Parcelable

import com.quarenia.trade.utils.PerpetualPriceUtils
import com.google.gson.annotations.SerializedName

data class PerpetualTpSlData(
    @SerializedName("stop_loss_type")
    val stopLossType: Int = PerpetualPriceUtils.getStopLossStopPriceType(),
    @SerializedName("stop_loss_price")
    val stopLossPrice: String = "",
    @SerializedName("take_profit_type")
    val takeProfitType: Int = PerpetualPriceUtils.getTakeProfitStopPriceType(),
    @SerializedName("take_profit_price")
    val takeProfitPrice: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerpetualTpSlData> = Creator()
    }

    class Creator : Parcelable.Creator<PerpetualTpSlData> {
        /**
         * The non-null assertions throw on a null string, but writeToParcel only writes the
         * non-null price fields.
         */
        override fun createFromParcel(parcel: Parcel) = PerpetualTpSlData(
            parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<PerpetualTpSlData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(stopLossType)
        .also { parcel.writeString(stopLossPrice) }
        .also { parcel.writeInt(takeProfitType) }
        .also { parcel.writeString(takeProfitPrice) }
}
