/*
 * Describes a remote file by key and URL plus three optional thumbnail key and URL pairs, and
 * makes it Parcelable by writing all nine strings in a fixed order that the creator reads back in
 * that same order.
 */
package com.quarenia.trade.model.common

import android.os.Parcel
import android.os.Parcelable

data class RemoteFileInfo constructor(
    val fileType: String,
    val key: String,
    val url: String,
    val largeThumbnailKey: String = "",
    val largeThumbnailUrl: String = "",
    val mediumThumbnailKey: String = "",
    val mediumThumbnailUrl: String = "",
    val smallThumbnailKey: String = "",
    val smallThumbnailUrl: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteFileInfo> =
            object : Parcelable.Creator<RemoteFileInfo> {
                // Strings are read by position, so the order must match writeToParcel; a null
                // string read from the parcel makes the !! throw.
                override fun createFromParcel(parcel: Parcel): RemoteFileInfo {
                    return RemoteFileInfo(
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

                override fun newArray(size: Int): Array<RemoteFileInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a field needs the same change in createFromParcel, or values shift into
     * the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileType)
        dest.writeString(key)
        dest.writeString(url)
        dest.writeString(largeThumbnailKey)
        dest.writeString(largeThumbnailUrl)
        dest.writeString(mediumThumbnailKey)
        dest.writeString(mediumThumbnailUrl)
        dest.writeString(smallThumbnailKey)
        dest.writeString(smallThumbnailUrl)
    }
}
