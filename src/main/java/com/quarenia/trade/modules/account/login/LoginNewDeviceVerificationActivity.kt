/*
 * Finishes a sign-in on a new device, on top of the captcha and second-factor flow of
 * BaseCaptchaActivity. start hands the account and UserInfo in as intent extras. Once the captcha
 * is entered, users who have webauthn, TOTP or a mobile number go on to the second-factor step;
 * everyone else is verified straight away. verifyLogin sends the operate token, the captcha token
 * and the single chosen factor to loginVerify. If the response carries data, the session is logged
 * in, the account is recorded, a LoginEvent is posted and the screen closes.
 */
package com.quarenia.trade.modules.account.login

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.model.account.LoginVerifyBody
import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.modules.account.safety.captcha.BaseCaptchaActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.UnlockPwdUtil
import com.quarenia.trade.utils.UserAccountUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.AppsFlyerManager
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * 登陆新设备安全验证
 */
class LoginNewDeviceVerificationActivity : BaseCaptchaActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, account: String, userInfo: UserInfo) {
            val intent = Intent(context, LoginNewDeviceVerificationActivity::class.java).apply {
                putExtra("user_info", userInfo)
                // The "account" key must match the one read in onIntentReceived.
                putExtra("account", account)
            }
            context.startActivity(intent)
        }
    }

    /**
     * This stays null if the extra is missing, and it is passed as is to UserSession.login and
     * addLoginAccount.
     */
    private var account: String? = null
    /**
     * Set in onCaptchaEntered; an empty value is sent to the server as null.
     */
    private var captchaToken: String? = null

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        if (intent != null) {
            account = intent.getStringExtra("account")
        }
    }

    override fun onSmsDataLoaded(smsData: SmsData?) {
        // Do Nothing
    }

    override fun getFirstArgValue() = "sign_in_by_operate_token"

    override fun getSecondArgValue() = "sign_in"

    override fun getThirdArgValue() = ""

    override fun onSecondFactorVerified(code: String, type: String) {
        verifyLogin(code, type)
    }

    override fun onCaptchaEntered(captchaType: String, captchaKey: String) {
        captchaToken = captchaKey

        // Any one of webauthn, TOTP or a non-empty originMobile is enough to require a second
        // factor.
        if (requireUserInfo().isHasWebauthn || requireUserInfo().isHasTotpAuth || requireUserInfo().originMobile.isNotEmpty()) {
            viewModel.postState(BaseCaptchaActivity.getTotpStep())
        } else {
            // The type "none" matches no branch in verifyLogin, so all three factor bodies are
            // sent as null.
            verifyLogin(null, "none")
        }
    }

    private fun verifyLogin(code: String?, type: String) {
        var mobileCaptcha: SmsCaptchaBody? = null
        var googleCaptcha: TotpCaptchaBody? = null
        var credential: VerificationCredential? = null

        // Exactly one factor body is filled. For "webauthn", code must be JSON that Gson can map
        // to VerificationCredential.
        when (type) {
            "mobile" -> mobileCaptcha = SmsCaptchaBody(code)
            "totp" -> googleCaptcha = TotpCaptchaBody(code)
            "webauthn" -> credential = Gson().fromJson(code, VerificationCredential::class.java)
        }

        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().loginVerify(LoginVerifyBody(
            requireUserInfo().operateToken, captchaToken.takeIf { !it.isNullOrEmpty() }, mobileCaptcha, googleCaptcha, credential
        )), object : CommonObserver<HttpResult<UserInfo>>() {

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showError(error.message)
            }

            override fun onSuccess(result: HttpResult<UserInfo>) {
                // A successful response with null data does nothing: no toast is shown and the
                // activity stays open.
                if (result.data != null) {
                    ToastUtils2.showNotice(getString(R.string.login_success))
                    // The session is logged in before the LoginEvent is posted and before finish.
                    UserSession.login(account, result.data)
                    UserAccountUtils.addLoginAccount(account)
                    AppsFlyerManager.instance.notifyLogin()
                    PopupWindowMessageManager.clearCache()
                    EventBus.getDefault().post(LoginEvent(true))
                    UnlockPwdUtil.checkAndShowUnlockPwd(this@LoginNewDeviceVerificationActivity)
                    finish()
                }
            }
        })
    }
}
