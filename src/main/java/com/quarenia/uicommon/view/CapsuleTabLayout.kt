/*
 * Provides a two-tab capsule switcher with a sliding indicator that can follow a ViewPager2. The
 * selected side lives in isFirstChecked, and updateUI restyles both tabs from it. Clicks,
 * checkFirst/checkSecond and the pager's onPageSelected all route through updateUI. The indicator
 * position is the 0..1 value indicatorTranslationPercent, written by the animator or by
 * onPageScrolled. Its delegate moves the indicator and cross-fades the tab backgrounds. The child
 * views are bound in onFinishInflate, so that must run before any member that touches them.
 */
package com.quarenia.uicommon.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.uicommon.LayoutResIds
import com.quarenia.uicommon.UiCommonColorRes
import com.quarenia.uicommon.UiCommonIdRes
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setTypefaceWeight
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@Keep
class CapsuleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val PAGE_COUNT = 2

        const val POSITION_FIRST = 0
        const val POSITION_SECOND = 1
    }

    private lateinit var tvFirstTab: TextView
    private lateinit var tvSecondTab: TextView
    private lateinit var indicator: View
    private var viewPager: ViewPager2? = null

    /**
     * Gets true when the first tab becomes checked. It is only called from tab clicks, never from
     * checkFirst/checkSecond or pager callbacks.
     */
    private var onCheckedListener: ((Boolean) -> Unit)? = null

    /**
     * A value of 0 puts the indicator under the first tab and 1 under the second, in the layout's
     * reading direction.
     */
    var indicatorTranslationPercent by indicatorTranslation(0f, this)

    @ColorRes
    private var selectedBgColorRes: Int = UiCommonColorRes.selectedTabBg

    @ColorRes
    private var unselectedTextColorRes: Int = UiCommonColorRes.unselectedTabText

    /**
     * ObjectAnimator finds setIndicatorTranslationPercent by name at runtime, so the property name
     * must match that setter. The 0..1 range here is replaced by setFloatValues before every
     * start.
     */
    private val indicatorAnimator by lazy {
        ObjectAnimator.ofFloat(this, ::indicatorTranslationPercent.name, 0f, 1f).apply {
            duration = 150L
        }
    }

    /**
     * The starting value true is applied without animation at the end of onFinishInflate.
     */
    private var isFirstChecked = true

    init {
        inflate(context, LayoutResIds.layoutCapsuleTab, this)
    }

    fun checkFirst(animate: Boolean = false) {
        isFirstChecked = true
        updateUI(true, animate)
    }

    fun checkSecond(animate: Boolean = false) {
        isFirstChecked = false
        updateUI(false, animate)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvFirstTab = findViewById(UiCommonIdRes.tvFirstTab)
        tvSecondTab = findViewById(UiCommonIdRes.tvSecondTab)
        indicator = findViewById(UiCommonIdRes.indicator)
        tvFirstTab.setOnClickListener {
            // Returning early when this tab is already checked means the listener fires only on a
            // real change.
            if (isFirstChecked) return@setOnClickListener
            isFirstChecked = true
            updateUI(true, true)
            // ViewPager2 then reports the change through onPageSelected, which applies the same
            // state again without animation.
            viewPager?.setCurrentItem(0, true)
            onCheckedListener?.invoke(isFirstChecked)
        }
        tvSecondTab.setOnClickListener {
            if (!isFirstChecked) return@setOnClickListener
            isFirstChecked = false
            updateUI(false, true)
            viewPager?.setCurrentItem(1, true)
            onCheckedListener?.invoke(isFirstChecked)
        }
        updateUI(isFirstChecked, false)
    }

    /**
     * When animate is false the indicator is not moved, so its position stays wherever the pager
     * or the last animation left it. While an animation runs, each frame replaces the tab
     * background tints set here with the fading tints.
     */
    private fun updateUI(isPosFirst: Boolean, animate: Boolean) {
        if (isPosFirst) {
            if (animate) {
                // Animating from the current percent rather than from 1 lets a reversal that
                // starts partway through continue smoothly.
                indicatorAnimator.setFloatValues(indicatorTranslationPercent, 0f)
                indicatorAnimator.start()
            }
            tvFirstTab.backgroundTintList =
                ContextCompat.getColorStateList(context, selectedBgColorRes)
            tvFirstTab.setTextColor(getColor(UiCommonColorRes.selectedTabText))
            tvFirstTab.setTypefaceWeight(FontWeight.MEDIUM)
            tvSecondTab.setTypefaceWeight(FontWeight.NORMAL)
            tvSecondTab.backgroundTintList =
                ContextCompat.getColorStateList(context, UiCommonColorRes.unselectedTabBg)
            tvSecondTab.setTextColor(getColor(unselectedTextColorRes))
        } else {
            if (animate) {
                indicatorAnimator.setFloatValues(indicatorTranslationPercent, 1f)
                indicatorAnimator.start()
            }
            tvFirstTab.backgroundTintList =
                ContextCompat.getColorStateList(context, UiCommonColorRes.unselectedTabBg)
            tvFirstTab.setTextColor(getColor(unselectedTextColorRes))
            tvFirstTab.setTypefaceWeight(FontWeight.NORMAL)
            tvSecondTab.setTypefaceWeight(FontWeight.MEDIUM)
            tvSecondTab.backgroundTintList =
                ContextCompat.getColorStateList(context, selectedBgColorRes)
            tvSecondTab.setTextColor(getColor(UiCommonColorRes.selectedTabText))
        }
    }

    fun setFirstText(text: String) {
        tvFirstTab.text = text
    }

    fun setOnCheckedListener(onCheckedListener: (Boolean) -> Unit) {
        this.onCheckedListener = onCheckedListener
    }

    fun setSecondText(text: String) {
        tvSecondTab.text = text
    }

    fun setSelectedBackgroundColor(@ColorRes bgColorRes: Int) {
        this.selectedBgColorRes = bgColorRes
        // Only this setter tints the indicator, so the indicator keeps its layout colour until it
        // is called.
        indicator.backgroundTintList = ContextCompat.getColorStateList(context, bgColorRes)
        updateUI(isFirstChecked, false)
    }

    fun setUnselectedTextColor(@ColorRes textColorRes: Int) {
        this.unselectedTextColorRes = textColorRes
        updateUI(isFirstChecked, false)
    }

    fun setUpViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With position 0 and offset 0.3 the percent is 0.3. With position 1 it is 1 -
                // offset, which gives 1 when the offset is 0.
                indicatorTranslationPercent = if (position == POSITION_FIRST) {
                    positionOffset
                } else {
                    1 - positionOffset
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == POSITION_FIRST) {
                    checkFirst(false)
                } else {
                    checkSecond(false)
                }
            }
        })
    }

    // Moves the indicator and fades the tab backgrounds as the translation percent changes
    private class indicatorTranslation(
        initialValue: Float,
        private val layout: CapsuleTabLayout
    ) : ObservableProperty<Float>(initialValue) {

        /**
         * Take an indicator 100 px wide with newValue 0.5. It moves by 50 px, or by -50 px in RTL.
         * Both tabs get tabScrollBg at alpha 127, because 127.5 is truncated. At 1 the first tab
         * has alpha 255 and the second has 0.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            // Skipping an unchanged value avoids rebuilding both tint lists on every repeated
            // pager callback.
            if (oldValue == newValue) return
            val indicatorWidth = layout.indicator.width
            layout.indicator.translationX =
                (if (layout.isRtl()) -indicatorWidth else indicatorWidth) * newValue
            layout.tvFirstTab.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(
                    ColorUtils.setAlphaComponent(
                        layout.getColor(UiCommonColorRes.tabScrollBg),
                        (newValue * 255).toInt()
                    )
                )
            )
            layout.tvSecondTab.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(
                    ColorUtils.setAlphaComponent(
                        layout.getColor(UiCommonColorRes.tabScrollBg),
                        ((1 - newValue) * 255).toInt()
                    )
                )
            )
        }
    }
}
