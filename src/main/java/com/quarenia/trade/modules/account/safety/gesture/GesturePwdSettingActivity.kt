/*
 * Records a new gesture pattern, either a first setup or a change, depending on the
 * extra_for_change flag. Each finished drawing goes to GesturePasswordHelper.setPattern. Its
 * result decides the error state of the locker and the text colour, and the tip text always comes
 * from the helper's message. The indicator shows only the first accepted drawing. Once the helper
 * reports done, a success enables gesture unlock and records status metrics. The screen closes
 * once the helper reports done, whether or not it succeeded.
 */
package com.quarenia.trade.modules.account.safety.gesture

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityGesturePwdSettingBinding
import com.quarenia.trade.model.metrics.StatusMetricsItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.GesturePasswordHelper
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.setupPatternIndicatorView
import com.quarenia.trade.utils.extensions.setupPatternLockerView
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.ihsg.patternlocker.PatternLockerView

class GesturePwdSettingActivity : BaseViewBindingActivity<ActivityGesturePwdSettingBinding>() {

    companion object {
        /**
         * The mode travels as a boolean extra, and onIntentReceived reads it back with false as
         * its default.
         */
        fun start(context: Context, isChangeMode: Boolean = false) {
            val intent = Intent(context, GesturePwdSettingActivity::class.java).apply {
                putExtra("extra_for_change", isChangeMode)
            }
            context.startActivity(intent)
        }
    }

    private var isChangeMode = false

    /**
     * Turns true on the first accepted drawing and never goes back to false on this screen.
     */
    private var hasFirstPattern = false

    private val patternHelper: GesturePasswordHelper by lazy {
        GesturePasswordHelper(this)
    }

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onIntentReceived(intent: Intent) {
        isChangeMode = intent.getBooleanExtra("extra_for_change", false)
    }

    override fun initViews() {
        binding.backIcon.setOnClickListener {
            finish()
        }

        // Both views share the same lazily created anti-aliased Paint.
        binding.patternIndicator.setupPatternIndicatorView(paint)
        binding.patternLocker.setupPatternLockerView(paint)

        // In change mode the first tip asks for a new pattern; otherwise it asks for a pattern to
        // be drawn.
        binding.tipText.setText(
            if (isChangeMode) {
                R.string.draw_unlock_new_pattern
            } else {
                R.string.draw_unlock_pattern
            }
        )

        binding.patternLocker.setOnPatternChangedListener(object : com.github.ihsg.patternlocker.OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {

            }

            override fun onComplete(view: PatternLockerView, ids: List<Int>) {
                val check = patternHelper.setPattern(ids)
                // The locker's status is passed the inverse of the check, so a rejected drawing
                // shows the error state.
                view.updateStatus(!check)

                // The indicator changes only until a drawing is accepted. For example, a rejected
                // first drawing is shown in the error state and the flag stays false. The next
                // accepted drawing is shown normally and sets the flag. Later drawings no longer
                // touch the indicator.
                if (!hasFirstPattern) {
                    // 指示器更新
                    if (check) {
                        hasFirstPattern = true
                    }
                    binding.patternIndicator.updateState(ids, !check)
                }

                binding.tipText.text = patternHelper.message
                binding.tipText.setTextColor(
                    ContextCompat.getColor(
                        this@GesturePwdSettingActivity,
                        if (!check) {
                            R.color.color_error
                        } else {
                            R.color.color_text_secondary
                        }
                    )
                )

                // Stays open while isDone is false, so another drawing can be made. Once done, it
                // closes even when isSuccess is false.
                if (patternHelper.isDone) {
                    if (patternHelper.isSuccess) {
                        ToastUtils2.showNotice(
                            if (isChangeMode) {
                                getString(R.string.gesture_pwd_change_success)
                            } else {
                                getString(R.string.gesture_pwd_have_opened)
                            }
                        )
                        GesturePasswordHelper.store.enableGesturePwd()

                        MetricsUtil.addStatusMetrics(
                            listOf(
                                StatusMetricsItem(189, true),
                                StatusMetricsItem(407, true)
                            )
                        )
                    }
                    finish()
                }
            }

            // Clearing the drawing resets the locker's status to false.
            override fun onClear(view: PatternLockerView) {
                view.updateStatus(false)
            }

            override fun onChange(view: PatternLockerView, ids: List<Int>) {

            }
        })
    }
}
