/*
 * Lets a user who has passed both the identity and KYC-info checks apply for P2P merchant
 * permission by sending a contact and an optional remark. initViews styles the two verification
 * buttons from KycStatus, sets the remark counter and hint, and builds the tappable contract link.
 * initListeners wires navigation, the input length limits and the submit flow. Submit re-checks
 * both statuses, then the contact field, then the agreement box, before calling
 * activateMerchantPermission. On success it records the signed flag in UserSession and opens the
 * P2P main screen; on failure it only shows the server message.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pActivateMerchantPermissionBinding
import com.quarenia.trade.model.p2p.merchant.ActivateMerchantPermissionBody
import com.quarenia.trade.modules.account.kyc.activity.KycVerificationInfoActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.base.server.http.ApiClient
import androidx.core.content.ContextCompat
import com.quarenia.trade.utils.DrawableUtils
import com.quarenia.trade.base.server.http.HttpCallback
import android.text.InputFilter
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.uicommon.utils.SpannableBuilder
import com.quarenia.trade.utils.LocaleUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.utils.TextSpanUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.utils.extensions.setOnFastClickListener

class P2pActivateMerchantPermissionActivity : BaseViewBindingActivity<ActivityP2pActivateMerchantPermissionBinding>() {

    companion object {}

    override fun getTitleRes(): Int {
        return R.string.p2p_activate_merchant_permission
    }

    @SuppressLint("ResourceAsColor")
    override fun initViews() {
        super.initViews()
        // A passed check turns the button into a disabled outlined label in the primary colour;
        // otherwise it stays an enabled solid button with white text that starts verification. The
        // tint set at the end of this block applies in both cases.
        getBinding().btnIdentityVerify.apply {
            if (KycStatus.isKycPassed()) {
                text = getString(R.string.kyc_status_pass)
                isEnabled = false
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary))
                background = DrawableUtils.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_stroke_w1_r4)
            } else {
                text = getString(R.string.go_to_authentication)
                isEnabled = true
                background = DrawableUtils.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_solid_r4)
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_text_white_primary))
            }
            backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary)
        }
        // Same styling rule as the identity button, driven by the KYC-info status instead of the
        // identity status.
        getBinding().btnKycInfoVerify.apply {
            if (KycStatus.isKycInfoPassed()) {
                text = getString(R.string.kyc_status_pass)
                isEnabled = false
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary))
                background = DrawableUtils.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_stroke_w1_r4)
            } else {
                text = getString(R.string.go_to_authentication)
                isEnabled = true
                background = DrawableUtils.getDrawable(this@P2pActivateMerchantPermissionActivity, R.drawable.shape_round_solid_r4)
                setTextColor(ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_text_white_primary))
            }
            backgroundTintList = ContextCompat.getColorStateList(this@P2pActivateMerchantPermissionActivity, R.color.color_primary)
        }
        // Starts the remark counter at 0 / 600 before any typing; the watcher in initListeners
        // keeps it current after that.
        getBinding().tvRemarkCount.text = getString(R.string.slash_two_params_with_space, "0", "600")
        val contract = getString(R.string.p2p_sign_contract)
        val contractMatch = getString(R.string.p2p_sign_contract_match)
        // The appended match text gets the positive colour, and tapping the built link opens the
        // support article for the current language code in CommonHybridActivity.
        val builder = SpannableBuilder(this, contract)
            .addText(contractMatch)
            .setColorRes(R.color.color_positive)
        getBinding().tvSignContract.text = builder.buildLink(getBinding().tvSignContract) {
            CommonHybridActivity.jump(this, "https://support.exchange.example/hc/${LocaleUtils.languageCode()}/articles/31859057717401")
        }
        val spannableContactInfo = TextSpanUtils.highlightText(getString(R.string.contact_information), this)
        getBinding().tvContactInfoTitle.text = spannableContactInfo
        // The hint states the same 600-character limit that the remark watcher enforces.
        val hintContactInfo = getString(R.string.limit_character_count, 600)
        getBinding().etRemark.hint = hintContactInfo
    }

    override fun initListeners() {
        super.initListeners()
        getBinding().ivBack.setOnFastClickListener() { finish() }
        // KycUtils decides where to go based on the current verification status.
        getBinding().btnIdentityVerify.setOnFastClickListener() { KycUtils.jumpForStatus(this) }
        getBinding().btnKycInfoVerify.setOnFastClickListener() {
            startActivity(Intent(this, KycVerificationInfoActivity::class.java))
        }

        // Contact info is capped at 60 characters by the input filter itself, so typing or pasting
        // can never make it longer.
        getBinding().etContactInfo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(60))
        getBinding().etRemark.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("StringFormatMatches")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text over 600 characters, for example a 650-character paste, is cut to its first
                // 600 and the cursor is placed at the end. setText fires this watcher again with
                // exactly 600 characters, and that second pass takes the else branch and shows 600
                // / 600.
                if (s.toString().length > 600) {
                    getBinding().etRemark.setText(s?.subSequence(0, 600))
                    getBinding().etRemark.setSelection(600)
                } else {
                    getBinding().tvRemarkCount.text = getString(R.string.slash_two_params_with_space, s.toString().length, "600")
                }
            }
        })
        getBinding().btnSubmit.setOnFastClickListener() {
            // Both statuses are read again on each tap rather than taken from the button state set
            // in initViews.
            if (KycStatus.isKycPassed() && KycStatus.isKycInfoPassed()) {
                // The checks run in this order, and the first one that fails shows its toast and
                // stops the submit; the remark is allowed to be empty.
                if (TextUtils.isEmpty(getBinding().etContactInfo.text)) {
                    ToastUtils.show(getString(R.string.p2p_input_contact_info_tip))
                    return@setOnFastClickListener
                }
                if (!getBinding().cbAgreement.isChecked) {
                    ToastUtils.show(getString(R.string.p2p_check_user_agreement_tip))
                    return@setOnFastClickListener
                }
                // Sends the contact and remark text exactly as typed, with no trimming.
                ApiClient.request(
                    this,
                    ApiClient.getInstance().getApi().activateMerchantPermission(
                        ActivateMerchantPermissionBody(
                            getBinding().etContactInfo.text.toString(),
                            getBinding().etRemark.text.toString()
                        )
                    ),
                    object : HttpCallback<HttpResult<Void>>() {

                        override fun onSuccess(t: HttpResult<Void>) {
                            ToastUtils.show(getString(R.string.p2p_merchant_permission_sign_success))
                            // The user is marked as a signed merchant locally before the P2P main
                            // screen is opened.
                            UserSession.setMerchantSigned(true)
                            P2pMainActivity.start(this@P2pActivateMerchantPermissionActivity)
                        }

                        override fun onFailure(responseError: ResponseError?) {
                            // The error may be null, in which case a null message is passed to the
                            // toast.
                            ToastUtils.show(responseError?.message)
                        }
                    }
                )
            } else {
                ToastUtils.show(getString(R.string.p2p_complete_verification_tip))
            }
        }
    }
}
