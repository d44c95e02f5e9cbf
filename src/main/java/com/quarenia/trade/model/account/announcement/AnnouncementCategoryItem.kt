/*
 * Flattens an announcement category into a Parcel as id, name, url, a section count, then each
 * Section's own fields, and CREATOR rebuilds it by reading in that same order.
 */
package com.quarenia.trade.model.account.announcement

import android.os.Parcel
import android.os.Parcelable

/**
 * 公告 所有分类数据
 */
data class AnnouncementCategoryItem(
  var id: Long,
  var name: String,
  var url: String, // 公告分类 URL
  var sections: List<Section>)
: Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeLong(id)
      writeString(name)
      writeString(url)
      // The count comes first so createFromParcel knows how many Section records to read back.
      writeInt(sections.size)
      sections.forEach { it.writeToParcel(parcel, flags) }
    }
  }


  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnnouncementCategoryItem> = object : Parcelable.Creator<AnnouncementCategoryItem> {

      override fun createFromParcel(parcel: Parcel): AnnouncementCategoryItem = with(parcel) {
        val id = readLong()
        val name = readString()!!
        val url = readString()!!
        val sectionsCount = readInt()
        // Reads exactly sectionsCount records, e.g. a count of 2 consumes two id, name, url
        // triples.
        val sections = MutableList(sectionsCount) { Section.CREATOR.createFromParcel(this) }
        AnnouncementCategoryItem(id, name, url, sections)
      }

      override fun  newArray(size: Int): Array<AnnouncementCategoryItem?> = arrayOfNulls(size)
    }
  }
}
