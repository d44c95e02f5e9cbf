/*
 * Holds the current step of a multi-step verification flow as an Int in LiveData, along with the
 * tokens that the steps hand on. advanceState counts the step down by one, with rules that can
 * skip step 2 or step 1. Setting a non-null emailCodeToken jumps to step 2. Two flags, cleared by
 * disableAutoSubmit and disableCountdownFallback, switch these jumps off.
 */
package com.quarenia.trade.modules.account.safety.captcha.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.quarenia.trade.utils.extensions.updateValue
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class CaptchaViewModel : ViewModel() {
    var rawToken: String? = null

    private val mutableCountdownState = MutableLiveData<Int>()
    val countdownState: LiveData<Int> = mutableCountdownState

    /**
     * The step that advanceState falls back to and that isDefaultState compares against; it is set
     * through setDefaultState.
     */
    private var defaultState = 1
    var emailCodeToken: String? by EmailCodeTokenProperty()
    private var autoSubmitEnabled = true
    private var countdownEnabled = true

    fun disableAutoSubmit() {
        autoSubmitEnabled = false
    }

    fun disableCountdownFallback() {
        countdownEnabled = false
    }

    fun isDefaultState(): Boolean {
        return countdownState.value == defaultState
    }

    fun advanceState() {
        // countdownState must already hold a value, or the !! throws. From 3 the next step is 2,
        // but if the session has no verification or auto-submit is off it becomes 1. If
        // countdownEnabled is false, that 1 becomes defaultState.
        var nextState = countdownState.value!! - 1
        if (nextState == 2 && (!UserSession.hasAnyVerification() || !autoSubmitEnabled)) {
            nextState = 1
        }
        if (nextState == 1 && !countdownEnabled) {
            nextState = defaultState
        }
        mutableCountdownState.value = nextState
    }

    /**
     * Records the state as the default and posts it, so the flow starts there.
     */
    fun setDefaultState(state: Int) {
        defaultState = state
        postState(state)
    }

    fun postState(state: Int) {
        mutableCountdownState.updateValue(state)
    }

    // The verification steps' own names for the state and the tokens they hand on.
    private var operateTokenValue: String? = null

    fun setStep(step: Int) = postState(step)

    fun goToStep(step: Int) = postState(step)

    fun setOperateToken(token: String?) {
        operateTokenValue = token
    }

    fun getOperateToken(): String? = operateTokenValue

    /** The email step's token, kept as emailCodeToken (setting it moves on as that does). */
    fun setEmailToken(token: String?) {
        emailCodeToken = token
    }

    fun getEmailToken(): String? = emailCodeToken

    /** Refreshes the session's user info, which the 2FA step reads to pick its method. */
    fun requestVerifyInfo() {
        HttpRequestUtils.getApiService().fetchUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<UserInfo>>() {
                override fun onSuccess(result: HttpResult<UserInfo>) {
                    UserSession.saveUserInfo(result.data)
                }

                override fun onFailure(error: ResponseError) {
                }
            })
    }

    private inner class EmailCodeTokenProperty : ObservableProperty<String?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            // Runs on every assignment, including a repeat of the same token, so each non-null set
            // posts step 2 again while verification exists and auto-submit is on.
            if (newValue != null && UserSession.hasAnyVerification() && autoSubmitEnabled) {
                postState(2)
            }
        }
    }

    companion object
}
