/*
 * Blocks the app behind the saved gesture pattern. Setup shows the helper's first prompt, colours
 * the tip from isSuccess and styles the locker. Each finished drawing goes to checkPattern with
 * the same value 3 that showPromptTip receives. Once the helper reports done, success records two
 * counters and closes the screen. Failure turns gesture unlock off, saves unlock mode 1 and logs
 * out. Back is ignored, and the close icon and re-login text both log out.
 */
package com.quarenia.trade.modules.account.safety.gesture

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityGesturePwdUnlockVerifyBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.GesturePasswordHelper
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UnlockPwdUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setupPatternLockerView
import com.quarenia.trade.utils.extensions.logoutRemote
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.setOnSafeClick
import com.github.ihsg.patternlocker.PatternLockerView

class GesturePwdUnlockVerifyActivity : BaseViewBindingActivity<ActivityGesturePwdUnlockVerifyBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GesturePwdUnlockVerifyActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val patternHelper: GesturePasswordHelper by lazy {
        GesturePasswordHelper(this)
    }

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun initViews() {
        binding.closeIcon.setOnClickListener { logoutRemote(false) }

        binding.renewLoginText.setOnSafeClick { restartApp() }

        binding.emailText.text = UserSession.getEmail()

        // Fills patternHelper.message and isSuccess before the UI lines below read them, so this
        // call must come first.
        patternHelper.showPromptTip(3)

        // 设置UI展示
        binding.patternLocker.updateStatus(patternHelper.isSuccess)
        binding.tipText.text = patternHelper.message
        binding.tipText.setTextColor(
            ContextCompat.getColor(
                this,
                if (patternHelper.isSuccess) {
                    R.color.color_text_secondary
                } else {
                    R.color.color_error
                }
            )
        )

        // The Paint is created lazily on this first use.
        binding.patternLocker.setupPatternLockerView(paint)

        binding.patternLocker.setOnPatternChangedListener(object : com.github.ihsg.patternlocker.OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {

            }

            override fun onComplete(view: PatternLockerView, ids: List<Int>) {
                // Passes the same 3 used by showPromptTip in initViews.
                val check = patternHelper.checkPattern(ids, 3)
                view.updateStatus(!check)

                binding.tipText.text = patternHelper.message
                binding.tipText.setTextColor(
                    ContextCompat.getColor(
                        this@GesturePwdUnlockVerifyActivity,
                        if (!check) {
                            R.color.color_error
                        } else {
                            R.color.color_text_secondary
                        }
                    )
                )

                // While isDone is false, more drawings can be made. Once it is true, one of the
                // two exits below always runs.
                if (patternHelper.isDone) {
                    if (!patternHelper.isSuccess) {
                        // Gesture unlock is turned off and unlock mode 1 is saved before logging
                        // out.
                        GesturePasswordHelper.store.disableGesturePwd()
                        UnlockPwdUtil.saveUnlockMode(1)
                        switchAccount()
                    } else {
                        MetricsUtil.recordCounter(408)
                        MetricsUtil.recordUniqueCounter(409)
                        finish()
                    }
                }
            }

            override fun onClear(view: PatternLockerView) {
                view.updateStatus(false)
            }

            override fun onChange(view: PatternLockerView, ids: List<Int>) {

            }
        })
    }

    /**
     * Calls the same logoutRemote() as switchAccount, without the false argument the close icon
     * passes.
     */
    private fun restartApp() {
        logoutRemote()
    }

    private fun switchAccount() {
        logoutRemote()
    }

    /**
     * Left empty so that back cannot skip the pattern check.
     */
    override fun handleBack() {
        // Do nothing
    }

    override fun onResume() {
        super.onResume()

        // Saves the background time each time the screen resumes, as the fingerprint unlock screen
        // does.
        UnlockPwdUtil.saveBackgroundTime()
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this)
            .setPaddingTopViews(binding.closeIcon)
            .apply {
                // The navigation-bar margin for renewLoginText applies only above
                // UPSIDE_DOWN_CAKE, that is from API 35 upward.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    setNavigationBarMarginViews(binding.renewLoginText)
                }
            }
            .apply()
    }

}
