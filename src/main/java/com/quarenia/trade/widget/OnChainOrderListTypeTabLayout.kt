/*
 * Keeps one of two text tabs, market or plan market, marked as selected and slides an indicator
 * between them. Taps, the check methods and a bound ViewPager2 all set the selection flag and then
 * restyle both tabs through updateUI. The indicator's place is the delegated property
 * indicatorTranslationPercent, from 0 to 1. Each change of it moves the indicator and refades both
 * backgrounds, whether the change comes from the 150 ms animator or from pager scrolling. The
 * binding is set only in onFinishInflate, so the setters, the check methods and any change of the
 * percent need that call to have run first.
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
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.databinding.LayoutOnChainOrderListTypeTabBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setTypefaceWeight
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 链上订单列表的 市价 计划市价 切换 tab 布局。
 */
@Keep
class OnChainOrderListTypeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val POSITION_MARKET = 0
        const val POSITION_PLAN_MARKET = 1
        const val PAGE_COUNT = 2
    }

    private lateinit var binding: LayoutOnChainOrderListTypeTabBinding

    /**
     * Called only from the tap handlers, and only when a tap switches tabs; selection changes from
     * the pager or the check methods do not call it.
     */
    private var onCheckedListener: ((isMarketChecked: Boolean) -> Unit)? = null

    private var isMarketChecked = true

    // 0 表示完全是市价，1 表示完全是计划市价
    var indicatorTranslationPercent: Float by IndicatorTranslationObserver(0f, this)
    /**
     * Created on first use. ObjectAnimator finds the setter through this name string, so renaming
     * the property stops the animation; the 0 to 1 range is replaced by setFloatValues before
     * every start.
     */
    private val indicatorAnimator by lazy {
        ObjectAnimator.ofFloat(
            this,
            "indicatorTranslationPercent",
            0f,
            1f
        ).apply {
            duration = 150
        }
    }

    init {
        inflate(context, R.layout.layout_on_chain_order_list_type_tab, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutOnChainOrderListTypeTabBinding.bind(findViewById(R.id.cl_content))
        // Each handler ignores a tap on the tab that is already selected, so a repeated tap
        // neither restarts the animation nor calls the listener again.
        binding.marketOrderText.setOnClickListener {
            if (!isMarketChecked) {
                isMarketChecked = true
                updateUI(isChecked = true, playAnimation = true)
                onCheckedListener?.invoke(isMarketChecked)
            }
        }
        binding.planMarketOrderText.setOnClickListener {
            if (isMarketChecked) {
                isMarketChecked = false
                updateUI(isChecked = false, playAnimation = true)
                onCheckedListener?.invoke(isMarketChecked)
            }
        }

        // Styles the default market selection without animating; the percent keeps its initial 0,
        // which the observer never reports because the value has not changed.
        updateUI(isChecked = isMarketChecked, playAnimation = false)
    }

    fun setMarketText(text: String) {
        binding.marketOrderText.text = text
    }

    fun setPlanMarketText(text: String) {
        binding.planMarketOrderText.text = text
    }

    fun setOnCheckedListener(listener: (isMarketChecked: Boolean) -> Unit) {
        onCheckedListener = listener
    }

    fun setUpViewPager(viewPager2: ViewPager2) {
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With two pages, a swipe reports position 0 with an offset growing toward 1, so
                // the offset is the percent directly, e.g. 0.3 of the way to page 1 gives 0.3;
                // position 1 arrives with offset 0 and yields 1.
                indicatorTranslationPercent =
                    if (position == POSITION_MARKET) positionOffset else 1 - positionOffset
            }

            // Restyles without animation because onPageScrolled already moves the indicator; the
            // listener is not called here.
            override fun onPageSelected(position: Int) {
                if (position == POSITION_MARKET) {
                    checkMarket()
                } else {
                    checkPlanMarket()
                }
            }
        })
    }

    /**
     * Sets the flag even if it already holds; with playAnimation false the indicator stays where
     * it is until the percent changes elsewhere.
     */
    fun checkMarket(playAnimation: Boolean = false) {
        isMarketChecked = true
        updateUI(isChecked = true, playAnimation = playAnimation)
    }

    fun checkPlanMarket(playAnimation: Boolean = false) {
        isMarketChecked = false
        updateUI(isChecked = false, playAnimation = playAnimation)
    }

    private fun updateUI(isChecked: Boolean, playAnimation: Boolean) {
        if (isChecked) {
            if (playAnimation) {
                // Starts from the current percent rather than 1, so a tap mid-swipe at 0.4
                // animates 0.4 to 0 over 150 ms.
                indicatorAnimator.setFloatValues(indicatorTranslationPercent, 0f)
                indicatorAnimator.start()
            }

            binding.marketOrderText.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_bg_primary)
            binding.marketOrderText.setTextColor(getColor(R.color.color_text_primary))
            binding.marketOrderText.setTypefaceWeight(FontWeight.MEDIUM)
            binding.planMarketOrderText.setTypefaceWeight(FontWeight.NORMAL)

            binding.planMarketOrderText.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_transparent)
            binding.planMarketOrderText.setTextColor(getColor(R.color.color_text_secondary))
        } else {
            if (playAnimation) {
                indicatorAnimator.setFloatValues(indicatorTranslationPercent, 1f)
                indicatorAnimator.start()
            }

            binding.marketOrderText.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_transparent)
            binding.marketOrderText.setTextColor(getColor(R.color.color_text_secondary))
            binding.marketOrderText.setTypefaceWeight(FontWeight.NORMAL)
            binding.planMarketOrderText.setTypefaceWeight(FontWeight.MEDIUM)

            binding.planMarketOrderText.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_bg_primary)
            binding.planMarketOrderText.setTextColor(getColor(R.color.color_text_primary))
        }
    }

    private class IndicatorTranslationObserver(
        initialValue: Float,
        private val layout: OnChainOrderListTypeTabLayout
    ) : ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            // Assigning the same value does nothing; otherwise the indicator moves by its own
            // width times the percent, negated in right-to-left layouts, e.g. width 120 px at 0.5
            // gives 60 px, or -60 px in RTL.
            if (oldValue != newValue) {
                val binding = layout.binding
                binding.indicator.translationX =
                    (if (layout.isRtl()) -binding.indicator.width else binding.indicator.width) * newValue

                // Both tabs get color_bg_secondary with opposite alphas, replacing the tints
                // updateUI set: at 0 the market tab's alpha is 0 and the plan tab's 255, at 0.5
                // both are (255 * 0.5).toInt() = 127.
                val marketBgAlpha = newValue
                binding.marketOrderText.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(
                        ColorUtils.setAlphaComponent(
                            layout.getColor(R.color.color_bg_secondary),
                            (255 * marketBgAlpha).toInt()
                        )
                    )
                )

                val planBgAlpha = 1 - newValue
                binding.planMarketOrderText.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(
                        ColorUtils.setAlphaComponent(
                            layout.getColor(R.color.color_bg_secondary),
                            (255 * planBgAlpha).toInt()
                        )
                    )
                )
            }
        }
    }
}
