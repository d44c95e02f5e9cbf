/*
 * Shows a three-step guide as a masked popup anchored to a view. The layout chosen depends on the
 * shared companion field guideStep, so it must hold the wanted step when the instance is built.
 * showGuide sets guideStep, and tipText for step 2. It then sizes the popup from the screen width
 * and wires onNext and onSkip so a button tap dismisses before running the caller's callback.
 * After computing offsets it shows the popup as a drop-down. Every dismiss ends in onDismiss,
 * which resets guideStep to 0 and calls sharedCallback only when neither wired callback closed the
 * popup.
 */
package com.quarenia.trade.modules.perpetualdemotrading.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopWindowDemoTradingGuideFirstStepBinding
import com.quarenia.trade.databinding.PopWindowDemoTradingGuideSecondStepBinding
import com.quarenia.trade.databinding.PopWindowDemoTradingGuideThirdStepBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources

class DemoTradingGuidePopWindow(context: Context) : BaseMaskPopupWindow(context) {

    /**
     * Set by showGuide and run after every dismiss, whatever closed the popup.
     */
    var onDismiss: (() -> Unit)? = null
    var onNext: (() -> Unit)? = null
    var onSkip: (() -> Unit)? = null

    override fun createContentView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        when (guideStep) {
            1 -> {
                val binding = PopWindowDemoTradingGuideFirstStepBinding.inflate(inflater)
                binding.tvStep.text = SpanBuilder(context, StringResources.getFormattedString(R.string.slash_two_params, 1, STEP_COUNT))
                    .highlightFirst("1")
                    .setColorRes(R.color.color_text_primary)
                binding.ivNextStep.setOnSafeClick {
                    // invoke() returns a non-null Unit, so dismiss() only runs here when onNext is
                    // unset. When onNext is set, it does the dismissing itself.
                    onNext?.invoke() ?: dismiss()
                }
                return binding.root
            }

            2 -> {
                val binding = PopWindowDemoTradingGuideSecondStepBinding.inflate(inflater)
                binding.tvStep.text = SpanBuilder(context, StringResources.getFormattedString(R.string.slash_two_params, 2, STEP_COUNT))
                    .highlightFirst("2")
                    .setColorRes(R.color.color_text_primary)
                binding.ivNextStep.setOnSafeClick {
                    onNext?.invoke() ?: dismiss()
                }
                binding.ivPreviousStep.setOnSafeClick {
                    // The previous-step button calls onSkip, which showSecondStep wires to its
                    // onCancel argument.
                    onSkip?.invoke() ?: dismiss()
                }
                // tipText is a shared static, written by showGuide before this instance was
                // created.
                binding.tvAvailableAssetsContent.text = tipText
                return binding.root
            }

            3 -> {
                val binding = PopWindowDemoTradingGuideThirdStepBinding.inflate(inflater)
                binding.tvStep.text = SpanBuilder(context, StringResources.getFormattedString(R.string.slash_two_params, 3, STEP_COUNT))
                    .highlightFirst("3")
                    .setColorRes(R.color.color_text_primary)
                // Complete dismisses directly instead of going through a wired callback, so
                // selfDismissed stays false and sharedCallback runs if it is set.
                binding.tvComplete.setOnSafeClick {
                    dismiss()
                }
                binding.ivPreviousStep.setOnSafeClick {
                    onSkip?.invoke() ?: dismiss()
                }
                return binding.root
            }

            else -> {
                // Reached for any other step, such as 0 after a dismiss reset. It inflates the
                // first-step layout with no step text and no listeners.
                val binding = PopWindowDemoTradingGuideFirstStepBinding.inflate(inflater)
                return binding.root
            }
        }
    }

    /**
     * super.dismiss() runs first, so onDismiss sees the popup already closed.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss?.invoke()
    }

    companion object {
        private const val STEP_COUNT = 3

        /**
         * Shared by all instances; 1 to 3 select a layout and 0 marks that no guide is open.
         */
        var guideStep = 1
        var tipText = ""

        // Invoked when a guide step is dismissed without one of its button callbacks
        var sharedCallback: (() -> Unit)? = null

        /**
         * Negates horizontal offsets for right-to-left layouts so the popup mirrors to the other
         * side of the anchor.
         */
        private fun mirrorOffset(x: Int): Int =
            if (LanguageUtils.isRightToLeft()) -x else x

        /**
         * Steps 1 and 2 take the screen width minus the symbol list and a margin. For example,
         * with a 1080 px screen, a 300 px list and pxFromDpInt(24) at 72, the width is 708. Step 3
         * ignores the list and uses half the screen plus a margin.
         */
        private fun computePopWindowWidth(step: Int, context: Context, symbolListWidth: Int?): Int {
            val screenWidth = DensityUtils.getScreenWidth(context)
            return when (step) {
                1, 2 -> screenWidth - (symbolListWidth ?: 0) - pxFromDpInt(24)
                3 -> screenWidth / 2 + pxFromDpInt(34)
                else -> screenWidth - (symbolListWidth ?: 0) - pxFromDpInt(32)
            }
        }

        private fun measureContentHeight(popWindow: DemoTradingGuidePopWindow, width: Int): Int {
            val view = popWindow.contentView
            // The width is fixed exactly and the height is left unspecified, so measuredHeight is
            // the content's natural height at that width.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            return view.measuredHeight
        }

        /**
         * Both the width and the layout are fixed to step 2. guideStep is set to 2 only while the
         * instance is built and then put back.
         */
        fun measureSecondStepHeight(context: Context, symbolListWidth: Int): Int {
            val popWidth = computePopWindowWidth(2, context, symbolListWidth)
            val previousStep = guideStep
            guideStep = 2
            val popWindow = DemoTradingGuidePopWindow(context)
            guideStep = previousStep
            popWindow.width = popWidth
            // Lets a caller know the step-2 height before anything is shown. The instance is only
            // measured, never displayed.
            return measureContentHeight(popWindow, popWidth)
        }

        fun showFirstStep(context: Context, symbolListWidth: Int, view: View, onConfirm: () -> Unit) {
            showGuide(1, context, view, symbolListWidth, onConfirm, null, null)
        }

        fun showSecondStep(context: Context, symbolListWidth: Int, view: View, onConfirm: () -> Unit, onCancel: () -> Unit, tip: String) {
            showGuide(2, context, view, symbolListWidth, onConfirm, onCancel, tip)
        }

        fun showThirdStep(context: Context, view: View, onSkip: () -> Unit) {
            showGuide(3, context, view, null, null, onSkip, null)
        }

        private fun showGuide(step: Int, context: Context, view: View, symbolListWidth: Int?, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?, tip: String?) {
            guideStep = step
            // tipText changes only for step 2 with a non-null tip; otherwise the last value stays.
            if (step == 2 && tip != null) tipText = tip

            val popWidth = computePopWindowWidth(step, context, symbolListWidth)
            val popWindow = DemoTradingGuidePopWindow(context)
            popWindow.width = popWidth
            // Captured by both callback lambdas and by onDismiss; it marks that a wired button
            // closed the popup.
            var selfDismissed = false

            if (onConfirm != null) {
                // The flag is set before dismiss(), so onDismiss skips sharedCallback, and the
                // caller's callback runs only after the popup is gone.
                popWindow.onNext = {
                    selfDismissed = true
                    popWindow.dismiss()
                    onConfirm()
                }
            }
            if (onCancel != null) {
                popWindow.onSkip = {
                    selfDismissed = true
                    popWindow.dismiss()
                    onCancel()
                }
            }

            val yOffset: Int
            val xOffset: Int
            // Offsets are relative to the anchor's bottom-left. Step 1 moves the popup up by its
            // measured height so it ends 16dp below the anchor's bottom. Steps 1 and 2 align the
            // popup's right edge near the anchor's right edge. Step 3 sits 4dp above the anchor's
            // bottom, shifted 8dp toward the start.
            when (step) {
                1 -> {
                    val height = measureContentHeight(popWindow, popWidth)
                    yOffset = -height + pxFromDpInt(16)
                    xOffset = -popWidth + view.width + pxFromDpInt(16)
                }

                2 -> {
                    yOffset = pxFromDpInt(-16)
                    xOffset = -popWidth + pxFromDpInt(8) + view.width
                }

                3 -> {
                    val height = measureContentHeight(popWindow, popWidth)
                    yOffset = -height - pxFromDpInt(4)
                    xOffset = pxFromDpInt(-8)
                }

                else -> {
                    xOffset = 0
                    yOffset = 0
                }
            }

            // Assigned after the callbacks so it can read selfDismissed. Clearing guideStep here
            // means later instances built without showGuide get the fallback layout.
            popWindow.onDismiss = {
                guideStep = 0
                if (!selfDismissed) {
                    sharedCallback?.invoke()
                }
            }

            // Only the x offset is mirrored; the vertical offset is the same in both directions.
            popWindow.showAsDropDown(view, mirrorOffset(xOffset), yOffset, Gravity.START)
        }
    }
}
