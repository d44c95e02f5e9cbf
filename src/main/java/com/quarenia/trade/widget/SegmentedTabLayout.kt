/*
 * Shows a row of equal-width text tabs with an indicator view that slides under the selected one.
 * setTabs rebuilds the TextViews, then a posted block sizes the indicator to one tab's width and
 * places it once layout has given the container a width. Selection comes from three sources: tab
 * clicks (animated, and they notify the listener), selectTab calls, and an attached ViewPager or
 * ViewPager2, whose scroll offsets move the indicator in proportion and whose page selection snaps
 * it. currentPosition is the shared selected index. Tab width is always containerWidth divided by
 * the tab count, and in RTL the translation is mirrored against the container width.
 */
package com.quarenia.trade.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setFontWeight

@Keep
class SegmentedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Kept in the same order as tabTitles; its size is the tab count that all the width math and
     * range checks use.
     */
    private val tabViews = mutableListOf<TextView>()
    private lateinit var indicator: View
    /**
     * Not reset by setTabs, so after a rebuild the posted block restores the indicator and styles
     * for the same index.
     */
    var currentPosition = 0
        private set
    
    private lateinit var tabContainer: LinearLayout
    private var tabTitles = listOf<String>()
    
    /**
     * Invoked only from tab clicks that change the selection, never from selectTab or pager
     * callbacks.
     */
    private var onTabSelectedListener: ((Int) -> Unit)? = null

    init {
        inflate(context, R.layout.layout_segmented_tab, this)
        indicator = findViewById(R.id.indicator)
        tabContainer = findViewById(R.id.ll_tabs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // indicator and tabContainer are assigned in init and again here, when inflation from XML
        // finishes. Any method touching them requires one of these to have run.
        indicator = findViewById(R.id.indicator)
        tabContainer = findViewById(R.id.ll_tabs)
    }

    /**
     * The update work is posted because tabContainer.width is still 0 until the new children are
     * laid out, and the indicator methods return early on a width of 0 or less.
     */
    private fun setupTabs() {
        tabContainer.removeAllViews()
        tabViews.clear()
        
        tabTitles.forEachIndexed { index, title ->
            val tabView = createTabView(title, index)
            tabViews.add(tabView)
            tabContainer.addView(tabView)
        }
        
        post {
            updateIndicatorSize()
            updateIndicatorPosition(currentPosition, 0f)
            updateTabStyles(currentPosition)
        }
    }

    private fun createTabView(title: String, index: Int): TextView {
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            includeFontPadding = false
            maxLines = 1
            isSingleLine = true
            textSize = 12f
            
            // Width 0 with weight 1 gives every tab an equal share of the row, which the
            // indicator's containerWidth / size math relies on.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            
            // A click on the tab that is already selected does nothing.
            setOnClickListener {
                if (currentPosition != index) {
                    selectTab(index, animate = true)
                    onTabSelectedListener?.invoke(index)
                }
            }
        }
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        onTabSelectedListener = listener
    }

    fun setTabs(titles: List<String>) {
        tabTitles = titles
        setupTabs()
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // position is the page on the left and positionOffset runs 0 to 1 toward the next
            // page, so the indicator tracks the swipe continuously.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateIndicatorPosition(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                selectTab(position, animate = false)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun setupWithViewPager2(viewPager2: ViewPager2) {
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position, animate = false)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                updateIndicatorPosition(position, positionOffset)
            }
        })
    }

    /**
     * Out-of-range positions are ignored. Reselecting the current tab only refreshes styles and
     * leaves the indicator where it is. Otherwise animate=true slides the indicator, while false
     * snaps it, as pager callbacks do.
     */
    fun selectTab(position: Int, animate: Boolean = true) {
        if (position < 0 || position >= tabViews.size) return
        if (position == currentPosition && tabViews.isNotEmpty()) {
            updateTabStyles(position)
            return
        }

        val oldPosition = currentPosition
        currentPosition = position

        if (animate) {
            animateIndicator(oldPosition, position)
        } else {
            updateIndicatorPosition(position, 0f)
        }
        updateTabStyles(position)
    }

    /**
     * Animates over 150 ms between the two tab slots. For example, with width 900 and 3 tabs,
     * tabWidth is 300 and moving from 0 to 2 runs x from 0 to 600. In RTL the value becomes 900 -
     * x - 300, so slot 0 sits at 600.
     */
    private fun animateIndicator(fromPosition: Int, toPosition: Int) {
        val containerWidth = tabContainer.width
        if (containerWidth <= 0 || tabViews.isEmpty()) return
        
        // Integer division, so leftover pixels are not covered: 1000 / 3 gives 333 and leaves 1 px
        // at the end.
        val tabWidth = containerWidth / tabViews.size

        val fromX = (fromPosition * tabWidth).toFloat()
        val toX = (toPosition * tabWidth).toFloat()

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 150L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                val currentX = fromX + (toX - fromX) * progress
                
                if (isRtl) {
                    indicator.translationX = containerWidth - currentX - tabWidth
                } else {
                    indicator.translationX = currentX
                }
            }
        }.start()
    }

    /**
     * Also resets the indicator width on every call. For example, with width 900, 3 tabs, position
     * 1 and offset 0.5, start is 300, end is 600 and translation is 450, which becomes 900 - 450 -
     * 300 = 150 in RTL.
     */
    private fun updateIndicatorPosition(position: Int, positionOffset: Float) {
        if (tabViews.isEmpty() || position < 0 || position >= tabViews.size) return

        val containerWidth = tabContainer.width
        if (containerWidth <= 0) return

        val tabWidth = containerWidth / tabViews.size
        
        val startX = (position * tabWidth).toFloat()
        val endX = ((position + 1) * tabWidth).toFloat()
        var translationX = startX + (endX - startX) * positionOffset
        
        val layoutParams = indicator.layoutParams
        layoutParams.width = tabWidth
        indicator.layoutParams = layoutParams

        if (isRtl) {
            indicator.translationX = containerWidth - translationX - tabWidth
        } else {
            indicator.translationX = translationX
        }
    }

    /**
     * Sets only the width; position is left to updateIndicatorPosition.
     */
    private fun updateIndicatorSize() {
        if (tabViews.isEmpty()) return
        
        val containerWidth = tabContainer.width
        if (containerWidth <= 0) return
        
        val tabWidth = containerWidth / tabViews.size
        val layoutParams = indicator.layoutParams
        layoutParams.width = tabWidth
        indicator.layoutParams = layoutParams
    }

    /**
     * The selected tab gets the primary color, medium weight and a rounded background tinted
     * transparent. All others get the secondary color, normal weight and no background.
     */
    private fun updateTabStyles(position: Int) {
        tabViews.forEachIndexed { index, textView ->
            if (index == position) {
                textView.setTextColor(getColor(R.color.color_text_primary))
                textView.setFontWeight(FontWeight.MEDIUM)
                textView.background = ContextCompat.getDrawable(context, R.drawable.shape_round_solid_r8)
                textView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_transparent)
            } else {
                textView.setTextColor(getColor(R.color.color_text_secondary))
                textView.setFontWeight(FontWeight.NORMAL)
                textView.background = null
            }
        }
    }

    /**
     * Counts the built views, which match the titles only after setTabs has run.
     */
    fun getTabCount(): Int = tabViews.size
}
