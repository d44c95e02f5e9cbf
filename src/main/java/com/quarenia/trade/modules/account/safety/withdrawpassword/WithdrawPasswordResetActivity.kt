/*
 * Drives the withdraw password reset flow on top of BaseVerifyActivity by turning step numbers
 * into fragment transactions: step 0 is the confirm page, the base class's email step follows, and
 * step 3 is identity verification, entered once a reset token has been fetched. Step 4 is the
 * submitted page. Tokens travel through the activity's view model: the email code token is stored
 * first, and the operate token then triggers the reset-token request using both. On destroy,
 * cached files prefixed "RESET_" in the images directory are deleted on an IO executor.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordResetToken
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.modules.account.safety.captcha.viewmodel.CaptchaViewModel
import com.quarenia.trade.modules.account.safety.viewmodel.UploadFileViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.ImageSaver
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.io.File

class WithdrawPasswordResetActivity : BaseVerifyActivity(), ResetConfirmFragment.ResetConfirmListener,
    AuthenticationFragment.AuthenticationListener, KycErrorFragment.KycErrorListener, ResetSubmitFragment.ResetSubmitListener {

    companion object {}

    override val firstArgValue: String
        get() = "reset_withdraw_password"
    override val secondArgValue: String
        get() = "reset_withdraw_password"

    /**
     * Both are resolved by tag on every read and are null until the step 0 or step 3 fragment has
     * been added.
     */
    override val leadingFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("tag_reset_confirm_fragment")
    override val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("tag_authentication_fragment")

    // Deletes the cached "RESET_" files left in the given directory
    private class ResetCacheCleaner(private val directory: File) : Runnable {
        override fun run() {
            // File.listFiles returns null when the path is not a readable directory, and the
            // cleaner then exits without deleting anything.
            val files = directory.listFiles() ?: return
            for (file in files) {
                // Only regular files with the prefix are deleted; subdirectories and other files
                // stay.
                if (file.isFile && file.name.startsWith("RESET_")) {
                    file.delete()
                }
            }
        }
    }

    override fun createViewModel(): CaptchaViewModel {
        // The view model is an UploadFileViewModel scoped to this activity; the cast in the
        // reset-token success handler relies on this.
        return ViewModelProvider(this)[UploadFileViewModel::class.java]
    }

    override fun onEmailTokenReceived(secondToken: String) {
        // Kept until the operate token arrives, when it is sent along with it.
        viewModel.emailCodeToken = secondToken
    }

    override fun onOperateTokenReceived(rawToken: String) {
        viewModel.rawToken = rawToken
        // Reads emailCodeToken at this moment, so onEmailTokenReceived must have run first for the
        // request to carry the email token.
        requestResetToken(viewModel.emailCodeToken, viewModel.rawToken)
    }

    override fun initViews() {
        super.initViews()
        // The flow always opens on step 0, the reset confirmation page.
        setFirstStep(0)
    }

    private fun requestResetToken(emailCodeToken: String, rawToken: String) {
        val apiService = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroy(
            this, apiService.fetchWithdrawPasswordResetToken(rawToken, emailCodeToken),
            object : CommonObserver<HttpResult<WithdrawPasswordResetToken?>>() {
                override fun onFailure(responseError: ResponseError) {
                    // A failed request only shows the error message; the step does not change, so
                    // the user stays where they are.
                    ToastUtils2.showDefault(responseError.message)
                }

                override fun onSuccess(result: HttpResult<WithdrawPasswordResetToken?>?) {
                    // A null result or null data returns without advancing; otherwise the token is
                    // stored in the view model before step 3 is posted.
                    val data = result?.data ?: return
                    (viewModel as UploadFileViewModel).setPrimaryToken(data.token)
                    // move on to the identity verification step
                    viewModel.postState(3)
                }
            })
    }

    override fun handleOtherStep(step: Int, transaction: FragmentTransaction) {
        // Every fragment is looked up by tag on each call; a null lookup means that page has not
        // been added yet or was removed.
        val fragmentManager = supportFragmentManager
        val resetConfirmFragment = fragmentManager.findFragmentByTag("tag_reset_confirm_fragment")
        val email2FAFragment = fragmentManager.findFragmentByTag(BaseVerifyActivity.verifyEmailFragmentTag)
        val google2FAFragment = fragmentManager.findFragmentByTag(BaseVerifyActivity.verify2FAFragmentTag)
        val authenticationFragment = fragmentManager.findFragmentByTag("tag_authentication_fragment")
        val resetSubmitFragment = fragmentManager.findFragmentByTag("tag_submitted_success_fragment")
        // Any other step value leaves the transaction untouched here.
        when (step) {
            0 -> {
                // First visit adds the page; a later return hides the email verification fragment,
                // if present, and shows the existing page again.
                if (resetConfirmFragment == null) {
                    transaction.add(R.id.fragment_container_view, ResetConfirmFragment(), "tag_reset_confirm_fragment")
                } else {
                    if (email2FAFragment != null) {
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(email2FAFragment)
                    }
                    transaction.show(resetConfirmFragment)
                }
            }

            3 -> {
                if (authenticationFragment == null) {
                    // 需要把多余的已移除页面保留的fragment 移除
                    if (google2FAFragment != null) {
                        // The 2FA fragment is removed rather than hidden, so it does not stay in
                        // the container behind the new page.
                        transaction.remove(google2FAFragment)
                    }
                    // Only a reason exactly equal to "INVALID_KYC_INFORMATION" selects
                    // KycErrorFragment; null, empty or any other reason gives
                    // AuthenticationFragment. Both are added under the same tag, so
                    // currentFragment returns whichever was chosen.
                    val fragment = if (StringMaskUtils.isNullOrEmpty(UserSession.getUserInfo().resetErrorReason)
                        || UserSession.getUserInfo().resetErrorReason != "INVALID_KYC_INFORMATION"
                    ) {
                        AuthenticationFragment()
                    } else {
                        KycErrorFragment()
                    }
                    transaction.add(R.id.fragment_container_view, fragment, "tag_authentication_fragment")
                } else {
                    // On a revisit, the submitted page and the 2FA fragment are hidden so that
                    // only the existing authentication page shows.
                    if (resetSubmitFragment != null) {
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(resetSubmitFragment)
                    }
                    if (google2FAFragment != null) {
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(google2FAFragment)
                    }
                    transaction.show(authenticationFragment)
                }
            }

            4 -> {
                // On first entry the authentication fragment is removed, so a later return to step
                // 3 finds no fragment under that tag and adds a new one.
                if (resetSubmitFragment == null) {
                    // 需要把多余的已移除页面保留的fragment 移除
                    if (authenticationFragment != null) {
                        transaction.remove(authenticationFragment)
                    }
                    transaction.add(R.id.fragment_container_view, ResetSubmitFragment(), "tag_submitted_success_fragment")
                } else {
                    if (authenticationFragment != null) {
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(authenticationFragment)
                    }
                    transaction.show(resetSubmitFragment)
                }
            }

            else -> {}
        }
    }

    override fun onResetConfirmed() {
        // If the session reports that a reset already exists, the user gets a dialog and the
        // activity finishes on confirm; the return skips the email verification step.
        if (UserSession.isHasResetWithdrawPassword()) {
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setAlertWithIcon(true)
                .setTitleRes(R.string.withdraw_password_reset)
                .setContentResWithHighlight(R.string.withdraw_password_reset_submitted)
                .setPositiveButtonResWithListener(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()
            return
        }
        // Otherwise the flow moves to the base class's email verification step.
        viewModel.postState(BaseVerifyActivity.verifyEmailStep)
    }

    override fun onSubmitSuccess() {
        // RESULT_OK tells the caller that the reset was submitted before the activity closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    // both verification callbacks lead to the submitted page
    override fun onDismissVerify() {
        viewModel.postState(4)
    }

    override fun onSkipVerify() {
        viewModel.postState(4)
    }

    override fun onDestroy() {
        // Without an images directory no cleanup runs; the cleaner holds only the File, so it can
        // finish on the IO thread after the activity is gone.
        ImageSaver.getImagesDir(this)?.let {
            AppExecutors.executeIO(ResetCacheCleaner(it))
        }
        super.onDestroy()
    }

}
