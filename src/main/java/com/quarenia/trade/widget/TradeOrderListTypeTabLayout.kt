/*
 * A two-tab switch for choosing between a normal and a plan order list, with a sliding indicator
 * whose position is a percent from 0 (normal) to 1 (plan). Taps and checkNormal/checkPlan set the
 * checked flag and call updateUI, which animates or snaps that percent and then applies the final
 * tab tints and text colors. Each change of the percent runs IndicatorPercentDelegate, which moves
 * the indicator and fades both tab backgrounds. setUpViewPager lets a ViewPager drive the percent
 * while scrolling and the checked tab on page selection. The binding is assigned only in
 * onFinishInflate, so any call that touches it earlier throws.
 */
package com.quarenia.trade.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.ViewPager
import com.quarenia.trade.play.R
import com.quarenia.trade.databinding.LayoutOrderListTypeTabBinding
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setOnSingleClickListener
import com.quarenia.uicommon.utils.dp
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// The binding names the views by layout id; this file reads them by their role.
private val LayoutOrderListTypeTabBinding.tvNormalOrder get() = normalOrderText
private val LayoutOrderListTypeTabBinding.tvPlanOrder get() = planOrderText

/**
 * ObjectAnimator finds the indicatorTranslationPercent setter by name through reflection, so that
 * member name must survive shrinking.
 */
@Keep
class TradeOrderListTypeTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val POSITION_NORMAL = 0
        const val POSITION_PLAN = 1
        const val PAGE_COUNT = 2
    }

    private var onCheckedListener: ((Boolean) -> Unit)? = null

    lateinit var binding: LayoutOrderListTypeTabBinding

    /**
     * Written by the animator, by ViewPager scrolling and by updateUI; every distinct value is
     * applied to the views at once.
     */
    var indicatorTranslationPercent: Float by IndicatorPercentDelegate(0F, this)

    /**
     * The property name string must match the property above; the start and end values are
     * replaced by setFloatValues before each start.
     */
    private val indicatorAnimator by lazy {
        ObjectAnimator.ofFloat(this, "indicatorTranslationPercent", 0F, 1F).apply {
            duration = 150L
        }
    }

    private var isNormalChecked = true

    init {
        inflate(context, R.layout.layout_trade_list_type_tab, this)
    }

    /**
     * Programmatic checks never invoke the checked listener; only taps do.
     */
    fun checkNormal(animate: Boolean = false) {
        isNormalChecked = true
        updateUI(true, animate)
    }

    fun checkPlan(animate: Boolean = false) {
        isNormalChecked = false
        updateUI(false, animate)
    }

    /**
     * When animating, the animation starts from the current percent, so an interrupted slide
     * continues from where it stopped. The fixed tints set here match what the delegate produces
     * at 0 or 1, so the end state is the same either way.
     */
    private fun updateUI(isNormal: Boolean, animate: Boolean) {
        binding.apply {
            if (isNormal) {
                if (animate) {
                    indicatorAnimator.run {
                        setFloatValues(indicatorTranslationPercent, 0F)
                        start()
                    }
                } else {
                    // Cancelling first keeps a running animation from overwriting the snapped
                    // value on its next frame.
                    indicatorAnimator.cancel()
                    indicatorTranslationPercent = 0F
                }
                tvPlanOrder.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.color_bg_secondary
                )
                tvNormalOrder.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.transparent
                )
                tvNormalOrder.setTextColor(getColorCompat(R.color.color_bamboo))
                tvPlanOrder.setTextColor(getColorCompat(R.color.color_text_secondary))
            } else {
                if (animate) {
                    indicatorAnimator.run {
                        setFloatValues(indicatorTranslationPercent, 1F)
                        start()
                    }
                } else {
                    indicatorAnimator.cancel()
                    indicatorTranslationPercent = 1F
                }
                tvNormalOrder.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.color_bg_secondary
                )
                tvNormalOrder.setTextColor(getColorCompat(R.color.color_text_secondary))
                tvPlanOrder.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.transparent
                )
                tvPlanOrder.setTextColor(getColorCompat(R.color.color_bamboo))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutOrderListTypeTabBinding.bind(findViewById(R.id.cl_content))
        // A tap on the tab that is already checked does nothing; the listener receives true for
        // the normal tab and false for the plan tab.
        binding.tvNormalOrder.setOnSingleClickListener {
            if (!isNormalChecked) {
                isNormalChecked = true
                updateUI(isNormalChecked, true)
                onCheckedListener?.invoke(isNormalChecked)
            }
        }
        binding.tvPlanOrder.setOnSingleClickListener {
            if (isNormalChecked) {
                isNormalChecked = false
                updateUI(isNormalChecked, true)
                onCheckedListener?.invoke(isNormalChecked)
            }
        }
        // Shows the initial state, normal by default, without animation.
        updateUI(isNormalChecked, false)
    }

    fun setNormalText(text: String) {
        binding.tvNormalOrder.text = text
    }

    fun setPlanText(text: String) {
        binding.tvPlanOrder.text = text
    }

    fun setOnCheckedListener(onCheckedListener: (Boolean) -> Unit) {
        this.onCheckedListener = onCheckedListener
    }

    fun setUpViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Position is the page on the left of the scroll, so from page 0 an offset of 0.3
                // gives a percent of 0.3; on page 1 the offset is 0 and the percent is 1.
                indicatorTranslationPercent = if (position == POSITION_NORMAL) {
                    positionOffset
                } else {
                    1F - positionOffset
                }
            }

            override fun onPageSelected(position: Int) {
                // Snaps without animation and without notifying the listener, cancelling any
                // running tab animation.
                if (position == POSITION_NORMAL) checkNormal() else checkPlan()
            }
        })
    }

    // Moves the indicator and cross-fades the tab backgrounds as the percent changes.
    private class IndicatorPercentDelegate(
        initialValue: Float,
        private val layout: TradeOrderListTypeTabLayout
    ) : ObservableProperty<Float>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            // Skips redundant updates, which also means the initial 0 is never applied until the
            // percent changes.
            if (oldValue == newValue) return

            layout.binding.apply {
                // The indicator travels its own width plus 8dp, negated for right-to-left layouts;
                // for example, a width of 100px, 8dp at density 2 and a percent of 0.5 give 58px.
                indicator.translationX = (if (layout.isRtl()) {
                    -(indicator.width + dp(8))
                } else {
                    (indicator.width + dp(8))
                }) * newValue

                // The normal tab background fades in as the percent grows (0.5 gives alpha 127,
                // from 127.5 truncated), and the plan tab background fades out by the complement.
                tvNormalOrder.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(
                        ColorUtils.setAlphaComponent(
                            layout.getColorCompat(R.color.color_bg_secondary),
                            (0xff * newValue).toInt()
                        )
                )
            )

            tvPlanOrder.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(
                    ColorUtils.setAlphaComponent(
                        layout.getColorCompat(R.color.color_bg_secondary),
                        (0xff * (1F - newValue)).toInt()
                )
            )
            )
        }
        }
    }
}

/**
 * Resolves the color through this view's own context.
 */
private fun android.view.View.getColorCompat(@androidx.annotation.ColorRes colorRes: Int): Int =
    ContextCompat.getColor(context, colorRes)
