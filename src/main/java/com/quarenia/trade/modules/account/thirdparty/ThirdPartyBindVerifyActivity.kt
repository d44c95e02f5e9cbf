/*
 * Verifies the signed-in user before linking a Google account. It reads an ID token from its
 * launch intent and shows either a second-factor fragment or an email-code fragment. Those
 * fragments call back through the two listener interfaces. Each callback builds a
 * ThirdPartyAccountBody with the token and the proof, then posts it through bindThirdPartyAccount.
 * On success the activity returns RESULT_OK and finishes; on failure it shows the error and stays
 * open.
 */
package com.quarenia.trade.modules.account.thirdparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.component.activity.BaseAccountAnimActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCommonVerifyBinding
import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccountBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.modules.account.safety.captcha.EmailCaptchaFragment
import com.quarenia.trade.modules.account.safety.captcha.SecondFactorCaptchaFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson

class ThirdPartyBindVerifyActivity : BaseAccountAnimActivity<ActivityCommonVerifyBinding>(), EmailCaptchaFragment.EmailCodeCallback, SecondFactorCaptchaFragment.SecondFactorListener {
    /**
     * Stays null until onIntentReceived runs. The callbacks send an empty string if the extra was
     * absent.
     */
    private var idToken: String? = null

    /**
     * Both scene strings are passed to the captcha fragments when they are created.
     */
    private var verifyScene = "bind_third_party_account"

    private var emailVerifyScene = "bind_third_party_account"

    override fun getAnimatedView(): View = binding.layoutBg.viewCircle

    override fun onSmsDataLoaded(data: SmsData?) {
        DialogUtil.showSmsChannelPrompt(this, data)
    }

    override fun onEmailTokenReceived(emailToken: String) {
        // The provider is always "GOOGLE", and the email token is the only proof attached on this
        // path.
        val body = ThirdPartyAccountBody(idToken.orEmpty(), "GOOGLE")
        body.emailCodeToken = emailToken
        bindThirdPartyAccount(body)
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // The key must match the one written in createIntent.
        idToken = intent.getStringExtra("id_token")
    }

    override fun initViews() {
        super.initViews()

        // Making the container focusable and taking focus pulls focus off any input field before
        // the keyboard is hidden.
        binding.containerLayout.setOnClickListener {
            binding.containerLayout.isFocusableInTouchMode = true
            binding.containerLayout.isFocusable = true
            binding.containerLayout.requestFocus()
            KeyboardUtils.hideKeyboard(this)
        }
        binding.backIcon
            .setOnClickListener { finish() }

        showVerifyFragment()
    }

    override fun onSecondFactorVerified(verificationCode: String, verificationType: String) {
        val body = ThirdPartyAccountBody(idToken.orEmpty(), "GOOGLE")
        // verificationCode carries a plain code for totp and mobile, but credential JSON for
        // webauthn. Gson throws on malformed JSON. An unmatched type leaves every captcha field
        // unset, and the request is still sent.
        when (verificationType) {
            "totp" -> body.totpCaptcha = TotpCaptchaBody(verificationCode)
            "mobile" -> body.smsCaptcha = SmsCaptchaBody(verificationCode)
            "webauthn" -> body.webauthnCaptcha = Gson().fromJson(verificationCode, VerificationCredential::class.java)
        }
        bindThirdPartyAccount(body)
    }

    override fun setupImmersionBar() {
        applyToActivity {
            fitMode = 2
            setPaddingTopViews(binding.actionBarLayout)
        }
    }

    private fun bindThirdPartyAccount(body: ThirdPartyAccountBody) {
        val observable = HttpRequestUtils.getApiService().postThirdPartyAccount(body)
        // The subscription is tied to this activity, so the callbacks below are scoped to its
        // lifetime.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            observable,
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                override fun onSuccess(response: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.google_account_bound_success))
                    // Lets the caller know the link succeeded before the activity closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        )
    }

    private fun showVerifyFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Users with any second factor verify with it. Everyone else gets an email code sent to
        // their origin email.
        if (UserSession.hasAnyVerification()) {
            transaction.setTransition(
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN
            ).add(
                R.id.fragment_container_view,
                SecondFactorCaptchaFragment.newInstance(verifyScene),
                "tag_2fa_input_fragment"
            )
        } else {
            transaction.setTransition(
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN
            ).add(
                R.id.fragment_container_view,
                EmailCaptchaFragment.newInstance(UserSession.getOriginEmail(), emailVerifyScene, true),
                "tag_email_verify_fragment"
            )
        }
        // The fragment is committed before the keyboard is hidden and the screen animates forward.
        transaction.commit()
        KeyboardUtils.hideKeyboard(this)
        animateNext()
    }

    companion object {
        /**
         * Use this to launch the screen, so the token lands under the key onIntentReceived reads.
         */
        fun createIntent(context: Context, idToken: String): Intent {
            val intent = Intent(context, ThirdPartyBindVerifyActivity::class.java)
            intent.putExtra("id_token", idToken)
            return intent
        }
    }
}
