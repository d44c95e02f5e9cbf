/*
 * Turns a second-factor result into an operate token. Each submit hook inherited from
 * TwoFaCaptchaFragment sends its code or credential to the server. On success it passes
 * data.data.operateToken to whichever parent fragment or activity implements
 * CaptchaVerifyListener, then calls saveProtectType. SMS and TOTP codes go through
 * subscribeUntilDestroyView, while the WebAuthn JSON is parsed with Gson and subscribed through
 * subscribeWithLifecycle. Every request calls showProgress first and dismissProgress in onFinish,
 * and userInfo is taken from UserSession in onCreate.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.VerifyCaptchaData
import com.quarenia.trade.model.account.VerifySmsCodeBody
import com.quarenia.trade.model.account.VerifyTotpCodeBody
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.model.account.webauthn.CredentialVerificationBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson

/**
 * 二次验证后换取操作令牌的 Fragment
 */
class CaptchaVerifyFragment : TwoFaCaptchaFragment() {

    companion object {
        /**
         * Stores only the SMS type, under arg_sms_type; no user info is passed, unlike
         * SecondFactorCaptchaFragment.
         */
        fun newInstance(smsType: String): CaptchaVerifyFragment {
            val fragment = CaptchaVerifyFragment()
            val bundle = Bundle()
            bundle.putString("arg_sms_type", smsType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the host parent fragment or activity to receive the token once any of the
     * three verification paths succeeds.
     */
    interface CaptchaVerifyListener {
        fun onOperateTokenReceived(token: String)
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always the current session user, since this fragment takes no user-info argument.
        userInfo = UserSession.getUserInfo()
    }

    override fun onMobileCodeSubmit(code: String) {
        // Pairs with dismissProgress in onFinish.
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApi().verifySmsCode(VerifySmsCodeBody(smsType, code)),
            object : CommonObserver<HttpResult<VerifyCaptchaData>>() {
                override fun onSuccess(data: HttpResult<VerifyCaptchaData>) {
                    // A host without the listener still gets saveProtectType and the timer
                    // disposal; only the token hand-off is skipped.
                    getParentListener()?.onOperateTokenReceived(data.data.operateToken)
                    saveProtectType()
                    // Only the SMS path disposes the inherited timerDisposable after success; the
                    // TOTP and WebAuthn paths leave it as is.
                    timerDisposable?.dispose()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    // showRetry lets the user enter another code after the server rejects this
                    // one.
                    showRetry()
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    override fun onTotpCodeSubmit(code: String) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApi().verifyTotpCode(VerifyTotpCodeBody(code)),
            object : CommonObserver<HttpResult<VerifyCaptchaData>>() {
                override fun onSuccess(data: HttpResult<VerifyCaptchaData>) {
                    getParentListener()?.onOperateTokenReceived(data.data.operateToken)
                    saveProtectType()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    showRetry()
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    override fun onFidoJsonResult(json: String) {
        // Gson throws on malformed JSON, so in that case no progress is shown and no request is
        // sent.
        val credential = Gson().fromJson(json, VerificationCredential::class.java)
        submitWebAuthnCredential(credential)
    }

    private fun submitWebAuthnCredential(credential: VerificationCredential) {
        showProgress()
        HttpRequestUtils.getApi().submitCredentialVerification(
            CredentialVerificationBody(credential)
        ).subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<VerifyCaptchaData>>() {
                override fun onSuccess(data: HttpResult<VerifyCaptchaData>) {
                    getParentListener()?.onOperateTokenReceived(data.data.operateToken)
                    saveProtectType()
                }

                // Here error is nullable, and failure only shows a toast; showRetry is not called
                // on this path.
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showError(error?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    override fun onSmsSent(smsData: SmsData?) {
        // Shows the channel prompt directly with the possibly null SmsData instead of forwarding
        // it to a listener.
        DialogUtil.showSmsChannelPrompt(requireContext(), smsData)
    }

    fun getParentListener(): CaptchaVerifyListener? {
        // The parent fragment is checked before the activity; null is returned when neither
        // implements the interface, and callers then skip the callback.
        return parentFragment as? CaptchaVerifyListener
            ?: activity as? CaptchaVerifyListener
    }
}
