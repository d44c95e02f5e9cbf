/*
 * Shows a label that animates between a collapsed and an expanded look over 167 ms, blending
 * height, pixel text size and text color and switching between a primary and a secondary text. It
 * also turns an arrow image through ArrowRotateAnimator. Callers fill the two held Status objects
 * with setCollapsedStyle and setExpandedStyle, set the texts with setLabels, then call expand or
 * collapse. currentStatus is only ever assigned one of those two objects, and its observer
 * rewrites the text whenever it changes. Listeners are told when an animation starts and when it
 * ends, each with true when the target is the expanded state.
 */
package com.quarenia.trade.widget

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import com.quarenia.trade.databinding.ViewFloatLabelBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import kotlin.properties.Delegates

class FloatLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A null field means applyStatus leaves that attribute unchanged. As a data class with var
     * fields it compares by content, so the collapsed and expanded instances are equal whenever
     * their styles match, and animateStatus and updateLabelText both rely on that equality.
     */
    private data class Status(
        var height: Int? = null,
        var textSize: Int? = null,
        var textColor: Int? = null,
        var typeface: Typeface? = null
    )

    companion object {
        private const val ANIMATION_DURATION = 167L
    }

    private val binding: ViewFloatLabelBinding

    var onAnimationStartListener: ((Boolean) -> Unit)? = null
        /**
         * The JvmName renames keep the generated accessors from clashing on the JVM with the
         * explicit setOnAnimationStartListener and setOnStatusChangedListener functions below.
         */
        @JvmName("onAnimationStartListenerValue") get
        @JvmName("assignOnAnimationStartListener") set
    var onStatusChangedListener: ((Boolean) -> Unit)? = null
        @JvmName("onStatusChangedListenerValue") get
        @JvmName("assignOnStatusChangedListener") set

    private val collapsedStatus = Status()
    private val expandedStatus = Status()

    private var primaryText = ""
    private var secondaryText = ""

    /**
     * The observer does not run for the initial value, so the label keeps its layout text until
     * setLabels is called or the state changes.
     */
    private var currentStatus: Status by Delegates.observable(collapsedStatus) { _, _, new ->
        updateLabelText(new)
    }

    init {
        inflate(context, R.layout.view_float_label, this)
        binding = ViewFloatLabelBinding.bind(this)
    }

    fun setOnAnimationStartListener(listener: ((expanding: Boolean) -> Unit)?) {
        onAnimationStartListener = listener
    }

    fun setOnStatusChangedListener(listener: ((expanded: Boolean) -> Unit)?) {
        onStatusChangedListener = listener
    }

    /**
     * If the current state already equals the target, nothing runs and neither listener fires.
     */
    fun collapse() {
        animateStatus(currentStatus, collapsedStatus)
    }

    fun expand() {
        animateStatus(currentStatus, expandedStatus)
    }

    fun showIndicator() {
        ArrowRotateAnimator.rotateArrowDown(binding.arrowImage)
    }

    fun hideIndicator() {
        ArrowRotateAnimator.rotateArrowUp(binding.arrowImage)
    }

    /**
     * The current state is re-applied at once, without animation, so a change to the visible style
     * shows immediately.
     */
    fun setCollapsedStyle(
        height: Int?,
        textSize: Int?,
        textColor: Int?,
        typeface: Typeface?
    ) {
        collapsedStatus.height = height
        collapsedStatus.textSize = textSize
        collapsedStatus.textColor = textColor
        collapsedStatus.typeface = typeface
        applyStatus(currentStatus)
    }

    fun setExpandedStyle(
        height: Int?,
        textSize: Int?,
        textColor: Int?,
        typeface: Typeface?
    ) {
        expandedStatus.height = height
        expandedStatus.textSize = textSize
        expandedStatus.textColor = textColor
        expandedStatus.typeface = typeface
        applyStatus(currentStatus)
    }

    fun setLabels(primary: String, secondary: String = "") {
        primaryText = primary
        // An empty secondary falls back to the primary, so setLabels("Buy") shows Buy in both
        // states.
        secondaryText = secondary.ifEmpty { primary }
        updateLabelText(currentStatus)
    }

    /** One label for both states (setLabels with no secondary). */
    fun setLabelText(text: String) = setLabels(text)

    /** Turns the arrow up, as while the label's options are open. */
    fun rotateArrowUp() = ArrowRotateAnimator.rotateArrowUp(binding.arrowImage)

    /** Turns the arrow back down. */
    fun rotateArrowDown() = ArrowRotateAnimator.rotateArrowDown(binding.arrowImage)

    /** While the label's options are being picked: the arrow points up. */
    fun setSelectingState() = rotateArrowUp()

    /** Picking over: the arrow points down again. */
    fun resetSelectingState() = rotateArrowDown()

    fun setIndicatorVisible(visible: Boolean) {
        binding.arrowImage.visibility = if (visible) VISIBLE else GONE
    }

    private fun animateStatus(from: Status, to: Status) {
        // This compares by content, so equal collapsed and expanded styles make expand and
        // collapse do nothing.
        if (from == to) return
        val animator = ValueAnimator.ofObject(StatusEvaluator(), from, to)
        animator.duration = ANIMATION_DURATION
        animator.addUpdateListener { valueAnimator ->
            val status = valueAnimator.animatedValue as Status
            applyStatus(status)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Assigning here fires the observer, so the text swaps as the animation begins,
                // before size and color finish moving.
                currentStatus = to
                onAnimationStartListener?.invoke(currentStatus == expandedStatus)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The exact target is applied at the end. This removes any toInt truncation left
                // by the frames and sets the typeface, which the evaluator never fills in.
                applyStatus(to)
                onStatusChangedListener?.invoke(currentStatus == expandedStatus)
            }

            // A cancel still snaps to the target so the view is not left mid-way, but
            // onStatusChangedListener is not called.
            override fun onAnimationCancel(animation: Animator) {
                applyStatus(to)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun applyStatus(status: Status) {
        status.height?.let {
            // The height is written in pixels into the root's existing layoutParams, so those
            // params must already be set when a style with a height is applied.
            binding.root.layoutParams.height = it
            binding.root.requestLayout()
        }
        status.textSize?.let {
            binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        status.textColor?.let {
            binding.labelText.setTextColor(it)
        }
        status.typeface?.let {
            binding.labelText.typeface = it
        }
    }

    private fun updateLabelText(status: Status) {
        // when matches by equality. If both styles are equal, the collapsed branch wins and the
        // primary text shows even in the expanded state.
        binding.labelText.text = when (status) {
            collapsedStatus -> primaryText
            expandedStatus -> secondaryText
            else -> primaryText
        }
    }

    /**
     * One Status object is reused for every frame, so each animated value is valid only until the
     * next evaluate call; the update listener applies it at once. A field is interpolated only
     * when both ends have it. For example, height 40 to 80 at fraction 0.25 gives 50, and textSize
     * 30 to 45 at 0.5 gives 37 after toInt.
     */
    private class StatusEvaluator : TypeEvaluator<Status> {
        private val evaluatedStatus = Status()
        private val argbEvaluator = ArgbEvaluator()
        override fun evaluate(fraction: Float, startValue: Status?, endValue: Status?): Status {
            evaluatedStatus.height = null
            evaluatedStatus.textSize = null
            evaluatedStatus.textColor = null
            if (startValue == null || endValue == null) return evaluatedStatus
            startValue.height?.let { start ->
                endValue.height?.let { end ->
                    evaluatedStatus.height = (start + (end - start) * fraction).toInt()
                }
            }
            startValue.textSize?.let { start ->
                endValue.textSize?.let { end ->
                    evaluatedStatus.textSize = (start + (end - start) * fraction).toInt()
                }
            }
            // ArgbEvaluator blends alpha, red, green and blue separately, avoiding the stray hues
            // a plain integer lerp of packed colors would produce.
            startValue.textColor?.let { start ->
                endValue.textColor?.let { end ->
                    evaluatedStatus.textColor =
                        argbEvaluator.evaluate(fraction, start, end) as Int
                }
            }
            return evaluatedStatus
        }
    }

}
