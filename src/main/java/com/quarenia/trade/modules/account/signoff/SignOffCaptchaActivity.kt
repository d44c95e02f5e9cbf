/*
 * Runs the verification step before account sign-off and then sends the collected tokens in one
 * sign-off request. The base verification activity delivers an email token and an operate token
 * through the two callbacks, and each callback stores its token in the viewModel before possibly
 * submitting. On success the session is logged out and the success screen replaces this one. On
 * failure the error message is shown as a toast and the user stays on this screen.
 */
package com.quarenia.trade.modules.account.signoff

import android.content.Intent
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.unregister.SignOffBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.logoutRemote
import com.quarenia.uicommon.utils.toast.ToastUtils2

class SignOffCaptchaActivity : BaseVerifyActivity() {


    override fun getFirstArgValue(): String = "sign_off"


    override fun getSecondArgValue(): String = "sign_off"


    override fun onEmailTokenReceived(token: String) {
        viewModel.setEmailToken(token)
        // When UserSession reports no further verification, the email token alone is enough and
        // the request goes out immediately. A missing operate token is sent as an empty string
        // through orEmpty().
        if (!UserSession.hasAnyVerification()) {
            submitSignOff(viewModel.getEmailToken().orEmpty(), viewModel.getOperateToken().orEmpty())
        }
    }


    override fun onOperateTokenReceived(token: String) {
        viewModel.setOperateToken(token)
        // Receiving the operate token always triggers a submit, carrying whatever email token was
        // stored earlier, or an empty string if none was.
        submitSignOff(viewModel.getEmailToken().orEmpty(), viewModel.getOperateToken().orEmpty())
    }

    private fun submitSignOff(emailToken: String, operateToken: String) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().signOff(SignOffBody(emailToken, operateToken)),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }

                // Dismisses the progress indicator shown at the start of submitSignOff.
                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    // Logs out before opening the success screen. finish() removes this activity
                    // so that back from the success screen does not return to verification.
                    logoutRemote(showToast = false)
                    startActivity(Intent(this@SignOffCaptchaActivity, SignOffSuccessActivity::class.java))
                    finish()
                }
            })
    }
}
