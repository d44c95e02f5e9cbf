/*
 * Runs the passkey binding flow on top of BaseVerifyActivity. Once the email token or the operate
 * token arrives, the view model moves to step 3, which swaps the email and TOTP fragments for
 * WebauthnCreateFragment. That fragment reports the created credential back through
 * CreationCallback. The activity then sends the credential to the server together with both stored
 * tokens. The set_result extra decides what success does: it either returns RESULT_OK or shows a
 * notice and marks the cached user info, and the activity finishes in both cases.
 */
package com.quarenia.trade.modules.account.safety.webauthn

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.webauthn.CreationCredential
import com.quarenia.trade.model.account.webauthn.CredentialCreationBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2

class WebauthnBindActivity : BaseVerifyActivity(), WebauthnCreateFragment.CreationCallback {

    /**
     * Defaults to true, so success is reported through setResult when the extra is absent.
     */
    private var isShouldSetResult = true

    override fun getFirstArgValue(): String {
        return "bind_webauthn"
    }

    override fun getSecondArgValue(): String {
        return "bind_webauthn"
    }

    /**
     * Looks up the same tag that step 3 uses when it adds the create fragment, so this returns
     * null before that step.
     */
    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag("tag_webauthn_create_fragment")
    }

    /**
     * Only step 3 is handled here; any other step value leaves the transaction unchanged.
     */
    override fun onOtherStep(step: Int, fragmentTransaction: FragmentTransaction) {
        val emailFragment = supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getEmailTag())
        val googleFragment = supportFragmentManager.findFragmentByTag(BaseVerifyActivity.getTotpTag())
        when (step) {
            // step that shows the passkey creation page
            3 -> {
                // The create fragment is added rather than replaced, so both verification
                // fragments are removed first, each only if it was found.
                googleFragment?.let { fragmentTransaction.remove(it) }
                emailFragment?.let { fragmentTransaction.remove(it) }
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        WebauthnCreateFragment(),
                        "tag_webauthn_create_fragment")

            }
        }
    }

    /**
     * If UserSession reports no other verification, the email token alone moves the flow to step
     * 3. Otherwise this call does not advance the step, and onOperateTokenReceived does it
     * instead.
     */
    override fun onEmailTokenReceived(token: String) {
        viewModel.emailCodeToken = token
        if (!UserSession.hasAnyVerification()) {
            viewModel.postState(3)
        }
    }

    override fun onOperateTokenReceived(token: String) {
        viewModel.rawToken = token
        viewModel.postState(3)
    }

    /**
     * A null intent keeps the earlier value of isShouldSetResult.
     */
    override fun onIntentReceived(intent: Intent?) {
        if (intent != null) {
            isShouldSetResult = intent.getBooleanExtra("set_result", true)
        }
    }

    override fun onCredentialCreated(credential: CreationCredential) {
        submitCredential(credential)
    }

    /**
     * Sends whichever email and operate tokens the view model holds at the moment of the call.
     * subscribeWithLifecycle ties the request to this activity.
     */
    private fun submitCredential(credential: CreationCredential) {
        HttpRequestUtils.getApiService()
            .submitCredentialCreation(
                CredentialCreationBody(
                    credential = credential,
                    emailCodeToken = viewModel.emailCodeToken,
                    operateToken = viewModel.rawToken
                ),
            )
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Void?>?>() {
                override fun onSuccess(response: HttpResult<Void?>?) {
                    // With set_result true the caller gets RESULT_OK with type add. Otherwise the
                    // cached user info is saved, but only if its passkey flag was not already set.
                    if (isShouldSetResult) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("type", "add")
                        setResult(Activity.RESULT_OK, resultIntent)
                    } else {
                        ToastUtils2.showNotice(getString(R.string.create_success))
                        val userInfo: UserInfo = UserSession.getUserInfo()
                        if (!userInfo.isHasWebauthn) {
                            userInfo.isHasWebauthn = true
                            UserSession.saveUserInfo(userInfo)
                        }
                    }
                    finish()
                }

                // Failure only shows a toast; the activity stays open.
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }
            })
    }

    companion object {
        /**
         * The flag is stored under set_result, the key that onIntentReceived reads. Passing false
         * makes success show a notice instead of returning a result.
         */
        fun createIntent(context: Context, setResultEnable: Boolean = true)
        : Intent {
            val intent = Intent(context, WebauthnBindActivity::class.java)
            intent.putExtra("set_result", setResultEnable)

            return intent
        }
    }
}
