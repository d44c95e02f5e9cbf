/*
 * Hosts one verification step for the account safety flow and returns what it collects to the
 * caller as an activity result. The "type" extra from one of the companion factories decides the
 * step. The step is a second-factor captcha, a combined second-factor and withdraw-password check,
 * or a withdraw-password entry. onIntentReceived reads the extras, and initViews then adds the
 * matching fragment. Each fragment reports back through the listener interfaces this activity
 * implements. Those callbacks store the values in the view model, and submitResult turns them into
 * result extras before finishing.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseAccountAnimActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityCommonVerifyBinding
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.modules.account.safety.captcha.viewmodel.EmailCaptchaStateViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.utils.KeyboardUtils

class CommonNoEmailVerifyActivity : BaseAccountAnimActivity<ActivityCommonVerifyBinding>(),
    SecondFactorCaptchaFragment.SecondFactorListener,
    TwoFaWithdrawPasswordFragment.VerifyCallback,
    WithdrawPasswordVerifyFragment.OnPasswordCompleteListener {

    /**
     * The three factories differ only in the "type" extra. The password intent carries no
     * "sms_type", and onIntentReceived does not read it for that type.
     */
    companion object IntentFactory {

        fun createTwoFaIntent(context: Context, smsType: String): Intent {
            return Intent(context, CommonNoEmailVerifyActivity::class.java).apply {
                putExtra("type", "type_2fa")
                putExtra("sms_type", smsType)
            }
        }

        fun createBothIntent(context: Context, smsType: String): Intent {
            return Intent(context, CommonNoEmailVerifyActivity::class.java).apply {
                putExtra("type", "type_both")
                putExtra("sms_type", smsType)
            }
        }

        fun createPasswordIntent(context: Context): Intent {
            return Intent(context, CommonNoEmailVerifyActivity::class.java).apply {
                putExtra("type", "type_withdraw_password")
            }
        }
    }

    /**
     * This stays null in the withdraw-password flow. Fragments receive it through orEmpty(), so
     * they get an empty string rather than null.
     */
    private var smsType: String? = null

    /**
     * Holds the values reported by the fragment callbacks until submitResult reads them.
     */
    private val viewModel: EmailCaptchaStateViewModel by viewModels()

    /**
     * Keeps "type_2fa" when the intent has no extras or no "type" key, so the second-factor
     * fragment is shown by default.
     */
    private var captchaType: String = "type_2fa"

    override fun getAnimatedView(): View {
        return binding.layoutBg.container
    }

    override fun onSmsDataLoaded(smsData: SmsData?) {
        DialogUtil.showSmsChannelPrompt(this, smsData)
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        intent?.extras?.let {
            captchaType = it.getString("type", "type_2fa")
            if (captchaType != "type_withdraw_password") {
                smsType = it.getString("sms_type")
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            // Tapping the empty container area moves focus onto the container, away from any input
            // field, and hides the keyboard.
            fragmentContainer.setOnClickListener {
                fragmentContainer.isFocusableInTouchMode = true
                fragmentContainer.isFocusable = true
                fragmentContainer.requestFocus()
                KeyboardUtils.hideKeyboard(this@CommonNoEmailVerifyActivity)
            }
            backIcon.setOnClickListener { this@CommonNoEmailVerifyActivity.finish() }
        }

        // Back press and the back icon both finish without calling setResult, so the caller
        // receives RESULT_CANCELED and no extras.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@CommonNoEmailVerifyActivity.finish()
            }
        })

        showVerifyFragment()
    }

    override fun setupImmersionBar() {
        applyToActivity {
            fitMode = 2
            paddingTopViews(binding.actionBarLayout)
        }
    }

    /**
     * For "type_both", a user with a withdraw password that is also being used gets
     * TwoFaWithdrawPasswordFragment; anyone else gets the plain second-factor fragment. Both go
     * under the same tag. An unknown type commits an empty transaction and shows nothing.
     */
    private fun showVerifyFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        when (captchaType) {
            "type_2fa" -> {
                transaction.add(
                    R.id.fragment_container_view,
                    SecondFactorCaptchaFragment.newInstance(smsType.orEmpty()),
                    "tag_2fa_captcha_fragment"
                )
            }

            "type_both" -> {
                val fragment = if (UserSession.hasWithdrawPassword() && UserSession.isOpeningWithdrawPassword()) {
                    TwoFaWithdrawPasswordFragment.create(smsType.orEmpty())
                } else {
                    SecondFactorCaptchaFragment.newInstance(smsType.orEmpty())
                }
                transaction.add(R.id.fragment_container_view, fragment, "tag_2fa_password_fragment")
            }

            "type_withdraw_password" -> {
                transaction.add(
                    R.id.fragment_container_view,
                    WithdrawPasswordVerifyFragment(),
                    "tag_password_captcha_fragment",
                )
            }

            else -> {}
        }
        transaction.commit()

        KeyboardUtils.hideKeyboard(this)
        animateNext()
    }

    /**
     * Example: onSecondFactorVerified("c1", "t1") with no email stored yields only result_2fa_type
     * = "t1" and result_2fa_captcha = "c1". The 2FA pair is added only when both values are
     * non-empty.
     */
    private fun submitResult() {
        val resultIntent = Intent()
        if (viewModel.email.isNotEmpty()) {
            resultIntent.putExtra("result_withdraw_password", viewModel.email)
        }
        if (viewModel.captchaId.isNotEmpty() && viewModel.token.isNotEmpty()) {
            resultIntent.putExtra("result_2fa_type", viewModel.token)
            resultIntent.putExtra("result_2fa_captcha", viewModel.captchaId)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onSecondFactorVerified(captchaId: String, token: String) {
        viewModel.captchaId = captchaId
        viewModel.token = token
        submitResult()
    }

    /**
     * The combined fragment reports all three values in one call, so a single result can carry
     * both the password extra and the 2FA extras.
     */
    override fun onVerified(email: String, captchaId: String, token: String) {
        viewModel.email = email
        viewModel.captchaId = captchaId
        viewModel.token = token
        submitResult()
    }

    /**
     * The password is stored in viewModel.email, so submitResult returns it under
     * "result_withdraw_password".
     */
    override fun onPasswordEntered(password: String) {
        viewModel.email = password
        submitResult()
    }
}
