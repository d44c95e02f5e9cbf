/*
 * Completes a Google sign-in by either creating a new account from the Google ID token or linking
 * that token to an existing phone-based account, adding verification steps when the server asks
 * for them. A step number held in RegisterViewModel decides which fragment is visible; the
 * fragments call back through the listener interfaces, which either set the next step or run a
 * GeeTest captcha and then send a sign-up or bind request. Bind failures with certain codes move
 * to an email-code or second-factor step, and those steps resend the bind with the extra
 * credential. A successful response stores the session, posts LoginEvent and finishes; login,
 * logout and close-page events also finish the activity. The captcha client is built in
 * applyTitleAndIcons and destroyed in finish.
 */
package com.quarenia.trade.modules.account.register

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.component.activity.BaseAccountAnimActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityGoogleRegisterBinding
import com.quarenia.trade.event.ClosePageEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.model.account.thirdparty.ThirdPartyBindBody
import com.quarenia.trade.model.account.thirdparty.ThirdPartySignUpBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.account.register.fragment.GoogleRegisterCreateFragment
import com.quarenia.trade.modules.account.register.fragment.GoogleRegisterInfoFragment
import com.quarenia.trade.modules.account.register.fragment.GoogleRegisterLinkFragment
import com.quarenia.trade.modules.account.register.viewmodel.RegisterViewModel
import com.quarenia.trade.modules.account.safety.captcha.EmailCaptchaFragment
import com.quarenia.trade.modules.account.safety.captcha.SecondFactorCaptchaFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserAccountUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.AppsFlyerManager
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as host and callback target for every fragment it shows, so each fragment's result lands
 * here and becomes a step change or a network request.
 */
class GoogleRegisterActivity :
    BaseAccountAnimActivity<ActivityGoogleRegisterBinding>(),
    GoogleRegisterInfoFragment.InfoListener,
    GoogleRegisterCreateFragment.CreateListener,
    GoogleRegisterLinkFragment.LinkListener,
    EmailCaptchaFragment.EmailCodeCallback,
    SecondFactorCaptchaFragment.SecondFactorListener {

    companion object {
        /**
         * Starts the flow with the Google account email and ID token under the extra keys that
         * onIntentReceived reads back.
         */
        @JvmStatic
        fun jump(context: Context, email: String, idToken: String) {
            val intent = Intent(context, GoogleRegisterActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("id_token", idToken)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the step, email, phone, area code, Google token (in verifyCode) and the user info
     * returned by a partial bind, shared across all steps.
     */
    private val viewModel: RegisterViewModel by viewModels()
    /**
     * Assigned in initCaptcha; onNextClick, onLoginSubmit, onConfigurationChanged and finish
     * assume it is already set.
     */
    private lateinit var captchaClient: GTCaptcha4Client

    override fun initViews() {
        super.initViews()
        // Each new step value goes through onStepChanged to showStep, so changing the displayed
        // fragment only takes a setStep call on the view model.
        viewModel.step.observe(this) { integer: Int ->
            this.onStepChanged(
                integer
            )
        }
        // Tapping blank space in the container moves focus off any text field in the fragments.
        binding.fragmentContainer.setOnClickListener { view: View -> this.requestInputFocus(binding, view) }
        binding.back.setOnClickListener { view: View -> this.closeAndNotify(view) }

        // Back is handled here instead of by the default behavior: on the first step the activity
        // finishes, otherwise the decision is passed to the view model.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.isFirstStep) {
                        finish()
                    } else {
                        viewModel.nextStep()
                    }
                }
            }
        )
    }

    /**
     * Builds one transaction per step: it hides or removes the fragments that should not be
     * visible, then adds the target fragment if its tag is missing or shows the existing one.
     * Example: going from step 3 to step 5 removes the link fragment and adds a fresh
     * second-factor fragment, so a later return to step 3 has to create the link fragment again.
     */
    private fun showStep(step: Int) {
        val infoFragment = supportFragmentManager.findFragmentByTag("tag_register_info_fragment")
        val createFragment = supportFragmentManager.findFragmentByTag("tag_create_account_fragment")
        val linkFragment = supportFragmentManager.findFragmentByTag("tag_link_account_fragment")
        val fa2Fragment = supportFragmentManager.findFragmentByTag("tag_auth_2fa_fragment")
        val emailFragment = supportFragmentManager.findFragmentByTag("tag_auth_email_fragment")

        val transaction = supportFragmentManager.beginTransaction()

        when (step) {
            1 -> {
                // Step 1 only hides the create and link fragments, so their entered state survives
                // if the user comes back to them.
                if (createFragment != null) {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(createFragment)
                }
                if (linkFragment != null) {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(linkFragment)
                }
                if (infoFragment == null) {
                    transaction.add(R.id.fragment_container_view, GoogleRegisterInfoFragment.newInstance(viewModel.email.orEmpty()), "tag_register_info_fragment")
                } else {
                    transaction.show(infoFragment)
                }
                binding.fragmentContainer.background = null
            }
            // The info fragment is removed rather than hidden when account creation starts, so
            // step 1 afterwards builds a new one.
            2 -> {
                if (infoFragment != null) {
                    transaction.remove(infoFragment)
                }
                if (createFragment == null) {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fragment_container_view, GoogleRegisterCreateFragment.newInstance(viewModel.email.orEmpty()), "tag_create_account_fragment")
                } else {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .show(createFragment)
                }
                binding.fragmentContainer.background = null
            }
            3 -> {
                // Leaving a verification step drops its fragment before the link fragment is shown
                // again.
                if (fa2Fragment != null) {
                    transaction.remove(fa2Fragment)
                }
                if (emailFragment != null) {
                    transaction.remove(emailFragment)
                }
                if (linkFragment == null) {
                    // The info fragment is removed only when the link fragment is being created
                    // for the first time.
                    if (infoFragment != null) {
                        transaction.remove(infoFragment)
                    }
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fragment_container_view, GoogleRegisterLinkFragment.newInstance(viewModel.email.orEmpty()), "tag_link_account_fragment")
                } else {
                    transaction.show(linkFragment)
                }
                binding.fragmentContainer.background = null
            }
            4 -> {
                if (linkFragment != null) {
                    transaction.remove(linkFragment)
                }
                // The email-code fragment is added on every entry to step 4 without a tag check,
                // so each entry creates a new instance; it receives the saved phone number and the
                // bind scene name.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view, EmailCaptchaFragment.newInstance(
                            viewModel.phone.orEmpty(), "non_login_bind_third_party_account", true
                        ),
                        "tag_auth_email_fragment"
                    )
                // The verification steps use a different container background, while steps 1 to 3
                // clear it to null.
                binding.fragmentContainer.setBackgroundResource(R.drawable.shape_bg_account_second)
            }
            5 -> {
                if (linkFragment != null) {
                    transaction.remove(linkFragment)
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view, SecondFactorCaptchaFragment.newInstance(
                            "non_login_bind_third_party_account",
                            viewModel.userInfo
                        ),
                        "tag_auth_2fa_fragment"
                    )
                binding.fragmentContainer.setBackgroundResource(R.drawable.shape_bg_account_second)
            }
        }

        // Any step outside 1 to 5 still commits an empty transaction and runs the keyboard hide
        // and animation below.
        transaction.commit()

        KeyboardUtils.hideKeyboard(this)
        animateNext()
    }

    /**
     * Builds the captcha with the API language code, a timeout of 10000 and dismissal on outside
     * touch, picking the captcha ID by the test-environment flag.
     */
    private fun initCaptcha() {
        val config = GTCaptcha4Config.Builder()
            .setDebug(false)
            .setLanguage(LanguageUtils.getApiLanguageCode())
            .setTimeOut(10000).setCanceledOnTouchOutside(true)
            .build()

        captchaClient = GTCaptcha4Client.getClient(this)
            .init(
                if (DeviceUtils.testEnvironment)
                    "YOUR_GEETEST_CAPTCHA_ID_TEST"
                else
                    "YOUR_GEETEST_CAPTCHA_ID",
                config
            )
    }

    private fun onStepChanged(integer: Int) {
        showStep(integer)
    }

    /**
     * Making the container focusable in touch mode lets it take focus away from the input fields.
     */
    private fun requestInputFocus(binding: ActivityGoogleRegisterBinding, view: View) {
        binding.fragmentContainer.isFocusableInTouchMode = true
        binding.fragmentContainer.isFocusable = true
        binding.fragmentContainer.requestFocus()
    }

    /**
     * Besides finishing, posts ClosePageEvent so other pages subscribed to it can close as well.
     */
    private fun closeAndNotify(view: View) {
        finish()
        EventBus.getDefault().post(ClosePageEvent())
    }

    override fun setupListeners() {
        super.setupListeners()
        // Registers for the @Subscribe handlers at the end of this class.
        EventBus.getDefault().register(this)
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // The captcha client is created at this point in the base class setup rather than in
        // initViews.
        initCaptcha()
    }

    override fun setupImmersionBar() {
        applyToActivity { configureImmersionBar(this) }
    }

    private fun configureImmersionBar(b: ImmersionBarConfig) {
        // The status bar padding is applied to the action bar view.
        b.fitMode = 2
        b.paddingTopViews = arrayOf(binding.actionBar)
    }

    override fun getAnimatedView(): View {
        return binding.layoutBg.viewCircle
    }

    /**
     * Only non-null extras overwrite the view model, so values already held there are kept when an
     * extra is absent.
     */
    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        val email = intent.getStringExtra("email")
        if (email != null) {
            viewModel.email = email
        }
        val idToken = intent.getStringExtra("id_token")
        if (idToken != null) {
            viewModel.verifyCode = idToken
        }
    }

    override fun onContinue() {
        // The info step's continue action opens the create-account step.
        viewModel.setStep(2)
    }

    /**
     * Create-account path: a successful captcha passes its token to signUpThirdParty; a captcha
     * failure does nothing.
     */
    override fun onNextClick() {
        captchaClient.addOnSuccessListener { result: Boolean, token: String ->
            this.onSignUpCaptchaResult(
                result,
                token
            )
        }
            .addOnFailureListener { s: String ->
                this.onSignUpCaptchaFailure(
                    s
                )
            }
            .verifyWithCaptcha()
    }

    private fun onSignUpCaptchaResult(result: Boolean, token: String) {
        // A captcha result of false sends no request.
        if (result) {
            signUpThirdParty(viewModel.verifyCode, viewModel.email, token)
        }
    }

    private fun onSignUpCaptchaFailure(ignored: String) {
    }

    override fun onSkip() {
        // Skipping account creation leads to the link-existing-account step.
        viewModel.setStep(3)
    }

    /**
     * Phone and area code are saved before the captcha because the later email and second-factor
     * steps rebuild the bind body from the view model.
     */
    override fun onLoginSubmit(phone: String, areaCode: String) {
        viewModel.phone = phone
        viewModel.areaCode = areaCode

        captchaClient.addOnSuccessListener { result: Boolean, token: String ->
            this.onBindCaptchaResult(
                phone, areaCode, result,
                token
            )
        }
            .addOnFailureListener { s: String ->
                this.onBindCaptchaFailure(
                    s
                )
            }
            .verifyWithCaptcha()
    }

    private fun onBindCaptchaResult(
        phone: String,
        areaCode: String,
        result: Boolean,
        token: String,
    ) {
        if (result) {
            // The first bind attempt carries only phone, area code, the provider, the Google token
            // and the device ID, plus the captcha token as a separate argument.
            val deviceId = DeviceUtils.getDeviceId(this)
            bindThirdParty(
                ThirdPartyBindBody(
                    phone,
                    areaCode,
                    "GOOGLE",
                    viewModel.verifyCode.orEmpty(),
                    deviceId
                ),
                token
            )
        }
    }

    private fun onBindCaptchaFailure(ignored: String?) {
    }

    override fun onEmailTokenReceived(emailToken: String) {
        // Retries the bind with the email code token; if phone, area code or Google token is
        // missing, nothing is sent.
        if (viewModel.phone != null && viewModel.areaCode != null && viewModel.verifyCode != null) {
            val deviceId = DeviceUtils.getDeviceId(this)
            bindThirdParty(
                ThirdPartyBindBody(
                    viewModel.phone!!, viewModel.areaCode!!,
                    "GOOGLE", viewModel.verifyCode!!, deviceId,
                    emailToken
                ), null
            )
        }
    }

    /**
     * Maps the verification type to one credential object; for "webauthn" the result string is
     * parsed as JSON. An unrecognized type leaves all three null and still sends the bind.
     */
    override fun onSecondFactorVerified(result: String, verifyType: String) {
        var webauthnCaptcha: VerificationCredential? = null
        var totpCaptcha: TotpCaptchaBody? = null
        var smsCaptcha: SmsCaptchaBody? = null
        when (verifyType) {
            "mobile" -> smsCaptcha = SmsCaptchaBody(result)
            "totp" -> totpCaptcha = TotpCaptchaBody(result)
            "webauthn" -> webauthnCaptcha = Gson().fromJson<VerificationCredential>(
                result, VerificationCredential::class.java
            )
        }
        // Sends the operate token from the user info saved at step 5; the !! assumes that info is
        // present.
        bindThirdParty(
            ThirdPartyBindBody(
                viewModel.phone.orEmpty(), viewModel.areaCode.orEmpty(), "GOOGLE",
                viewModel.verifyCode.orEmpty(), DeviceUtils.getDeviceId(this),
                operateToken = viewModel.userInfo!!.operateToken, smsCaptcha = smsCaptcha,
                totpCaptcha = totpCaptcha, webauthnCaptcha = webauthnCaptcha
            ), null
        )
    }

    /**
     * Shared by all bind attempts; the request is tied to this activity's lifetime, and the
     * failure codes decide whether another verification step follows.
     */
    private fun bindThirdParty(body: ThirdPartyBindBody, captchaToken: String?) {
        val call = HttpRequestUtils.getApiService().postThirdPartyBind(body, captchaToken)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            call,
            object : CommonObserver<HttpResult<UserInfo?>>() {
                override fun onSuccess(result: HttpResult<UserInfo?>) {
                    val userInfo = result.data
                    // A success response with null data shows nothing and keeps the activity open.
                    if (userInfo != null) {
                        ToastUtils2.showNotice(getString(R.string.google_account_link_account_success))

                        // The session is keyed by the email the server returns, not by the email
                        // from the intent.
                        UserSession.login(userInfo.originEmail, userInfo)
                        UserAccountUtils.addLoginAccount(userInfo.originEmail)
                        PopupWindowMessageManager.clearCache()

                        EventBus.getDefault().post(LoginEvent(true))
                        finish()
                    }
                }

                override fun onFailure(error: ResponseError) {
                    when (error.code) {
                        31 -> { //绑定email
                            // On the first attempt there is no email token yet, so the flow moves
                            // to the email step quietly; the error is shown only when a request
                            // that already carried an email token fails again.
                            viewModel.setStep(4)

                            if (body.emailCodeToken.isNotEmpty()) {
                                ToastUtils2.showError(error.message)
                            }
                        }

                        7 -> { //输入短信或者2fa
                            // The error payload is parsed as user info to get the data the
                            // second-factor step needs; if parsing gives null the step stays the
                            // same.
                            val userInfo = Gson().fromJson<UserInfo?>(
                                error.data.toString(),
                                UserInfo::class.java
                            )

                            if (userInfo != null) {
                                viewModel.userInfo = userInfo
                                viewModel.setStep(5)
                            }

                            // As with the email case, the message appears only when the request
                            // already carried an operate token and a credential, meaning a
                            // verification attempt was rejected.
                            if (body.operateToken.isNotEmpty() && (body.smsCaptcha != null || body.totpCaptcha != null || body.webauthnCaptcha != null)) {
                                ToastUtils2.showError(error.message)
                            }
                        }

                        else -> {
                            ToastUtils2.showError(error.message)
                        }
                    }
                }
            })
    }

    /**
     * Sends the Google token with the provider, the saved referral code (empty if none), the
     * channel and the device ID; the email is used only after the response, for the session and
     * the error dialog.
     */
    private fun signUpThirdParty(code: String?, email: String?, captchaToken: String) {
        val deviceId = DeviceUtils.getDeviceId(this)
        val body = ThirdPartySignUpBody(
            code.orEmpty(), "GOOGLE",
            KvStore.getString("appsflyer_onelink_refer_code", ""),
            DeviceUtils.getChannelName(), deviceId
        )
        val call = HttpRequestUtils.getApiService().postThirdPartySignUp(body, captchaToken)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            call,
            object : CommonObserver<HttpResult<UserInfo?>>() {
                override fun onSuccess(result: HttpResult<UserInfo?>) {
                    val userInfo = result.data
                    if (userInfo != null) {
                        ToastUtils2.showNotice(getString(R.string.register_success))

                        // Unlike the bind path, the session is keyed by the email from the intent.
                        UserSession.login(email, userInfo)
                        UserAccountUtils.addLoginAccount(email)
                        // Reports the registration to AppsFlyer with the same referral code that
                        // went into the request.
                        AppsFlyerManager.notifyRegister(
                            1, KvStore.getString(
                                "appsflyer_onelink_refer_code", ""
                            )
                        )
                        PopupWindowMessageManager.clearCache()

                        EventBus.getDefault().post(LoginEvent(true))

                        // After registration the user is sent to UserPortraitActivity before this
                        // activity closes.
                        UserPortraitActivity.jump(this@GoogleRegisterActivity)
                        finish()
                    }
                }

                override fun onFailure(error: ResponseError) {
                    // The account already exists; offer to log in instead
                    if (error.code == 3332) {
                        // The dialog shows the masked email and offers a button that opens
                        // LoginActivity and closes this flow.
                        CommonCenterDialog.ConfirmDialogBuilder(this@GoogleRegisterActivity)
                            .setAlertWithIcon(true, R.drawable.ic_large_failed, R.color.color_error)
                            .setTitleRes(R.string.register_failed)
                            .setContentWithHighlight(
                                getString(
                                    R.string.register_failed_info_login_with_google,
                                    StringMaskUtils.maskEmail(email)
                                )
                            )
                            .setPositiveButtonResWithListener(
                                R.string.login_in_now
                            ) { dialog: DialogInterface, which: Int ->
                                dialog.dismiss()
                                LoginActivity.jump(this@GoogleRegisterActivity)
                                finish()
                            }
                            .show()
                    } else {
                        ToastUtils2.showError(error.message)
                    }
                }
            }
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes configuration changes on so the captcha view can adjust to them.
        captchaClient.configurationChanged(newConfig)
    }

    /**
     * This flow closes when a login happens, whether its own LoginEvent or one from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(ignored: LoginEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClosePageEvent(ignored: ClosePageEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(ignored: LogoutEvent?) {
        finish()
    }

    /**
     * The captcha client is destroyed after finishing; this runs for every finish path, including
     * the event handlers and the back callback.
     */
    override fun finish() {
        super.finish()

        captchaClient.destroy()
    }

    /**
     * The SMS data callback from the verification fragments is not used in this flow.
     */
    override fun onSmsDataLoaded(data: SmsData?) {
    }
}
