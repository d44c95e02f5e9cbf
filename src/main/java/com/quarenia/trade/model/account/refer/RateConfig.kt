/*
 * Holds two lists of level/rate items, one for ambassador levels and one for VIP levels, filled
 * from JSON through Gson keys and passed between Android components as a Parcelable. Each list
 * goes into the Parcel as its size followed by its items. createFromParcel reads them back in that
 * same order, so the two methods must change together.
 */
package com.quarenia.trade.model.account.refer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class  RateConfig(
    @SerializedName("ambassador_level_rate") val ambassadorLevelRate: List<RateConfigItem>,
    @SerializedName("vip_level_rate") val vipLevelRate: List<RateConfigItem>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the reader how many items follow. For example, two items write 2,
        // then four strings.
        dest.writeInt(ambassadorLevelRate.size)
        ambassadorLevelRate.forEach { item ->
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(vipLevelRate.size)
        vipLevelRate.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RateConfig> {
        override fun createFromParcel(parcel: Parcel): RateConfig {
            val llSize = parcel.readInt()
            val levelList = ArrayList<RateConfigItem>(llSize)
            // Each item reads its own two strings, so the cursor ends up at the VIP size.
            repeat(llSize) {
                levelList.add(RateConfigItem.createFromParcel(parcel))
            }

            val vlSize = parcel.readInt()
            val rateList = ArrayList<RateConfigItem>(vlSize)
            repeat(vlSize) {
                rateList.add(RateConfigItem.createFromParcel(parcel))
            }

            return RateConfig(levelList, rateList)
        }

        override fun newArray(size: Int): Array<RateConfig?> {
            return arrayOfNulls(size)
        }
    }


}
