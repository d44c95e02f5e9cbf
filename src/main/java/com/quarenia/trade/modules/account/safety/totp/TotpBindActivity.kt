/*
 * Binds a new TOTP authenticator or replaces the current one, once the verification steps run by
 * BaseVerifyActivity are passed. Tokens from those steps are kept in viewModel, and moving through
 * numbered steps there drives onOtherStep. Step 3 shows the info fragment and the newbie guide,
 * and step 4 shows the code entry fragment. The entered code is sent with both tokens to the bind
 * or update endpoint, depending on whether the session already has TOTP. On success the session
 * user info is marked as having TOTP and the screen closes.
 */
package com.quarenia.trade.modules.account.safety.totp

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.google.UpdateGoogleAuthBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.modules.account.safety.captcha.TotpCaptchaFragment
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TotpBindActivity : BaseVerifyActivity(),
    TotpInfoFragment.TotpInfoListener,
    TotpCaptchaFragment.OnTotpCompleteListener {

    companion object Launcher

    /**
     * Both argument values depend on the session flag: "edit_totp" when TOTP is already set,
     * otherwise "add_totp".
     */
    override fun getFirstArgValue(): String =
        if (UserSession.isHasTotpAuth()) "edit_totp" else "add_totp"

    override fun getSecondArgValue(): String =
        if (UserSession.isHasTotpAuth()) "edit_totp" else "add_totp"

    /**
     * The info fragment is the one treated as current, found by the same tag that onOtherStep adds
     * it with.
     */
    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag("tag_totp_info_fragment")
    }

    /**
     * The email code token is kept for the bind request. If the account has no other verification
     * method, no operate token will follow, so the flow moves straight to step 3.
     */
    override fun onEmailTokenReceived(emailCodeToken: String) {
        viewModel.emailCodeToken = emailCodeToken

        if (!UserSession.hasAnyVerification()) {
            viewModel.setStep(3)
        }
    }

    /**
     * Receiving the operate token ends the verification steps and opens the info step.
     */
    override fun onOperateTokenReceived(operateToken: String) {
        viewModel.setOperateToken(operateToken)
        viewModel.setStep(3)
    }

    /**
     * Called from the info fragment's listener to move to code entry.
     */
    override fun onNextStep() {
        viewModel.setStep(4)
    }

    /**
     * Sends the six-field-free request body in order: entered code, email code token, operate
     * token, all taken from viewModel at call time.
     */
    private fun bindTotp(verificationCode: String) {
        val observable =
            HttpRequestUtils.getApiService().bindGoogle(
                UpdateGoogleAuthBody(
                    verificationCode,
                    viewModel.emailCodeToken,
                    viewModel.getOperateToken()
                )
            )
        // The subscription is tied to the activity's destruction; on failure the error is shown
        // and the user stays on code entry to retry.
        HttpRequestUtils.subscribeUntilDestroy(this, observable, object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>?) {
                ToastUtils2.showNotice(getString(R.string.totp_bind_success))
                updateTotpState()
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.showError(e.message)
            }
        })
    }

    private fun updateTotp(verificationCode: String) {
        val observable =
            HttpRequestUtils.getApiService().updateGoogle(
                UpdateGoogleAuthBody(
                    verificationCode,
                    viewModel.emailCodeToken,
                    viewModel.getOperateToken()
                )
            )
        HttpRequestUtils.subscribeUntilDestroy(this, observable, object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>?) {
                ToastUtils2.showNotice(getString(R.string.totp_modify_success))
                updateTotpState()
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.showError(e.message)
            }
        })
    }

    /**
     * Updates the cached user info so later screens see TOTP as set; if no user info is held, the
     * null is passed straight back to setUserInfo.
     */
    private fun updateTotpState() {
        val userInfo = UserSession.getUserInfo()
        userInfo?.isHasTotpAuth = true
        UserSession.setUserInfo(userInfo)

        finish()
    }

    // 切换到对应的 Fragment
    override fun onOtherStep(step: Int, ft: FragmentTransaction) {
        // All four fragments are looked up by tag each time, so the branches below can tell first
        // entry from a return.
        val fragBeginning =
            supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getEmailTag())
        val fragPhoneCaptcha =
            supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getTotpTag())
        val fragAuthenticatorInfo =
            supportFragmentManager.findFragmentByTag("tag_totp_info_fragment")
        val fragAuthenticatorCaptcha =
            supportFragmentManager.findFragmentByTag("tag_totp_captcha_fragment")
        when (step) {
            // Step 3 is reached in two ways. On first entry the info fragment does not exist yet,
            // so the verification fragments are hidden and it is added. On return from step 4 the
            // code fragment is removed and the existing info fragment is shown again.
            3 -> {
                binding.questionSupportIcon.visibility = View.VISIBLE
                // Shown with defaultShow true on every entry to step 3, unlike the help icon,
                // which passes false.
                showNewbieGuide(true)
                if (fragAuthenticatorInfo == null) {
                    if (fragBeginning != null) {
                        ft.hide(fragBeginning)
                    }
                    if (fragPhoneCaptcha != null) {
                        ft.hide(fragPhoneCaptcha)
                    }
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fragment_container_view, TotpInfoFragment(), "tag_totp_info_fragment")
                } else {
                    if (fragAuthenticatorCaptcha != null) {
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .remove(fragAuthenticatorCaptcha)
                    }
                    ft.show(fragAuthenticatorInfo)
                }
            }
            // Each entry to step 4 adds a fresh code fragment under the same tag; the removal on
            // returning to step 3 keeps only one in the container.
            4 -> {
                if (fragAuthenticatorInfo != null) {
                    ft.hide(fragAuthenticatorInfo)
                }
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_container_view, TotpCaptchaFragment(), "tag_totp_captcha_fragment")
            }
            else -> {}
        }
    }

    /**
     * Whether the code binds or updates is decided by the session flag at the moment the code is
     * entered.
     */
    override fun onTotpEntered(verificationCode: String) {
        if (UserSession.isHasTotpAuth()) {
            updateTotp(verificationCode)
        } else {
            bindTotp(verificationCode)
        }
    }

    private fun showNewbieGuide(defaultShow: Boolean) {
        // Five pages, shown in this order, each pairing a title and description string with its
        // image.
        val guideList: MutableList<GuideItem> = ArrayList()

        guideList.add(
            GuideItem(
                this.getString(R.string.totp_newbie_guide_title_1),
                this.getString(R.string.totp_newbie_guide_description_1),
                R.drawable.img_totp_guide_1
            )
        )
        guideList.add(
            GuideItem(
                this.getString(R.string.totp_newbie_guide_title_2),
                this.getString(R.string.totp_newbie_guide_description_2),
                R.drawable.img_totp_guide_2
            )
        )
        guideList.add(
            GuideItem(
                this.getString(R.string.totp_newbie_guide_title_3),
                this.getString(R.string.totp_newbie_guide_description_3),
                R.drawable.img_totp_guide_3
            )
        )
        guideList.add(
            GuideItem(
                this.getString(R.string.totp_newbie_guide_title_4),
                this.getString(R.string.totp_newbie_guide_description_4),
                R.drawable.img_totp_guide_4
            )
        )
        guideList.add(
            GuideItem(
                this.getString(R.string.totp_newbie_guide_title_5),
                this.getString(R.string.totp_newbie_guide_description_5),
                R.drawable.img_totp_guide_5
            )
        )

        // The "totp_guide_showed2" key and defaultShow are passed through; how they decide whether
        // the dialog appears is left to FunctionGuideDialog.
        FunctionGuideDialog.showSimple(
            supportFragmentManager,
            defaultShow,
            "totp_guide_showed2",
            getString(R.string.newbie_guide),
            getString(R.string.start_now),
            guideList
        )
    }

    override fun initViews() {
        super.initViews()

        // The help icon reopens the guide with defaultShow false.
        binding.questionSupportIcon.setOnSafeClick {
            showNewbieGuide(false)
        }
    }
}
