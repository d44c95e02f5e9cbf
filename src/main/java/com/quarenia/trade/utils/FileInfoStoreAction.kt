/*
 * Records a finished upload's RemoteFileInfo in the picker's maps, keyed by URI string when byUri
 * is set and by absolute path otherwise.
 */
package com.quarenia.trade.utils

import android.net.Uri

import com.quarenia.trade.model.common.RemoteFileInfo

import java.io.File

// Stores the uploaded file info under the picked URI, or under the original file's path.
class FileInfoStoreAction(
    private val byUri: Boolean,
    private val picker: FilePicker,
    private val uri: Uri?,
    private val file: File?,
) : (RemoteFileInfo) -> Unit {
    override fun invoke(it: RemoteFileInfo) {
        if (byUri) {
            // The entry is cleared from the pending set and written to imageUploadsByUri only
            // without auto upload, while imageUriUploads is written either way.
            if (!picker.isAutoUpload) {
                picker.pendingImageUris.remove(uri)
                picker.imageUploadsByUri[uri.toString()] = it
            }
            picker.imageUriUploads[uri.toString()] = it
        } else {
            if (!picker.isAutoUpload) {
                // file must be non-null in path mode, or file!! throws a NullPointerException.
                picker.pendingImagePaths.remove(file!!.absolutePath)
                picker.imagePathUploads[file.absolutePath] = it
            }
            picker.imagePathUploads[file!!.absolutePath] = it
        }
    }
}
