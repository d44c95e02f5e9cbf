/*
 * Holds the state of a KYC upload flow as LiveData: a step counter starting at 0, a URL per image
 * kind, the uploaded files and a refresh signal. Each value is kept private and mutable but
 * exposed read-only, so changes go through the methods here. Writes assign value, so they must run
 * on the main thread.
 */
package com.quarenia.trade.modules.account.kyc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.common.RemoteFileInfo

class KycUploadViewModel : ViewModel() {
    private val _step = MutableLiveData<Int>(0)
    val step: LiveData<Int> get() = _step

    private val _frontImageUrl = MutableLiveData<String>()
    val frontImageUrl: LiveData<String> get() = _frontImageUrl

    private val _backImageUrl = MutableLiveData<String>()
    val backImageUrl: LiveData<String> get() = _backImageUrl

    private val _handheldImageUrl = MutableLiveData<String>()
    val handheldImageUrl: LiveData<String> get() = _handheldImageUrl

    private val _passportImageUrl = MutableLiveData<String>()
    val passportImageUrl: LiveData<String> get() = _passportImageUrl

    private val _selfieImageUrl = MutableLiveData<String>()
    val selfieImageUrl: LiveData<String> get() = _selfieImageUrl

    private val _refreshEvent = MutableLiveData<Unit>()
    val refreshEvent: LiveData<Unit> get() = _refreshEvent

    private val _uploadedFiles = MutableLiveData<List<RemoteFileInfo>>()
    val uploadedFiles: LiveData<List<RemoteFileInfo>> get() = _uploadedFiles

    /**
     * A missing value counts as 0 and there is no upper bound, so from 3 the next step is 4.
     */
    fun incrementStep() {
        _step.value = (_step.value ?: 0) + 1
    }

    /**
     * Clamped at 0: from 2 it gives 1, and from 0 it stays 0.
     */
    fun decrementStep() {
        _step.value = maxOf(0, (_step.value ?: 0) - 1)
    }

    fun setFrontImageUrl(url: String) { _frontImageUrl.value = url }
    fun setBackImageUrl(url: String) { _backImageUrl.value = url }
    fun setHandheldImageUrl(url: String) { _handheldImageUrl.value = url }
    fun setPassportImageUrl(url: String) { _passportImageUrl.value = url }
    fun setSelfieImageUrl(url: String) { _selfieImageUrl.value = url }

    fun setUploadedFiles(files: List<RemoteFileInfo>) {
        _uploadedFiles.value = files
    }

    /**
     * Every call notifies active observers even though the value is always Unit, and an observer
     * added later also receives the last one.
     */
    fun notifyRefresh() {
        _refreshEvent.value = Unit
    }
}
