/*
 * Collects a second-factor result without contacting the server and passes it to the parent
 * fragment or activity that implements SecondFactorListener. Each result is tagged "mobile",
 * "totp" or "webauthn", and saveProtectType is then called. SMS send results are forwarded through
 * onSmsDataLoaded. The user info comes from the arg_user_info argument when given, else from
 * UserSession.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.utils.UserSession

/**
 * 二次验证 Fragment，将输入的验证结果交给父级监听者处理。
 */
class SecondFactorCaptchaFragment : TwoFaCaptchaFragment() {

    companion object {
        /**
         * userInfo and noLoginKey are put into the arguments only when non-null, so containsKey in
         * onCreate tells whether a user was passed.
         */
        fun newInstance(
            smsType: String,
            userInfo: UserInfo? = null,
            noLoginKey: String? = null
        ): SecondFactorCaptchaFragment {
            val fragment = SecondFactorCaptchaFragment()
            val bundle = Bundle()
            bundle.putString("arg_sms_type", smsType)
            if (userInfo != null) {
                bundle.putSerializable("arg_user_info", userInfo)
            }
            if (noLoginKey != null) {
                bundle.putString("arg_no_login_key", noLoginKey)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    interface SecondFactorListener {
        fun onSecondFactorVerified(code: String, smsType: String)
        fun onSmsDataLoaded(data: SmsData?)
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        userInfo = (
            if (args.containsKey("arg_user_info")) {
                // An explicitly passed user takes precedence over the session user.
                args.getSerializable("arg_user_info") as UserInfo
            } else {
                UserSession.getUserInfo()
            }
        )
    }

    override fun onMobileCodeSubmit(code: String) {
        getParentListener()?.onSecondFactorVerified(code, "mobile")
        saveProtectType()
    }

    override fun onTotpCodeSubmit(code: String) {
        getParentListener()?.onSecondFactorVerified(code, "totp")
        saveProtectType()
    }

    override fun onFidoJsonResult(json: String) {
        // The raw WebAuthn JSON is passed unparsed in the code argument.
        getParentListener()?.onSecondFactorVerified(json, "webauthn")
        saveProtectType()
    }

    override fun onSmsSent(smsData: SmsData?) {
        getParentListener()?.onSmsDataLoaded(smsData)
    }

    fun getParentListener(): SecondFactorListener? {
        // The parent fragment is checked before the activity; if neither implements the interface,
        // results are dropped but saveProtectType still runs.
        return parentFragment as? SecondFactorListener
            ?: activity as? SecondFactorListener
    }
}
