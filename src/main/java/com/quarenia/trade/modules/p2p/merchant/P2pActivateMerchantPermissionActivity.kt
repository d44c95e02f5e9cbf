/*
 * Shows four prerequisites for P2P merchant permission: basic KYC, advanced or institution KYC
 * where the country supports it, any bound third-party verification, and enough available USDT for
 * the required margin. Each row's button turns into a disabled "met" badge once its rule holds, or
 * stays an active shortcut into the matching flow. KYC rows update from a KycStatusManager
 * callback registered in initViews and removed in onDestroy. The binding and deposit rows refresh
 * in onResume. Every row that finds its rule unmet clears the shared canSubmit flag, which feeds
 * the commit button. The fan progress view and rotating icon show how many rules are met.
 * Submitting needs the agreement checkbox and then sends the activation request, with SignCallback
 * handling the reply.
 */
package com.quarenia.trade.modules.p2p.merchant

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pActivateMerchantPermissionBinding
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.p2p.merchant.P2pActivateMerchantPermissionBody
import com.quarenia.trade.modules.account.kyc.activity.KycIdentityVerifyActivity
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.uicommon.extension.highlightTexts
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setStartDrawableRes
import com.quarenia.uicommon.utils.toast.ToastUtils2

class P2pActivateMerchantPermissionActivity : BaseViewBindingActivity<ActivityP2pActivateMerchantPermissionBinding>() {

    /**
     * Cleared by each update method whose rule is unmet; updateAdvancedKycButton and
     * updateDepositButton copy it into the commit button.
     */
    private var canSubmit = true
    /**
     * Result of the advanced-KYC rule from the last status callback; false until the first
     * callback, and read by updateProgressView.
     */
    private var kycPassed: Boolean = false

    override fun getTitleRes() = R.string.p2p_activate_merchant_permission

    @SuppressLint("ResourceAsColor")
    override fun initViews() {
        super.initViews()
        // The callback supplies both statuses; only updateAdvancedKycButton uses them, while the
        // other two updates query KycStatusManager directly.
        KycStatusManager.instance.register(this) { kycStatus, kycProStatus ->
            updateKycButton()
            updateAdvancedKycButton(kycStatus, kycProStatus)
            updateProgressView()
        }
        // Positions 0 and 1 of the highlighted spans open help articles; any other position does
        // nothing.
        binding.userAgreementText.highlightTexts { position ->
            when (position) {
                0 -> CommonHybridActivity.jump(this, LinkUrls.helpArticle31859057717401)
                1 -> CommonHybridActivity.jump(this, LinkUrls.helpArticle43966635347737)
                else -> Unit
            }
        }
        // A missing required margin is shown as "0".
        binding.merchantMarginText.setText(
            getString(
                R.string.p2p_merchant_margin_with_amount,
                P2pUserInfoManager.requireMargin ?: "0"
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a verification or deposit made in another screen shows
        // here when the user comes back.
        updateThirdPartyBinding()
        updateDepositButton()
        updateProgressView()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.juniorAuthenticationText.setOnSafeClick {
            KycUtils.jumpForStatus(this)
        }
        binding.advancedAuthenticationText.setOnSafeClick {
            KycIdentityVerifyActivity.launch(this)
        }
        binding.goBind2FaText.setOnSafeClick {
            DialogUtil.showPrompt(this@P2pActivateMerchantPermissionActivity)
        }
        binding.goRechargeText.setOnSafeClick {
            DepositDialogLauncher.showDialog(this, "", "USDT", true, true)
        }
        // Without the ticked checkbox only a toast appears and no request is sent.
        binding.commitButton.setOnSafeClick {
            if (!binding.agreementCheckBox.isChecked) {
                ToastUtils2.showDefault(getString(R.string.please_check_the_agreement))
            } else {
                // The request is subscribed with this activity passed in, and its result goes to
                // SignCallback.
                HttpRequestUtils.subscribeUntilDestroy(
                    this,
                    HttpRequestUtils.getApiService()
                        .activateMerchantPermission(P2pActivateMerchantPermissionBody("", "")),
                    SignCallback(this)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews.
        KycStatusManager.instance.unregister(this)
    }

    // Each of the four met requirements adds a quarter of the progress
    private fun calculateProgress(): Float {
        var count = 0
        if (KycStatusManager.isKycPassed()) {
            count++
        }
        // Counts only in supported countries, and institution KYC counts the same as a passed
        // advanced KYC.
        if (UserSession.isCountrySupportKycPro() && (KycStatusManager.isKycProPassed() || KycStatusManager.instance.isInstitutionKyc())) {
            count++
        }
        if (UserSession.hasAnyVerification()) {
            count++
        }
        // With basic KYC passed and enough USDT but nothing else, count is 2 and the result is
        // 0.5.
        if (hasEnoughUsdt()) {
            count++
        }
        return count * 0.25f
    }

    /**
     * Bound state disables the button and shows the stroke shape with the safety icon. Unbound
     * keeps it clickable and clears canSubmit. Both branches end with the primary tint.
     */
    private fun updateThirdPartyBinding() {
        with(binding.goBind2FaText) {
            if (UserSession.hasAnyVerification()) {
                setText(getString(R.string.third_party_accounts_bound))
                isEnabled = false
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary))
                background = (AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_stroke_w1_r4))
                setStartDrawableRes(R.drawable.ic_uniform_stroke_safety_s24, pxFromDpInt(14))
            } else {
                canSubmit = false
                setText(getString(R.string.go_bind))
                isEnabled = true
                background = AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_solid_r4)
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_text_white_primary))
            }
            backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary)
        }
    }

    /**
     * Same pattern for basic KYC; it runs only from the status callback, not from onResume.
     */
    private fun updateKycButton() {
        with(binding.juniorAuthenticationText) {
            if (KycStatusManager.isKycPassed()) {
                setText(getString(R.string.kyc_status_pass))
                isEnabled = false
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary))
                background = (AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_stroke_w1_r4))
                setStartDrawableRes(R.drawable.ic_uniform_stroke_safety_s24, pxFromDpInt(14))
            } else {
                canSubmit = false
                setText(getString(R.string.go_to_authentication))
                isEnabled = true
                background = AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_solid_r4)
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_text_white_primary))
            }
            backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary)
        }
    }

    private fun updateAdvancedKycButton(kycStatus: KycStatus, kycProStatus: KycProStatus) {
        // Needs a supported country plus either institution status or kycProStatus equal to
        // "pass"; e.g. a supported country with kycProStatus "pending" and no institution gives
        // false.
        kycPassed = UserSession.isCountrySupportKycPro()
                && (kycStatus.isInstitution || kycProStatus.kycProStatus == "pass")
        with(binding.advancedAuthenticationText) {
            if (kycPassed) {
                setText(getString(R.string.kyc_status_pass))
                // The label beside the row names which of the two ways the rule was met.
                binding.advancedKycText.setText(
                    if (kycStatus.isInstitution) getString(R.string.institution_verified)
                    else getString(R.string.kyc_advanced_certification)
                )
                isEnabled = false
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary))
                background = AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_stroke_w1_r4)
                backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary)
                setStartDrawableRes(R.drawable.ic_uniform_stroke_safety_s24, pxFromDpInt(14))
            } else {
                canSubmit = false
                text = getString(R.string.go_to_authentication)
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_text_white_primary))
                background = AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_solid_r4)
                // In an unsupported country the row can't be acted on: the button is disabled and
                // tinted grey, a notice is shown, and the fan view is put into its disabled look.
                if (!UserSession.isCountrySupportKycPro()) {
                    binding.advancedKycNotSupportText.visibility = View.VISIBLE
                    isEnabled = false
                    backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_disable)
                    binding.fanProgressView.setDisable(true)
                } else {
                    binding.advancedKycNotSupportText.visibility = View.GONE
                    isEnabled = true
                    backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary)
                }
            }
        }
        // Copies the flag as it stands after this row and any rows already checked.
        binding.commitButton.isEnabled = canSubmit
    }

    private fun updateDepositButton() {
        with(binding.goRechargeText) {
            if (hasEnoughUsdt()) {
                setText(getString(R.string.meeted))
                isEnabled = false
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary))
                // The shortfall notice is visible only while the margin isn't covered.
                binding.marginNotBalanceText.visibility = View.GONE

                background =
                    AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_stroke_w1_r4)
                setStartDrawableRes(R.drawable.ic_uniform_stroke_safety_s24, pxFromDpInt(14))
            } else {
                canSubmit = false
                binding.marginNotBalanceText.visibility = View.VISIBLE
                setText(getString(R.string.go_recharge))
                isEnabled = true
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_text_white_primary))

                background = AppCompatResources.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_solid_r4)
            }
            backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary)
        }
        binding.commitButton.isEnabled = canSubmit
    }

    private fun hasEnoughUsdt(): Boolean {
        // Reads the cached "USDT" entry for account key "0"; a missing map or asset is treated as
        // an available amount of "0".
        val asset = TradeDataCache.getInstance().getAssets("0")?.get("USDT")
        // Both sides are strings compared by isGreaterOrEqual, and a missing required margin is
        // treated as "0".
        return (asset?.available ?: "0").isGreaterOrEqual(
            P2pUserInfoManager.requireMargin ?: "0"
        )
    }

    private fun updateProgressView() {
        // The icon is greyed only when advanced KYC hasn't passed and the country doesn't support
        // it.
        binding.applyProgressIcon.imageTintList =
            ContextCompat.getColorStateList(
                this,
                if (!kycPassed && !UserSession.isCountrySupportKycPro()) {
                    R.color.color_disable
                } else {
                    R.color.p2p_merchant_apply_progress_start_color
                }
            )
        // With three rules met, progress is 0.75 and the icon rotation is 0.75 × 240 − 120 = 60
        // degrees.
        val progress = calculateProgress()
        // Full progress turns the commit button on whatever canSubmit holds; below 1 the button
        // keeps the state the row updates gave it.
        if (progress == 1f) {
            binding.commitButton.isEnabled = true
        }
        binding.fanProgressView.setProgress(progress)
        // Maps progress 0..1 onto an arc from -120 to 120 degrees
        binding.applyProgressIcon.rotation = progress * 240 + (-120)
    }

    /**
     * Holds the activity to build strings and start the next screen.
     */
    class SignCallback(private val activity: P2pActivateMerchantPermissionActivity) :
        CommonObserver<HttpResult<Void>>() {
        override fun onFailure(e: ResponseError?) {
            // Shows the server error message; e is nullable, so a null error passes a null
            // message.
            ToastUtils2.showDefault(e?.message)
        }

        override fun onSuccess(result: HttpResult<Void>) {
            ToastUtils2.showDefault(activity.getString(R.string.p2p_merchant_permission_sign_success))
            // Marks the merchant function as opening in the session before the P2P main screen is
            // started with refresh set.
            UserSession.setOpeningP2pMerchantFunction(true)
            P2pMainActivity.start(activity, refresh = true)
        }
    }

}
