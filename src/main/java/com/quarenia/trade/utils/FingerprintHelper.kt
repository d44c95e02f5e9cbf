/*
 * Wraps AndroidX BiometricPrompt for strong-biometric unlock and keeps a per-user on/off flag in
 * KvStore, keyed by the session's origin email. The availability checks ask BiometricManager
 * afresh on every read, and isFingerprintEnabled clears the stored flag once strong biometrics
 * stop reporting success. authenticate builds a prompt on the given activity and delivers results
 * through FingerprintAuthCallback on the main thread. It keeps the prompt so cancelAuthentication
 * can stop it later. openFingerprintSettings sends the user to enrollment, using brand-specific
 * settings screens before Android 11 and the generic settings screen when a launch throws.
 */
package com.quarenia.trade.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.model.metrics.StatusMetricsItem
import com.quarenia.trade.play.R

object FingerprintHelper {
    /**
     * Holds only the prompt from the latest authenticate call; an earlier prompt can no longer be
     * cancelled through this object.
     */
    private var biometricPrompt: BiometricPrompt? = null

    /**
     * Recomputed on every read, so enrolling or removing a fingerprint is seen without a restart;
     * only BIOMETRIC_STRONG sensors count.
     */
    private val biometricStatus: Int
        get() {
            val biometricManager = BiometricManager.from(AppContext.getContext())
            return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }

    // True when the given brand keyword contains the device brand (case-insensitive)
    private val isBrand: (String) -> Boolean = {
        it.uppercase().contains(Build.BRAND.uppercase())
    }

    /**
     * Built from the current session's origin email, so each account has its own flag and
     * switching users reads a different key.
     */
    private val fingerprintPrefKey: String
        get() = "key_has_open_fingerprint_ ${UserSession.getOriginEmail()}"

    val isFingerprintAvailable: Boolean
        get() = biometricStatus == BiometricManager.BIOMETRIC_SUCCESS

    val isFingerprintEnabled: Boolean
        get() {
            // If the flag says on but strong biometrics no longer report success, for example
            // after every fingerprint is removed, false is persisted before the flag is read and
            // returned.
            if (biometricStatus != BiometricManager.BIOMETRIC_SUCCESS &&
                KvStore.getBoolean2(fingerprintPrefKey, false)
            ) {
                KvStore.putBoolean2(fingerprintPrefKey, false)
            }
            return KvStore.getBoolean2(fingerprintPrefKey, false)
        }

    /**
     * Turning fingerprint on clears the gesture password store, records the background time
     * through UnlockPwdUtil and reports two status metric items as true.
     */
    fun enableFingerprint() {
        GesturePasswordHelper.store.clear()
        KvStore.putBoolean2(fingerprintPrefKey, true)
        UnlockPwdUtil.saveBackgroundTime()
        MetricsUtil.addStatusMetrics(
            listOf(
                StatusMetricsItem(190, true), StatusMetricsItem(
                    410, true
                )
            )
        )
    }

    /**
     * Only clears the flag: unlike enableFingerprint it leaves the gesture store and background
     * time alone, then reports the same two metric items as false.
     */
    fun disableFingerprint() {
        KvStore.putBoolean2(fingerprintPrefKey, false)
        MetricsUtil.addStatusMetrics(
            listOf(
                StatusMetricsItem(190, false),
                StatusMetricsItem(410, false)
            )
        )
    }

    fun cancelAuthentication() {
        biometricPrompt?.cancelAuthentication()
    }

    fun openFingerprintSettings(context: Context) {
        try {
            // Android 11 and later have a standard enrollment action that can be limited to strong
            // biometrics; older versions need vendor activity names.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val intent = Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                intent.putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                )
                context.startActivity(intent)
            } else {
                val pkgName = "com.android.settings"
                val clsName: String = when {
                    // Each branch checks whether the keyword contains Build.BRAND, ignoring case,
                    // and the first match wins.
                    isBrand("sony") -> {
                        "com.android.settings.Settings\$FingerprintEnrollSuggestionActivity"
                    }
                    isBrand("oppo") -> {
                        "com.coloros.settings.feature.fingerprint.ColorFingerprintSettings"
                    }
                    isBrand("huawei") || isBrand("honor") -> {
                        "com.android.settings.fingerprint.FingerprintSettingsActivity"
                    }
                    isBrand("xiaomi") -> {
                        "com.android.settings.NewFingerprintActivity"
                    }
                    isBrand("OnePlus") -> {
                        "com.android.settings.biometrics.fingerprint.FingerprintEnrollIntroduction"
                    }
                    isBrand("samsung") -> {
                        "com.samsung.android.settings.biometrics.BiometricsDisclaimerActivity"
                    }
                    isBrand("meizu") -> {
                        "com.android.settings.Settings\$SecurityDashboardActivity"
                    }
                    isBrand("zte") -> {
                        "com.android.settings.ChooseLockGeneric"
                    }
                    isBrand("nubia") -> {
                        "cn.nubia.settings.fingerprint.FingerprintSettings"
                    }
                    else -> {
                        // Unknown brands open the main settings screen and return at once,
                        // skipping the shared launch below.
                        with(Intent()) {
                            component = ComponentName(pkgName, "com.android.settings.Settings")
                            action = Intent.ACTION_VIEW
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(this)
                        }
                        return
                    }
                }
                if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(clsName)) {
                    return
                }
                with(Intent()) {
                    action = Intent.ACTION_VIEW
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    component = ComponentName(pkgName, clsName)
                    context.startActivity(this)
                }
            }
        } catch (e: Exception) {
            // Any exception from the tries above, such as ActivityNotFoundException when a vendor
            // activity is absent, falls back to the main settings screen; an exception thrown by
            // this launch is not caught.
            with(Intent()) {
                component = ComponentName("com.android.settings", "com.android.settings.Settings")
                action = Intent.ACTION_VIEW
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }

    /**
     * Unlike isFingerprintAvailable, this is also true when the hardware exists but nothing is
     * enrolled, so the feature can be offered and openFingerprintSettings used to enroll.
     */
    val canUseFingerprint: Boolean
        get() {
            val status = biometricStatus
            return status == BiometricManager.BIOMETRIC_SUCCESS ||
                    status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        }

    fun authenticate(
        activity: BaseActivity,
        onSuccess: () -> Unit,
        onError: (needHiddenPage: Boolean) -> Unit,
    ) {
        // BiometricPrompt needs a negative button when device credential is not an allowed
        // authenticator, which holds with BIOMETRIC_STRONG alone.
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.please_verify_fingerprint))
            .setSubtitle("")
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .setDescription(activity.getString(R.string.verify_fingerprint_description))
            .build()

        // Callbacks run on the main executor, so onSuccess and onError may touch the UI directly.
        val prompt = BiometricPrompt(
            activity, ContextCompat.getMainExecutor(activity),
            FingerprintAuthCallback(onSuccess, onError)
        )
        prompt.authenticate(promptInfo)
        // Stored after authenticate starts, so cancelAuthentication targets this prompt.
        biometricPrompt = prompt
    }

    /**
     * Maps prompt results onto two lambdas; a single rejected finger (onAuthenticationFailed) is
     * not overridden, so only final errors and success reach the caller.
     */
    class FingerprintAuthCallback(
        private val onSuccess: () -> Unit,
        private val onError: (needHiddenPage: Boolean) -> Unit,
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Cancellations report true; any other error is also logged
            onError(
                errorCode == BiometricPrompt.ERROR_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
            )

            // For example, ERROR_LOCKOUT gives onError(false) and a log line with the code and
            // message.
            if (!(errorCode == BiometricPrompt.ERROR_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON)
            ) {
                Logger.logInfo(
                    "FingerprintPwdUtils",
                    "onAuthenticationError: $errorCode $errString"
                )
            }
        }

        override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult,
        ) {
            onSuccess()
        }
    }
}
