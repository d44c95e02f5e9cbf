/*
 * Bridges a Luban compression run into an RxJava emitter: onStart logs the source size, onSuccess
 * emits the compressed file and then completes, and onError fails the stream with an IOException
 * naming fileName.
 */
package com.quarenia.trade.utils

import android.net.Uri

import java.io.File
import java.io.IOException

import top.zibin.luban.OnCompressListener
import io.reactivex.ObservableEmitter
import com.quarenia.trade.utils.FileUtils
import com.quarenia.trade.utils.LogUtils

class CompressCallback(
    private val uri: Uri?,
    private val file: File?,
    private val fileName: String,
    private val picker: FilePicker,
    private val emitter: ObservableEmitter<File>,
) : OnCompressListener {
    override fun onSuccess(file: File) {
        // Here file is the listener's compressed result, which shadows the constructor's source
        // file.
        LogUtils.log("FilePicker", "getLubanCompressObservable: after compress file size:=${file.length()}")
        emitter.onNext(file)
        emitter.onComplete()
    }

    override fun onError(e: Throwable) {
        // The original throwable is not attached, so subscribers only see the file name.
        emitter.onError(IOException("compress $fileName failed"))
    }

    // Logs the size of the source before compression.
    override fun onStart() {
        var fileSize: Long? = null
        // uri takes precedence over file, and when both are null the size is logged as null.
        if (uri != null) {
            val fileSize2 = FileUtils.getFileSize(picker.context, uri)
            fileSize = fileSize2
        } else if (file != null) {
            fileSize = file.length()
        }
        LogUtils.log("FilePicker", "getLubanCompressObservable: file:=$fileName, file size:=$fileSize")
    }
}
