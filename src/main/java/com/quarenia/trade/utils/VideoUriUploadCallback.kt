/*
 * On a successful video upload from a Uri, removes it from pendingVideoUris and records the
 * returned key and URL in videoUploadsByUri, keyed by the URI's string form.
 */
package com.quarenia.trade.utils

import android.net.Uri

import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.RemoteFileInfo

class VideoUriUploadCallback(
    private val picker: FilePicker,
    private val uri: Uri,
) : (HttpResult<FileUploadResponse>) -> Unit {
    override fun invoke(it: HttpResult<FileUploadResponse>) {
        picker.pendingVideoUris.remove(uri)
        picker.videoUploadsByUri[uri.toString()] = RemoteFileInfo(
            type = "video",
            fileKey = it.data.fileKey,
            fileUrl = it.data.fileUrl,
        )
    }
}
