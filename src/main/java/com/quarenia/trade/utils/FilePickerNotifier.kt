package com.quarenia.trade.utils

import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo

/**
 * The default bodies of FilePickerHelper.UploadCallback, for callbacks that override a method and
 * still call the default (the interface's "super"). The defaults do nothing, so neither does this:
 * it must not call back into the callback, which would loop into the override again.
 */
object FilePickerNotifier {

    @JvmStatic
    fun notifyFileStart(callback: FilePickerHelper.UploadCallback) = Unit

    @JvmStatic
    fun notifyFinished(callback: FilePickerHelper.UploadCallback) = Unit

    @JvmStatic
    fun notifyFileError(callback: FilePickerHelper.UploadCallback, message: String?) = Unit

    @JvmStatic
    fun notifyLocalFileSelected(callback: FilePickerHelper.UploadCallback, fileInfo: LocalFileInfo?) = Unit

    @JvmStatic
    fun notifyRemoteFileUploaded(callback: FilePickerHelper.UploadCallback, fileInfo: RemoteFileInfo?) = Unit
}
