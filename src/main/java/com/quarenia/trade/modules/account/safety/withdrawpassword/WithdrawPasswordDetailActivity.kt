/*
 * Shows the withdrawal password settings through WithdrawPasswordDetailContent, backed by a shared
 * SafetyToggleViewModel. Turning the withdrawal password on or off, or closing its use for
 * payment, first opens CommonNoEmailVerifyActivity through a result launcher. On RESULT_OK, the
 * token returned under "result_withdraw_password" is sent with the inverse of the flag cached in
 * UserSession. Only a server success writes the new flag to the cached user info and to the view
 * model's primary or secondary state. Editing the password requires some verification method; a
 * dialog then leads to WithdrawPasswordInputActivity in edit mode or to a hybrid reset page.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordForPaymentBody
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordStatus
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.account.safety.viewmodel.SafetyToggleViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2

class WithdrawPasswordDetailActivity : BaseComposeActivity() {

    /**
     * Primary state tracks the withdrawal password toggle and secondary tracks its use for
     * payment; this screen changes each one only after a server success.
     */
    private val viewModel by viewModels<SafetyToggleViewModel>()

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is STARTED, as the Activity Result API requires.
     */
    private val withdrawPasswordStatusLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A RESULT_OK with no returned intent does nothing.
                result.data?.let { data ->
                    val emailToken = data.getStringExtra("result_withdraw_password")
                    // The target state is the opposite of the cached flag. For example, a cached
                    // true sends enabled = false. A missing token is sent as an empty string.
                    updatePasswordStatus(!UserSession.isOpeningWithdrawPassword(), emailToken)
                }
            }
        }

    private val paymentPasswordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { data ->
                    val emailToken = data.getStringExtra("result_withdraw_password")
                    // The same pattern as above, but it inverts the payment flag from UserSession.
                    updatePaymentPasswordStatus(
                        !UserSession.isOpeningWithdrawPasswordForPayment(),
                        emailToken
                    )
                }
            }
        }

    /**
     * Sends the verification token and the target payment state. On success it writes the new
     * state to the cached user info and the view model's secondary flag; on failure it only shows
     * a toast.
     */
    private fun updatePaymentPasswordStatus(enabled: Boolean, emailToken: String?) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().setWithdrawPasswordForPaymentStatus(
                WithdrawPasswordForPaymentBody(emailToken.orEmpty(), enabled)
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    // With no cached user info, the cache update is skipped but the view model is
                    // still updated.
                    UserSession.getUserInfo()?.let {
                        it.isOpeningWithdrawPasswordForPayment = enabled
                        UserSession.setUserInfo(it)
                    }
                    // The toggle follows the server-confirmed value, so after a failure it stays
                    // at its previous state.
                    viewModel.setSecondaryEnabled(enabled)
                }

                // No state is changed here; the message is only shown.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    /**
     * Mirrors updatePaymentPasswordStatus for the main withdrawal password flag, which feeds the
     * view model's primary state.
     */
    private fun updatePasswordStatus(enabled: Boolean, emailToken: String?) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().setWithdrawPasswordStatus(
                WithdrawPasswordStatus(emailToken.orEmpty(), enabled)
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    UserSession.getUserInfo()?.let {
                        it.openingWithdrawPassword = enabled
                        UserSession.setUserInfo(it)
                    }
                    viewModel.setPrimaryEnabled(enabled)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    /**
     * Both buttons dismiss the dialog before leaving. Continue opens the input flow in edit mode,
     * and the forgot button opens the hybrid page at LinkUrls.resetWithdrawPwd.
     */
    private fun showEditPasswordDialog() {
        CommonCenterDialog.AlertDialogBuilder(this)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.withdraw_password_edit)
            .setContentRes(R.string.withdraw_password_edit_warning)
            .setDefaultButtonText("")
            .setPositiveButtonResWithListener(R.string.lockpattern_continue_button_text) { dialog, _ ->
                dialog.dismiss()
                // "type_edit_password" must match the string WithdrawPasswordInputActivity
                // compares against in its own checks.
                WithdrawPasswordInputActivity.start(
                    this,
                    "type_edit_password"
                )
            }
            .setButtonRes(
                R.string.withdraw_password_forgot,
                R.color.color_primary
            ) { dialog, _ ->
                dialog.dismiss()
                CommonHybridActivity.jump(this, LinkUrls.resetWithdrawPwd)
            }
            .show()
    }

    @Composable
    override fun renderContent() {
        // Wires the UI callbacks. Each toggle change goes through verification first, and none of
        // them writes state directly.
        WithdrawPasswordDetailContent(
            viewModel = viewModel,
            onWithdrawPasswordClick = { finish() },
            onEditClick = {
                if (UserSession.hasAnyVerification()) {
                    // Reached only when UserSession reports some verification method; otherwise
                    // the user gets an info toast and no dialog.
                    showEditPasswordDialog()
                } else {
                    ToastUtils2.showInfo(getString(R.string.withdraw_password_edit_no_2fa_prompt))
                }
            },
            onPaymentCloseConfirm = {
                paymentPasswordLauncher.launch(CommonNoEmailVerifyActivity.createPasswordIntent(this))
            },
            onUsedWithdrawToggle = {
                withdrawPasswordStatusLauncher.launch(CommonNoEmailVerifyActivity.createPasswordIntent(this))
            },
        )
    }
}
