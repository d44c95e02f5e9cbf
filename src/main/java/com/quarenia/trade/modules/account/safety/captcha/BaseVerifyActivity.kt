/*
 * Hosts a verification flow in one container whose steps are fragments switched by the view
 * model's countdownState. The steps are an email-code step, a second-factor step, and any further
 * steps a subclass handles through onOtherStep. switchFragment adds, shows, hides or removes
 * fragments by tag, then hides the keyboard and animates. Subclasses can widen it through hooks
 * that name a current fragment, a leading fragment and the email fragment to remove. By default,
 * getDefaultStep picks the starting step from whether the session has an origin email.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.base.component.activity.BaseAccountAnimActivity
import com.quarenia.trade.databinding.ActivityCommonVerifyBinding
import com.quarenia.trade.modules.account.safety.captcha.viewmodel.CaptchaViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FirebaseEventLogger
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlin.properties.Delegates

abstract class BaseVerifyActivity : BaseAccountAnimActivity<ActivityCommonVerifyBinding>(),
    EmailCaptchaFragment.EmailCodeCallback,
    CaptchaVerifyFragment.CaptchaVerifyListener {

    /**
     * Created on first access through createViewModel, so a subclass can change which view model
     * instance is used.
     */
    protected val viewModel: CaptchaViewModel by lazy { createViewModel() }

    // Every change of the first step is pushed into the view model.
    protected var firstStep: Int by Delegates.observable(StepTags.getEmailStep()) { _, _, new ->
        viewModel.setDefaultState(new)
    }

    /**
     * Read once from the subclass getters while this object is constructed. firstArg goes to the
     * second-factor fragment and secondArg to the email fragment, each only at the moment that
     * fragment is created.
     */
    protected var firstArg: String = getFirstArgValue()
    protected var secondArg: String = getSecondArgValue()

    override fun getAnimatedView(): View {
        return binding.layoutBg.viewCircle
    }

    protected abstract fun getFirstArgValue(): String
    protected abstract fun getSecondArgValue(): String

    open fun createViewModel(): CaptchaViewModel {
        return ViewModelProvider(this)[CaptchaViewModel::class.java]
    }

    /**
     * Example: when hasOriginEmail() is false the flow starts at step 2, so the email fragment is
     * never added.
     */
    protected open fun getDefaultStep(): Int {
        return if (UserSession.hasOriginEmail()) {
            StepTags.getEmailStep()
        } else {
            StepTags.getTotpStep()
        }
    }

    /**
     * Hooks for subclasses with extra steps. A null from getCurrentFragment or getLeadingFragment
     * means nothing extra is hidden or removed.
     */
    open fun getCurrentFragment(): Fragment? {
        return null
    }

    open fun findEmailFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(StepTags.getEmailTag())
    }

    open fun getLeadingFragment(): Fragment? {
        return null
    }

    /**
     * Receives every step value other than 1 and 2 together with the open transaction. The default
     * adds nothing, so the commit that follows is empty.
     */
    open fun onOtherStep(step: Int, transaction: FragmentTransaction) {}

    private fun switchFragment(step: Int) {
        val emailFragment = supportFragmentManager.findFragmentByTag(StepTags.getEmailTag())
        val totpFragment = supportFragmentManager.findFragmentByTag(StepTags.getTotpTag())
        val transaction = supportFragmentManager.beginTransaction()
        if (step == StepTags.getEmailStep()) {
            if (emailFragment == null) {
                // The leading fragment is removed only when the email fragment is first added, not
                // when an existing one is shown again.
                getLeadingFragment()?.let { transaction.remove(it) }
                totpFragment?.let { transaction.hide(it) }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        EmailCaptchaFragment.newInstance(
                            UserSession.getOriginEmail(), secondArg
                        ),
                        StepTags.getEmailTag()
                    )
            } else {
                totpFragment?.let {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(it)
                }
                (emailFragment as EmailCaptchaFragment).resetState()
                // A subclass fragment reported as current is hidden whenever an email or
                // second-factor fragment that was already added is shown again.
                getCurrentFragment()?.let {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(it)
                }
                transaction.show(emailFragment)
            }
        } else if (step == StepTags.getTotpStep()) {
            if (totpFragment == null) {
                findEmailFragment()?.let { transaction.remove(it) }
                // Without session user data the step cannot go on. An analytics event records the
                // demo-trading flag, an error toast asks the user to sign in again, and the page
                // finishes. Returning here skips the commit, so the queued removal of the email
                // fragment, the keyboard hiding and the animation never happen.
                if (UserSession.getUserInfo() == null) {
                    val bundle = Bundle()
                    bundle.putBoolean("content", UserSession.isDemoTradingEnabled())
                    FirebaseEventLogger.logUserEventWithParams(
                        "two_fa_user_info_null_exception",
                        bundle
                    )
                    ToastUtils2.showError(getString(R.string.please_sign_in_again))
                    finish()
                    return
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        CaptchaVerifyFragment.newInstance(firstArg),
                        StepTags.getTotpTag()
                    )
            } else {
                getCurrentFragment()?.let {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(it)
                }
                transaction.show(totpFragment)
            }
        } else {
            onOtherStep(step, transaction)
        }
        transaction.commit()
        KeyboardUtils.hideKeyboard(this)
        animateNext()
    }

    override fun initViews() {
        super.initViews()
        viewModel.countdownState.observe(this) {
            switchFragment(it)
        }
        binding.containerLayout.setOnClickListener {
            binding.containerLayout.isFocusableInTouchMode = true
            binding.containerLayout.isFocusable = true
            binding.containerLayout.requestFocus()
            // Tapping the background both moves focus off input fields and dismisses the soft
            // keyboard.
            KeyboardUtils.hideKeyboard(this)
        }
        // The back icon closes only this page and posts no event.
        binding.backIcon.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When the view model reports its default state, back leaves the page. Otherwise
                // the view model changes state, and switchFragment applies the new countdownState
                // value.
                if (viewModel.isDefaultState()) {
                    finish()
                } else {
                    viewModel.advanceState()
                }
            }
        })
        // Set last, after the observer above is in place, so the chosen step is applied through
        // switchFragment.
        viewModel.setDefaultState(getDefaultStep())
    }

    override fun setupImmersionBar() {
        applyToActivity {
            mode = 2
            setPaddingTopViews(binding.actionBarLayout)
        }
    }

    /**
     * The tags let switchFragment find fragments across calls. Steps 1 and 2 are the
     * countdownState values handled directly, and all other values go to onOtherStep.
     */
    companion object StepTags {
        fun getEmailTag(): String {
            return "tag_email_captcha_fragment"
        }

        fun getTotpTag(): String {
            return "tag_2fa_captcha_fragment"
        }

        fun getEmailStep(): Int {
            return 1
        }

        fun getTotpStep(): Int {
            return 2
        }
    }
}
