/*
 * On a successful video upload by file path, removes the path from pendingVideoPaths and stores
 * the returned key and URL in videoUploadsByPath under that same path, typed as video.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.RemoteFileInfo

class VideoPathUploadCallback(
    private val picker: FilePicker,
    private val filePath: String,
) : (HttpResult<FileUploadResponse>) -> Unit {
    override fun invoke(it: HttpResult<FileUploadResponse>) {
        picker.pendingVideoPaths.remove(filePath)
        picker.videoUploadsByPath[filePath] = RemoteFileInfo(
            type = "video",
            fileKey = it.data.fileKey,
            fileUrl = it.data.fileUrl,
        )
    }
}
