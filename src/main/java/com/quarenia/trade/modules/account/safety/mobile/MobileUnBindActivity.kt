/*
 * Unbinds the account's mobile number once the verification flow of BaseVerifyActivity has
 * produced its tokens. The email token is only stored, while the operate token both is stored and
 * starts the unbind request, which sends the two tokens. On success the mobile fields of the
 * cached user info are cleared and the screen closes. On failure the server message is shown and
 * the screen stays open.
 */
package com.quarenia.trade.modules.account.safety.mobile

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.safety.SafetyUnbindBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class MobileUnBindActivity : BaseVerifyActivity() {

    /**
     * Storing the email token does not start the request. That waits for the operate token.
     */
    override fun onEmailTokenReceived(token: String) {
        viewModel.setEmailToken(token)
    }

    override fun onOperateTokenReceived(token: String) {
        viewModel.setOperateToken(token)
        unbindMobile2()
    }

    override fun getFirstArgValue(): String {
        return "unbind_mobile"
    }

    override fun getSecondArgValue(): String {
        return "unbind_mobile"
    }

    private fun unbindMobile2() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().unbindMobile(
                SafetyUnbindBody(viewModel.getEmailToken(), viewModel.getOperateToken())
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    clearUserMobile()
                }
            })
    }

    /**
     * The three mobile fields are set to empty strings rather than removed. Without cached user
     * info, the screen still finishes.
     */
    private fun clearUserMobile() {
        UserSession.getUserInfo()?.let {
            it.countryCode = ""
            it.originMobile = ""
            it.mobile = ""
            UserSession.setUserInfo(it)
        }
        finish()
    }
}
