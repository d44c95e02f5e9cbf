/*
 * Bundles verification state (item requests, liveness result, uploaded files per key and a
 * completion flag) and moves it through a Parcel with hand-written code. writeToParcel and
 * createFromParcel must keep fields in the same order, so any new field has to be written and read
 * at the same point in both.
 */
package com.quarenia.trade.model.p2p.verify

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.quarenia.trade.model.p2p.order.OrderVerifyItemRequest

data class VerifyCache(
    val verifyItems: List<OrderVerifyItemRequest>,
    val livenessHistoryId: String? = null,
    val livenessPassed: Boolean = false,
    val fileUploads: Map<String, List<UploadedFile>> = emptyMap(),
    val isComplete: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each collection is prefixed by its size so the reader knows how many entries follow; a
        // count of 2 means two OrderVerifyItemRequest records come next.
        dest.writeInt(verifyItems.size)
        for (item in verifyItems) item.writeToParcel(dest, flags)
        dest.writeString(livenessHistoryId)
        dest.writeInt(if (livenessPassed) 1 else 0)
        dest.writeInt(fileUploads.size)
        // Each map entry is written as its key, its file count, then that many UploadedFile
        // records, in the map's iteration order.
        for ((key, files) in fileUploads) {
            dest.writeString(key)
            dest.writeInt(files.size)
            for (file in files) file.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isComplete) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VerifyCache> {
        override fun createFromParcel(parcel: Parcel): VerifyCache {
            val itemCount = parcel.readInt()
            val verifyItems = ArrayList<OrderVerifyItemRequest>(itemCount)
            for (i in 0 until itemCount) verifyItems.add(parcelableCreator<OrderVerifyItemRequest>().createFromParcel(parcel))
            val livenessHistoryId = parcel.readString()
            val livenessPassed = parcel.readInt() != 0
            val uploadCount = parcel.readInt()
            // The LinkedHashMap keeps entries in the order they were written. Its keys are
            // nullable because readString may return null, and it is cast to non-null String keys
            // when the cache is built.
            val fileUploads = LinkedHashMap<String?, List<UploadedFile>>(uploadCount)
            for (u in 0 until uploadCount) {
                val key = parcel.readString()
                val fileCount = parcel.readInt()
                val files = ArrayList<UploadedFile>(fileCount)
                for (j in 0 until fileCount) files.add(UploadedFile.CREATOR.createFromParcel(parcel))
                fileUploads[key] = files
            }
            val isComplete = parcel.readInt() != 0
            @Suppress("UNCHECKED_CAST")
            return VerifyCache(
                verifyItems,
                livenessHistoryId,
                livenessPassed,
                fileUploads as Map<String, List<UploadedFile>>,
                isComplete
            )
        }

        override fun newArray(size: Int): Array<VerifyCache?> = arrayOfNulls(size)
    }
}
