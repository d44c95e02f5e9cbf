/*
 * Shows a two-step guide popup over a transparent mask that switches between a plan-order page and
 * a segment-order page, and keeps one "already shown" flag per market in KvStore. setStep assigns
 * the observed type property, which rebinds the views only when the step really changes, then
 * reports the step through onStepChanged. The arrow icon toggles between the two steps, the close
 * icon and the finish label dismiss the popup, and the view-more button passes the current step to
 * onConfirm. Callers check isPerpetualGuideShown or isSpotGuideShown before showing the popup and
 * record the flag with the matching setter.
 */
package com.quarenia.trade.modules.exchange.popupwindow

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupWindowOrderFunctionGuideBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import kotlin.properties.Delegates

class OrderFunctionGuidePopupWindow(
    context: Context,
    private val onStepChanged: (Int) -> Unit,
    private val onConfirm: (Int) -> Unit,
) : BaseMaskPopupWindow(context) {

    companion object {
        private const val KEY_PERPETUAL_ORDER_FUNC_GUIDE_SHOWED = "perpetual_order_func_guide_showed"
        private const val KEY_SPOT_ORDER_FUNC_GUIDE_SHOWED = "spot_order_func_guide_showed"

        /**
         * Counts as shown when the stored flag is true or once server time in seconds passes the
         * fixed cutoff, so the guide stops appearing after that point even if it was never seen;
         * the spot getter below follows the same rule with its own key.
         */
        val isPerpetualGuideShown: Boolean
            get() {
                if (KvStore.getBoolean2(KEY_PERPETUAL_ORDER_FUNC_GUIDE_SHOWED, false)) {
                    return true
                }

                return TimeUtils.getServerTimeSeconds() > 1772294400
            }
        val isSpotGuideShown: Boolean
            get() {
                if (KvStore.getBoolean2(KEY_SPOT_ORDER_FUNC_GUIDE_SHOWED, false)) {
                    return true
                }

                return TimeUtils.getServerTimeSeconds() > 1772294400
            }

        fun setPerpetualGuideShown(shown: Boolean) {
            KvStore.putBoolean2(KEY_PERPETUAL_ORDER_FUNC_GUIDE_SHOWED, shown)
        }

        fun setSpotGuideShown(shown: Boolean) {
            KvStore.putBoolean2(KEY_SPOT_ORDER_FUNC_GUIDE_SHOWED, shown)
        }
    }

    private lateinit var binding: PopupWindowOrderFunctionGuideBinding

    /**
     * Starts at Int.MIN_VALUE so the first setStep(1) always differs and binds step one, while
     * assigning the same step again skips rebinding. Values other than 1 and 2 are stored but bind
     * nothing.
     */
    private var type: Int by Delegates.observable(Int.MIN_VALUE) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            when (newValue) {
                1 -> showFirstStep()
                2 -> showSecondStep()
            }
        }
    }

    init {
        setMaskColor(Color.TRANSPARENT)
        setFocusable(false)

        binding.closeIcon.setOnSafeClick {
            closeGuide()
        }
        binding.viewMore.setOnSafeClick {
            confirmType()
        }

        // Runs after both click listeners are set and also fires onStepChanged(1) while the popup
        // is still being constructed.
        setStep(1)

        // In right-to-left layouts the root gets end-side padding of 16dp and the label takes a
        // background with the mirrored corner shape.
        if (LanguageUtils.isRightToLeft()) {
            binding.root.setPadding(0, 0, 16.pxFromDpInt(), 0)
            binding.newText.setBackgroundResource(R.drawable.shape_round_bottomend_r0_other_r14)
        }
    }

    override fun createContentView(context: Context?): View {
        binding = PopupWindowOrderFunctionGuideBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    private fun closeGuide() {
        dismiss()
    }

    private fun confirmType() {
        onConfirm.invoke(type)
    }

    private fun showFirstStep() {
        bindFirstStep()
    }

    private fun showSecondStep() {
        bindSecondStep()
    }

    private fun goToSecondStep() {
        setStep(2)
    }

    private fun goToFirstStep() {
        setStep(1)
    }

    private fun closeFromSecondStep() {
        dismiss()
    }

    private fun setStepText(view: TextView, text: String, highlight: String) {
        view.text = SpanBuilder(context, text)
            .highlightFirst(highlight)
            .setColorRes(R.color.color_text_white_primary)
    }

    /**
     * The observer runs during the assignment, before onStepChanged, so the callback sees views
     * already showing the new step.
     */
    private fun setStep(step: Int) {
        type = step
        onStepChanged.invoke(step)
    }

    private fun bindFirstStep() {
        binding.content.setText(R.string.guide_function_plan_order)
        setStepText(binding.progress, "1/2", "1")
        binding.switchIcon.setImageResource(R.drawable.ic_uniform_stroke_arrow_end_s24)
        // Each bind replaces the arrow's click listener, so the arrow always leads to the other
        // step.
        binding.switchIcon.setOnSafeClick { goToSecondStep() }
        binding.finishText.visibility = View.GONE
    }

    private fun bindSecondStep() {
        binding.content.setText(R.string.guide_function_segment_order)
        setStepText(binding.progress, "2/2", "2")
        binding.switchIcon.setImageResource(R.drawable.ic_uniform_stroke_arrow_start_s24)
        binding.switchIcon.setOnSafeClick { goToFirstStep() }
        // Step one sets this label to GONE, so the finish listener can only be reached on the
        // second step.
        binding.finishText.visibility = View.VISIBLE
        binding.finishText.setOnSafeClick { closeFromSecondStep() }
    }
}
