/*
 * Holds the registration flow's current step as observable LiveData, set to step 1 when the view
 * model is created, along with contact, verification-code and user fields that callers read and
 * write between steps. The step can be set directly through setStep, or moved back to an earlier
 * step by nextStep.
 */
package com.quarenia.trade.modules.account.register.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper

class RegisterViewModel : ViewModel() {

    private val mutableStep = MutableLiveData<Int>()
    val step: LiveData<Int> = mutableStep

    var email: String? = null

    var phone: String? = null

    var areaCode: String? = null

    var verifyCode: String? = null

    var userInfo: UserInfo? = null

    val isFirstStep: Boolean
        get() {
            val value = step.value
            // A step that has not been set yet counts as not the first step.
            return value != null && value == STEP_1
        }

    init {
        setStep(STEP_1)
    }

    /**
     * STEP_5, STEP_4 -> STEP_3
     * STEP_3, STEP_2 -> STEP_1
     */
    fun nextStep() {
        // Step 1, or a step that was never set, matches no branch, so the step stays as it is.
        when (step.value) {
            STEP_5, STEP_4 -> {
                mutableStep.value = STEP_3
            }

            STEP_3, STEP_2 -> {
                mutableStep.value = STEP_1
            }
        }
    }

    fun setStep(newStep: Int) {
        LiveDataComposeHelper.setValue(mutableStep, newStep)
    }

    companion object {
        const val STEP_1 = 1

        const val STEP_2 = 2

        const val STEP_3 = 3

        const val STEP_4 = 4

        const val STEP_5 = 5
    }
}
