/*
 * Runs the anti-phishing code flow on top of `BaseVerifyActivity`. Email verification comes first.
 * `onEmailTokenReceived` stores the token and moves the view model to step 3, and `onOtherStep`
 * reacts by swapping the email fragment for `AntiPhishingCodeInputFragment`. When that fragment
 * submits a code, the session decides whether the update or the add endpoint is called, and both
 * send the stored email token. On success the code is written into the cached user info and the
 * activity finishes; on failure an error toast is shown and the screen stays open.
 */
package com.quarenia.trade.modules.account.safety.phishing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.phishing.AntiPhishingCodeBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class AntiPhishingCodeSetActivity : BaseVerifyActivity(),
    AntiPhishingCodeInputFragment.OnCodeSubmitListener {

    companion object {
        private const val TAG_INPUT_FRAGMENT = "tag_anti_phishing_code_input_fragment"
    }

    override fun getFirstArgValue(): String {
        return ""
    }

    /**
     * The key depends on whether the session already holds a code, mirroring the choice made in
     * `onCodeSubmitted`.
     */
    override fun getSecondArgValue(): String {
        return if (UserSession.hasAntiPhishingCode()) {
            "edit_anti_phishing_code"
        } else {
            "add_anti_phishing_code"
        }
    }

    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(TAG_INPUT_FRAGMENT)
    }

    override fun onOtherStep(step: Int, transaction: FragmentTransaction) {
        val beforeFragment = supportFragmentManager.findFragmentByTag(
            BaseVerifyActivity.getEmailTag()
        )
        val afterFragment =
            supportFragmentManager.findFragmentByTag(TAG_INPUT_FRAGMENT)
        // The input fragment is added only on step 3 and only once. If the fragment is already
        // present, for example after the step is replayed, the transaction is left unchanged.
        if (step == 3 && afterFragment == null) {
            if (beforeFragment != null) {
                transaction.remove(beforeFragment)
            }
            transaction
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(
                    R.id.fragment_container_view,
                    AntiPhishingCodeInputFragment(),
                    TAG_INPUT_FRAGMENT
                )
        }
    }

    override fun onEmailTokenReceived(emailToken: String) {
        viewModel.setEmailToken(emailToken)
        // The token is saved before the step changes, so it is already set when the input fragment
        // appears and the code is later submitted.
        viewModel.setStep(3)
    }

    override fun onOperateTokenReceived(operateToken: String) {
        // do nothing
    }

    override fun initViews() {
        super.initViews()

        viewModel.disableAutoSubmit()
    }

    /**
     * The choice between update and add is made at submit time from the session, not fixed when
     * the activity starts.
     */
    override fun onCodeSubmitted(code: String) {
        if (UserSession.hasAntiPhishingCode()) {
            submitCodeChange(code)
        } else {
            submitNewCode(code)
        }
    }

    private fun submitCodeChange(code: String) {
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
            .updateAntiPhishingCode(
                AntiPhishingCodeBody(
                    UserSession.getOriginEmail(), viewModel.getEmailToken().orEmpty(),
                    code
                )
            ),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showError(responseError.message)
                }

                // On success the toast is shown before `saveCodeLocally` finishes the activity.
                override fun onSuccess(data: HttpResult<Void?>) {
                    ToastUtils2.showNotice(getString(R.string.anti_phishing_code_modify_success))
                    saveCodeLocally(code)
                }
            })
    }

    private fun submitNewCode(code: String) {
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
            .addAntiPhishingCode(
                AntiPhishingCodeBody(
                    UserSession.getOriginEmail(), viewModel.getEmailToken().orEmpty(),
                    code
                )
            ),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showError(responseError.message)
                }

                override fun onSuccess(data: HttpResult<Void?>) {
                    ToastUtils2.showNotice(getString(R.string.anti_phishing_code_set_success))
                    saveCodeLocally(code)
                }
            })
    }

    /**
     * Reads the cached user info, sets the new code on it and writes it back, so later
     * `hasAntiPhishingCode` checks see it. The activity then closes.
     */
    private fun saveCodeLocally(code: String) {
        val userInfo = UserSession.getUserInfo()
        userInfo.setAntiPhishingCode(code)
        UserSession.setUserInfo(userInfo)
        finish()
    }
}
