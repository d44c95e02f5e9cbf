/*
 * Collects a six-digit withdraw password plus one second factor (a TOTP code, an SMS code or a
 * WebAuthn assertion) and passes them to a VerifyCallback on the parent fragment or the host
 * activity. The currentType property drives the screen: each assignment runs updateViewsForType,
 * which clears the codes, stops the SMS countdown and shows one layout. updateButtonStatus and
 * submitByType also branch on currentType. The SMS path runs requestSmsToken, then
 * requestSmsCaptcha, then startResendCountdown. The WebAuthn path fetches server options, then
 * uses either Credential Manager or the FIDO2 API, and both end in submitVerification with a JSON
 * string in place of the code.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentTwoFaWithdtawPasswordCaptchaBinding
import com.quarenia.trade.model.account.SmsToken
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.model.account.webauthn.CredentialVerificationOption
import com.quarenia.trade.model.account.webauthn.CredentialVerificationResponse
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.modules.account.safety.webauthn.PlatformSelectDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.HashUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.decodeBase64
import com.quarenia.trade.utils.extensions.encodeBase64
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.fillFromCache
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setSixDigitNumeric
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.fido.Fido
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host must implement VerifyCallback, either as the parent fragment or as the activity, or
 * submissions go nowhere; instances are expected to come from create so that the sms type argument
 * exists.
 */
class TwoFaWithdrawPasswordFragment :
    BaseAnimatedViewBindingFragment<FragmentTwoFaWithdtawPasswordCaptchaBinding>() {
    /**
     * Each assignment calls updateViewsForType, even when the value is unchanged, so an assignment
     * always clears the codes and resets the countdown. The initial "" does not fire the observer;
     * onViewCreated makes the first real assignment. Values used are "webauthn", "totp", "mobile"
     * and "none", and any value not matched hides all three layouts.
     */
    private var currentType: String by Delegates.observable("") { _, _, _ ->
        updateViewsForType()
    }
    /**
     * Holds the SMS resend countdown; disposing it runs the doOnDispose block in
     * startResendCountdown, which re-enables the resend label.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Filled in onCreate from the "arg_sms_type" argument; it is sent with the SMS captcha request
     * and is also an input to the HMAC computed there.
     */
    lateinit var smsType: String
    /**
     * Loaded from UserSession in onViewCreated; every enrollment check reads it, so no method that
     * uses it may run before that point.
     */
    lateinit var userInfo: UserInfo
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called while the fragment is being created; results go to handleAuthResult.
     */
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::handleAuthResult)
    /**
     * Created only when the user has WebAuthn enrolled at view creation; verifyCredential silently
     * does nothing while it is null.
     */
    private var credentialManager: CredentialManager? = null
    /**
     * Set by verifyWebauthn to true only when the server lists both a built-in credential and a
     * USB or NFC credential.
     */
    var webauthnSupported: Boolean = false

    /**
     * Starts from the stored preference, which defaults to "webauthn" when null. The preference is
     * kept if it is still usable; otherwise the method falls back in a fixed order for each case.
     * Example: stored "totp", TOTP not enrolled, mobile empty, WebAuthn enrolled gives "webauthn".
     * A stored value outside the three cases is returned unchanged.
     */
    private fun resolveProtectType(): String {
        var protectType = userInfo.protectType ?: "webauthn"
        when (protectType) {
            "webauthn" -> {
                // WebAuthn counts as usable here only if it is enrolled and Google Play services
                // is available on API 28 or later; the fallbacks to "webauthn" in the other
                // branches skip the Play services check.
                if (userInfo.isHasWebauthn && isGmsAvailable()) {
                    return protectType
                } else if (userInfo.isHasTotpAuth) {
                    protectType = "totp"
                } else if (userInfo.originMobile.isNotEmpty()) {
                    protectType = "mobile"
                } else {
                    protectType = "none"
                    // Only this branch warns the user when no method is left.
                    ToastUtils2.showError(getString(R.string.device_not_support_verify_webauthn))
                }
            }
            "totp" -> {
                if (userInfo.isHasTotpAuth) {
                    return protectType
                } else if (userInfo.originMobile.isNotEmpty()) {
                    protectType = "mobile"
                } else if (userInfo.isHasWebauthn) {
                    protectType = "webauthn"
                } else {
                    protectType = "none"
                }
            }
            "mobile" -> {
                if (!userInfo.originMobile.isNullOrEmpty()) {
                    return protectType
                } else if (userInfo.isHasTotpAuth) {
                    protectType = "totp"
                } else if (userInfo.isHasWebauthn) {
                    protectType = "webauthn"
                } else {
                    protectType = "none"
                }
            }
        }
        return protectType
    }

    companion object {
        /**
         * Stores smsType under "arg_sms_type"; onCreate reads it back with a non-null assertion,
         * so a fragment built without this argument throws on creation.
         */
        fun create(smsType: String): TwoFaWithdrawPasswordFragment {
            return TwoFaWithdrawPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_sms_type", smsType)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smsType = requireArguments().getString("arg_sms_type")!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timerDisposable?.dispose()
        KeyboardUtils.removeKeyboardListener(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. userInfo must exist before setupInputListeners, because
        // setEntryVisibility counts the enrolled methods. The currentType assignment comes last,
        // because its observer touches the bound views.
        userInfo = UserSession.getUserInfo()
        if (userInfo.isHasWebauthn) {
            credentialManager = CredentialManager.create(requireActivity())
        }
        setupInputListeners()
        this.currentType = resolveProtectType()
    }

    /**
     * Counts the enrolled methods (TOTP, mobile number, WebAuthn). Two or more show the
     * switch-method entry; for example, TOTP plus a mobile number gives 2, so it returns true.
     */
    private fun hasMultipleVerifyMethods(): Boolean {
        var sum: Int = 0
        if (userInfo.isHasTotpAuth) {
            sum += 1
        }
        if (userInfo.originMobile.isNotEmpty()) {
            sum += 1
        }
        if (userInfo.isHasWebauthn) {
            sum += 1
        }
        return sum >= 2
    }

    /**
     * Requires Android 9 (API 28, P) or later and a SUCCESS result from the Play services
     * availability check; the FIDO2 path depends on Play services.
     */
    private fun isGmsAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
    }

    /**
     * Visibility is decided once, during setup, from the enrollment counts at that moment; later
     * changes to userInfo do not update it.
     */
    private fun setEntryVisibility(view: TextView) {
        if (hasMultipleVerifyMethods()) {
            view.visibility = View.VISIBLE
            view.setOnSafeClick { showVerifyDialog() }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * The dialog gets the current type so it can mark it. Assigning the chosen type already
     * refreshes the layouts through the observable delegate.
     */
    private fun showVerifyDialog() {
        DialogUtil.showVerifyTypeDialog(context, userInfo, currentType, null) { type ->
            this.currentType = type
            updateViewsForType()
        }
    }

    /**
     * Writes the type that was just used back into the session copy of UserInfo, so the next
     * resolveProtectType starts from it.
     */
    private fun saveProtectType() {
        userInfo.protectType = currentType
        UserSession.setUserInfo(userInfo)
    }

    private fun setupInputListeners() {
        binding.tvWithdrawPasswordForgot.setOnSafeClick {
            CommonHybridActivity.jump(requireContext(), LinkUrls.resetWithdrawPwd)
        }

        // All three code fields use the same six-digit numeric setup, and each watcher re-runs
        // updateButtonStatus after every edit, so the confirm button tracks all inputs.
        binding.pelPassword.editText.setSixDigitNumeric()
        binding.pelPassword.editText.hint = getString(R.string.please_enter_six_withdraw_password)
        binding.pelPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.layoutTotp.celCaptcha.editText.setSixDigitNumeric()
        binding.layoutTotp.celCaptcha.editText.hint = getString(R.string.input_captcha)
        binding.layoutTotp.celCaptcha.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The trailing label of each code field becomes a paste action that fills the field
        // through fillFromCache.
        binding.layoutTotp.celCaptcha.endTextView.visibility = View.VISIBLE
        binding.layoutTotp.celCaptcha.endTextView.setText(R.string.paste)
        binding.layoutTotp.celCaptcha.endTextView.setOnSafeClick {
            binding.layoutTotp.celCaptcha.editText.fillFromCache()
        }
        binding.layoutTotp.tvTotpCaptchaTitle.setOnSafeClick {
            DialogUtil.showTotpTipDialog(requireContext())
        }
        setEntryVisibility(binding.layoutTotp.tvExchange)

        binding.layoutMobile.celCaptcha.editText.setSixDigitNumeric()
        binding.layoutMobile.celCaptcha.editText.hint = getString(R.string.input_captcha)
        binding.layoutMobile.celCaptcha.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.layoutMobile.celCaptcha.endTextView.visibility = View.VISIBLE
        binding.layoutMobile.celCaptcha.endTextView.setText(R.string.paste)
        binding.layoutMobile.celCaptcha.endTextView.setOnSafeClick {
            binding.layoutMobile.celCaptcha.editText.fillFromCache()
        }
        // Tapping the SMS tip starts the token-then-captcha request chain; the tip is disabled
        // until that chain fails or its countdown ends.
        binding.layoutMobile.tvSmsTip.setOnSafeClick { requestSmsToken() }
        setEntryVisibility(binding.layoutMobile.tvExchange)
        setEntryVisibility(binding.layoutWebauthn.tvExchange)

        binding.btnConfirm.setOnSafeClick { submitByType() }
    }

    /**
     * "none" and any other unmatched type fall through without submitting anything.
     */
    private fun submitByType() {
        when (currentType) {
            "mobile" -> {
                val smsVerifyCode = binding.layoutMobile.celCaptcha.editText.text.toString()
                submitVerification(smsVerifyCode)
            }

            "webauthn" -> {
                verifyWebauthn()
            }

            "totp" -> {
                val totpVerifyCode = binding.layoutTotp.celCaptcha.editText.text.toString()
                submitVerification(totpVerifyCode)
            }
        }
    }

    /**
     * The parent fragment is tried before the activity. If neither implements VerifyCallback,
     * nothing is delivered, but the type is still saved. The captcha argument holds either the
     * typed code or the WebAuthn JSON.
     */
    private fun submitVerification(captcha: String) {
        val listener = (parentFragment as? VerifyCallback) ?: (activity as? VerifyCallback)
        listener?.onVerified(
            binding.pelPassword.editText.text.toString(), captcha,
            currentType
        )
        saveProtectType()
    }

    /**
     * The button is enabled only when the password has exactly 6 characters and, for "totp" or
     * "mobile", the matching code also has exactly 6. For "webauthn" or "none" only the password
     * is checked, because the assertion is collected after the tap. Example: password "123456",
     * type "totp", code "12345" gives false.
     */
    private fun updateButtonStatus() {
        val password = binding.pelPassword.editText.text.toString()
        var isValid = password.isNotEmpty() && password.length == 6

        var verifyValid = currentType != "totp" && currentType != "mobile"
        if (currentType == "totp") {
            val totp = binding.layoutTotp.celCaptcha.editText.text.toString()
            verifyValid = totp.isNotEmpty() && totp.length == 6
        } else if (currentType == "mobile") {
            val smsCaptcha = binding.layoutMobile.celCaptcha.editText.text.toString()
            verifyValid = smsCaptcha.isNotEmpty() && smsCaptcha.length == 6
        }
        Logger.logDebug(
            "TwoFaWithdrawPasswordFragment",
            "updateBtnStatus " + isValid + " " + verifyValid
        )
        isValid = isValid && verifyValid

        binding.btnConfirm.isEnabled = isValid
        updateConfirmButton()
    }

    /**
     * Enabled text is white primary. Disabled text is gray only in dark mode; in light mode it
     * keeps the same white.
     */
    private fun updateConfirmButton() {
        val button = binding.btnConfirm
        button.setTextColor(
            if (button.isEnabled) {
                ContextCompat.getColor(requireContext(), R.color.color_text_white_primary)
            } else {
                if (NightModeUtils.isDarkMode()) {
                    ContextCompat.getColor(requireContext(), R.color.color_gray_353942)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.color_text_white_primary)
                }
            }
        )
    }

    /**
     * The resend label is disabled before the call so repeated taps cannot start parallel
     * requests. On failure it is re-enabled and the progress is dismissed here. On success the
     * progress stays up until requestSmsCaptcha finishes.
     */
    private fun requestSmsToken() {
        showProgress()
        disableResendView(binding.layoutMobile.tvSmsTip)
        HttpRequestUtils.subscribeUntilDestroyView(
            this, HttpRequestUtils.getApiService().fetchSmsToken(),
            object : CommonObserver<HttpResult<SmsToken>>() {

                override fun onSuccess(data: HttpResult<SmsToken>) {
                    requestSmsCaptcha(data.data.getToken())
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    enableResendView(binding.layoutMobile.tvSmsTip)
                    dismissProgress()
                }
            })
    }

    /**
     * Sends the operate token, sms type, original mobile number, country code and the fresh token,
     * plus HashUtils.hmacSha1Hex computed from the token and the sms type. The request is tied to
     * the view lifecycle through subscribeUntilDestroyView.
     */
    private fun requestSmsCaptcha(smsToken: String) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this, HttpRequestUtils.getApiService().fetchSmsCaptcha(
                userInfo.operateToken, null, smsType, userInfo.originMobile,
                userInfo.countryCode, smsToken,
                HashUtils.hmacSha1Hex(smsToken, smsType)
            ), object : CommonObserver<HttpResult<SmsData>>() {

                override fun onSuccess(data: HttpResult<SmsData>) {
                    ToastUtils2.showNotice(getString(R.string.captcha_has_sent))
                    // The countdown text depends on the delivery channel reported in the response,
                    // and the same data drives the channel prompt dialog.
                    startResendCountdown(data.data)
                    DialogUtil.showSmsChannelPrompt(requireContext(), data.data)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    enableResendView(binding.layoutMobile.tvSmsTip)
                }

                override fun onFinish() {
                    super.onFinish()
                    // The progress opened in requestSmsToken is closed here, after both success
                    // and failure.
                    dismissProgress()
                }
            })
    }

    /**
     * The countdown is disposed first, and its doOnDispose sets the label to "resend"; the
     * send_captcha text assigned afterwards overrides that. The password field is left as it is.
     */
    fun resetInputs() {
        timerDisposable?.dispose()
        binding.layoutMobile.celCaptcha.editText.setText(null)
        binding.layoutTotp.celCaptcha.editText.setText(null)
        binding.layoutMobile.tvSmsTip.text = getString(R.string.send_captcha)
    }

    /**
     * Exactly one layout is visible per known type, and none for any other value. The keyboard is
     * hidden because the focused field may have just been hidden.
     */
    private fun updateViewsForType() {
        resetInputs()
        timerDisposable?.dispose()
        when (currentType) {
            "mobile" -> {
                binding.layoutTotp.root.visibility = View.GONE
                binding.layoutWebauthn.root.visibility = View.GONE
                binding.layoutMobile.root.visibility = View.VISIBLE
            }

            "totp" -> {
                binding.layoutMobile.root.visibility = View.GONE
                binding.layoutWebauthn.root.visibility = View.GONE
                binding.layoutTotp.root.visibility = View.VISIBLE
            }

            "webauthn" -> {
                binding.layoutTotp.root.visibility = View.GONE
                binding.layoutMobile.root.visibility = View.GONE
                binding.layoutWebauthn.root.visibility = View.VISIBLE
            }

            else -> {
                binding.layoutMobile.root.visibility = View.GONE
                binding.layoutWebauthn.root.visibility = View.GONE
                binding.layoutTotp.root.visibility = View.GONE
            }
        }
        KeyboardUtils.hideSoftInput(requireContext(), binding.flContent)
    }

    /**
     * Grays out and disables the label; enableResendView reverses both.
     */
    private fun disableResendView(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_text_quaternary))
        textView.isEnabled = false
    }

    private fun enableResendView(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_bamboo_500))
        textView.isEnabled = true
    }

    /**
     * intervalRange(0, 60, 0, 1s) emits 0 through 59, the first one immediately and then one per
     * second. The label shows 59 minus the tick, so it counts 59s down to 0s; at tick 10 it shows
     * "49s" in the brackets_with_placeholder format. Any earlier countdown is disposed first so
     * only one ever runs.
     */
    @SuppressLint("SetTextI18n")
    private fun startResendCountdown(smsData: SmsData?) {
        val tvSmsTip = binding.layoutMobile.tvSmsTip
        timerDisposable?.dispose()
        timerDisposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { aLong ->
                val str = getString(
                    R.string.brackets_with_placeholder,
                    "" + (59 - aLong) + "s"
                )
                // WhatsApp and Telegram deliveries use their own reminder text with the country
                // code and number. Other channels, or a null smsData, fall back to "sent to" plus
                // the number.
                if (smsData != null) {
                    tvSmsTip.text = if (smsData.isWhatsAppChannel()) {
                        "" + getString(
                            R.string.sms_has_sent_whatsapp_remind,
                            userInfo.countryCode,
                            userInfo.mobile
                        ) + " " + str
                    } else if (smsData.isTelegramChannel()) {
                        "" + getString(
                            R.string.sms_has_sent_telegram_remind,
                            userInfo.countryCode,
                            userInfo.mobile
                        ) + " " + str
                    } else {
                        "" + getString(
                            R.string.sent_to
                        ) + " " + userInfo.mobile + " " + str
                    }
                } else {
                    tvSmsTip.text = "" + getString(R.string.sent_to) + " " + userInfo.mobile + " " + str
                }
            }
            .doOnComplete {
                // Completion and disposal both restore an enabled "resend" label, so a countdown
                // cut short by resetInputs still leaves the tip tappable.
                enableResendView(tvSmsTip)
                tvSmsTip.setText(R.string.resend)
            }
            .doOnDispose {
                enableResendView(tvSmsTip)
                tvSmsTip.setText(R.string.resend)
            }
            .subscribe()
    }

    /**
     * The server options are split by transports. Built-in means any credential listing neither
     * "usb" nor "nfc"; external means any credential listing either. For example, one credential
     * with ["internal"] and one with ["usb"] count as both, so the user picks a platform. If
     * allowCredentials is empty, neither branch runs and only the progress is dismissed.
     */
    private fun verifyWebauthn() {
        showProgress()
        HttpRequestUtils.getApiService().fetchCredentialVerificationOption(null, null, null)
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<CredentialVerificationOption>?>() {
                override fun onSuccess(result: HttpResult<CredentialVerificationOption>?) {
                    val option = result?.data
                    if (option != null) {
                        val isInternalAvailable = option.allowCredentials.any {
                            !it.transports.contains("usb") && !it.transports.contains("nfc")
                        }

                        val isExternalAvailable = option.allowCredentials.any {
                            it.transports.contains("usb") || it.transports.contains("nfc")
                        }
                        this@TwoFaWithdrawPasswordFragment.webauthnSupported = isInternalAvailable && isExternalAvailable
                        if (isInternalAvailable && isExternalAvailable) {
                            // "PLATFORM" goes to Credential Manager; any other choice goes to the
                            // FIDO2 security-key flow.
                            PlatformSelectDialog(requireContext(), "select_webauthn") { platform ->
                                if (platform == "PLATFORM") {
                                    verifyCredential(option)
                                } else {
                                    verifyCredentialByFidoAPI(option)
                                }
                            }.show()
                        } else if (isInternalAvailable) {
                            verifyCredential(option)
                        } else if (isExternalAvailable) {
                            verifyCredentialByFidoAPI(option)
                        }
                    }
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showError(error?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    /**
     * The entire server option object is serialized with Gson and used as the request JSON for
     * GetPublicKeyCredentialOption. getCredential is a suspend call that shows the system picker.
     * A GetCredentialException gets an immediate default toast and also goes to
     * handleCredentialError, which posts its own error toast 500 ms later.
     */
    fun verifyCredential(option: CredentialVerificationOption) {
        val optionJson = Gson().toJson(option)
        Logger.logDebug("TwoFaWithdrawPasswordFragment", "verification option = $optionJson")
        val getCredentialRequest =
            GetCredentialRequest(
                listOf(
                    GetPublicKeyCredentialOption(
                        optionJson,
                    )
                )
            )
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                val credentialManager = credentialManager ?: return@withContext
                try {
                    handleCredentialResult(
                        credentialManager.getCredential(
                            requireActivity(),
                            getCredentialRequest
                        )
                    )
                } catch (e: GetCredentialException) {
                    handleCredentialError(e)
                    ToastUtils2.showDefault(e.message)
                }
            }
        }
    }

    /**
     * Only USB or NFC credentials go into the allow list, with their ids and the challenge
     * Base64-decoded and transports left null. The server timeout is in milliseconds and the
     * builder takes seconds, so 60000 becomes 60.0. getSignPendingIntent yields a PendingIntent
     * that authLauncher starts, and the result arrives in handleAuthResult.
     */
    fun verifyCredentialByFidoAPI(option: CredentialVerificationOption) {
        Logger.logDebug("TwoFaWithdrawPasswordFragment", "verifyCredentialByFidoAPI $option")

        val externalKeys = option.allowCredentials.filter {
            it.transports.contains("usb") || it.transports.contains("nfc")
        }

        val allowList = externalKeys.map { cred ->
            PublicKeyCredentialDescriptor(
                PublicKeyCredentialType.PUBLIC_KEY.toString(),
                decodeBase64(cred.id),
                null // 可以根据 transports 设置 transports
            )
        }

        val builder = PublicKeyCredentialRequestOptions.Builder()
        builder.setChallenge(decodeBase64(option.challenge))
        builder.setAllowList(allowList)
        builder.setRpId(option.rpId)
        builder.setTimeoutSeconds(option.timeout.toDouble() / 1000)

        val options = builder.build()
        val fido2Client = Fido.getFido2ApiClient(requireActivity())
        val signTask = fido2Client.getSignPendingIntent(options)

        signTask.addOnSuccessListener {
            Logger.logDebug("TwoFaWithdrawPasswordFragment", "verifyCredentialByFidoAPI $option")
            authLauncher.launch(
                IntentSenderRequest.Builder(
                    it
                ).build()
            )
        }.addOnFailureListener {
            // Only a fixed "failure" toast is shown; the task's exception is not used.
            ToastUtils2.showDefault("failure")
        }
    }

    /**
     * A non-OK result code reports cancellation; a missing "FIDO2_CREDENTIAL_EXTRA" reports a
     * parse error. An authenticator error response is logged and shown. Otherwise
     * authenticatorData, clientDataJSON, signature and the optional userHandle are Base64-encoded
     * and wrapped with the id, the encoded rawId, the type and the attachment. The result is
     * serialized to JSON and submitted as the captcha.
     */
    private fun handleAuthResult(result: ActivityResult) {
        val data = result.data
        val bytes = data?.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA")
        if (result.resultCode != Activity.RESULT_OK) {
            ToastUtils2.showError(getString(R.string.cancelled))
        } else if (bytes == null) {
            ToastUtils2.showError(getString(R.string.parse_error))
        } else {
            val credential = PublicKeyCredential.deserializeFromBytes(bytes)
            if (credential.response is AuthenticatorErrorResponse) {
                val errorResponse = (credential.response as AuthenticatorErrorResponse)
                Logger.logError("TwoFaWithdrawPasswordFragment", errorResponse.errorMessage)
                ToastUtils2.showError(errorResponse.errorMessage)
            } else {
                val assertionResponse: AuthenticatorAssertionResponse =
                    credential.response as AuthenticatorAssertionResponse
                val verificationResponse = CredentialVerificationResponse(
                    encodeBase64(assertionResponse.authenticatorData),
                    encodeBase64(assertionResponse.clientDataJSON),
                    encodeBase64(assertionResponse.signature),
                    assertionResponse.userHandle?.let { encodeBase64(it) }
                )
                val verificationCredential = VerificationCredential(
                    credential.id,
                    credential.rawId?.let { encodeBase64(it) },
                    verificationResponse,
                    credential.type,
                    credential.authenticatorAttachment
                )
                val json = Gson().toJson(verificationCredential)
                submitVerification(json)
            }
        }
    }

    /**
     * Only androidx PublicKeyCredential results are accepted, and their authenticationResponseJson
     * is submitted unchanged as the captcha; any other credential type is logged and reported.
     */
    private fun handleCredentialResult(result: GetCredentialResponse) {
        val credential = result.credential
        if (credential is androidx.credentials.PublicKeyCredential) {
            val responseJson = credential.authenticationResponseJson
            submitVerification(responseJson)
        } else {
            Logger.logError(
                "TwoFaWithdrawPasswordFragment",
                "handleVerification failed , is not PublicKeyCredential ; credential = $credential"
            )
            ToastUtils2.showError(
                "" + credential + " is not PublicKeyCredential"
            )
        }
    }

    /**
     * Maps each Credential Manager failure to a message. Interruption and cancellation share the
     * generic failure text. Configuration and unsupported errors add the choose-another-method
     * wording only when TOTP or a mobile number exists as a fallback. Unrecognized subclasses use
     * the exception message. The toast is posted to the main thread 500 ms later.
     */
    private fun handleCredentialError(e: GetCredentialException) {
        var errorMsg: String? = null
        when (e) {
            is androidx.credentials.exceptions.GetCredentialInterruptedException -> {
                errorMsg = getString(R.string.two_fa_verification_failed_content)
            }

            is androidx.credentials.exceptions.GetCredentialCancellationException -> {
                errorMsg = getString(R.string.two_fa_verification_failed_content)
            }

            is androidx.credentials.exceptions.GetCredentialProviderConfigurationException -> {
                errorMsg = if (userInfo.isHasTotpAuth || userInfo.originMobile.isNotEmpty()) {
                    getString(R.string.device_not_support_verify_webauthn_user_order)
                } else {
                    getString(R.string.device_not_support_verify_webauthn)
                }
            }

            is androidx.credentials.exceptions.GetCredentialUnsupportedException -> {
                errorMsg = if (userInfo.isHasTotpAuth || userInfo.originMobile.isNotEmpty()) {
                    getString(R.string.device_not_support_verify_webauthn_user_order)
                } else {
                    getString(R.string.device_not_support_verify_webauthn)
                }
            }

            is androidx.credentials.exceptions.NoCredentialException -> {
                errorMsg = getString(R.string.device_not_support_verify_this_credential)
            }

            is androidx.credentials.exceptions.GetCredentialUnknownException -> {
                errorMsg = getString(R.string.unknown_error)
            }

            else -> {
                errorMsg = e.message
            }
        }
        Logger.logError(
            "TwoFaWithdrawPasswordFragment",
            "verify failed exception : ${e.javaClass.name} ; message : ${e.message}"
        )
        Logger.logError(
            "TwoFaWithdrawPasswordFragment",
            "verify failed msg: $errorMsg"
        )
        AppExecutors.postToMainDelayed({
            ToastUtils2.showError(errorMsg)
        }, 500)
    }

    /**
     * Receives the typed password, the code or WebAuthn JSON, and the type string ("mobile",
     * "totp" or "webauthn") that tells the receiver how to read the captcha.
     */
    interface VerifyCallback {
        fun onVerified(password: String, captcha: String, type: String)
    }
}
