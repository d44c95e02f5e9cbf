/*
 * Shows whether the user's account has a Google login linked, and lets them link or unlink it. On
 * setup and on each refresh it asks the view model to load the linked accounts. The observer scans
 * them for a "GOOGLE" source, stores the answer in googleBound and relabels the status text and
 * button. A button tap then either confirms an unlink, or runs Google sign-in, keeps the ID token
 * in the view model and opens a verification screen whose OK result reloads the list. A rejected
 * unlink flagged through unbindStatus leads to the password reset flow, and a ClosePageEvent
 * finishes the screen.
 */
package com.quarenia.trade.modules.account.thirdparty

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityThirdPartyBindingBinding
import com.quarenia.trade.event.ClosePageEvent
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccount
import com.quarenia.trade.modules.account.safety.resetpassword.ResetLoginPwdEmailVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.FirebaseEventLogger
import com.quarenia.trade.utils.GoogleSignInImpl
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdPartyBindingActivity : BaseViewBindingActivity<ActivityThirdPartyBindingBinding>() {

    private val viewModel: ThirdPartyBindingViewModel by viewModels()

    private lateinit var googleSignIn: GoogleSignInImpl
    /**
     * Recomputed from each loaded account list by onAccountLoaded. It is false until the first
     * load succeeds, so a tap before then takes the link path.
     */
    private var googleBound = false

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSignInResult(it)
        }

    private fun onSignInResult(result: ActivityResult) {
        // Only an OK result from the verification screen reloads the accounts. A cancelled
        // verification leaves the shown state as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.fetchThirdPartyAccount2(this)
        }
    }

    private fun onAccountLoaded(account: ThirdPartyAccount) {
        // Reset first so that a list which no longer contains a Google entry, or an empty list,
        // shows as unlinked.
        googleBound = false
        if (CollectionUtils.isNotEmpty(account.accounts)) {
            account.accounts.forEach {
                if (it.source == "GOOGLE") {
                    googleBound = true
                }
            }
        }
        refreshBindingState()
    }

    private fun handleUnbindStatus(status: Boolean) {
        // Only true is acted on, and the view model posts nothing but true, after an unlink
        // failure with code 3333.
        if (status) {
            showUnbindFailedDialog()
        }
    }

    private fun onBindButtonClicked() {
        // While linked, the same button offers unlinking instead of linking.
        if (googleBound) {
            showUnbindConfirmDialog()
            return
        }
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setTitleRes(R.string.third_party_accounts_google_account_bind)
            .setContentRes(R.string.third_party_accounts_google_account_bind_content)
            .setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface, which: Int ->
                onBindConfirmed(dialog, which)
            }
            .show()
    }

    private fun onBindConfirmed(dialog: DialogInterface, which: Int) {
        startGoogleSignIn()
        dialog.dismiss()
    }

    private fun startGoogleSignIn() {
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // One bundle per sign-in attempt. Its "content" value is set by whichever outcome
            // fires before it is logged.
            val bundle = Bundle()
            googleSignIn.signIn(object : GoogleSignInImpl.SignInListener {
                override fun onSuccess(idToken: String, extra: String) {
                    bundle.putString("content", "third_bind")
                    FirebaseEventLogger.logEventWithParams(
                        "G_sign_in_success_v2",
                        bundle
                    )
                    // Stored on the view model, then passed to the verification screen. orEmpty
                    // turns a null into an empty string because the field is nullable.
                    viewModel.idToken = idToken
                    resultLauncher.launch(
                        ThirdPartyBindVerifyActivity.createIntent(
                            this@ThirdPartyBindingActivity,
                            viewModel.idToken.orEmpty()
                        )
                    )
                }

                override fun onError(msg: String) {
                    bundle.putString(
                        "content",
                        "third_bind_$msg"
                    )
                    FirebaseEventLogger.logEventWithParams(
                        "G_sign_in_failed_v2",
                        bundle
                    )
                    // The error toast is posted to the main thread after a 300 ms delay rather
                    // than shown at once.
                    AppExecutors.postToMainDelayed({ showErrorToast(msg) }, 300L)
                }

                // A cancelled sign-in is neither logged nor shown.
                override fun onCancel(msg: String) {}

                private fun showErrorToast(msg: String?) {
                    ToastUtils2.showError(msg)
                }
            })
        }
    }

    private fun openResetPassword() {
        val email = UserSession.getOriginEmail()
        // A missing stored email is passed on as an empty string.
        ResetLoginPwdEmailVerifyActivity.start(this, email ?: "", true)
    }

    private fun showUnbindConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setTitleRes(R.string.third_party_accounts_google_account_unbind)
            .setContentRes(R.string.third_party_accounts_google_account_unbind_confirm)
            .setPositiveListener { dialog: DialogInterface, which: Int ->
                onUnbindConfirmed(dialog, which)
            }
            .show()
    }

    private fun onUnbindConfirmed(dialog: DialogInterface, which: Int) {
        // The dialog is closed before the request starts. The success text is resolved here so the
        // callback can show it without looking up a resource.
        dialog.dismiss()
        viewModel.unbindGoogleAccount(
            this,
            getString(R.string.third_party_accounts_unbind_success)
        )
    }

    private fun showUnbindFailedDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setContentRes(R.string.third_party_accounts_unbind_failed)
            .setPositiveButtonResWithListener(R.string.go_set) { dialog: DialogInterface, which: Int ->
                onGoSetClicked(
                    dialog,
                    which
                )
            }
            .show()
    }

    private fun onGoSetClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        openResetPassword()
    }

    /**
     * Both labels depend only on googleBound, so this must run after every change to that flag.
     */
    private fun refreshBindingState() {
        if (googleBound) {
            binding.tvGoogleStatus.text = getString(R.string.third_party_accounts_bound)
            binding.btnGoogle.text = getString(R.string.untie)
        } else {
            binding.tvGoogleStatus.text = getString(R.string.unbind)
            binding.btnGoogle.text = getString(R.string.third_party_accounts_bind)
        }
    }

    override fun initViews() {
        super.initViews()
        // Observed with the activity as lifecycle owner, so updates are delivered only while it is
        // at least started.
        viewModel.accountData.observe(this) { account: ThirdPartyAccount ->
            onAccountLoaded(account)
        }
        viewModel.unbindStatus.observe(this) { status: Boolean -> handleUnbindStatus(status) }
        binding.btnGoogle.setOnSafeClick { onBindButtonClicked() }

        googleSignIn = GoogleSignInImpl(this)

        // Registration is needed for onClosePageEvent to receive ClosePageEvent posts.
        EventBus.getDefault().register(this)
    }

    /**
     * Each refresh goes through applyTitleAndIcons, which reloads the accounts. The fetch's
     * onFinish then calls stopRefreshing.
     */
    override fun onRefresh() {
        super.onRefresh()
        applyTitleAndIcons()
    }

    /**
     * MAIN thread mode makes finish run on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClosePageEvent(event: ClosePageEvent?) {
        finish()
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        viewModel.fetchThirdPartyAccount2(this)
    }
}
