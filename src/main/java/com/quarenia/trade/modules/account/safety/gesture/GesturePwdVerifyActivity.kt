/*
 * Runs a gesture-pattern check either before gesture lock is turned off or before the gesture is
 * changed, depending on the mode chosen by the starter in the companion object. onIntentReceived
 * reads the mode from the intent. initViews relies on it having run first; otherwise the default
 * verify-for-close mode applies. initViews shows the initial tip and attaches the pattern
 * listener. Each completed pattern goes to GesturePasswordHelper, and its message, isSuccess and
 * isDone afterwards decide the tip text and colour, the lock view status, and whether the flow
 * ends.
 */
package com.quarenia.trade.modules.account.safety.gesture

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityGesturePwdVerifyBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.GesturePasswordHelper
import com.quarenia.trade.utils.extensions.setupPatternLockerView
import com.quarenia.trade.utils.extensions.logoutRemote
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.ihsg.patternlocker.PatternLockerView
import com.github.ihsg.patternlocker.OnPatternChangeListener

class GesturePwdVerifyActivity : BaseViewBindingActivity<ActivityGesturePwdVerifyBinding>() {

    /**
     * The helper holds the result of the latest check, which the UI reads right after each
     * showPromptTip or checkPattern call.
     */
    private val helper: GesturePasswordHelper by lazy { GesturePasswordHelper(this) }
    private val linePaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var isVerifyMode = true

    override fun onIntentReceived(intent: Intent) {
        // A missing extra falls back to TYPE_VERIFY_FOR_CLOSE, so verify mode is true; only
        // TYPE_VERIFY_FOR_SETTING (2) sets it to false.
        isVerifyMode = intent.getIntExtra(EXTRA_TYPE, TYPE_VERIFY_FOR_CLOSE) == TYPE_VERIFY_FOR_CLOSE
    }

    override fun initViews() {
        binding.backIcon.setOnClickListener { finish() }
        // The same mode-dependent value, 2 in verify mode and 1 otherwise, is passed here and to
        // checkPattern in onComplete.
        helper.showPromptTip(if (isVerifyMode) 2 else 1)
        binding.patternLocker.updateStatus(helper.isSuccess)
        binding.tipText.apply {
            text = helper.message
            setTextColor(
                ContextCompat.getColor(
                    this@GesturePwdVerifyActivity,
                    if (helper.isSuccess) R.color.color_text_secondary else R.color.color_error
                )
            )
        }
        binding.patternLocker.setupPatternLockerView(linePaint)
        binding.patternLocker.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {
                // do nothing
            }

            override fun onComplete(view: PatternLockerView, ids: List<Int>) {
                // checkPattern returns true for a match, so isError is its negation and drives
                // both the lock view status and the tip colour below.
                val isError = !helper.checkPattern(
                    ids,
                    if (isVerifyMode) 2 else 1
                )
                view.updateStatus(isError)
                binding.tipText.apply {
                    text = helper.message
                    setTextColor(
                        ContextCompat.getColor(
                            this@GesturePwdVerifyActivity,
                            if (isError) R.color.color_error else R.color.color_text_secondary
                        )
                    )
                }
                // The outcome is handled only once the helper reports isDone. Before that, a wrong
                // pattern just shows the helper's message in the error colour and the user may try
                // again.
                if (helper.isDone) {
                    if (helper.isSuccess) {
                        // In close mode a correct pattern disables gesture lock. In setting mode
                        // it opens GesturePwdSettingActivity instead. Both paths then finish this
                        // screen.
                        if (isVerifyMode) {
                            ToastUtils2.showNotice(getString(R.string.gesture_pwd_have_closed))
                            GesturePasswordHelper.store.disableGesturePwd()
                        } else {
                            GesturePwdSettingActivity.start(this@GesturePwdVerifyActivity, true)
                        }
                        finish()
                    } else {
                        // When the attempts end without success, gesture lock is disabled and the
                        // user is logged out remotely without a toast. This branch does not call
                        // finish() itself.
                        GesturePasswordHelper.store.disableGesturePwd()
                        logoutRemote(showToast = false)
                    }
                }
            }

            override fun onClear(view: PatternLockerView) {
                // Clearing the drawn pattern resets the view to its non-error status, ready for
                // the next attempt.
                binding.patternLocker.updateStatus(false)
            }

            override fun onChange(view: PatternLockerView, ids: List<Int>) {
                // do nothing
            }
        })
    }

    companion object {

        private const val EXTRA_TYPE = "extra_type"
        private const val TYPE_VERIFY_FOR_CLOSE = 1
        private const val TYPE_VERIFY_FOR_SETTING = 2

        /**
         * Both starters only differ in the EXTRA_TYPE value put into the intent, which
         * onIntentReceived turns into isVerifyMode.
         */
        fun startVerifyForSetting(context: Context) {
            val intent = Intent(context, GesturePwdVerifyActivity::class.java)
            intent.putExtra(EXTRA_TYPE, TYPE_VERIFY_FOR_SETTING)
            context.startActivity(intent)
        }

        fun startVerifyForClose(context: Context) {
            val intent = Intent(context, GesturePwdVerifyActivity::class.java)
            intent.putExtra(EXTRA_TYPE, TYPE_VERIFY_FOR_CLOSE)
            context.startActivity(intent)
        }
    }
}
