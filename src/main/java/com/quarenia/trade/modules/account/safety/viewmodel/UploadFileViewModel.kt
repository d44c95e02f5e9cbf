/*
 * Extends CaptchaViewModel with a chosen file, published as LiveData, and two tokens. fileData
 * holds null until setFile is first called, and setFile passes the file through the updateValue
 * extension.
 */
package com.quarenia.trade.modules.account.safety.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quarenia.trade.modules.account.safety.captcha.viewmodel.CaptchaViewModel
import com.quarenia.trade.utils.extensions.updateValue

import java.io.File

class UploadFileViewModel : CaptchaViewModel() {

    private val mutableFileData = MutableLiveData<File>()
    val fileData: LiveData<File> = mutableFileData

    /**
     * These tokens are plain vars, not observable, and stay null until a caller assigns them.
     */
    var primaryToken:String? = null
    var secondaryToken:String? = null

    fun setFile(file: File) {
        mutableFileData.updateValue(file)
    }
}
