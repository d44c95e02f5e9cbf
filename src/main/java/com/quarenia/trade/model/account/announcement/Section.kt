/*
 * Parcelable section of an announcement category; writeToParcel and createFromParcel must keep the
 * same id, name, url order.
 */
package com.quarenia.trade.model.account.announcement

import android.os.Parcel
import android.os.Parcelable

data class Section(
  var id: Long,
  var name: String,
  var url: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * No length or end marker is written, so the enclosing category's count decides how many
   * sections are read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeLong(id)
      writeString(name)
      writeString(url)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {

      override fun createFromParcel(parcel: Parcel): Section = with(parcel) {
        val id = readLong()
        val name = readString()!!
        val url = readString()!!
        Section(id, name, url)
      }

      override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
    }
  }
}
