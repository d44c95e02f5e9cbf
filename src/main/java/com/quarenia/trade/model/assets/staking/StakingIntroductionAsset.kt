/*
 * Holds the staking terms for one asset on one chain, with every figure kept as a string as it
 * comes from JSON, and lets the object be passed between Android components as a Parcelable.
 */
package com.quarenia.trade.model.assets.staking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StakingIntroductionAsset(
    val asset: String,
    val chain: String,
    @SerializedName("income_rate")
    val incomeRate: String,
    @SerializedName("unstaking_amount")
    val unStakingAmount: String,
    @SerializedName("unstaking_period")
    val unStakingPeriod: String,
    @SerializedName("min_staking_amount")
    val minStakingAmount: String,
    @SerializedName("min_unstaking_amount")
    val minUnStakingAmount: String,
    @SerializedName("validator_amount")
    val validatorAmount: String,
    @SerializedName("system_sharing_ratio")
    val systemSharingRatio: String
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the nine fields in constructor order. createFromParcel reads them back in this same
     * order, so adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(asset)
        dest.writeString(chain)
        dest.writeString(incomeRate)
        dest.writeString(unStakingAmount)
        dest.writeString(unStakingPeriod)
        dest.writeString(minStakingAmount)
        dest.writeString(minUnStakingAmount)
        dest.writeString(validatorAmount)
        dest.writeString(systemSharingRatio)
    }

    companion object CREATOR : Parcelable.Creator<StakingIntroductionAsset> {
        override fun createFromParcel(parcel: Parcel): StakingIntroductionAsset {
            // Each readString result is forced non-null with !!, so a parcel holding a null string
            // throws instead of building an object.
            return StakingIntroductionAsset(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StakingIntroductionAsset?> {
            return arrayOfNulls(size)
        }
    }
}
