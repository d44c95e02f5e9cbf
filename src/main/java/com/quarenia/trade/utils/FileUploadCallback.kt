/*
 * Two RxJava observers turn upload responses into RemoteFileInfo values tagged with fileType. Each
 * forwards failures and completion to the picker's optional callback. On success, each hands the
 * result first to that callback and then to onUploaded. The thumbnail variant also copies the
 * large, medium and small thumbnail keys and URLs.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.FileUploadWithThumbnailResponse
import com.quarenia.trade.model.common.RemoteFileInfo

import com.quarenia.trade.utils.LogUtils
import com.quarenia.trade.base.server.http.CommonObserver

class FileUploadCallback(
    private val fileType: String,
    private val picker: FilePickerHelper,
    private val onUploaded: (RemoteFileInfo) -> Unit,
) : CommonObserver<HttpResult<FileUploadResponse>>() {
    override fun onFailure(responseError: ResponseError) {
        // Only the error message is passed on, and nothing happens when callback is null.
        picker.callback?.onFailure(responseError.message)
    }

    override fun onFinish() {
        picker.callback?.onFinish()
    }

    override fun onSuccess(t: HttpResult<FileUploadResponse>) {
        LogUtils.log("FilePicker", "fileUrl:= ${t.data.fileUrl}")
        val fileInfo = RemoteFileInfo(fileType, t.data.fileKey, t.data.fileUrl)
        // The picker callback is notified before onUploaded, and if callback is null only
        // onUploaded runs.
        picker.callback?.onUploaded(fileInfo)
        onUploaded(fileInfo)
    }
}

/** The same as FileUploadCallback for uploads that come back with three thumbnail sizes. */
class FileUploadWithThumbnailCallback(
    private val fileType: String,
    private val picker: FilePickerHelper,
    private val onUploaded: (RemoteFileInfo) -> Unit,
) : CommonObserver<HttpResult<FileUploadWithThumbnailResponse>>() {
    override fun onFailure(responseError: ResponseError) {
        picker.callback?.onFailure(responseError.message)
    }

    override fun onFinish() {
        picker.callback?.onFinish()
    }

    override fun onSuccess(t: HttpResult<FileUploadWithThumbnailResponse>) {
        val data = t.data
        LogUtils.log("FilePicker", "fileUrl:= ${data.fileUrl}")
        // Arguments follow RemoteFileInfo's positional order, with each thumbnail size's key
        // before its URL.
        val fileInfo = RemoteFileInfo(
            fileType, data.fileKey, data.fileUrl,
            data.largeThumbnailKey, data.largeThumbnailUrl,
            data.mediumThumbnailKey, data.mediumThumbnailUrl,
            data.smallThumbnailKey, data.smallThumbnailUrl,
        )
        picker.callback?.onUploaded(fileInfo)
        onUploaded(fileInfo)
    }
}
