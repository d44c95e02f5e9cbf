/*
 * Binds a new mobile number, or replaces an existing one, after the account verification steps run
 * by BaseVerifyActivity. The verification tokens received are stored in viewModel and move the
 * flow to STEP_INPUT_MOBILE. The input fragment's onCountrySelected stores countryCode and
 * originMobile and moves to STEP_INPUT_CAPTCHA. The captcha fragment's onCodeEntered sends those
 * fields with the code and both tokens to the add or edit endpoint. On success the cached user
 * info is updated and the screen closes. Whether the account already has a mobile
 * (UserSession.hasOriginMobile) selects the edit or add variant at every stage.
 */
package com.quarenia.trade.modules.account.safety.mobile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.safety.EditMobileBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.modules.account.safety.captcha.MobileCaptchaFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class MobileBindActivity : BaseVerifyActivity(), MobileInputFragment.OnMobileInputListener,
    MobileCaptchaFragment.OnCaptchaCompleteListener {

    /**
     * Filled only by onCountrySelected and read later by the captcha fragment arguments, the API
     * body and saveMobileAndFinish.
     */
    private var countryCode: String? = null
    private var originMobile: String? = null

    override fun onCountrySelected(countryCode: String, mobile: String) {
        this.countryCode = countryCode
        originMobile = mobile
        // go to captcha step
        viewModel.setStep(STEP_INPUT_CAPTCHA)
    }

    override fun onCodeEntered(code: String) {
        if (UserSession.hasOriginMobile()) {
            editMobile2(code)
        } else {
            addMobile2(code)
        }
    }

    override fun onEmailTokenReceived(token: String) {
        viewModel.setEmailToken(token)
        // When hasAnyVerification is false, the email token alone leads on to mobile input.
        // Otherwise the step changes only when the operate token arrives in
        // onOperateTokenReceived.
        if (!UserSession.hasAnyVerification()) {
            viewModel.setStep(STEP_INPUT_MOBILE)
        }
    }

    override fun onOperateTokenReceived(token: String) {
        viewModel.setOperateToken(token)
        viewModel.setStep(STEP_INPUT_MOBILE)
    }

    override fun getFirstArgValue(): String {
        // The argument values differ only by whether the account already has a mobile: edit values
        // when it does, add values when it does not.
        return if (UserSession.hasOriginMobile()) {
            "edit_old_mobile"
        } else {
            "add_mobile"
        }
    }

    override fun getSecondArgValue(): String {
        return if (UserSession.hasOriginMobile()) {
            "edit_mobile"
        } else {
            "add_mobile"
        }
    }

    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(TAG_MOBILE_INPUT_FRAGMENT)
    }

    /**
     * Handles only the two mobile steps. Any other step leaves the transaction untouched here.
     */
    override fun onOtherStep(step: Int, transaction: FragmentTransaction) {
        val vCodeFragment = supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getEmailTag())
        val gCodeFragment = supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getTotpTag())
        val mobileFragment = supportFragmentManager.findFragmentByTag(TAG_MOBILE_INPUT_FRAGMENT)
        val captchaFragment = supportFragmentManager.findFragmentByTag(TAG_MOBILE_CAPTCHA_FRAGMENT)
        when (step) {
            STEP_INPUT_MOBILE -> {
                // On first entry the email and TOTP verification fragments are removed and the
                // input fragment is added. On a later return the captcha fragment is hidden and
                // the existing input fragment is shown again with its entered values.
                if (mobileFragment == null) {
                    if (vCodeFragment != null) {
                        transaction.remove(vCodeFragment)
                    }
                    if (gCodeFragment != null) {
                        transaction.remove(gCodeFragment)
                    }
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fragment_container_view, MobileInputFragment(), TAG_MOBILE_INPUT_FRAGMENT)
                } else {
                    if (captchaFragment != null) {
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).hide(captchaFragment)
                    }
                    transaction.show(mobileFragment)
                }
            }

            STEP_INPUT_CAPTCHA -> {
                if (mobileFragment != null) {
                    transaction.hide(mobileFragment)
                }
                // Any earlier captcha fragment is removed before a new one is added, so only one
                // fragment carries the tag and it gets the latest countryCode and originMobile.
                if (captchaFragment != null) {
                    transaction.remove(captchaFragment)
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        MobileCaptchaFragment.newInstance(
                            countryCode.orEmpty(),
                            originMobile.orEmpty(),
                            if (UserSession.hasOriginMobile()) {
                                "edit_new_mobile"
                            } else {
                                "add_mobile"
                            },
                            true
                        ),
                        TAG_MOBILE_CAPTCHA_FRAGMENT
                    )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Failure only shows the server message, so the user stays on the captcha step and can enter a
     * new code.
     */
    private fun addMobile2(captcha: String) {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().addMobile(
                EditMobileBody(
                    countryCode,
                    originMobile,
                    captcha,
                    viewModel.getOperateToken(),
                    viewModel.getEmailToken()
                )
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.mobile_bind_success))
                    saveMobileAndFinish()
                }
            })
    }

    private fun editMobile2(captcha: String) {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().editMobile(
                EditMobileBody(
                    countryCode,
                    originMobile,
                    captcha,
                    viewModel.getOperateToken(),
                    viewModel.getEmailToken()
                )
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.mobile_modify_success))
                    saveMobileAndFinish()
                }
            })
    }

    /**
     * originMobile keeps the full number, while mobile stores the masked form from maskMiddle. If
     * no user info is cached, nothing is saved, but the screen still finishes.
     */
    private fun saveMobileAndFinish() {
        UserSession.getUserInfo()?.let {
            it.countryCode = countryCode
            it.originMobile = originMobile
            it.mobile = StringMaskUtils.maskMiddle(originMobile)
            UserSession.setUserInfo(it)
        }
        finish()
    }

    companion object {
        private const val TAG_MOBILE_INPUT_FRAGMENT = "tag_mobile_input_fragment"
        private const val TAG_MOBILE_CAPTCHA_FRAGMENT = "tag_mobile_captcha_fragment"
        /**
         * Step ids that onOtherStep acts on and that the token and selection callbacks pass to
         * viewModel.setStep.
         */
        private const val STEP_INPUT_MOBILE = 3
        private const val STEP_INPUT_CAPTCHA = 4
    }
}
