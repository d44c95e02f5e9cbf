/*
 * Moves an uploaded file record through a Parcel by hand. The ref is handled by its own Parcelable
 * code, and the optional size is encoded behind a presence flag.
 */
package com.quarenia.trade.model.p2p.verify

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.quarenia.trade.model.p2p.order.VerificationFileRef

/**
 * One uploaded file: its server ref and its size in bytes, or null when no size is known.
 */
data class UploadedFile(val ref: VerificationFileRef, val sizeBytes: Long?) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Write order is the ref, then an int flag (0 for no size, 1 for a size), then the long only
     * when the flag is 1. createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ref.writeToParcel(dest, flags)
        if (sizeBytes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sizeBytes)
        }
    }

    companion object CREATOR : Parcelable.Creator<UploadedFile> {
        override fun createFromParcel(parcel: Parcel): UploadedFile = UploadedFile(
            parcelableCreator<VerificationFileRef>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )
        override fun newArray(size: Int): Array<UploadedFile?> = arrayOfNulls(size)
    }
}
