/*
 * Runs a CPF check without documents. It asks the server for an access token for the CPF number
 * and a country code, then launches the SNS mobile SDK with that token and watches the SDK's state
 * changes. When the SDK reaches a closing state, it dismisses the SDK and posts a finish request
 * with the same CPF and country. The UI observes three flows: loading, one-off messages, and the
 * finished signal. The country code sent by requestToken is stored and reused by the finish
 * request and by token refresh, so requestToken must run before either of them.
 */
package com.quarenia.trade.modules.quickbuy.verify.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.kyc.KycExtendNonDocVerificationBody
import com.quarenia.trade.model.account.kyc.KycNonDocAccessToken
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.verify.activity.CpfVerificationStep1Activity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.sumsub.sns.core.SNSMobileSDK
import com.sumsub.sns.core.withHandlers
import com.sumsub.sns.core.data.listener.TokenExpirationHandler
import com.sumsub.sns.core.data.model.SNSSDKState
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CpfVerificationViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Set through setCountryCode. A null or empty value falls back to the session's country code
     * in requestToken.
     */
    private var countryCode: String? = null
    /**
     * The country code actually sent with the token request. It stays empty until requestToken
     * runs, and finishVerification and TokenRefreshHandler reuse it so all three requests carry
     * the same country.
     */
    private var requestCountryCode = ""
    /**
     * Non-null only while an SDK session is live and not yet handled. Clearing it before
     * dismissing ensures the closing path runs at most once per session.
     */
    private var snsSdk: SNSMobileSDK.SDK? = null

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * With no replay or buffer, a message emitted while nothing collects is dropped.
     */
    private val _messages = MutableSharedFlow<ResourceMessage>()
    val messages: SharedFlow<ResourceMessage> = _messages.asSharedFlow()

    private val _finished = MutableSharedFlow<Unit>()
    val finished: SharedFlow<Unit> = _finished.asSharedFlow()

    /**
     * Only affects requests made by a later requestToken call.
     */
    fun setCountryCode(code: String?) {
        countryCode = code
    }

    /**
     * Sets loading on, builds the token request body, and either hands a non-empty token to
     * startSdk or clears loading and emits an error message.
     */
    fun requestToken(cpfNumber: String, activity: CpfVerificationStep1Activity) {
        _loading.value = true

        // Example: countryCode "ARG" gives "ARG". If countryCode is null and the session returns
        // null or "", the code is "BRA".
        val code = countryCode.orEmpty().ifEmpty { UserSession.getCountryCode().orEmpty().ifEmpty { "BRA" } }
        requestCountryCode = code
        val body = KycExtendNonDocVerificationBody(
            "CPF",
            cpfNumber,
            code,
        )

        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().kycExtendNonDocVerification(body),
            object : CommonObserver<HttpResult<KycNonDocAccessToken>>() {
                override fun onFailure(error: ResponseError) {
                    _loading.value = false
                    viewModelScope.launch {
                        _messages.emit(ResourceMessage(error.message))
                    }
                }

                override fun onSuccess(result: HttpResult<KycNonDocAccessToken>) {
                    // A code of 0 with a missing or empty token is still treated as a failure and
                    // shows net_error.
                    if (result.code == 0) {
                        val token = result.data?.accessToken
                        if (!token.isNullOrEmpty()) {
                            startSdk(token, cpfNumber, activity)
                        } else {
                            _loading.value = false
                            viewModelScope.launch {
                                _messages.emit(ResourceMessage(R.string.net_error))
                            }
                        }
                    } else {
                        _loading.value = false
                        viewModelScope.launch {
                            // The takeIf makes an empty server message fall back to net_error just
                            // like a null one.
                            val msg = result.message?.takeIf { !it.isNullOrEmpty() }
                            if (msg != null) {
                                _messages.emit(ResourceMessage(msg))
                            } else {
                                _messages.emit(ResourceMessage(R.string.net_error))
                            }
                        }
                    }
                }

                override fun onFinish() {}
            }
        )
    }

    private fun startSdk(accessToken: String, cpfNumber: String, activity: CpfVerificationStep1Activity) {
        // Loading is cleared here because the SDK takes over the screen from this point.
        _loading.value = false

        // snsSdk is stored before launch, because launch can report state changes at once and
        // onSdkStateChanged finishes only while snsSdk is set.
        val sdk = SNSMobileSDK.Builder(activity)
            .withAccessToken(accessToken, TokenRefreshHandler(cpfNumber, this))
            .withHandlers(onStateChanged = { newState, prevState ->
                onSdkStateChanged(cpfNumber, activity, newState, prevState)
            })
            .build()
        snsSdk = sdk
        sdk.launch()
    }

    private fun onSdkStateChanged(
        cpfNumber: String,
        activity: CpfVerificationStep1Activity,
        newState: SNSSDKState,
        prevState: SNSSDKState,
    ) {
        Logger.logDebug(
            "CpfVerification",
            "SDK State Changed: name=${newState.name}, message=${newState.message}"
        )
        // Four states are ignored, FinallyRejected ends the session without a finish request, and
        // every other state starts the finish path.
        when (newState) {
            // Intermediate states need no handling
            is SNSSDKState.Initial, is SNSSDKState.Ready, is SNSSDKState.Incomplete, is SNSSDKState.Failed -> Unit
            is SNSSDKState.FinallyRejected -> {
                val sdk = snsSdk
                // Clearing snsSdk here means any later state that reaches the else branch finds it
                // null and returns, so no finish request follows a final rejection.
                snsSdk = null
                sdk?.dismiss()
                viewModelScope.launch {
                    _messages.emit(ResourceMessage(R.string.quick_buy_cpf_finally_rejected))
                }
            }
            else -> {
                // The finish request is started before the SDK is dismissed, and only for the
                // first such state change while the SDK is still set.
                val sdk = snsSdk ?: return
                snsSdk = null
                finishVerification(cpfNumber, activity)
                sdk.dismiss()
            }
        }
    }

    /**
     * Sends the same CPF and the stored requestCountryCode to the finish endpoint. Success emits
     * finished, and failure emits the server error message, with loading cleared in both cases.
     */
    private fun finishVerification(cpfNumber: String, activity: BaseComposeActivity) {
        _loading.value = true

        val body = KycExtendNonDocVerificationBody(
            "CPF",
            cpfNumber,
            requestCountryCode,
        )

        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().finishKycExtendNonDocVerification(body),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError) {
                    _loading.value = false
                    viewModelScope.launch {
                        _messages.emit(ResourceMessage(error.message))
                    }
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    _loading.value = false
                    viewModelScope.launch {
                        _finished.emit(Unit)
                    }
                }

                override fun onFinish() {}
            }
        )
    }

    /**
     * Does nothing when no SDK is set, so it can be called more than once.
     */
    fun dismissSdk() {
        snsSdk?.dismiss()
        snsSdk = null
    }

    override fun onCleared() {
        super.onCleared()
        // Dismisses any SDK still showing before the view model goes away.
        dismissSdk()
        disposables.dispose()
    }

    /**
     * Supplies the SDK with a new token by repeating the token request.
     */
    private class TokenRefreshHandler(
        private val cpfNumber: String,
        private val model: CpfVerificationViewModel,
    ) : TokenExpirationHandler {

        /**
         * Blocks the calling thread on blockingFirst until the request answers. It returns the new
         * token only when the code is 0. A non-zero code, missing data, or a thrown exception
         * (which is logged) all return null.
         */
        override fun onTokenExpired(): String? {
            val body = KycExtendNonDocVerificationBody(
                "CPF",
                cpfNumber,
                model.requestCountryCode,
            )

            return try {
                val response = HttpRequestUtils.getApiService()
                    .kycExtendNonDocVerification(body)
                    .blockingFirst()
                if (response.code == 0) {
                    response.data?.accessToken
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.logErrorWithThrowable("CpfVerification", "Token refresh failed", e)
                null
            }
        }
    }
}
