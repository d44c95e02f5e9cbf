/*
 * Carries one comment's display data through a Bundle for the share dialog, using a hand-written
 * Parcelable. writeToParcel and CommentShareInfoCreator.createFromParcel must use the same field
 * order and types, because a parcel has no field names. The boolean is stored as an int, and
 * avatarUrl is the only string allowed to be null.
 */
package com.quarenia.trade.modules.comment.dialog.share

import android.os.Parcel
import android.os.Parcelable

data class CommentShareInfo(
    val id: Long,
    val asset: String,
    val avatarUrl: String?,
    val userName: String,
    val accountName: String,
    val isSignOff: Boolean,
    val time: Long,
    val content: String,
    val voteUpCount: Int,
    val replyCount: Int,
    val tipCount: Int,
    val link: String,
) : Parcelable {

    /**
     * Any new field must be written and read at the same position in both methods, or every later
     * field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(asset)
        parcel.writeString(avatarUrl)
        parcel.writeString(userName)
        parcel.writeString(accountName)
        // true is written as 1 and false as 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isSignOff) 1 else 0)
        parcel.writeLong(time)
        parcel.writeString(content)
        parcel.writeInt(voteUpCount)
        parcel.writeInt(replyCount)
        parcel.writeInt(tipCount)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CommentShareInfoCreator : Parcelable.Creator<CommentShareInfo>{
        override fun createFromParcel(parcel: Parcel): CommentShareInfo {
            // Every string except avatarUrl is asserted non-null, so a parcel holding null in one
            // of those places throws on read.
            return CommentShareInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommentShareInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentShareInfo> = CommentShareInfoCreator()
    }
}
