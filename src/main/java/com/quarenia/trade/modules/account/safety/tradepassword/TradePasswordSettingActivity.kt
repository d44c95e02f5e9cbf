/*
 * Runs the trade password flow on top of BaseVerifyActivity, where verification pages supply an
 * email token and an operate token. After verification, the user either enters a new password or,
 * in close mode, the password is switched off without entering one. launch starts the normal flow
 * and launchClose sets a flag that changes the step arguments and makes the operate token trigger
 * the close request. onOtherStep adds or shows this flow's own pages: step 0 is the confirm page
 * and step 3 is the password input. Submitting a password sends an edit or an add request, chosen
 * by whether the session already has a trade password.
 */
package com.quarenia.trade.modules.account.safety.tradepassword

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.safety.TradePasswordAddBody
import com.quarenia.trade.model.account.safety.TradePasswordEditBody
import com.quarenia.trade.model.account.safety.TradePasswordOpeningBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TradePasswordSettingActivity : BaseVerifyActivity(),
    TradePasswordInputFragment.TradePasswordInputListener,
    TradePasswordConfirmFragment.TradePasswordConfirmListener {

    /**
     * True only in close mode; onOperateTokenReceived reads it to choose between closing and going
     * to step 3.
     */
    private var isClosing = false

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // When there are no extras, isClosing stays false and the arguments are left untouched.
        intent?.extras?.let { bundle ->
            isClosing = bundle.getBoolean(EXTRA_CLOSE, false)
            if (isClosing) {
                // Close mode replaces both argument values with the remove value.
                firstArg = ARG_VALUE_REMOVE
                secondArg = ARG_VALUE_REMOVE
            }
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Without an existing trade password, the first step becomes 0, which is the step
        // onOtherStep maps to the confirm page.
        if (!UserSession.hasTradePassword()) {
            firstStep = 0
        }
    }
    /**
     * Add or edit follows the session's trade password flag; getSecondArgValue returns the same
     * value by the same rule.
     */
    override fun getFirstArgValue(): String {
        return if (UserSession.hasTradePassword()) ARG_VALUE_EDIT
        else ARG_VALUE_ADD
    }

    override fun getSecondArgValue(): String {
        return if (UserSession.hasTradePassword()) ARG_VALUE_EDIT
        else ARG_VALUE_ADD
    }

    /**
     * Found by tag, so it is null until step 3 has added the input fragment.
     */
    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(TAG_WITHDRAWAL_PASSWORD_INPUT_FRAGMENT)
    }

    /**
     * Null until step 0 has added the confirm fragment.
     */
    override fun getLeadingFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(TAG_WITHDRAWAL_PASSWORD_CONFIRM_FRAGMENT)
    }

    /**
     * Only steps 0 and 3 are handled here; any other step adds nothing to the transaction.
     */
    override fun onOtherStep(step: Int, transaction: FragmentTransaction) {
        val emailFragment = supportFragmentManager.findFragmentByTag(
            BaseVerifyActivity.getEmailTag()
        )
        val verificationFragment = supportFragmentManager.findFragmentByTag(
            BaseVerifyActivity.getTotpTag()
        )
        val confirmFragment = supportFragmentManager.findFragmentByTag(
            TAG_WITHDRAWAL_PASSWORD_CONFIRM_FRAGMENT
        )

        // Step 0 shows the confirm page, step 3 the password input page
        when (step) {
            0 -> {
                // The first visit adds the confirm fragment. A later visit hides the TOTP
                // verification page, if it exists, with a close transition and shows the existing
                // confirm fragment again.
                if (confirmFragment == null) {
                    transaction
                        .add(
                            R.id.fragment_container_view,
                            TradePasswordConfirmFragment(),
                            TAG_WITHDRAWAL_PASSWORD_CONFIRM_FRAGMENT
                        )
                } else {
                    if (verificationFragment != null) {
                        transaction
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(verificationFragment)
                    }
                    transaction.show(confirmFragment)
                }
            }
            3 -> {
                // The email page is removed rather than hidden before the input page is added with
                // an open transition.
                if (emailFragment != null) {
                    transaction.remove(emailFragment)
                }
                transaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        TradePasswordInputFragment(),
                        TAG_WITHDRAWAL_PASSWORD_INPUT_FRAGMENT
                    )
            }
        }
    }

    /**
     * Kept in the view model for the add, edit or close request body.
     */
    override fun onEmailTokenReceived(token: String) {
        viewModel.setEmailToken(token)
    }

    /**
     * In close mode the close request is sent straight away; otherwise the flow moves to step 3
     * for password input.
     */
    override fun onOperateTokenReceived(token: String) {
        viewModel.setOperateToken(token)
        if (isClosing) {
            closeTradePassword()
        } else {
            viewModel.goToStep(3)
        }
    }

    /**
     * Leaving the confirm page goes to the base class's default step.
     */
    override fun onConfirm() {
        viewModel.goToStep(getDefaultStep())
    }

    /**
     * The progress indicator is shown before the request and dismissed in each request's onFinish.
     */
    override fun onPasswordSubmitted(password: String) {
        showProgress()
        // An existing password means an edit, with the value sent as newTradePassword; otherwise
        // it is an add. In both cases a missing token is sent as an empty string.
        if (UserSession.hasTradePassword()) {
            HttpRequestUtils.subscribeUntilDestroy(
                this, HttpRequestUtils.getApiService().putEditTradePassword(
                    TradePasswordEditBody(
                        newTradePassword = password,
                        validateCode = viewModel.getOperateToken().orEmpty(),
                        emailCodeToken = viewModel.getEmailToken().orEmpty(),
                    )
                ), object : CommonObserver<HttpResult<Void>>() {
                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showError(error.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }

                    // A successful edit leaves the cached user info unchanged and closes the
                    // screen.
                    override fun onSuccess(result: HttpResult<Void>) {
                        ToastUtils2.showNotice(getString(R.string.trade_password_edit_success))
                        finish()
                    }
                })
        } else {
            HttpRequestUtils.subscribeUntilDestroy(
                this, HttpRequestUtils.getApiService().postAddTradePassword(
                    TradePasswordAddBody(
                        tradePassword = password,
                        validateCode = viewModel.getOperateToken().orEmpty(),
                        emailCodeToken = viewModel.getEmailToken().orEmpty(),
                    )
                ), object : CommonObserver<HttpResult<Void>>() {
                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showError(error.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }

                    override fun onSuccess(result: HttpResult<Void>) {
                        ToastUtils2.showNotice(getString(R.string.trade_password_setting_success))
                        // Marks the cached user as having an enabled trade password. If no user
                        // info is cached, nothing is stored, but the screen still finishes.
                        val userInfo = UserSession.getUserInfo()
                        if (userInfo != null) {
                            userInfo.isHasTradePassword = true
                            userInfo.isOpeningTradePassword = true
                            UserSession.setUserInfo(userInfo)
                        }
                        finish()
                    }
                })
        }
    }

     /**
      * The tags locate this flow's fragments in the fragment manager, and the argument values are
      * what the getters and close mode supply.
      */
     companion object {
        private const val EXTRA_CLOSE = "extra_close"
        private const val ARG_VALUE_ADD = "add_trade_password"
        private const val ARG_VALUE_EDIT = "edit_trade_password"
        private const val ARG_VALUE_REMOVE = "remove_trade_password"
        private const val TAG_WITHDRAWAL_PASSWORD_INPUT_FRAGMENT = "tag_withdraw_password_input_fragment"
        private const val TAG_WITHDRAWAL_PASSWORD_CONFIRM_FRAGMENT = "tag_TRADE_password_confirm_fragment"

        fun launch(context: Context) {
            val intent = Intent(context, TradePasswordSettingActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Setting EXTRA_CLOSE makes onIntentReceived switch on close mode.
         */
        fun launchClose(context: Context) {
            val intent = Intent(context, TradePasswordSettingActivity::class.java)
            intent.putExtra(EXTRA_CLOSE, true)
            context.startActivity(intent)
        }
    }

    /**
     * Sends openingTradePassword as false together with both stored tokens. On success, the cached
     * user is marked as not opening the trade password and the screen finishes; on failure, only
     * the message is shown and the screen stays open.
     */
    private fun closeTradePassword() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this, HttpRequestUtils.getApiService().putTradePasswordOpen( TradePasswordOpeningBody(
                    openingTradePassword = false,
                    validateCode = viewModel.getOperateToken(),
                    emailCodeToken = viewModel.getEmailToken(),
                )
            ), object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.trade_password_close_success))
                    UserSession.getUserInfo()?.let {
                        it.isOpeningTradePassword = false
                        UserSession.setUserInfo(it)
                    }
                    finish()
                }
            })
    }
}
