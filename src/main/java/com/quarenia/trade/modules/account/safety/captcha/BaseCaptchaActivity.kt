/*
 * Hosts a two-step verification flow in one container: an email-code step and a second-factor
 * step, each shown as a fragment found by tag. The view model's countdownState drives the flow,
 * and every value it emits goes to switchFragment. switchFragment adds, shows, hides or removes
 * the two fragments, then hides the keyboard and runs the next animation. initViews picks the
 * starting step: the email step when the user has an origin email, the second-factor step
 * otherwise. Three string arguments from the subclass reach the fragments when those fragments are
 * created, and several bus events close the page.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.component.activity.BaseAccountAnimActivity
import com.quarenia.trade.databinding.ActivityCommonVerifyBinding
import com.quarenia.trade.event.ClosePageEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateEmailEvent
import com.quarenia.trade.event.account.UpdateMobileEvent
import com.quarenia.trade.event.account.UpdateTOTPEvent
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.modules.account.safety.captcha.viewmodel.CaptchaViewModel
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.utils.KeyboardUtils
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseCaptchaActivity : BaseAccountAnimActivity<ActivityCommonVerifyBinding>(),
    EmailCaptchaEntryFragment.EmailCaptchaListener, SecondFactorCaptchaFragment.SecondFactorListener {

    val viewModel: CaptchaViewModel by viewModels()

    // Every change of the first step is pushed into the view model.
    protected var firstStep: Int by Delegates.observable(StepTags.getEmailStep()) { _, _, new ->
        viewModel.setDefaultState(new)
    }
    /**
     * Set from the launching intent in onIntentReceived. initViews and switchFragment read it, so
     * it must be assigned before initViews runs or the lateinit access throws.
     */
    lateinit var userInfo: UserInfo

    fun requireUserInfo(): UserInfo = userInfo

    /**
     * Each argument is read once from its subclass getter while this object is constructed, and
     * later changes go through the setters below. A value reaches a fragment only when that
     * fragment is created, so a change made after the fragment exists does not reach it.
     */
    private var firstArg: String = getFirstArgValue()
    private var secondArg: String = getSecondArgValue()
    private var thirdArg: String = getThirdArgValue()

    override fun getAnimatedView(): View {
        return binding.layoutBg.viewCircle
    }

    protected abstract fun getFirstArgValue(): String
    protected abstract fun getSecondArgValue(): String
    protected abstract fun getThirdArgValue(): String

    protected fun getFirstArg(): String {
        return firstArg
    }

    /** The SMS scene the second-factor step sends codes for (the first argument). */
    protected val smsType: String
        get() = firstArg

    /**
     * Writes the same field as setFirstArg, so smsType and getFirstArg reflect either call.
     */
    protected fun setSmsType(type: String) {
        firstArg = type
    }

    /** The scene the email step verifies for (the second argument). */
    protected fun setVerifyType(type: String) {
        secondArg = type
    }

    protected fun setThirdArg(thirdArg: String) {
        this.thirdArg = thirdArg
    }

    protected fun setFirstArg(firstArg: String) {
        this.firstArg = firstArg
    }

    /**
     * Applies one step value from countdownState. Entering the email step hides the second-factor
     * fragment and either adds a new email fragment or resets and shows the existing one. Entering
     * the second-factor step removes the email fragment, so a later return to the email step
     * builds a fresh one. Any step other than 1 or 2 commits an empty transaction but still hides
     * the keyboard and animates.
     */
    private fun switchFragment(step: Int) {
        val emailFragment = supportFragmentManager.findFragmentByTag(StepTags.getEmailTag())
        val totpFragment = supportFragmentManager.findFragmentByTag(StepTags.getTotpTag())
        val transaction = supportFragmentManager.beginTransaction()
        if (step == StepTags.getEmailStep()) {
            if (emailFragment == null) {
                totpFragment?.let { transaction.hide(it) }
                transaction.add(
                    R.id.fragment_container_view,
                    EmailCaptchaEntryFragment.newInstance(
                        userInfo.originEmail,
                        secondArg
                    ),
                    StepTags.getEmailTag()
                )
            } else {
                totpFragment?.let {
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .hide(it)
                }
                (emailFragment as EmailCaptchaEntryFragment).resetState()
                transaction.show(emailFragment)
            }
        } else if (step == StepTags.getTotpStep()) {
            if (totpFragment == null) {
                emailFragment?.let { transaction.remove(it) }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(
                        R.id.fragment_container_view,
                        SecondFactorCaptchaFragment.newInstance(firstArg, userInfo, thirdArg),
                        StepTags.getTotpTag()
                    )
            } else {
                emailFragment?.let { transaction.remove(it) }
                transaction.show(totpFragment)
            }
        }
        transaction.commit()
        KeyboardUtils.hideKeyboard(this)
        animateNext()
    }

    /**
     * Does nothing when the second-factor fragment has not been added yet.
     */
    protected fun refreshTotpFragment() {
        val totpFragment = supportFragmentManager.findFragmentByTag(StepTags.getTotpTag())
        totpFragment?.let {
            (totpFragment as SecondFactorCaptchaFragment).showRetry()
        }
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        intent?.let {
            // The cast needs the launcher to put a serializable UserInfo under "user_info".
            this.userInfo = it.getSerializableExtra("user_info") as UserInfo
        }
    }

    override fun initViews() {
        super.initViews()
        // Every step value is applied through switchFragment, including the first one set at the
        // end of this method.
        viewModel.countdownState.observe(this) {
            switchFragment(it)
        }
        // Making the container focusable and giving it focus moves focus away from any input field
        // inside the fragments.
        binding.containerLayout.setOnClickListener {
            binding.containerLayout.isFocusableInTouchMode = true
            binding.containerLayout.isFocusable = true
            binding.containerLayout.requestFocus()
        }
        binding.backIcon.setOnClickListener {
            // Posting ClosePageEvent after finishing also closes every other page registered for
            // it, including this one through onClosePageEvent.
            finish()
            EventBus.getDefault().post(ClosePageEvent())
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When the view model reports its default state, back leaves the page. Otherwise
                // the view model changes state, and the new countdownState value is applied by
                // switchFragment.
                if (viewModel.isDefaultState()) {
                    finish()
                } else {
                    viewModel.advanceState()
                }
            }
        })
        // Example: an empty originEmail starts at step 2, so the email fragment is never added.
        viewModel.setDefaultState(if (userInfo.originEmail.isNotEmpty()) StepTags.getEmailStep() else StepTags.getTotpStep())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClosePageEvent(event: ClosePageEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTOTPUpdateEvent(event: UpdateTOTPEvent?) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMobileEvent(event: UpdateMobileEvent?) {
        finish()
    }

    override fun setupListeners() {
        super.setupListeners()
        // This registration lets the @Subscribe methods of this class receive events.
        EventBus.getDefault().register(this)
    }

    override fun setupImmersionBar() {
        applyToActivity {
            mode = 2
            setPaddingTopViews(binding.actionBarLayout)
        }
    }


    /**
     * Fragment tags and step numbers shared by switchFragment, refreshTotpFragment and initViews.
     * Steps 1 and 2 are the values carried by countdownState.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEmail(event: UpdateEmailEvent?) {
        finish()
    }

}
