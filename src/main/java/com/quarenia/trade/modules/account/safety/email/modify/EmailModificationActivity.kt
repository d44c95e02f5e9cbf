/*
 * Handles the second half of an email change, after BaseVerifyActivity has verified the old
 * address. It collects the email token and operate token into viewModel, then lays out two more
 * steps. Step 3 shows a new-email input fragment. Step 4 shows a captcha fragment for that new
 * address. When the captcha is entered, the code sends the update request with the new address,
 * the Google code and both tokens. On success it writes the raw and masked email into UserSession,
 * posts an UpdateEmailEvent and closes the screen.
 */
package com.quarenia.trade.modules.account.safety.email.modify

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.account.UpdateEmailEvent
import com.quarenia.trade.model.account.email.UpdateEmailBody
import com.quarenia.trade.model.account.email.UpdateEmailData
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.modules.account.safety.captcha.EmailCaptchaFragment
import com.quarenia.trade.modules.account.safety.captcha.EmailCaptchaEntryFragment
import com.quarenia.trade.modules.account.safety.email.EmailInputFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class EmailModificationActivity : BaseVerifyActivity(), EmailCaptchaEntryFragment.EmailCaptchaListener,
    EmailInputFragment.EmailInputListener {

    companion object

    /**
     * Null until onEmailEntered runs. Step 4 passes it to the captcha fragment, with null becoming
     * an empty string through orEmpty. The update request body sends it as it stands.
     */
    private var newEmail: String? = null

    /**
     * The unmasked address goes into originEmail and the StringMaskUtils.maskEmail result goes
     * into email. Listeners get the event before the activity finishes.
     */
    private fun saveEmail(email: String?) {
        val userInfo = UserSession.getUserInfo()
        userInfo?.let {
            it.originEmail = email
            it.email = StringMaskUtils.maskEmail(email)
        }
        UserSession.saveUserInfo(userInfo)
        EventBus.getDefault().post(UpdateEmailEvent(email))
        finish()
    }

    override fun getFirstArgValue(): String {
        return "edit_old_email"
    }

    override fun getSecondArgValue(): String {
        return "edit_email"
    }

    override fun onEmailTokenReceived(emailToken: String) {
        viewModel.setEmailToken(emailToken)
    }

    /**
     * The operate token arrives after the old email has passed verification, and only then does
     * the flow move on to entering the new address.
     */
    override fun onOperateTokenReceived(operateToken: String) {
        viewModel.setOperateToken(operateToken)
        viewModel.setStep(3)
    }

    /**
     * Looks up all three fragments by tag before branching, so each step can reuse or drop what
     * the earlier steps left. Step numbers other than 3 and 4 change nothing here.
     */
    override fun onOtherStep(step: Int, fragmentTransaction: FragmentTransaction) {
        val verifiedFragment = supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getEmailTag())
        val newEmailInputFragment = supportFragmentManager.findFragmentByTag("tag_new_email_fragment")
        val newEmailCaptchaFragment = supportFragmentManager.findFragmentByTag("tag_new_email_captcha_fragment")
        when (step) {
            // The input fragment is hidden rather than removed, so step 3 can show it again with
            // its typed text. Any earlier captcha fragment is removed, so the one added here
            // always carries the current newEmail.
            4 -> {
                if (newEmailInputFragment != null) {
                    fragmentTransaction.hide(newEmailInputFragment)
                }
                if (newEmailCaptchaFragment != null) {
                    fragmentTransaction.remove(newEmailCaptchaFragment)
                }
                fragmentTransaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        EmailCaptchaEntryFragment.newInstance(newEmail.orEmpty(), "edit_new_email"),
                        "tag_new_email_captcha_fragment"
                    )
            }
            // On the first visit to step 3 no input fragment exists yet, so the verified-email
            // fragment is removed and a new input fragment is added.
            3 -> if (newEmailInputFragment == null) {
                if (verifiedFragment != null) {
                    fragmentTransaction.remove(verifiedFragment)
                }
                fragmentTransaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        EmailInputFragment.newInstance(getString(R.string.setting_modify_email)),
                        "tag_new_email_fragment"
                    )
            } else {
                // On a return to step 3, for example back from step 4, the captcha fragment is
                // hidden and the kept input fragment is shown again.
                if (newEmailCaptchaFragment != null) {
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).hide(newEmailCaptchaFragment)
                }
                fragmentTransaction.show(newEmailInputFragment)
            }
        }
    }

    /**
     * Returns the new-email input fragment, or null before step 3 has first added it.
     */
    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag("tag_new_email_fragment")
    }

    override fun onEmailEntered(newEmail: String) {
        this.newEmail = newEmail
        viewModel.setStep(4)
    }

    /**
     * The request is built from newEmail, googleCode and the two tokens stored in viewModel, so
     * both token callbacks must have run first.
     */
    override fun onCaptchaEntered(emailCode: String, googleCode: String) {
        val request = HttpRequestUtils.getApiService()
            .updateEmail(
                UpdateEmailBody(
                    newEmail,
                    googleCode,
                    viewModel.getEmailToken(),
                    viewModel.getOperateToken()
                )
            )
        HttpRequestUtils.subscribeUntilDestroy(this, request, object : CommonObserver<HttpResult<UpdateEmailData>>() {
            override fun onSuccess(data: HttpResult<UpdateEmailData>) {
                ToastUtils2.showNotice(getString(R.string.email_account_modify_success))
                // Passes the same newEmail that went into the request body, so the saved session
                // matches what the server accepted.
                saveEmail(newEmail)
            }

            override fun onFailure(error: ResponseError) {
                // On failure only the error is shown and the activity stays open, so the captcha
                // can be entered again.
                ToastUtils2.showError(error.message)
            }
        })
    }
}
