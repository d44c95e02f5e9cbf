/*
 * Drives the account security settings screen: each row opens a detail activity, a hybrid web
 * page, a dialog or a network request, and every status indicator is repainted from UserSession.
 * initViews attaches the listeners once. onResume and the UpdateUserInfoEvent subscriber both call
 * refreshSecurityStatus, so changes saved to UserSession elsewhere reach the views. Gesture and
 * fingerprint unlock exclude each other here: turning one on is refused while the other is
 * enabled, and enabling either first passes through VerifyDialog, whose result returns through
 * onVerifyResult keyed by a tag string. The activity registers with EventBus in setupListeners and
 * finishes itself when a LogoutEvent arrives.
 */
package com.quarenia.trade.modules.account.safety

import android.content.Context
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityAccountSecurityBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.UpdateUserInfoEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.safety.TradePasswordOpeningBody
import com.quarenia.trade.model.payment.body.PaymentEnableStatusBody
import com.quarenia.trade.modules.account.safety.device.DeviceManageActivity
import com.quarenia.trade.modules.account.safety.dialog.VerifyDialog
import com.quarenia.trade.modules.account.safety.email.EmailVerificationInfoActivity
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdSettingActivity
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdVerifyActivity
import com.quarenia.trade.modules.account.safety.mobile.MobileVerificationInfoActivity
import com.quarenia.trade.modules.account.safety.phishing.AntiPhishingInfoActivity
import com.quarenia.trade.modules.account.safety.resetpassword.ResetLoginPwdEmailVerifyActivity
import com.quarenia.trade.modules.account.safety.totp.TotpVerificationInfoActivity
import com.quarenia.trade.modules.account.safety.tradepassword.TradePasswordSettingActivity
import com.quarenia.trade.modules.account.safety.webauthn.WebauthnInfoActivity
import com.quarenia.trade.modules.account.safety.withdrawpassword.WithdrawPasswordDetailActivity
import com.quarenia.trade.modules.account.safety.withdrawpassword.WithdrawPasswordInputActivity
import com.quarenia.trade.modules.account.signoff.SignOffApplyActivity
import com.quarenia.trade.modules.account.thirdparty.ThirdPartyBindingActivity
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.FingerprintHelper
import com.quarenia.trade.utils.GesturePasswordHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UnlockPwdUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.logoutRemote
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.SimpleDialogBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementing VerifyDialogListener is how the VerifyDialog instances shown by this screen hand
 * their outcome back, through onVerifyResult with the tag they were shown with.
 */
class AccountSafetyActivity : BaseViewBindingActivity<ActivityAccountSecurityBinding>(),
    VerifyDialog.VerifyDialogListener {

    /**
     * Only wires handlers and sets the visibility that depends on device fingerprint support;
     * every view that depends on account state is painted later by refreshSecurityStatus.
     */
    override fun initViews() {
        binding.backImage.setOnClickListener { finish() }
        binding.emailFrame.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, EmailVerificationInfoActivity::class.java))
        }
        binding.clMobile.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, MobileVerificationInfoActivity::class.java))
        }
        binding.clTotp.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, TotpVerificationInfoActivity::class.java))
        }
        binding.clWebauthn.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, WebauthnInfoActivity::class.java))
        }
        binding.phishingFrame.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, AntiPhishingInfoActivity::class.java))
        }
        binding.freezeAccountFrame.setOnSafeClick {
            // Freezing the account is handled by a hybrid web page, not a native screen.
            CommonHybridActivity.jump(this, LinkUrls.forbidBasicInfo)
        }
        // Changing the login password goes through the email-verification reset flow, so it needs
        // the original email; without one the user only sees the no-email dialog.
        binding.passwordStrengthFrame.setOnSafeClick {
            if (UserSession.hasOriginEmail()) {
                navigateResetLoginPassword()
            } else {
                showNoEmailDialog()
            }
        }
        // An unchecked switch means the user is turning gesture lock on. Trace: login password
        // set, switch unchecked, fingerprint enabled → an explanatory dialog only, nothing
        // changes; fingerprint off → VerifyDialog tagged for gesture setup. A checked switch sends
        // the user to verify the gesture before closing it. With no login password, the user is
        // asked to set one through the reset flow, or gets the no-email dialog.
        ViewUtils.setSwitchButtonClickListener(binding.gesturePasswordSwitch) {
            if (UserSession.isHasSetLoginPassword()) {
                if (!binding.gesturePasswordSwitch.isChecked) {
                    if (FingerprintHelper.isFingerprintEnabled) {
                        SimpleDialogBuilder(this)
                            .setAlertWithIcon(true)
                            .setContentRes(R.string.gesture_and_fingerprint_pwd_close_fingerprint_pwd)
                            .setNegativeButtonRes(R.string.i_know)
                            .show()
                    } else {
                        showGestureVerifyDialog()
                    }
                } else {
                    // Closing needs the existing gesture to be verified first; the switch is
                    // brought back in line with the stored pattern by refreshGestureSwitch on
                    // resume.
                    GesturePwdVerifyActivity.startVerifyForClose(this)
                }
            } else {
                if (UserSession.hasOriginEmail()) {
                    ConfirmDialogBuilder(this)
                        .setAlertWithIcon(true)
                        .setContentRes(R.string.please_setting_password_before_gesture)
                        .setPositiveButtonResWithListener(R.string.go_set) { di, _ ->
                            di.dismiss()
                            navigateResetLoginPassword()
                        }
                        .show()
                } else {
                    showNoEmailDialog()
                }
            }
        }
        binding.changeGesturePasswordText.setOnSafeClick {
            // Changing the gesture also requires verifying the current one before the setting
            // screen opens.
            GesturePwdVerifyActivity.startVerifyForSetting(this)
        }
        // The second argument selects the unlock type: 1 is the gesture lock, 2 the fingerprint
        // lock, the same codes showDelayPicker receives.
        binding.gesturePasswordLockDurationText.text = UnlockPwdUtil.getAwakeDurationText(this, 1)
        binding.gesturePasswordLockDurationLayout.setOnSafeClick {
            showDelayPicker(1)
        }
        binding.clFingerprintLockDuration.setOnSafeClick {
            showDelayPicker(2)
        }
        // The whole fingerprint section depends on device support; when it is absent all three
        // fingerprint views are hidden and the switch listener is never attached.
        if (FingerprintHelper.canUseFingerprint) {
            binding.fingerprintLockDurationText.text = UnlockPwdUtil.getAwakeDurationText(this, 2)
            binding.dividerFingerprint.visibility = View.VISIBLE
            // The lock-duration row is meaningful only while fingerprint unlock is on;
            // refreshFingerprintSwitch keeps this visibility updated afterwards.
            binding.clFingerprintLockDuration.visibility = if (FingerprintHelper.isFingerprintEnabled) View.VISIBLE else View.GONE
            // Mirrors the gesture switch: an unchecked switch means turning fingerprint on, which
            // is refused while a gesture pattern is stored, and both paths need a login password.
            binding.fingerprintPasswordSwitch.setSwitchButtonFunctionListener() {
                if (UserSession.isHasSetLoginPassword()) {
                    if (!binding.fingerprintPasswordSwitch.isChecked) {
                        if (GesturePasswordHelper.hasStoredPattern()) {
                            SimpleDialogBuilder(this)
                                .setAlertWithIcon(true)
                                .setContentRes(R.string.gesture_and_fingerprint_pwd_close_gesture_pwd)
                                .setNegativeButtonRes(R.string.i_know)
                                .show()
                        } else {
                            verifyFingerprintSetup()
                        }
                    } else {
                        // Turning fingerprint off requires a successful fingerprint check. In the
                        // failure callback, inputError true only shows the error toast; inputError
                        // false also disables fingerprint unlock and logs the user out remotely
                        // without a toast.
                        FingerprintHelper.authenticate(
                            this,
                            {
                                FingerprintHelper.disableFingerprint()
                                refreshFingerprintSwitch()
                                ToastUtils2.showNotice(getString(R.string.fingerprint_pwd_closed))
                            },
                            { inputError ->
                                ToastUtils2.showError(getString(R.string.fingerprint_pwd_verify_failed))
                                if (!inputError) {
                                    FingerprintHelper.disableFingerprint()
                                    logoutRemote(showToast = false)
                                }
                            }
                        )
                    }
                } else {
                    if (UserSession.hasOriginEmail()) {
                        ConfirmDialogBuilder(this)
                            .setAlertWithIcon(true)
                            .setContentRes(R.string.please_setting_password_before_fingerprint)
                            .setPositiveButtonResWithListener(R.string.go_set) { di, _ ->
                                di.dismiss()
                                navigateResetLoginPassword()
                            }
                            .show()
                    } else {
                        showNoEmailDialog()
                    }
                }
            }
        } else {
            // Without fingerprint support the switch is never wired, so hiding the frame keeps it
            // out of reach.
            binding.fingerprintPasswordFrame.visibility = View.GONE
            binding.dividerFingerprint.visibility = View.GONE
            binding.clFingerprintLockDuration.visibility = View.GONE
        }
        binding.deviceManageFrame.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, DeviceManageActivity::class.java))
        }
        binding.withdrawAuditFrame.setOnSafeClick {
            // While payment is open, the withdraw audit row cannot be used; the dialog offers to
            // close payment through requestClosePayment instead.
            if (UserSession.isOpeningPayment()) {
                ConfirmDialogBuilder(this)
                    .setAlertWithIcon(true)
                    .setTitleRes(R.string.temporarily_unavailable)
                    .setContentRes(R.string.close_withdraw_audit_after_close_payment)
                    .setPositiveButtonResWithListener(R.string.payment_close) { di, _ ->
                        requestClosePayment()
                        di.dismiss()
                    }
                    .show()
            } else {
                // With payment closed, the multiple-account page opens as a hybrid web page.
                CommonHybridActivity.jump(this, LinkUrls.multipleAccountInfo)
            }
        }
        binding.thirdPartyBindingFrame.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, ThirdPartyBindingActivity::class.java))
        }
        binding.signOffFrame.setOnSafeClick {
            startActivity(Intent(this@AccountSafetyActivity, SignOffApplyActivity::class.java))
        }
        binding.officialVerificationFrame.setOnSafeClick {
            CommonHybridActivity.jump(this, LinkUrls.officialVerification)
        }
        // Purely informational: the text is visible only while refreshPaymentVisibility finds a
        // withdraw password reset in progress, and the dialog only confirms that it was submitted.
        binding.withdrawPasswordResetText.setOnSafeClick {
            SimpleDialogBuilder(this)
                .setAlertWithIcon(true)
                .setTitleRes(R.string.withdraw_password_reset)
                .setContentRes(R.string.withdraw_password_reset_submitted)
                .setPositiveButtonResWithListener(R.string.confirm) { di, _ ->
                    di.dismiss()
                }
                .show()
        }
        // Three cases: an existing withdraw password opens its detail page; no verification method
        // at all shows the shared prompt; otherwise the input screen opens in add mode.
        binding.withdrawPasswordFrame.setOnSafeClick {
            if (UserSession.hasWithdrawPassword()) {
                startActivity(Intent(this, WithdrawPasswordDetailActivity::class.java))
            } else if (!UserSession.hasAnyVerification()) {
                DialogUtil.showPrompt(this)
            } else {
                WithdrawPasswordInputActivity.start(this, "type_add_password")
            }
        }
        // The spinner is cleared after a fixed 1000 ms, not when the sync finishes.
        binding.swipeRefreshLayout.setOnRefreshListener {
            RemoteDataSyncer.syncUserInfo()
            AppExecutors.postToMainDelayed( { binding.swipeRefreshLayout.isRefreshing = false }, 1000L )
        }
        // This switch is visible only when a trade password exists (see
        // refreshTradePasswordViews). An open trade password is closed on a separate screen, while
        // opening is a single API call made here.
        binding.tradePasswordSwitch.setSwitchButtonFunctionListener() {
            if (UserSession.isOpeningTradePassword()) {
                TradePasswordSettingActivity.launchClose(this)
            } else {
                requestOpenTradePassword()
            }
        }
        // This frame is clickable only while no trade password exists, because
        // refreshTradePasswordViews turns clickability off otherwise. Setting one needs at least
        // one verification method.
        binding.tradePasswordFrame.setOnSafeClick { 
            if (!UserSession.hasAnyVerification()) {
                DialogUtil.showPrompt(this)
            } else {
                TradePasswordSettingActivity.launch(this)
            }
        }
        // This row is shown only while the trade password is open, and it leads to the same
        // setting screen.
        binding.tradePasswordOperateFrame.setOnSafeClick {
            TradePasswordSettingActivity.launch(this)
        }
        // Runs on every initViews call; showWebauthnGuide itself skips accounts that already have
        // WebAuthn.
        showWebauthnGuide()
    }

    override fun setupListeners() {
        super.setupListeners()
        // Subscription is needed for the onLogoutEvent and onUserInfoUpdate handlers below to
        // receive anything.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume repaints state changed by the child screens this page
        // launches, for example after setting a gesture or binding TOTP.
        refreshSecurityStatus()
    }

    /**
     * Runs the same email check as the password-strength row: the reset flow when the original
     * email exists, otherwise the no-email dialog.
     */
    fun onEmailSecurityClick() {
        if (UserSession.hasOriginEmail()) {
            navigateResetLoginPassword()
        } else {
            showNoEmailDialog()
        }
    }

    /**
     * The tags must match the strings passed in showGestureVerifyDialog and
     * verifyFingerprintSetup; any other tag is ignored. For fingerprint, a passed verification
     * still needs a successful system fingerprint check before enabling, and the gesture switch is
     * repainted too.
     */
    override fun onVerifyResult(tag: String?) {
        if (tag == "tag_verify_for_set_gesture_pwd") {
            GesturePwdSettingActivity.start(this)
        } else if (tag == "tag_verify_for_set_fingerprint") {
            FingerprintHelper.authenticate(
                this,
                {
                    FingerprintHelper.enableFingerprint()
                    refreshGestureSwitch()
                    refreshFingerprintSwitch()
                    ToastUtils2.showNotice(getString(R.string.fingerprint_already_open))
                },
                {
                    ToastUtils2.showError(getString(R.string.fingerprint_pwd_verify_failed))
                }
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Leaving the security page open after logout would show stale account data, so it closes.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent?) {
        // Nothing in this file disables swipe refresh; this only makes sure it is enabled once
        // user info has been updated.
        refreshSecurityStatus()
        binding.swipeRefreshLayout.isEnabled = true
    }

    /**
     * Each step reads UserSession on its own and paints one group of views, so the full screen
     * reflects the cached account state after a resume or a user-info update.
     */
    private fun refreshSecurityStatus() {
        refreshBindingText()
        refreshIdentityStatus()
        refreshKycStatus()
        refreshWebauthnStatus()
        refreshGestureSwitch()
        refreshFingerprintSwitch()
        refreshLoginPasswordLevel()
        refreshPaymentVisibility()
        refreshTradePasswordViews()
    }

    private fun refreshBindingText() {
        // Shows the bound address, or the unbind label when no original email exists.
        binding.emailText.setText(
            if (UserSession.hasOriginEmail()) UserSession.getEmail() else getString(R.string.unbind)
        )
    }

    private fun refreshGestureSwitch() {
        // The switch and the change-gesture and duration rows both follow whether a pattern is
        // stored, so they appear and disappear together.
        binding.gesturePasswordSwitch.isChecked = GesturePasswordHelper.hasStoredPattern()
        binding.gesturePasswordOperateLayout.visibility =
            if (GesturePasswordHelper.hasStoredPattern()) View.VISIBLE else View.GONE
    }

    private fun refreshFingerprintSwitch() {
        binding.fingerprintPasswordSwitch.isChecked = FingerprintHelper.isFingerprintEnabled
        // The duration text is re-read too, because enabling fingerprint makes its row visible.
        binding.fingerprintLockDurationText.text =
            UnlockPwdUtil.getAwakeDurationText(this, 2)
        binding.clFingerprintLockDuration.visibility =
            if (FingerprintHelper.isFingerprintEnabled) View.VISIBLE else View.GONE
    }

    private fun refreshWebauthnStatus() {
        binding.ivWebauthnStatus.setImageResource(
            if (UserSession.isHasWebauthn()) R.drawable.ic_kyc_correct else R.drawable.ic_circle_incorrect_s16
        )
    }

    private fun refreshIdentityStatus() {
        // Despite the method name, this shows the TOTP status icon: a check mark when TOTP is
        // bound, a cross otherwise.
        binding.ivTotpStatus.setImageResource(
            if (UserSession.isHasTotpAuth()) R.drawable.ic_kyc_correct else R.drawable.ic_circle_incorrect_s16
        )
    }

    private fun refreshKycStatus() {
        // Despite the method name, this shows the mobile-binding status icon.
        binding.ivMobileStatus.setImageResource(
            if (UserSession.hasOriginMobile()) R.drawable.ic_kyc_correct else R.drawable.ic_circle_incorrect_s16
        )
    }

    /**
     * Three states. With a password that is open: switch visible and checked, operate row visible,
     * frame not clickable. With a password that is closed: switch unchecked, operate row hidden.
     * With no password: the arrow shows instead of the switch and the frame becomes clickable.
     */
    private fun refreshTradePasswordViews() {
        val hasTradePassword = UserSession.hasTradePassword()
        if (hasTradePassword) {
            binding.tradePasswordSwitch.visibility = View.VISIBLE
            binding.tradePasswordArrowText.visibility = View.GONE
            binding.tradePasswordOperateFrame.visibility =
                if (UserSession.isOpeningTradePassword()) View.VISIBLE else View.GONE
            binding.tradePasswordSwitch.isChecked = UserSession.isOpeningTradePassword()
            binding.tradePasswordFrame.isClickable = false
        } else {
            binding.tradePasswordSwitch.visibility = View.GONE
            binding.tradePasswordArrowText.visibility = View.VISIBLE
            binding.tradePasswordOperateFrame.visibility = View.GONE
            binding.tradePasswordFrame.isClickable = true
        }
    }

    /**
     * Only "low", "middle" and "high" are matched, each to its own signal icon and label; any
     * other level leaves the text and icons as they were. With no login password, a warning dot
     * and the set-password label are shown.
     */
    private fun refreshLoginPasswordLevel() {
        with(binding.passwordStrengthContentText) {
            if (UserSession.isHasSetLoginPassword()) {
                when (UserSession.getUserInfo().loginPasswordLevel) {
                    "low" -> {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_signal_weak,
                            0,
                            R.drawable.ic_arrow_end_s12_text_color_quaternary,
                            0
                        )
                        setText(R.string.login_pwd_level_low)
                    }
                    "middle" -> {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_signal_medium,
                            0,
                            R.drawable.ic_arrow_end_s12_text_color_quaternary,
                            0
                        )
                        setText(R.string.login_pwd_level_middle)
                    }
                    "high" -> {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_signal_strong,
                            0,
                            R.drawable.ic_arrow_end_s12_text_color_quaternary,
                            0
                        )
                        setText(R.string.login_pwd_level_high)
                    }
                }
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.shape_circle_solid_s6_volcano,
                    0,
                    R.drawable.ic_arrow_end_s12_text_color_quaternary,
                    0
                )
                setText(R.string.setting_password)
            }
        }
    }

    private fun refreshPaymentVisibility() {
        // Only the reset-in-progress state is reflected here; the withdraw password row itself is
        // not changed.
        binding.withdrawPasswordResetText.visibility =
            if (UserSession.isWithdrawPasswordResetting()) View.VISIBLE else View.GONE
    }

    private fun requestOpenTradePassword() {
        // The progress dialog is dismissed in onFinish, so it closes on success and failure alike.
        showProgressDialog()
        HttpRequestUtils.request(
            this,
            HttpRequestUtils.getApi().putTradePasswordOpen(TradePasswordOpeningBody(true)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showError(responseError.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.trade_password_open_success))
                    // The cached user info is updated locally rather than re-synced, so the views
                    // refreshed next read the new opening flag. If the cache is null, the views
                    // still refresh but show the old state.
                    val userInfo = UserSession.getUserInfo()
                    if (userInfo != null) {
                        userInfo.setOpeningTradePassword(true)
                        UserSession.saveUserInfo(userInfo)
                    }
                    refreshTradePasswordViews()
                }
            }
        )
    }

    /**
     * Only the cached payment flag is changed on success; no view is repainted because the
     * withdraw audit row reads isOpeningPayment when it is tapped.
     */
    private fun requestClosePayment() {
        showProgressDialog()
        HttpRequestUtils.request(
            this,
            HttpRequestUtils.getApi().putPaymentEnableStatus(PaymentEnableStatusBody(false)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showError(responseError.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.payment_function_closed))
                    UserSession.setOpeningPayment(false)
                }
            }
        )
    }

    private fun showNoEmailDialog() {
        // The dialog only dismisses itself; it does not navigate anywhere.
        ConfirmDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_large_failed, R.color.color_error)
            .setTitleRes(R.string.request_failed)
            .setContentRes(R.string.no_email_and_cant_change_login_pwd)
            .setPositiveButtonResWithListener(R.string.setting_page_title) { di, _ ->
                di.dismiss()
            }
            .show()
    }

    private fun navigateResetLoginPassword() {
        // Every call site in this file checks hasOriginEmail first; the ?: only keeps the argument
        // non-null.
        ResetLoginPwdEmailVerifyActivity.start(
            this,
            UserSession.getOriginEmail() ?: "",
            true
        )
    }

    private fun showGestureVerifyDialog() {
        // Closes the loop through onVerifyResult, where this tag starts GesturePwdSettingActivity.
        VerifyDialog.show(
            supportFragmentManager,
            getString(R.string.gesture_pwd_set_verify_content),
            "tag_verify_for_set_gesture_pwd"
        )
    }

    private fun verifyFingerprintSetup() {
        // When fingerprint is not available on the system side, the user is pointed to the system
        // settings instead of being asked to verify.
        if (FingerprintHelper.isFingerprintAvailable) {
            VerifyDialog.show(
                supportFragmentManager,
                getString(R.string.fingerprint_pwd_set_verify_content),
                "tag_verify_for_set_fingerprint"
            )
        } else {
            SimpleDialogBuilder(this)
                .setAlertWithIcon(true)
                .setContentRes(R.string.fingerprint_pwd_setting_in_system_guide)
                .setPositiveButtonResWithListener(R.string.go_now) { di, _ ->
                    FingerprintHelper.openFingerprintSettings(this)
                    di.dismiss()
                }
                .show()
        }
    }

    // pwdType: 1 for the gesture password, 2 for the fingerprint
    private fun showDelayPicker(pwdType: Int) {
        // The option labels are built fresh on each open.
        val options = buildDelayOptions()
        // The current duration text is passed to the picker as the selected entry and is also used
        // below to detect a real change.
        val selected = UnlockPwdUtil.getAwakeDurationText(this, pwdType)
        showRxDialogFragment(
            OptionPickerDialog.newInstance(options, selected)
                .setOnOptionSelected { option, value ->
                    if (option != selected) {
                        // Picking the entry already shown saves nothing. saveAwakeDuration takes
                        // only the picked value, and afterwards only the tapped row's text is
                        // re-read for the given pwdType.
                        UnlockPwdUtil.saveAwakeDuration(value)
                        if (pwdType == 1) {
                            binding.gesturePasswordLockDurationText.text =
                                UnlockPwdUtil.getAwakeDurationText(this, pwdType)
                        } else {
                            binding.fingerprintLockDurationText.text =
                                UnlockPwdUtil.getAwakeDurationText(this, pwdType)
                        }
                    }
                },
            supportFragmentManager
        )
    }

    private fun buildDelayOptions(): List<String> {
        // Six fixed choices in ascending order, from immediate up to one hour, reusing the minutes
        // and hours placeholder strings.
        return listOf(
            getString(R.string.right_now),
            getString(R.string.minutes_with_placeholder, 1),
            getString(R.string.minutes_with_placeholder, 5),
            getString(R.string.minutes_with_placeholder, 10),
            getString(R.string.minutes_with_placeholder, 30),
            getString(R.string.hours_with_placeholder, 1)
        )
    }

    private fun showWebauthnGuide() {
        if (UserSession.isHasWebauthn()) {
            // If already set up, no need to show the intro guide
            return
        }
        // Three guide pages, each made of a title, a description and an image, shown in the order
        // they are added.
        val items = arrayListOf<GuideItem>()
        items.add(
            GuideItem(
                getString(R.string.webauthn_guide_title_1),
                getString(R.string.webauthn_guide_description_1),
                R.drawable.img_webauthn_guide_1
            )
        )
        items.add(
            GuideItem(
                getString(R.string.webauthn_guide_title_2),
                getString(R.string.webauthn_guide_description_2),
                R.drawable.img_webauthn_guide_2
            )
        )
        items.add(
            GuideItem(
                getString(R.string.webauthn_guide_title_3),
                getString(R.string.webauthn_guide_description_3),
                R.drawable.img_webauthn_guide_3
            )
        )
        // The string key and the flag are passed through to FunctionGuideDialog as given; how they
        // decide whether the guide appears is handled there.
        FunctionGuideDialog.showSimple(
            supportFragmentManager,
            true,
            "webauthn_guide_showed",
            getString(R.string.webauthn),
            getString(R.string.try_new_function),
            items
        )
    }

    companion object {
        @CheckLogin
        @JvmStatic
        fun jump(context: Context) {
            context.startActivity(Intent(context, AccountSafetyActivity::class.java))
        }
    }
}
