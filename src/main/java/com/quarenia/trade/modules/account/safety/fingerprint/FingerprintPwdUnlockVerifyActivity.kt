/*
 * Blocks the app behind fingerprint verification. Verification starts by itself 200 ms after the
 * views are set up, and a tap on the fingerprint icon starts it again. Success records two metrics
 * and closes the screen. A failure with no retry left turns fingerprint unlock off, saves unlock
 * mode 2 and logs out. Back presses are ignored, so the screen can only be left by verifying or by
 * one of the logout actions.
 */
package com.quarenia.trade.modules.account.safety.fingerprint

import android.content.Context
import android.content.Intent
import android.os.Build
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityFingerprintPwdUnlockVerifyBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.FingerprintHelper
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UnlockPwdUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.logoutRemote
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class FingerprintPwdUnlockVerifyActivity : BaseViewBindingActivity<ActivityFingerprintPwdUnlockVerifyBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FingerprintPwdUnlockVerifyActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        // Unlike renewLoginText and the locked-out path, which call logoutRemote() with no
        // argument, the close icon passes false.
        binding.closeIcon.setOnClickListener { logoutRemote(false) }

        binding.renewLoginText.setOnSafeClick { restartApp() }

        binding.emailText.text = UserSession.getEmail()

        binding.fingerprintIcon.setOnSafeClick {
            startFingerprintVerify()
        }

        // The 200 ms delay lets the screen finish appearing before the system prompt opens.
        AppExecutors.postToMainDelayed({
            startFingerprintVerify()
        }, 200L)
    }

    private fun startFingerprintVerify() {
        FingerprintHelper.authenticate(
            activity = this,
            onSuccess = {
                MetricsUtil.recordCounter(411)
                MetricsUtil.recordUniqueCounter(412)
                finish()
            },
            onError = { canRetry ->
                ToastUtils2.showError(getString(R.string.fingerprint_pwd_verify_failed))
                // Out of attempts: turn fingerprint unlock off and log out
                if (!canRetry) {
                    // Turns fingerprint unlock off before logging out, so the next session does
                    // not return to this screen.
                    FingerprintHelper.disableFingerprint()
                    UnlockPwdUtil.saveUnlockMode(2)
                    switchAccount()
                }
            }
        )
    }

    private fun restartApp() {
        switchAccount()
    }

    private fun switchAccount() {
        logoutRemote()
    }

    /**
     * Left empty so that back cannot skip the verification.
     */
    override fun handleBack() {
        // Do nothing
    }

    override fun onResume() {
        super.onResume()

        // Saves the background time each time the screen resumes.
        UnlockPwdUtil.saveBackgroundTime()
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this)
            .setPaddingTopViews(binding.closeIcon)
            .apply {
                // SDK_INT must be greater than UPSIDE_DOWN_CAKE, so the navigation-bar margin
                // applies only from API 35 upward.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    setNavigationBarMarginViews(binding.renewLoginText)
                }
            }
            .apply()
    }
}
