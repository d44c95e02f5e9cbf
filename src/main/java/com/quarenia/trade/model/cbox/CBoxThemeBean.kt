/*
 * Describes a CBox theme, with its id, cover and thumbnail image sources and a style, parsed by
 * Gson from snake_case JSON and passed between Android components as a Parcelable.
 */
package com.quarenia.trade.model.cbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CBoxThemeBean(
    @SerializedName("theme_id")
    var themeId: Long,
    @SerializedName("cover_img_src")
    var coverImgSrc: String,
    @SerializedName("thumbnail_img_src")
    var thumbnailImgSrc: String,
    var style: String
) : Parcelable {

    /**
     * Reads the Long theme id first and then three non-null strings. This is the same order
     * writeToParcel uses, and each !! throws if a string is null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * The Long must stay first here, because the Parcel constructor reads it first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(themeId)
        parcel.writeString(coverImgSrc)
        parcel.writeString(thumbnailImgSrc)
        parcel.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CBoxThemeBean> {
        override fun createFromParcel(parcel: Parcel): CBoxThemeBean {
            return CBoxThemeBean(parcel)
        }

        override fun newArray(size: Int): Array<CBoxThemeBean?> {
            return arrayOfNulls(size)
        }
    }
}
