/*
 * Holds the Gson-mapped default avatar list and account info, and implements Parcelable by hand so
 * the object can be passed between Android components.
 */
package com.quarenia.trade.model.account

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class UserAccountInfo(
    @SerializedName("default_avatar_list")
    val defaultAvatarList: List<Avatar>,
    @SerializedName("account_info")
    val accountInfo: AccountInfo
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the avatar count first so the reader knows how many Avatar records follow, then the
     * account info; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(defaultAvatarList.size)
        defaultAvatarList.forEach { it.writeToParcel(dest, flags) }
        accountInfo.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserAccountInfo> {
        /**
         * Reads the count, then builds that many Avatars through their parcelize creators, then
         * reads AccountInfo; a count of zero yields an empty list.
         */
        override fun createFromParcel(parcel: Parcel): UserAccountInfo = UserAccountInfo(
            MutableList(parcel.readInt()) { parcelableCreator<Avatar>().createFromParcel(parcel) },
            parcelableCreator<AccountInfo>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<UserAccountInfo?> = arrayOfNulls(size)
    }
}
