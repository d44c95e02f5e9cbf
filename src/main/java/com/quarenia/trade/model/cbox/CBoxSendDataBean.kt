/*
 * Holds one sent CBox record that Gson fills from snake_case JSON keys, that a recycler adapter
 * can show as a row, and that can be passed between Android components as a Parcelable. The Parcel
 * constructor rebuilds the object by reading fields in the same order writeToParcel writes them,
 * so any field added or moved must change both in step.
 */
package com.quarenia.trade.model.cbox

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.google.gson.annotations.SerializedName

/**
 * The time and status fields have no SerializedName, so Gson's field naming decides their JSON
 * keys.
 */
data class CBoxSendDataBean(
    @SerializedName("total_amount")
    var totalAmount: String,
    @SerializedName("coin_type")
    var coinType: String,
    @SerializedName("receive_type")
    var receiveType: String,
    @SerializedName("count")
    var count: Int,
    var time: Long,
    @SerializedName("_id")
    var id: String,
    var status: String
) : Parcelable, MultiHolderAdapter.IRecyclerItem {

    /**
     * Every record returns type 0, so the adapter sees one item type for all of them.
     */
    override fun getItemType(): Int {
        return 0
    }

    /**
     * The read order is three strings, an Int, a Long, then two strings, matching writeToParcel.
     * Each !! throws if the parcel yields a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalAmount)
        parcel.writeString(coinType)
        parcel.writeString(receiveType)
        parcel.writeInt(count)
        parcel.writeLong(time)
        parcel.writeString(id)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name when it rebuilds the object from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<CBoxSendDataBean> {
        override fun createFromParcel(parcel: Parcel): CBoxSendDataBean {
            return CBoxSendDataBean(parcel)
        }

        override fun newArray(size: Int): Array<CBoxSendDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
