/*
 * Removes the user's TOTP authenticator once BaseVerifyActivity's verification steps are passed.
 * The email code token is stored when it arrives, and receiving the operate token fires the unbind
 * request right away. On success the cached user info loses its TOTP flag. The screen closes
 * whether the request succeeds or fails.
 */
package com.quarenia.trade.modules.account.safety.totp

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.safety.SafetyUnbindBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TotpUnBindActivity : BaseVerifyActivity() {

    override fun getFirstArgValue(): String = "unbind_totp"

    override fun getSecondArgValue(): String = "unbind_totp"

    override fun onEmailTokenReceived(emailCodeToken: String) {
        viewModel.emailCodeToken = emailCodeToken
    }

    /**
     * The operate token is the last step, so unbinding starts at once and relies on the email code
     * token already being stored.
     */
    override fun onOperateTokenReceived(operateToken: String) {
        viewModel.setOperateToken(operateToken)
        unbindTotp()
    }

    private fun unbindTotp() {
        val observable =
            HttpRequestUtils.getApiService().unbindGoogle(
                SafetyUnbindBody(
                    operateToken = viewModel.getOperateToken(),
                    emailCodeToken = viewModel.emailCodeToken
                )
            )
        HttpRequestUtils.subscribeUntilDestroy(this, observable, object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>?) {
                updateUnbindState()
            }

            // On failure the error is shown and the screen closes instead of offering a retry
            // here.
            override fun onFailure(e: ResponseError) {
                ToastUtils2.showError(e.message)
                finish()
            }
        })
    }

    /**
     * Clears the TOTP flag in the cached user info so other screens show TOTP as unset; a null
     * user info is passed back unchanged.
     */
    private fun updateUnbindState() {
        val userInfo = UserSession.userInfo
        userInfo?.isHasTotpAuth = false
        UserSession.setUserInfo(userInfo)

        finish()
    }
}
