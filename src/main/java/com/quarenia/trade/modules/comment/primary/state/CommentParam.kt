/*
 * Parcelable snapshot of a comment that lets it cross Android component boundaries and rebuild a
 * CommentItem on the other side. writeToParcel writes the fields in a fixed order and CREATOR
 * reads them back in the same order, booleans as ints 1 or 0. The author is nested inline through
 * CommentUser's own writeToParcel and CREATOR instead of as a separate parcelable.
 */
package com.quarenia.trade.modules.comment.primary.state

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.model.comment.CommentUser

data class CommentParam(
    val id: Long,
    val content: String,
    val upCount: Int,
    val downCount: Int,
    val voted: Int,
    val replyCount: Int,
    val tipCount: Int,
    val isTipped: Boolean,
    val createdAt: Long,
    val detectedLang: String?,
    val score: String,
    val lang: String,
    val createdBy: CommentUser,
    val isDelete: Boolean,
    val status: String
) : Parcelable {
    /**
     * isDelete is dropped here, and the new item starts with an empty draft and with expanded and
     * selected off.
     */
    fun toCommentItem(): CommentItem {
        return CommentItem(
            id, content, upCount, downCount, voted, replyCount, tipCount, isTipped, createdAt, detectedLang,
            score, lang, createdBy.toState(), status
        )
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in CREATOR field for field; a new field needs the same
     * position in both, or every later value is read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeInt(upCount)
        parcel.writeInt(downCount)
        parcel.writeInt(voted)
        parcel.writeInt(replyCount)
        parcel.writeInt(tipCount)
        parcel.writeInt(if (isTipped) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeString(detectedLang)
        parcel.writeString(score)
        parcel.writeString(lang)
        // Written inline without a type header, so the reader must call CommentUser.CREATOR
        // directly at this same position.
        createdBy.writeToParcel(parcel, flags)
        parcel.writeInt(if (isDelete) 1 else 0)
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentParam> {
            // content, score, lang and status are asserted non-null and throw if a null was
            // written; detectedLang alone may come back null.
            override fun createFromParcel(parcel: Parcel): CommentParam = CommentParam(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                CommentUser.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CommentParam?> = arrayOfNulls(size)
        }
    }
}
