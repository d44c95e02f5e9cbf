/*
 * An activity that binds a new email in several steps on top of BaseVerifyActivity and its
 * viewModel. Once identity verification yields an operate token, the token is stored and step 3
 * swaps the verification fragment for EmailInputFragment. The entered email is kept in newEmail,
 * and step 4 swaps the input fragment for EmailCaptchaEntryFragment, which targets that address
 * with the "add_email" argument. The entered captcha is sent to addBindEmail together with the new
 * email and the stored email token. On success the cached user info gets the new email and the
 * activity closes; on failure the server message is shown and the user stays on the captcha step.
 */
package com.quarenia.trade.modules.account.safety.email.bind

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.email.UpdateEmailBody
import com.quarenia.trade.model.account.email.UpdateEmailData
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.modules.account.safety.captcha.EmailCaptchaEntryFragment
import com.quarenia.trade.modules.account.safety.email.EmailInputFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class EmailBindActivity : BaseVerifyActivity(), EmailInputFragment.EmailInputListener, EmailCaptchaEntryFragment.EmailCaptchaListener {

    companion object

    /**
     * 输入的新邮箱账户
     */
    var newEmail: String? = null
        /**
         * Only onEmailEntered writes this value, and step 4 and the bind request both read it.
         */
        private set

    /**
     * 邮箱验证走方式为 add_email
     */
    override fun getFirstArgValue(): String = "add_email"

    override fun getSecondArgValue(): String = ""

    /**
     * The lookup always uses the input fragment's tag. Once step 4 removes that fragment, this
     * returns null.
     */
    override fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentByTag("tag_new_email_fragment")

    override fun initViews() {
        super.initViews()

        // This runs after super.initViews(), so the first step is set after the base setup.
        firstStep = getDefaultStep()
    }

    override fun onOtherStep(step: Int, transaction: FragmentTransaction) {
        // The tag is picked to match whichever verification fragment was used first: the email one
        // when the default step is the email step, otherwise the TOTP one.
        val emailVerificationFragment = supportFragmentManager.findFragmentByTag(
            if (getDefaultStep() == getEmailStep()) getEmailTag() else getTotpTag()
        )
        val newEmailFragment = supportFragmentManager.findFragmentByTag("tag_new_email_fragment")
        val emailCaptchaFragment = supportFragmentManager.findFragmentByTag("tag_new_email_captcha_fragment")

        when (step) {
            3 -> {
                // On the first arrival at step 3, the verification fragment is removed and a new
                // input fragment is added. If the input fragment already exists, any captcha
                // fragment is hidden and the existing input fragment is shown, so no duplicate is
                // added.
                if (newEmailFragment == null) {
                    emailVerificationFragment?.let {
                        transaction.remove(it)
                    }
                    transaction
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .add(R.id.fragment_container_view, EmailInputFragment.newInstance(getString(R.string.set_email)), "tag_new_email_fragment")
                } else {
                    emailCaptchaFragment?.let {
                        transaction
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                .hide(it)
                    }
                    transaction.show(newEmailFragment)
                }
            }
            4 -> {
                newEmailFragment?.let {
                    transaction.remove(it)
                }
                transaction
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fragment_container_view, EmailCaptchaEntryFragment.newInstance(this.newEmail.orEmpty(), "add_email"), "tag_new_email_captcha_fragment")
            }
        }
    }

    /**
     * 新的邮箱账户
     */
    override fun onEmailEntered(email: String) {
        this.newEmail = email
        viewModel.goToStep(4)
    }

    /**
     * The email token is not stored here; the bind request reads it from
     * viewModel.getEmailToken().
     */
    override fun onEmailTokenReceived(emailToken: String) = Unit

    override fun onOperateTokenReceived(operateToken: String) {
        // The token is stored before the step change, so it is already available when step 3 is
        // built.
        viewModel.setOperateToken(operateToken)
        viewModel.goToStep(3)
    }

    override fun onCaptchaEntered(googleAuth: String, captcha: String) {
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().addBindEmail(UpdateEmailBody(newEmail, captcha, viewModel.getEmailToken(), null)), object : CommonObserver<HttpResult<UpdateEmailData>>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showNotice(error.message)
            }

            override fun onSuccess(data: HttpResult<UpdateEmailData>) {
                ToastUtils2.showNotice(getString(R.string.email_account_bind_success))
                finishWithEmail(newEmail)
            }
        })
    }

    /**
     * originEmail keeps the raw address while email gets the masked form. The object is written
     * back through setUserInfo even when getUserInfo returned null.
     */
    private fun finishWithEmail(email: String?) {
        val userInfo: UserInfo? = UserSession.getUserInfo()
        userInfo?.let {
            userInfo.originEmail = email
            userInfo.email = StringMaskUtils.maskEmail(email)
        }
        UserSession.setUserInfo(userInfo)
        finish()
    }
}
