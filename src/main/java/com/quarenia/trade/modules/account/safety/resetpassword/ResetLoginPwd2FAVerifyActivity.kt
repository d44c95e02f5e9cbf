/*
 * Runs the second-factor step of a login-password reset, both for a logged-in user and for one
 * resetting from the sign-in side. launch packs the email, email code token, user info and login
 * status into the intent, and onIntentReceived reads them back and sets the SMS type and, when
 * logged out, the verify type. The screen opens on the TOTP step. When a factor is verified, the
 * code goes to one of several verify requests chosen by login status and factor type. A returned
 * operate token opens the submit screen; a failure shows the error and refreshes the TOTP fragment
 * for another try.
 */
package com.quarenia.trade.modules.account.safety.resetpassword

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.VerifyCaptchaData
import com.quarenia.trade.model.account.VerifySmsCodeBody
import com.quarenia.trade.model.account.VerifyTotpCodeBody
import com.quarenia.trade.model.account.resetloginpwd.ResetLoginPwd2faVerifyBody
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.model.account.webauthn.CredentialVerificationBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.modules.account.safety.captcha.BaseCaptchaActivity
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import io.reactivex.Observable

class ResetLoginPwd2FAVerifyActivity : BaseCaptchaActivity() {

    private lateinit var email: String
    private lateinit var emailCodeToken: String
    private var loginStatus: Boolean = false

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            email: String,
            emailCodeToken: String,
            userInfo: UserInfo,
            loginStatus: Boolean,
        ) {
            // The extra keys here must match the ones read in onIntentReceived; the SMS type
            // string is chosen by loginStatus.
            val intent = Intent(context, ResetLoginPwd2FAVerifyActivity::class.java)
            intent.putExtra(
                "sms_type",
                if (loginStatus) "edit_login_password" else "non_login_edit_login_password"
            )
            intent.putExtra("user_info", userInfo)
            intent.putExtra("email", email)
            intent.putExtra("email_code_token", emailCodeToken)
            intent.putExtra("loginStatus", loginStatus)
            context.startActivity(intent)
        }
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)

        // Missing extras become empty strings and false, so the lateinit fields are always
        // assigned here before onSecondFactorVerified reads them.
        val smsType = intent?.getStringExtra("sms_type") ?: ""
        setSmsType(smsType)
        email = intent?.getStringExtra("email") ?: ""
        emailCodeToken = intent?.getStringExtra("email_code_token") ?: ""
        loginStatus = intent?.getBooleanExtra("loginStatus", false) ?: false

        // Only the logged-out flow overrides the verify type; the logged-in flow keeps what the
        // base class set.
        if (!loginStatus) {
            setVerifyType("non_login_reset_by_email")
        }
    }

    override fun initViews() {
        super.initViews()

        // Starts the flow on the TOTP step rather than the base class's default first step.
        firstStep = BaseCaptchaActivity.getTotpStep()
    }

    override fun getFirstArgValue(): String = ""

    override fun getSecondArgValue(): String = ""

    override fun getThirdArgValue(): String = ""

    override fun onSmsDataLoaded(data: SmsData?) {
        DialogUtil.showSmsChannelPrompt(this, data)
    }

    /**
     * Left empty on purpose: the request is sent from onSecondFactorVerified, not when a captcha
     * is typed.
     */
    override fun onCaptchaEntered(value: String, type: String) {
    }

    override fun onSecondFactorVerified(code: String, type: String) {
        // An empty code sends no request and leaves the progress state untouched.
        if (code.isEmpty()) {
            return
        }

        setProgressCancelable(false)
        // Stays null when logged in and type is not "mobile", "webauthn" or "totp"; the null check
        // below then sends nothing.
        var result: Observable<HttpResult<VerifyCaptchaData>>? =
            null
        if (loginStatus) {
            when (type) {
                "mobile" -> {
                    result = HttpRequestUtils.getApiService()
                        .verifySmsCode(VerifySmsCodeBody(smsType, code))
                }
                "webauthn" -> {
                    // For WebAuthn the code string carries the credential as JSON; Gson throws on
                    // malformed JSON, before any request is made.
                    result = HttpRequestUtils.getApiService()
                        .submitCredentialVerification(
                            CredentialVerificationBody(
                                Gson().fromJson(
                                    code,
                                    VerificationCredential::class.java
                                )
                            )
                        )
                }
                "totp" -> {
                    result = HttpRequestUtils.getApiService()
                        .verifyTotpCode(VerifyTotpCodeBody(code))
                }
            }
        }else{
            // Not logged in: verify the second factor together with the email code token
            result =  HttpRequestUtils.getApiService()
                .postSignRest2Fa(
                    ResetLoginPwd2faVerifyBody(
                        emailCodeToken = emailCodeToken,
                        validateCode = if (type != "webauthn") code else "",
                        type = when (type) {
                            "mobile" -> "MOBILE"
                            "webauthn" -> "WEBAUTHN"
                            "totp" -> "TOTP"
                            else -> ""
                        },
                        credential = if (type == "webauthn") Gson().fromJson(
                            code,
                            VerificationCredential::class.java
                        ) else null
                    )
                )
        }

        if(result != null){
            // subscribeWithLifecycle may return null, in which case the safe call skips the
            // subscription entirely.
            result.subscribeWithLifecycle(this)?.subscribe(object : CommonObserver<HttpResult<VerifyCaptchaData>>(){
                override fun onFinish() {
                    // Dismisses the progress dialog on both success and failure paths.
                    super.onFinish()
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<VerifyCaptchaData>) {
                    // A success without an operate token, or with an empty one, leaves the user on
                    // this screen with no message.
                    val operateToken = result.data?.operateToken

                    if (!operateToken.isNullOrEmpty()) {
                        ResetLoginPasswordSubmitActivity.launchWithOperateToken(
                            this@ResetLoginPwd2FAVerifyActivity,
                            email,
                            emailCodeToken,
                            operateToken,
                            loginStatus
                        )
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message ?: "")
                    // Refreshes the TOTP input so the user can enter a new code after a rejected
                    // one.
                    refreshTotpFragment()
                }
            })
        }
    }

}
