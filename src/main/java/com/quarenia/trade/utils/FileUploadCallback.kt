package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.FileUploadResponse
import com.quarenia.trade.model.common.RemoteFileInfo

import com.quarenia.trade.utils.LogUtils
import com.quarenia.trade.base.server.http.CommonObserver

class FileUploadCallback(
    private val fileType: String,
    private val picker: FilePicker,
    private val onUploaded: (RemoteFileInfo) -> Unit,
) : CommonObserver<HttpResult<FileUploadResponse>>() {
    /**
     * Failures reach only picker.callback, and onUploaded never runs, so nothing is stored.
     */
    override fun onError(responseError: ResponseError) {
        picker.callback?.onFailure(responseError.message)
    }

    override fun onStart() {
        picker.callback?.onStart()
    }

    /**
     * picker.callback hears of success before onUploaded stores the info, and both receive the
     * same RemoteFileInfo.
     */
    override fun onSuccess(t: HttpResult<FileUploadResponse>) {
        LogUtils.log("FilePicker", "fileUrl:= ${t.data.fileUrl}")
        val fileInfo = RemoteFileInfo(fileType, t.data.fileKey, t.data.fileUrl)
        picker.callback?.onSuccess(fileInfo)
        onUploaded(fileInfo)
    }
}
