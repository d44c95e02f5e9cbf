/*
 * Describes a comment's author as parsed by Gson, and carries it between Android components
 * through Parcelable. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them. toState makes a Compose-observable CommentUserState copy, and mock builds fixed
 * sample data.
 */
package com.quarenia.trade.model.comment

import android.os.Parcel
import android.os.Parcelable

import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.annotations.SerializedName

data class CommentUser(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("user_sign_off") val userSignOff: Boolean,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("account_name") val accountName: String,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("show_vip") val showVip: Int?,
    val vip: Int?
) : Parcelable {

    /**
     * Falls back to the double-dash placeholder resource when userName is null or empty, so an
     * empty name shows the placeholder rather than a blank.
     */
    val userNameDisplay: String
        get() = userName.takeIf { !it.isNullOrEmpty() }
            ?: StringResources.getString4(R.string.double_dash_placeholder)

    fun toState(): CommentUserState = CommentUserState(
        userId = userId,
        userSignOff = userSignOff,
        userName = userName,
        accountName = accountName,
        avatarUrl = avatarUrl,
        showVip = showVip,
        vip = vip
    )

    /**
     * Reads fields in the same order writeToParcel wrote them. Kotlin evaluates arguments left to
     * right, so each nullable Int's presence flag is read before its value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeInt(if (userSignOff) 1 else 0)
        parcel.writeString(userName)
        parcel.writeString(accountName)
        parcel.writeString(avatarUrl)
        // Nullable Ints are written as a presence flag, 0 for null or 1 followed by the value, so
        // null and 0 stay distinct: null writes 0, while 5 writes 1 then 5.
        if (showVip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showVip)
        }
        if (vip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vip)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentUser> {
            override fun createFromParcel(parcel: Parcel): CommentUser {
                return CommentUser(parcel)
            }

            override fun newArray(size: Int): Array<CommentUser?> {
                return arrayOfNulls(size)
            }
        }

        fun mock(): CommentUser = CommentUser(
            userId = 1001L,
            userSignOff = false,
            userName = "Test User",
            accountName = "testuser",
            avatarUrl = null,
            showVip = 1,
            vip = 0
        )
    }
}
