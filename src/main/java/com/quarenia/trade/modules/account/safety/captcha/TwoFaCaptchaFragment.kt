/*
 * Provides an abstract base screen for two-factor verification by authenticator code, SMS code or
 * WebAuthn, where subclasses supply the host `userInfo` and receive the entered codes, SMS results
 * and WebAuthn assertion JSON through four abstract callbacks. `onViewCreated` picks the starting
 * method through `resolveProtectType` and assigns it to `currentType`, whose observable delegate
 * redraws the layout on every assignment. The redraw shows one of three sub-layouts and wires its
 * listeners. For WebAuthn, a server option is fetched and routed either to CredentialManager for
 * platform credentials or to the FIDO2 client for USB/NFC keys. Both routes end in
 * `onFidoJsonResult`, and failures on the WebAuthn path switch to a retry layout.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.PublicKeyCredential as CredentialPublicKey
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentTwoFaCaptchaBinding
import com.quarenia.trade.event.JumpWebauthnInfoEvent
import com.quarenia.trade.model.account.SmsToken
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.model.account.webauthn.CredentialVerificationOption
import com.quarenia.trade.model.account.webauthn.CredentialVerificationResponse
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.modules.account.login.LoginVerificationActivity
import com.quarenia.trade.modules.account.safety.webauthn.PlatformSelectDialog
import com.quarenia.trade.modules.account.safety.webauthn.WebauthnBindActivity
import com.quarenia.trade.modules.account.safety.webauthn.WebauthnInfoActivity
import com.quarenia.trade.modules.payment.receive.edit.PaymentLimitEditVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HashUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.ThreadUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.bindToLifecycle
import com.quarenia.trade.utils.extensions.decodeBase64
import com.quarenia.trade.utils.extensions.encodeBase64
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.isNotEmptyText
import com.quarenia.uicommon.extension.pasteClipboardText
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils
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
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 两步验证（TOTP、短信、WebAuthn）基类。
 */
abstract class TwoFaCaptchaFragment : BaseAnimatedViewBindingFragment<FragmentTwoFaCaptchaBinding>() {

    /**
     * Account whose verification methods drive every decision here. It must be assigned before
     * `onViewCreated` runs, or the first read throws `UninitializedPropertyAccessException`.
     */
    lateinit var userInfo: UserInfo

    /**
     * Read from the "arg_sms_type" argument in `onCreate` (empty if absent) and sent both as the
     * SMS type and as input to the SMS token signature.
     */
    lateinit var smsType: String

    /**
     * Optional "arg_no_login_key" argument that selects which token `fetchVerificationOption`
     * attaches when the session user is not `userInfo`.
     */
    private var noLoginKey: String? = null
    /**
     * True only after an automatic option fetch found both platform and cross-platform
     * credentials; it decides whether the retry screen offers the authenticator-type picker.
     */
    private var hasWebauthnOption = false
    /**
     * Running resend countdown, readable by subclasses; disposing it fires `doOnDispose`, which
     * re-enables the resend button.
     */
    var timerDisposable: Disposable? = null
        private set
    /**
     * Created in `onViewCreated` only for accounts with WebAuthn; while it is null,
     * `verifyCredential` returns without prompting.
     */
    private var credentialManager: CredentialManager? = null

    /**
     * Every assignment, even of the same value, calls `onProtectTypeChanged` and rebuilds the
     * layout, so it may only be set once the view binding exists.
     */
    private var currentType: String by Delegates.observable("") { _, _, _ ->
        onProtectTypeChanged()
    }

    /**
     * Registered as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires; results of the FIDO2 sign intent arrive in `handleAuthResult`.
     */
    private val authResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        ::handleAuthResult
    )

    /**
     * Converts the FIDO2 sign result into the same JSON shape the CredentialManager path yields,
     * so subclasses handle one format. It checks in order: a non-OK result code toasts
     * "cancelled", missing credential bytes toast a parse error, and an authenticator error
     * response is logged and toasted.
     */
    private fun handleAuthResult(result: ActivityResult) {
        val data = result.data?.getByteArrayExtra(Fido.FIDO2_KEY_CREDENTIAL_EXTRA)
        if (result.resultCode != Activity.RESULT_OK) {
            ToastUtils2.showDefault(getString(R.string.cancelled))
        } else if (data == null) {
            ToastUtils2.showDefault(getString(R.string.parse_error))
        } else {
            val credential = PublicKeyCredential.deserializeFromBytes(data)
            when (val response = credential.response) {
                is AuthenticatorErrorResponse -> {
                    Logger.logError(TAG, response.errorMessage)
                    ToastUtils2.showDefault(response.errorMessage)
                }

                else -> {
                    // Any non-error response is treated as an assertion. Byte fields are
                    // Base64-encoded, and `userHandle` and `rawId` stay null when absent.
                    val assertionResponse = response as AuthenticatorAssertionResponse
                    val verificationResponse = CredentialVerificationResponse(
                        authenticatorData = assertionResponse.authenticatorData.encodeBase64(),
                        clientDataJSON = assertionResponse.clientDataJSON.encodeBase64(),
                        signature = assertionResponse.signature.encodeBase64(),
                        userHandle = assertionResponse.userHandle?.encodeBase64()
                    )
                    val verificationCredential = VerificationCredential(
                        id = credential.id,
                        rawId = credential.rawId?.encodeBase64(),
                        response = verificationResponse,
                        type = credential.type,
                        authenticatorAttachment = credential.authenticatorAttachment
                    )
                    // Serialized with Gson, so the JSON keys follow the property names of
                    // `VerificationCredential` and `CredentialVerificationResponse`.
                    onFidoJsonResult(Gson().toJson(verificationCredential))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `requireArguments` throws if the fragment was created without a bundle, so callers must
        // always pass one.
        val arguments = requireArguments()
        smsType = arguments.getString("arg_sms_type").orEmpty()
        noLoginKey = arguments.getString("arg_no_login_key", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the resend countdown so it cannot keep updating the button after the view is gone.
        timerDisposable?.dispose()
        KeyboardUtils.removeKeyboardListener(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // CredentialManager is created only for accounts that have WebAuthn, and before
        // `currentType` is set, because that assignment can immediately show the WebAuthn layout.
        if (userInfo.isHasWebauthn) {
            // 初始化 CredentialManager
            credentialManager = CredentialManager.create(requireActivity())
        }
        // This assignment triggers the first `refreshVerifyLayout` through the observable
        // delegate.
        currentType = resolveProtectType()

        // 计算导航高度和状态栏高度的差值
        val navHeight = 56.dpToPx()
        val statusHeight = getStatusBarHeight(requireContext())
        // Top margin for the TOTP and mobile titles equals the 56dp navigation height minus the
        // status bar, clamped at zero. For example, at density 3 with a 72px status bar: 168 − 72
        // = 96px; if the status bar were taller than 168px the margin would be 0.
        val margin = (navHeight - statusHeight).coerceAtLeast(0)

        binding.layoutTotp.tvTotpAuthTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = margin
        }
        binding.layoutMobile.tvMobileAuthTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = margin
        }
    }

    /**
     * Called when all digits of the authenticator code are entered; the subclass does the server
     * check.
     */
    protected abstract fun onTotpCodeSubmit(code: String)

    /**
     * Called when the SMS code input is complete.
     */
    protected abstract fun onMobileCodeSubmit(code: String)

    /**
     * Called after a successful SMS send, with the possibly null response data.
     */
    protected abstract fun onSmsSent(data: SmsData?)

    /**
     * Receives the WebAuthn assertion JSON from either the CredentialManager or the FIDO2 path.
     */
    protected abstract fun onFidoJsonResult(jsonString: String)

    private fun onProtectTypeChanged() {
        binding.refreshVerifyLayout()
    }

    /**
     * Rebuilds the screen for `currentType`: inputs are cleared and the failure layout hidden
     * first, so switching method or retrying always starts blank. Listeners are re-attached on
     * each call, replacing earlier ones. Values other than "totp", "mobile" and "webauthn",
     * including "none", hide all three layouts.
     */
    private fun FragmentTwoFaCaptchaBinding.refreshVerifyLayout() {
        clearInputs()
        layoutVerifyFailed.root.visibility = View.GONE

        when (currentType) {
            "totp" -> {
                layoutMobile.root.visibility = View.GONE
                layoutWebauthn.root.visibility = View.GONE
                layoutTotp.root.visibility = View.VISIBLE
                with(layoutTotp) {
                    // The row linking to WebAuthn setup appears only where `isWebauthnAllowed`
                    // permits; tapping it leaves this screen through `openWebauthnInfo`.
                    llTotpWebauthnAddRec.root.visibility = if (isWebauthnAllowed()) View.VISIBLE else View.GONE
                    llTotpWebauthnAddRec.root.setOnSafeClick { openWebauthnInfo() }
                    tvPasteCaptcha.setOnSafeClick { captchaInputView.pasteClipboardText() }
                    tvCaptchaCannotReceive.setOnSafeClick { openHelpLink() }
                    tvTotpCaptchaTitle.setOnSafeClick { DialogUtil.showTotpTipDialog(requireContext()) }
                    captchaInputView.setOnInputCompleteListener { code -> onTotpCodeSubmit(code) }
                    // The "switch method" entry appears only when the account has at least two
                    // methods.
                    tvExchange.setupVerifyEntry()
                }
            }

            "mobile" -> {
                layoutTotp.root.visibility = View.GONE
                layoutWebauthn.root.visibility = View.GONE
                layoutMobile.root.visibility = View.VISIBLE
                with(layoutMobile) {
                    llMobileWebauthnAddRec.root.visibility = if (isWebauthnAllowed()) View.VISIBLE else View.GONE
                    llMobileWebauthnAddRec.root.setOnSafeClick { openWebauthnInfo() }
                    tvPasteCaptcha.setOnSafeClick { captchaInputView.pasteClipboardText() }
                    tvCaptchaCannotReceive.setOnSafeClick { openHelpLink() }
                    // Starts the two-request SMS flow: fetch a token, then send the code.
                    tvFetchSmsCaptcha.setOnSafeClick { onSendSmsClick() }
                    captchaInputView.setOnInputCompleteListener { code ->
                        onMobileCodeSubmit(code)
                    }
                    tvExchange.setupVerifyEntry()
                }
            }

            "webauthn" -> {
                layoutTotp.root.visibility = View.GONE
                layoutMobile.root.visibility = View.GONE
                layoutWebauthn.root.visibility = View.VISIBLE
                with(layoutWebauthn) {
                    tvCaptchaCannotReceive.setOnSafeClick { openHelpLink() }
                    // A null platform lets `fetchVerificationOption` choose the authenticator kind
                    // from the returned credentials.
                    btnNext.setOnSafeClick { fetchVerificationOption(null) }

                    tvExchange.setupVerifyEntry()
                    // Without Android 9+ and available Google Play services, the continue button
                    // is disabled and a toast explains the device cannot verify WebAuthn. The
                    // layout stays visible so the user can still switch methods.
                    if (!isPlatformAuthAvailable()) {
                        ToastUtils2.showDefault(getString(R.string.device_not_support_verify_webauthn))
                        btnNext.isEnabled = false
                    } else {
                        btnNext.isEnabled = true
                    }
                }
            }

            else -> {
                layoutMobile.root.visibility = View.GONE
                layoutWebauthn.root.visibility = View.GONE
                layoutTotp.root.visibility = View.GONE
            }
        }

        // Hides the keyboard after every rebuild, including when switching to WebAuthn where no
        // text input is shown.
        KeyboardUtils.hideSoftInput(
            requireContext(), contentLayout
        )
    }

    // 按账户已开启的验证方式及设备支持情况确定默认验证方式
    private fun resolveProtectType(): String {
        var protectType = userInfo.protectType
        if (protectType.isNullOrEmpty()) {
            if (userInfo.isHasWebauthn) {
                protectType = "webauthn"
            } else if (userInfo.isHasTotpAuth) {
                protectType = "totp"
            } else if (userInfo.originMobile.isNotEmptyText()) {
                protectType = "mobile"
            }
        }
        when (protectType) {
            "totp" -> {
                if (!userInfo.isHasTotpAuth) {
                    // For TOTP that is not enabled, supported WebAuthn comes first, then mobile,
                    // then unsupported WebAuthn, else "none".
                    protectType = if (userInfo.isHasWebauthn && isPlatformAuthAvailable()) {
                        "webauthn"
                    } else if (userInfo.originMobile.isNotEmptyText()) {
                        "mobile"
                    } else if (userInfo.isHasWebauthn) {
                        "webauthn"
                    } else {
                        "none"
                    }
                }
            }

            "webauthn" -> {
                // Applies when WebAuthn is missing on the account or unsupported on this device;
                // TOTP comes first, then mobile.
                if (!(userInfo.isHasWebauthn && isPlatformAuthAvailable())) {
                    protectType = if (userInfo.isHasTotpAuth) {
                        "totp"
                    } else if (userInfo.originMobile.isNotEmptyText()) {
                        "mobile"
                    } else if (userInfo.isHasWebauthn) {
                        "webauthn"
                    } else {
                        "none"
                    }
                }
            }

            "mobile" -> {
                if (userInfo.originMobile.isNullOrEmpty()) {
                    // With no mobile number, TOTP comes first, and otherwise any account with
                    // WebAuthn gets "webauthn", whether or not the device supports it.
                    protectType = if (userInfo.isHasTotpAuth) {
                        "totp"
                    } else if (userInfo.isHasWebauthn && isPlatformAuthAvailable() || userInfo.isHasWebauthn) {
                        "webauthn"
                    } else {
                        "none"
                    }
                }
            }
        }
        return protectType
    }

    /**
     * Requests a WebAuthn challenge and then starts the matching authenticator flow. `platform` is
     * "PLATFORM", "CROSS_PLATFORM" or null; null means decide from the returned credentials.
     * Server failures toast and show the retry layout, and the progress indicator is dismissed in
     * `onFinish` either way.
     */
    private fun fetchVerificationOption(platform: String?) {
        val isLogin = UserSession.isLogin()
        var operateToken: String? = null
        val noLoginType: String?
        val resetOperateToken: String?
        // 未登录场景下按类型携带 operateToken
        if (isLogin && (UserSession.getUserInfo() == userInfo || !noLoginKey.isNotEmptyText())) {
            noLoginType = null
            resetOperateToken = null
        } else {
            noLoginType = noLoginKey
            if (noLoginType == "not_login") {
                operateToken = userInfo.operateToken
                resetOperateToken = null
            } else {
                resetOperateToken = if (noLoginType == "non_login_reset_by_email") userInfo.operateToken else null
            }
        }
        showProgress()
        HttpRequestUtils.getApiService()
            .fetchCredentialVerificationOption(operateToken, resetOperateToken, noLoginType)
            .bindToLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<CredentialVerificationOption>>() {
                override fun onSuccess(result: HttpResult<CredentialVerificationOption>?) {
                    // A response without data ends silently, and only `onFinish` runs.
                    val data = result?.data ?: return
                    if (platform.isNotEmptyText()) {
                        if (platform == "PLATFORM") {
                            verifyCredential(data)
                            return
                        }
                        if (platform == "CROSS_PLATFORM") {
                            verifyCredentialByFidoApi(data)
                            return
                        }
                    }
                    // 既不支持 usb 也不支持 nfc 的为平台凭证，否则为外部安全密钥
                    val hasPlatform = data.allowCredentials.any {
                        // A credential counts as platform when its transports contain neither
                        // "usb" nor "nfc", which includes credentials with no transports listed.
                        // The `and`/`or` operators evaluate both sides without short-circuit.
                        !it.transports.contains("usb") and !it.transports.contains("nfc")
                    }
                    val hasCrossPlatform = data.allowCredentials.any {
                        it.transports.contains("usb") or it.transports.contains("nfc")
                    }
                    // Records whether both kinds exist, so a later failure can offer the type
                    // picker. An explicit `platform` returns earlier and leaves the previous flag
                    // unchanged.
                    setWebauthnOption(hasPlatform && hasCrossPlatform)
                    // With both kinds the user picks, and with one kind it is used directly. With
                    // no allowed credentials nothing is started.
                    if (hasPlatform && hasCrossPlatform) {
                        PlatformSelectDialog(requireContext(), "select_webauthn") { type ->
                            if (type == "PLATFORM") {
                                verifyCredential(data)
                            } else {
                                verifyCredentialByFidoApi(data)
                            }
                        }.show()
                    } else if (hasPlatform) {
                        verifyCredential(data)
                    } else if (hasCrossPlatform) {
                        verifyCredentialByFidoApi(data)
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    showRetry()
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    // 使用 FIDO2 API 进行认证（外部安全密钥）
    fun verifyCredentialByFidoApi(option: CredentialVerificationOption) {
        Logger.logDebug(TAG, "verifyCredentialByFidoAPI $option")
        val allowCredentials = option.allowCredentials
            .filter { it.transports.contains("usb") or it.transports.contains("nfc") }
            .map { allowCredential ->
                PublicKeyCredentialDescriptor(
                    PublicKeyCredentialType.PUBLIC_KEY.toString(),
                    allowCredential.id.decodeBase64(),
                    null
                )
            }

        val requestOptions = PublicKeyCredentialRequestOptions.Builder()
            .setChallenge(option.challenge.decodeBase64())
            .setAllowList(allowCredentials)
            .setRpId(option.rpId)
            .setTimeoutSeconds(option.timeout.toDouble() / 1000.0)
            .build()

        val fido2ApiClient = Fido.getFido2ApiClient(requireActivity())
        fido2ApiClient.getSignPendingIntent(requestOptions).apply {
            addOnSuccessListener {
                Logger.logDebug(TAG, "verifyCredentialByFidoAPI $option")
                authResultLauncher.launch(IntentSenderRequest.Builder(it).build())
            }
            addOnFailureListener {
                ToastUtils2.showDefault(it.message)
            }
        }
    }

    // 使用 CredentialManager API 进行认证（平台凭证）
    fun verifyCredential(option: CredentialVerificationOption) {
        // The server option is serialized as-is and used as the CredentialManager request JSON, so
        // its Gson field names must match the WebAuthn request format the library expects.
        val gson = Gson()
        val verificationOption = gson.toJson(option)
        Logger.logDebug(TAG, "verification option = $verificationOption")

        val request = GetCredentialRequest(
            credentialOptions = listOf(
                GetPublicKeyCredentialOption(
                    requestJson = verificationOption
                )
            )
        )

        // Runs on the main thread in the fragment lifecycle scope, so a pending prompt is
        // cancelled if the fragment is destroyed; `getCredential` suspends until the user finishes
        // or the call fails.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                val manager = credentialManager ?: return@withContext
                try {
                    val response = manager.getCredential(
                        requireActivity(),
                        request
                    )
                    handleVerification(response)
                } catch (e: GetCredentialException) {
                    handleCredentialException(e)
                    // Any credential exception leads to the retry layout after its message is
                    // scheduled.
                    showRetry()
                }
            }
        }
    }

    // 将认证响应转换为 JSON 字符串 -> onFidoJsonResult
    private fun handleVerification(request: GetCredentialResponse) {
        // Only a public-key credential carries an assertion; its JSON is passed unchanged to
        // `onFidoJsonResult`. Any other credential type is logged, toasted and sent to the retry
        // layout.
        when (val credential = request.credential) {
            is CredentialPublicKey -> {
                val responseJson = credential.authenticationResponseJson
                Logger.logDebug(TAG, responseJson)
                onFidoJsonResult(responseJson)
            }

            else -> {
                Logger.logError(
                    TAG,
                    "handleVerification failed , is not PublicKeyCredential ; credential = $credential"
                )
                ThreadUtils.runOnUiThread {
                    ToastUtils2.showDefault("$credential is not PublicKeyCredential")
                }
                showRetry()
            }
        }
    }

    // 处理凭证异常
    private fun handleCredentialException(e: GetCredentialException) {
        // Maps each CredentialManager failure to a user message. Cancellation and interruption
        // share the generic failure text. Provider-configuration and unsupported errors use a
        // message variant when the account has TOTP or a mobile number to fall back on. Unlisted
        // subtypes use the exception's own message.
        val msg = when (e) {
            is androidx.credentials.exceptions.GetCredentialCancellationException -> {
                getString(R.string.two_fa_verification_failed_content)
            }

            is androidx.credentials.exceptions.GetCredentialInterruptedException -> {
                getString(R.string.two_fa_verification_failed_content)
            }

            is androidx.credentials.exceptions.GetCredentialProviderConfigurationException -> {
                if (userInfo.isHasTotpAuth || userInfo.originMobile.isNotEmptyText()) {
                    getString(R.string.device_not_support_verify_webauthn_user_order)
                } else {
                    getString(R.string.device_not_support_verify_webauthn)
                }
            }

            is androidx.credentials.exceptions.GetCredentialUnsupportedException -> {
                if (userInfo.isHasTotpAuth || userInfo.originMobile.isNotEmptyText()) {
                    getString(R.string.device_not_support_verify_webauthn_user_order)
                } else {
                    getString(R.string.device_not_support_verify_webauthn)
                }
            }

            is androidx.credentials.exceptions.NoCredentialException -> {
                getString(R.string.device_not_support_verify_this_credential)
            }

            is androidx.credentials.exceptions.GetCredentialUnknownException -> {
                getString(R.string.unknown_error)
            }

            else -> {
                e.message
            }
        }
        Logger.logError(
            TAG,
            "verify failed exception : " + e.javaClass.name + " ; message: " + e.message
        )
        Logger.logError(TAG, "verify failed msg: $msg")

        // The toast waits 500 ms, so it appears after the credential sheet has closed.
        ThreadUtils.runOnUiThreadDelayed({
            ToastUtils2.showDefault(msg)
        }, 500L)
    }

    /**
     * Clears both code inputs whatever the current type, so a hidden layout never keeps an old
     * code.
     */
    fun clearInputs() {
        binding.layoutMobile.captchaInputView.text.clear()
        binding.layoutTotp.captchaInputView.text.clear()
    }

    /**
     * Overridable; by default the WebAuthn setup shortcut is hidden inside WebAuthn binding, login
     * verification and payment-limit verification activities, when logged out, and for
     * sub-accounts.
     */
    open fun isWebauthnAllowed(): Boolean {
        return activity !is WebauthnBindActivity
                && activity !is LoginVerificationActivity
                && activity !is PaymentLimitEditVerifyActivity
                && UserSession.isLogin()
                && !UserSession.isSubAccount()
    }

    /**
     * Both Android 9 or newer and available Google Play services are required; either missing
     * makes WebAuthn count as unsupported here.
     */
    private fun isPlatformAuthAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            requireContext()
        ) == ConnectionResult.SUCCESS
    }

    /**
     * Counts enabled methods among TOTP, mobile number and WebAuthn; for example TOTP plus mobile
     * gives 2, so the switch entry is shown. Device support is not considered.
     */
    private fun hasMultipleVerifyMethods(): Boolean {
        val count = arrayOf(
            userInfo.isHasTotpAuth,
            userInfo.originMobile.isNotEmptyText(),
            userInfo.isHasWebauthn
        ).count { it }
        return count >= 2
    }

    /**
     * Opens WebAuthn info, broadcasts `JumpWebauthnInfoEvent` on the default EventBus, then
     * finishes the host activity, abandoning this verification.
     */
    private fun openWebauthnInfo() {
        val context = requireContext()
        context.startActivity(Intent(context, WebauthnInfoActivity::class.java))
        EventBus.getDefault().post(JumpWebauthnInfoEvent())
        activity?.finish()
    }

    private fun openHelpLink() {
        // `isSelf` is true when the logged-in session user equals `userInfo`, and is passed to the
        // help page; other types open nothing.
        val isSelf = UserSession.getUserInfo() == userInfo
        when (currentType) {
            "totp" -> {
                CommonHybridActivity.start2(requireContext(), LinkUrls.help, isSelf)
            }

            "webauthn" -> {
                CommonHybridActivity.start2(requireContext(), LinkUrls.helpArticleSecurityGuide, isSelf)
            }

            "mobile" -> {
                CommonHybridActivity.start2(requireContext(), LinkUrls.helpSection32582152537881, isSelf)
            }
        }
    }

    /**
     * Disables the resend button before the token request so repeated taps cannot start a second
     * send. On token failure the button and progress are restored here; on success progress stays
     * up until `sendSmsCaptcha` finishes.
     */
    private fun onSendSmsClick() {
        showProgress()
        disableTextView(binding.layoutMobile.tvFetchSmsCaptcha)
        HttpRequestUtils.subscribeWithLifecycle(
            this,
            HttpRequestUtils.getApiService().fetchSmsToken(),
            object : CommonObserver<HttpResult<SmsToken>>() {
                override fun onSuccess(result: HttpResult<SmsToken>) {
                    sendSmsCaptcha(result.data.token)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                    enableTextView(binding.layoutMobile.tvFetchSmsCaptcha)
                    dismissProgress()
                }
            })
    }

    /**
     * Sends the code request with the account's operate token, mobile number, country code, the
     * token, and a signature computed from the token and `smsType`. On success the countdown keeps
     * the button disabled. On failure the button is re-enabled right away, and progress is
     * dismissed in `onFinish` either way.
     */
    private fun sendSmsCaptcha(smsToken: String) {
        HttpRequestUtils.subscribeWithLifecycle(
            this,
            HttpRequestUtils.getApiService().fetchSmsCaptcha(
                userInfo.operateToken,
                null,
                smsType,
                userInfo.originMobile,
                userInfo.countryCode,
                smsToken,
                HashUtils.signSmsToken(smsToken, smsType)
            ),
            object : CommonObserver<HttpResult<SmsData>>() {
                override fun onSuccess(result: HttpResult<SmsData>) {
                    ToastUtils2.showInfo(getString(R.string.captcha_has_sent))
                    startResendCountdown()
                    // The hint names the delivery channel reported by the server, Telegram,
                    // WhatsApp or SMS, defaulting to SMS when data is null, and fills in country
                    // code and masked `mobile`.
                    binding.layoutMobile.tvMobileAuthContent.text = getString(
                        if (result.data != null) {
                            if (result.data!!.isTelegramChannel()) {
                                R.string.sms_has_sent_telegram_remind
                            } else if (result.data!!.isWhatsAppChannel()) {
                                R.string.sms_has_sent_whatsapp_remind
                            } else {
                                R.string.sms_has_sent_remind
                            }
                        } else {
                            R.string.sms_has_sent_remind
                        }, userInfo.countryCode, userInfo.mobile
                    )
                    onSmsSent(result.data)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                    enableTextView(binding.layoutMobile.tvFetchSmsCaptcha)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    /**
     * Enabled state and color change together, so the button's look always matches whether it can
     * be tapped.
     */
    private fun enableTextView(textView: TextView) {
        val color = ContextCompat.getColor(textView.context, R.color.color_bamboo_500)
        textView.setTextColor(color)
        textView.isEnabled = true
    }

    private fun disableTextView(textView: TextView) {
        val color = ContextCompat.getColor(textView.context, R.color.color_text_quaternary)
        textView.setTextColor(color)
        textView.isEnabled = false
    }

    /**
     * Any earlier countdown is disposed first, which resets the button through `doOnDispose`
     * before the new one starts.
     */
    private fun startResendCountdown() {
        val resendBtn = binding.layoutMobile.tvFetchSmsCaptcha

        // 取消之前的倒计时
        timerDisposable?.dispose()

        // Emits 0 through 59 once per second starting at once, shown as 59s down to 0s; the 60th
        // tick completes and restores "resend". Disposing early, from a restart or
        // `onDestroyView`, restores it as well.
        timerDisposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { time ->
                updateCountdownText(resendBtn, time)
            }
            .doOnComplete {
                onCountdownComplete(resendBtn)
            }
            .doOnDispose {
                onCountdownDisposed(resendBtn)
            }
            .subscribe()
    }

    private fun updateCountdownText(textView: TextView, time: Long) {
        textView.text = getString(R.string.resend_with_time, "${59 - time}s")
    }

    private fun onCountdownComplete(textView: TextView) {
        enableTextView(textView)
        textView.setText(R.string.resend)
    }

    private fun onCountdownDisposed(textView: TextView) {
        enableTextView(textView)
        textView.setText(R.string.resend)
    }

    /**
     * Shows the method-switch entry only when the account has two or more methods; tapping it
     * opens the switch dialog.
     */
    private fun TextView.setupVerifyEntry() {
        if (hasMultipleVerifyMethods()) {
            visibility = View.VISIBLE
            setOnSafeClick { showProtectDialog() }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * On the failure layout the "cannot receive" view is reused as the entry to pick platform or
     * security key, shown only when the last automatic fetch found both.
     */
    private fun TextView.setupRetryEntry() {
        if (hasWebauthnOption) {
            visibility = View.VISIBLE
            setOnSafeClick { showWebauthnSelector() }
        } else {
            visibility = View.GONE
        }
    }

    private fun showWebauthnSelector() {
        PlatformSelectDialog(requireContext(), "select_webauthn") {
            onWebauthnSelected(it)
        }.show()
    }

    /**
     * Refetches the option with an explicit platform, because the challenge from the earlier
     * attempt is not reused.
     */
    private fun onWebauthnSelected(platform: String) {
        fetchVerificationOption(platform)
    }

    /**
     * The chosen type is assigned to `currentType`, which triggers the layout rebuild.
     */
    private fun showProtectDialog() {
        DialogUtil.showSwitchVerifyTypeDialog(
            context,
            userInfo,
            currentType,
            null
        ) { type -> currentType = type }
    }

    fun setWebauthnOption(enabled: Boolean) {
        hasWebauthnOption = enabled
    }

    /**
     * Persists the current method into `userInfo` and the session, so later screens that resolve
     * the type start from it. Subclasses decide when to call it.
     */
    protected fun saveProtectType() {
        userInfo.protectType = currentType
        UserSession.setUserInfo(userInfo)
    }

    // WebAuthn 验证失败后显示重试界面
    fun showRetry() {
        if (currentType == "webauthn") {
            binding.layoutMobile.root.visibility = View.GONE
            binding.layoutWebauthn.root.visibility = View.GONE
            binding.layoutTotp.root.visibility = View.GONE
            binding.layoutVerifyFailed.root.visibility = View.VISIBLE
            with(binding.layoutVerifyFailed.btnRetry) {
                visibility = View.VISIBLE
                setText(getString(R.string.retry))
                setOnSafeClick { onRetryClick() }
            }
            binding.layoutVerifyFailed.tvExchange.setupVerifyEntry()
            binding.layoutVerifyFailed.tvCaptchaCannotReceive.setupRetryEntry()
        }
    }

    /**
     * Retry only rebuilds the WebAuthn layout; a new challenge is requested when the user taps
     * continue again.
     */
    private fun onRetryClick() {
        binding.refreshVerifyLayout()
    }

    companion object {
        private const val TAG = "TwoFaCaptchaFragment"
    }
}
