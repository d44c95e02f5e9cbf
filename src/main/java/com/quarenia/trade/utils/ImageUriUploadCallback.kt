/*
 * On a successful image upload from a Uri, removes it from pendingImageUris and records the
 * returned key and URL in imageUploadsByUri, keyed by the URI's string form.
 */
package com.quarenia.trade.utils

import android.net.Uri

import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.RemoteFileInfo

class ImageUriUploadCallback(
    private val picker: FilePicker,
    private val uri: Uri,
) : (HttpResult<FileUploadResponse>) -> Unit {
    override fun invoke(it: HttpResult<FileUploadResponse>) {
        picker.pendingImageUris.remove(uri)
        picker.imageUploadsByUri[uri.toString()] = RemoteFileInfo(
            type = "image",
            fileKey = it.data.fileKey,
            fileUrl = it.data.fileUrl,
        )
    }
}
