/*
 * On a successful image upload by file path, drops the path from pendingImagePaths and stores the
 * returned key and URL in imagePathUploads under that same path, typed as an image.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.RemoteFileInfo

class ImagePathUploadCallback(
    private val picker: FilePicker,
    private val filePath: String,
) : (HttpResult<FileUploadResponse>) -> Unit {
    override fun invoke(it: HttpResult<FileUploadResponse>) {
        picker.pendingImagePaths.remove(filePath)
        picker.imagePathUploads[filePath] = RemoteFileInfo(
            type = "image",
            fileKey = it.data.fileKey,
            fileUrl = it.data.fileUrl,
        )
    }
}
