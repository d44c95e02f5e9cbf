/*
 * Holds sign-off flow state shared across the activity's fragments: the current step, starting at
 * 1, and the loaded apply data. The setters write through LiveDataComposeHelper, while
 * previousStep assigns the value directly.
 */
package com.quarenia.trade.modules.account.signoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.account.unregister.SignOffApplyBean
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper

class SignOffViewModel : ViewModel() {

    companion object

    private val _step = MutableLiveData(1)
    val step: LiveData<Int> = _step

    private val _applyBean = MutableLiveData<SignOffApplyBean>()
    val applyBean: LiveData<SignOffApplyBean> = _applyBean

    fun setStep(step: Int) {
        LiveDataComposeHelper.setLiveValue(_step, step)
    }

    fun setApplyBean(bean: SignOffApplyBean) {
        LiveDataComposeHelper.setLiveValue(_applyBean, bean)
    }

    fun isFirstStep(): Boolean = _step.value == 1

    fun previousStep() {
        // The value cannot be null because it is initialised to 1. Nothing bounds the decrement,
        // so calling this at step 1 gives 0 unless the caller checks isFirstStep first.
        val currentStep = step.value!!
        _step.value = currentStep - 1
    }
}
