/*
 * Subclasses BaseVerifyActivity to run a security check for the KYC flow. The starting step
 * depends on whether the user has any verification set up. Whichever token the check produces is
 * stored in the view model and returned to the caller as a RESULT_OK extra, and then the activity
 * finishes.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.utils.UserSession

class KycInfoVerifyActivity : BaseVerifyActivity() {

    companion object {
        fun launch(launcher: ActivityResultLauncher<Intent>?, context: Context) {
            // A null launcher means nothing is launched and no result ever comes back.
            launcher ?: return
            val intent = Intent(context, KycInfoVerifyActivity::class.java)
            launcher.launch(intent)
        }
    }

    override fun getFirstArgValue() = "view_kyc"

    override fun getSecondArgValue() = "view_kyc"

    /**
     * Users with any verification start at the TOTP step; everyone else starts with the email
     * step.
     */
    override fun getDefaultStep(): Int {
        return if (UserSession.hasAnyVerification()) {
            BaseVerifyActivity.getTotpStep()
        } else {
            BaseVerifyActivity.getEmailStep()
        }
    }

    override fun onEmailTokenReceived(emailCodeToken: String) {
        viewModel.emailCodeToken = emailCodeToken
        // Only the email-token extra is set here, and the activity finishes right after, so one
        // token ends the flow.
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_email_code_token", emailCodeToken))
        finish()
    }

    override fun onOperateTokenReceived(operateToken: String) {
        viewModel.setOperateToken(operateToken)
        setResult(Activity.RESULT_OK, Intent().putExtra("extra_operate_token", operateToken))
        finish()
    }

    override fun initViews() {
        if (UserSession.hasAnyVerification()) {
            // The verify info request is issued before the base setup runs, and only for users who
            // have a verification to check.
            viewModel.requestVerifyInfo()
        }
        super.initViews()
    }

}
