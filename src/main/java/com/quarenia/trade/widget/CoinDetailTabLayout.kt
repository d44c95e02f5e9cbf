/*
 * Shows three text tabs, each with an indicator view, and highlights whichever one currentPosition
 * names. Tapping a tab sets currentPosition, whose observable delegate calls updateUI only when
 * the value changes. updateUI recolours the tab texts and shows just that tab's indicator. The
 * binding is attached in onFinishInflate, which also wires the click handlers and renders the
 * initial state.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.quarenia.trade.databinding.LayoutCoinDetailTabBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import kotlin.properties.Delegates

@Keep
class CoinDetailTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var binding: LayoutCoinDetailTabBinding
    /**
     * The delegate does not fire for its initial value, which is why onFinishInflate calls
     * updateUI itself.
     */
    private var currentPosition by Delegates.observable(POSITION_COIN_INTRODUCTION) { _, old, new ->
        if (old != new) {
            updateUI(new)
        }
    }
    /**
     * Assignments are discarded and reads return null, so no listener is ever notified.
     */
    var onTabSelectListener: OnTabSelectListener?
        get() = null
        set(value) {}

    companion object {
        const val PAGE_COUNT = 3

        const val POSITION_COIN_INTRODUCTION = 0
        const val POSITION_QUICK_NEWS = 1
        const val POSITION_ARTICLE = 2
    }

    init {
        View.inflate(context, R.layout.layout_coin_detail_tab, this)
    }

    private fun resetIndicator(position: Int) {
        val binding = this.binding
        // Positions 0 and 1 select their own tabs. Every other value, such as 2 or an out-of-range
        // 7, selects the article tab.
        when (position) {
            0 -> {
                binding.coinIntroductionIndicator.visibility = View.VISIBLE
                binding.quickNewsIndicator.visibility = View.GONE
                binding.articleIndicator.visibility = View.GONE

                binding.coinIntroductionTab.setTextColor(getColor(R.color.color_text_primary))
                binding.quickNewsTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.articleTab.setTextColor(getColor(R.color.color_text_tertiary))
            }
            1 -> {
                binding.coinIntroductionIndicator.visibility = View.GONE
                binding.quickNewsIndicator.visibility = View.VISIBLE
                binding.articleIndicator.visibility = View.GONE

                binding.coinIntroductionTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.quickNewsTab.setTextColor(getColor(R.color.color_text_primary))
                binding.articleTab.setTextColor(getColor(R.color.color_text_tertiary))
            }
            else -> {
                binding.coinIntroductionIndicator.visibility = View.GONE
                binding.quickNewsIndicator.visibility = View.GONE
                binding.articleIndicator.visibility = View.VISIBLE

                binding.coinIntroductionTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.quickNewsTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.articleTab.setTextColor(getColor(R.color.color_text_primary))
            }
        }
    }

    private fun updateUI(position: Int) {
        resetIndicator(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bound from the scroll_view_tab child, which exists only after inflation completes. The
        // binding is assigned nowhere else, so resetIndicator depends on this running first.
        this.binding = LayoutCoinDetailTabBinding.bind(findViewById(R.id.scroll_view_tab))
        val binding = this.binding
        binding.coinIntroductionTab.setOnClickListener {
            currentPosition = POSITION_COIN_INTRODUCTION
            // fullScroll toward the start edge, which is the right side in right-to-left layouts,
            // brings the first tab into view. The article tab scrolls to the opposite end.
            binding.tabScrollView.fullScroll(if (isRtl(this)) View.FOCUS_RIGHT else View.FOCUS_LEFT)
        }
        binding.quickNewsTab.setOnClickListener {
            currentPosition = POSITION_QUICK_NEWS
        }
        binding.articleTab.setOnClickListener {
            currentPosition = POSITION_ARTICLE
            binding.tabScrollView.fullScroll(if (isRtl(this)) View.FOCUS_LEFT else View.FOCUS_RIGHT)
        }

        updateUI(currentPosition)
    }

    interface OnTabSelectListener
}
