/*
 * Runs a multi-step verification flow on top of BaseVerifyActivity that ends in adding or changing
 * the withdrawal password. The intent's type, "type_add_password" or "type_edit_password", picks
 * the request arguments, the fragment lookups and the API call. Verification callbacks store the
 * email and operate tokens in the view model, and the operate token moves the flow to step 3.
 * onOtherStep answers step 3 by adding the password input fragment and step 0 by showing the
 * add-confirm fragment. Submitting the password posts an add or edit body with the stored tokens,
 * updates the cached user info on add, and finishes the activity on success.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordAddBody
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordEditBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class WithdrawPasswordInputActivity : BaseVerifyActivity(),
    WithdrawPasswordInputFragment.WithdrawPasswordListener,
    WithdrawPasswordAddConfirmFragment.AddConfirmListener {

    companion object {
        /**
         * Passes only the type extra; onIntentReceived reads it back under the same key.
         */
        fun start(context: Context, type: String) {
            val intent = Intent(context, WithdrawPasswordInputActivity::class.java).apply {
                putExtra("type", type)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null until onIntentReceived runs. Every check compares only against "type_add_password", so
     * null or any other value takes the edit branches.
     */
    private var type: String? = null // "type_add_password" or "type_edit_password"

    override fun getSecondArgValue(): String = ""

    override fun getFirstArgValue(): String = ""

    /**
     * Null until step 3 has added the input fragment under this tag.
     */
    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag("tag_withdraw_password_input_fragment")
    }

    override fun getLeadingFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(
            "tag_withdraw_password_confirm_fragment"
        )
    }

    /**
     * In add mode, the email-fragment lookup returns the add-confirm fragment instead of the
     * fragment under the base email tag.
     */
    override fun findEmailFragment(): Fragment? {
        return if (type == "type_add_password") {
            supportFragmentManager.findFragmentByTag(
                "tag_withdraw_password_confirm_fragment"
            )
        } else {
            supportFragmentManager.findFragmentByTag(
                BaseVerifyActivity.getEmailTag()
            )
        }
    }

    /**
     * The add branch ignores oldPassword, and only the edit branch sends it.
     */
    override fun onPasswordSubmitted(password: String, oldPassword: String) {
        showProgress()
        if (type == "type_add_password") {
            // Sends the new password with the stored email token, or an empty string if none was
            // received, and null as the third argument.
            HttpRequestUtils.subscribeUntilDestroy(
                this,
                HttpRequestUtils.getApiService().postWithdrawPassword(
                    WithdrawPasswordAddBody(
                        password,
                        viewModel.getEmailToken().orEmpty(),
                        null,
                    )
                ),
                object : CommonObserver<HttpResult<Void>>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        ToastUtils2.showNotice(getString(R.string.withdraw_password_add_success))

                        // Sets both flags to true so the cache shows a password that exists and is
                        // turned on.
                        val userInfo = UserSession.getUserInfo()
                        userInfo?.hasWithdrawPassword = true

                        userInfo?.openingWithdrawPassword = true

                        UserSession.setUserInfo(userInfo)
                        // Finishes only on success; after a failure the activity stays open and
                        // the entered state is kept.
                        finish()
                    }

                    override fun onFailure(e: ResponseError) {
                        ToastUtils2.showError(e.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }
                }
            )
        } else {
            // Sends the new and old passwords plus both stored tokens, with any missing token sent
            // as an empty string.
            HttpRequestUtils.subscribeUntilDestroy(
                this,
                HttpRequestUtils.getApiService().editWithdrawPassword(
                    WithdrawPasswordEditBody(
                        password,
                        oldPassword,
                        viewModel.getEmailToken().orEmpty(),
                        viewModel.getOperateToken().orEmpty()
                    )
                ),
                object : CommonObserver<HttpResult<Void>>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        // An edit leaves the cached user info unchanged.
                        ToastUtils2.showNotice(getString(R.string.withdraw_password_edit_success))
                        finish()
                    }

                    override fun onFailure(e: ResponseError) {
                        ToastUtils2.showError(e.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }
                }
            )
        }
    }

    /**
     * Stored for later use when the password is submitted.
     */
    override fun onEmailTokenReceived(emailToken: String) {
        viewModel.setEmailToken(emailToken)
    }

    /**
     * Stores the token, then moves to step 3, the step onOtherStep answers by adding the password
     * input fragment.
     */
    override fun onOperateTokenReceived(operateToken: String) {
        viewModel.setOperateToken(operateToken)
        viewModel.setStep(3)
    }

    /**
     * Looks up the TOTP, email and add-confirm fragments by tag and changes the transaction only
     * for steps 0 and 3; any other step adds nothing here.
     */
    override fun onOtherStep(step: Int, fragmentTransaction: FragmentTransaction) {
        val confirmFragment =
            supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getTotpTag())
        val emailFragment =
            supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getEmailTag())
        val addConfirmFragment =
            supportFragmentManager.findFragmentByTag("tag_withdraw_password_confirm_fragment")

        when (step) {
            0 ->
                if (addConfirmFragment == null) {
                    fragmentTransaction.add(
                        R.id.fragment_container_view,
                        WithdrawPasswordAddConfirmFragment(),
                        "tag_withdraw_password_confirm_fragment"
                    )
                } else {
                    if (type == "type_add_password") {
                        confirmFragment?.let {
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).hide(it)
                        }
                    } else {
                        emailFragment?.let {
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).hide(it)
                        }
                    }
                    fragmentTransaction.show(addConfirmFragment)
                }

            // Removes the TOTP fragment if present, then adds the input fragment, which receives
            // the type or an empty string when it is null.
            3 -> {
                confirmFragment?.let {
                    fragmentTransaction.remove(it)
                }
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(
                    R.id.fragment_container_view,
                    WithdrawPasswordInputFragment.newInstance(type.orEmpty()),
                    "tag_withdraw_password_input_fragment"
                )
            }
        }
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        if (intent != null) {
            // A missing extra sets type to null, and then neither branch below sets the arguments.
            type = intent.getStringExtra("type")
            when (type) {
                "type_add_password" -> {
                    // Both arguments get the same string for a given type.
                    secondArg = "add_withdraw_password"
                    firstArg = "add_withdraw_password"
                }

                "type_edit_password" -> {
                    secondArg = "edit_withdraw_password"
                    firstArg = "edit_withdraw_password"
                }
            }
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        if (type == "type_add_password") {
            // Works only if type is already set by onIntentReceived; otherwise this branch is
            // skipped. Step 0 is the step onOtherStep maps to the add-confirm fragment.
            firstStep = 0
            viewModel.setDefaultState(0)
        }
    }

    override fun onConfirm() {
        // Called from the add-confirm fragment's listener; it moves the flow to the base class's
        // default step.
        viewModel.setStep(getDefaultStep())
    }
}
