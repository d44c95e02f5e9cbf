/*
 * Draws a three-step progress header. Each step has a number circle, a label and a marker icon,
 * with dashes between the steps. Setting step saves the old value and calls updateStepIndicator,
 * which restyles every view for the new step. When the move is to an adjacent step, the old marker
 * slides for 200 ms onto the new one's position, and only then are the two markers swapped. The
 * binding exists only after onFinishInflate, so step must not be set before that.
 */
package com.quarenia.trade.widget.kyc

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.ViewKycStepsIndexBinding
import com.quarenia.trade.play.R
import androidx.core.content.ContextCompat
import com.quarenia.trade.widget.kyc.SimpleAnimatorListener
import com.quarenia.trade.utils.ViewUtils2

// The binding names the views by layout id; this view reads them by their role in the steps.
private val ViewKycStepsIndexBinding.step1Indicator get() = tvStepNum1
private val ViewKycStepsIndexBinding.step2Indicator get() = tvStepNum2
private val ViewKycStepsIndexBinding.step3Indicator get() = tvStepNum3
private val ViewKycStepsIndexBinding.dividerView1 get() = viewDash1
private val ViewKycStepsIndexBinding.dividerView2 get() = viewDash2
private val ViewKycStepsIndexBinding.stepDescription1 get() = tvStepLabel1
private val ViewKycStepsIndexBinding.stepDescription2 get() = tvStepLabel2
private val ViewKycStepsIndexBinding.stepDescription3 get() = tvStepLabel3
/**
 * The three markers sit under steps 1, 2 and 3. After any slide ends, only the marker of the
 * current step is visible.
 */
private val ViewKycStepsIndexBinding.identityCheckStepIcon get() = viewStepIndex1
private val ViewKycStepsIndexBinding.personalInfoStepIcon get() = viewStepIndex2
private val ViewKycStepsIndexBinding.supportStepIcon get() = viewStepIndex3
/**
 * These are tinted as completion marks: the first turns bamboo once step reaches 2, the second
 * once step reaches 3.
 */
private val ViewKycStepsIndexBinding.step1IconText get() = ivStep1Ok
private val ViewKycStepsIndexBinding.step2IconText get() = ivStep2Ok

/**
 * The init block inflates the layout straight into this view, so this view is the root that the
 * binding is bound to.
 */
class KycStepsIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only 1, 2 and 3 are drawn. Any other value is stored, but updateStepIndicator has no branch
     * for it, so nothing changes. Setting the current value again restyles the views with no
     * slide, because the old step then equals the new one.
     */
    var step = 1
        set(value) {
            // The old value is read before field is overwritten, because updateStepIndicator reads
            // the new step from the property and needs the old one only to pick an animation.
            val oldValue = field
            field = value
            updateStepIndicator(oldValue)
        }

    private var _binding: ViewKycStepsIndexBinding? = null
    /**
     * This throws while _binding is null, that is, before onFinishInflate has run.
     */
    private val binding: ViewKycStepsIndexBinding get() = _binding!!

    init {
        inflate(context, R.layout.view_kyc_steps_index, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind(this) looks up the child views by id inside this view, which already holds them
        // from the inflate in init.
        _binding = ViewKycStepsIndexBinding.bind(this)
        // Setting step earlier would have thrown, so step is still 1 here. Passing 1 as the old
        // step therefore takes the branch with no slide for the first draw.
        updateStepIndicator(1)
    }

    /**
     * Every branch sets the tint, text, label colour and visibility of every view from step alone.
     * oldStep only chooses whether a marker slides or the swap happens at once.
     */
    private fun updateStepIndicator(oldStep: Int) {
        when (step) {
            1 -> {
                binding.step1Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                // Only the current step shows its digit. Steps already passed get an empty text,
                // so they show only their tint.
                binding.step1Indicator.text = "1"
                binding.step2Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
                binding.step2Indicator.text = "2"
                binding.step3Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
                // A dash is shown only between reached steps: the first from step 2, the second at
                // step 3.
                binding.dividerView1.isVisible = false
                binding.dividerView2.isVisible = false
                binding.stepDescription1.setTextColor(ViewUtils2.getColor(this, R.color.color_bamboo_500))
                binding.stepDescription2.setTextColor(ViewUtils2.getColor(this, R.color.color_text_tertiary))
                binding.stepDescription3.setTextColor(ViewUtils2.getColor(this, R.color.color_text_tertiary))
                // Coming back from step 2, the step-2 marker slides onto the step-1 marker. For
                // example, with x values of 40 and 200, translationX goes to 40 - 200 = -160.
                if (oldStep == 2) {
                    binding.personalInfoStepIcon.animate()
                        .setDuration(200)
                        .translationX(binding.identityCheckStepIcon.x - binding.personalInfoStepIcon.x)
                        .setListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.identityCheckStepIcon.isVisible = true
                                binding.personalInfoStepIcon.isInvisible = true
                                // The translation is reset after the swap, so the marker is back
                                // in its layout position the next time it is shown.
                                binding.personalInfoStepIcon.translationX = 0f
                            }
                        })
                        .start()
                } else {
                    // From any other old step (3, or the first draw), the markers swap at once
                    // with no slide.
                    binding.identityCheckStepIcon.isVisible = true
                    binding.personalInfoStepIcon.isInvisible = true
                }
                // The step-3 marker is hidden at once because it never takes part in this slide.
                binding.supportStepIcon.isInvisible = true
                binding.step1IconText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
                binding.step2IconText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
            }

            2 -> {
                binding.step1Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                binding.step1Indicator.text = ""
                binding.step2Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                binding.step2Indicator.text = "2"
                binding.step3Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
                binding.dividerView1.isVisible = true
                binding.dividerView2.isVisible = false
                binding.stepDescription1.setTextColor(ViewUtils2.getColor(this, R.color.color_bamboo_500))
                binding.stepDescription2.setTextColor(ViewUtils2.getColor(this, R.color.color_bamboo_500))
                binding.stepDescription3.setTextColor(ViewUtils2.getColor(this, R.color.color_text_tertiary))
                // Only a move from a neighbouring step slides. From 1 the step-1 marker moves
                // right, from 3 the step-3 marker moves left, and any other old step swaps at
                // once.
                when (oldStep) {
                    1 -> {
                        binding.identityCheckStepIcon.animate()
                            .setDuration(200)
                            .translationX(binding.personalInfoStepIcon.x - binding.identityCheckStepIcon.x)
                            .setListener(object : SimpleAnimatorListener() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.identityCheckStepIcon.isInvisible = true
                                    // The moved marker is hidden and sent back to its place, and
                                    // the step-2 marker takes over at the same spot.
                                    binding.identityCheckStepIcon.translationX = 0f
                                    binding.personalInfoStepIcon.isVisible = true
                                }
                            })
                            .start()
                        // The step-3 marker is not moving here, so it is hidden at once.
                        binding.supportStepIcon.isInvisible = true
                    }

                    3 -> {
                        binding.supportStepIcon.animate()
                            .setDuration(200)
                            .translationX(binding.personalInfoStepIcon.x - binding.supportStepIcon.x)
                            .setListener(object : SimpleAnimatorListener() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.supportStepIcon.isInvisible = true
                                    binding.supportStepIcon.translationX = 0f
                                    binding.personalInfoStepIcon.isVisible = true
                                }
                            })
                            .start()

                        // The step-1 marker is not moving here, so it is hidden at once.
                        binding.identityCheckStepIcon.isInvisible = true
                    }

                    else -> {
                        // This branch covers an old step of 2, meaning the same step was set
                        // again. The markers are set straight to their step-2 state.
                        binding.identityCheckStepIcon.isInvisible = true
                        binding.personalInfoStepIcon.isVisible = true
                        binding.supportStepIcon.isInvisible = true
                    }
                }
                binding.step1IconText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                binding.step2IconText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_text_quaternary)
            }

            3 -> {
                binding.step1Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                binding.step1Indicator.text = ""
                binding.step2Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                binding.step2Indicator.text = ""
                binding.step3Indicator.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                binding.dividerView1.isVisible = true
                binding.dividerView2.isVisible = true
                binding.stepDescription1.setTextColor(ViewUtils2.getColor(this, R.color.color_bamboo_500))
                binding.stepDescription2.setTextColor(ViewUtils2.getColor(this, R.color.color_bamboo_500))
                binding.stepDescription3.setTextColor(ViewUtils2.getColor(this, R.color.color_bamboo_500))
                // Only a move from step 2 slides the marker forward. A jump from step 1 goes to
                // the else branch and swaps at once.
                if (oldStep == 2) {
                    binding.personalInfoStepIcon.animate()
                        .setDuration(200)
                        .translationX(binding.supportStepIcon.x - binding.personalInfoStepIcon.x)
                        .setListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.supportStepIcon.isVisible = true
                                binding.personalInfoStepIcon.isInvisible = true
                                binding.personalInfoStepIcon.translationX = 0f
                            }
                        })
                        .start()
                } else {
                    binding.personalInfoStepIcon.isInvisible = true
                    binding.supportStepIcon.isVisible = true
                }
                // The step-1 marker is hidden at once in every case, since no slide on this path
                // moves it.
                binding.identityCheckStepIcon.isInvisible = true
                binding.step1IconText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
                binding.step2IconText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500)
            }
        }
    }

    companion object
}
