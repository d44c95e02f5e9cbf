/*
 * Header row for a coin list with four tappable column titles. Each tap stops any running
 * highlight flash and reports a numeric sort type to the registered listener. String sort keys
 * drive two separate displays: setSortInfo puts a down, up or default arrow on each column, and
 * highlightSortColumn flashes the matching column's text colour through TextColorAnimator. The
 * change column's label and its reported type depend on the 30-day flag set by setIsChange30Day.
 * Flashes are cancelled when the view detaches.
 */
package com.quarenia.trade.widget.quotation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.ViewQuotationCoinListTitleBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.setDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick

class QuotationCoinListTitleView(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {

    private var sortTypeListener: SortTypeClickListener? = null
    /**
     * Read at click time, so it switches the change column between reporting 3 and 4.
     */
    private var is30Day = false
    private val binding: ViewQuotationCoinListTitleBinding

    /**
     * The codes this view sends are 0 market value, 1 price, 2 turnover, 3 change rate and 4
     * thirty-day change rate.
     */
    fun interface SortTypeClickListener {
        fun onSortTypeClick(sortType: Int)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_coin_list_title, this, true)
        // The layout is attached to this view first, so bind(this) can find the child views. The
        // binding must exist before the click handlers below use it.
        binding = ViewQuotationCoinListTitleBinding.bind(this)

        binding.marketValueText.setOnSafeClick {
            // Highlights are stopped before the listener is notified, so an earlier column's flash
            // does not keep running while the list re-sorts.
            cancelHighlights()
            sortTypeListener?.onSortTypeClick(
                0
            )
        }
        binding.priceText.setOnSafeClick {
            cancelHighlights()
            sortTypeListener?.onSortTypeClick(
                1
            )
        }
        binding.turnoverText.setOnSafeClick {
            cancelHighlights()
            sortTypeListener?.onSortTypeClick(
                2
            )
        }
        binding.changeText.setOnSafeClick {
            cancelHighlights()
            sortTypeListener?.onSortTypeClick(if (is30Day) 4 else 3)
        }
    }

    /**
     * Descending and ascending keys map to the same column. Unknown keys give null, which makes
     * highlightSortColumn do nothing.
     */
    private fun findSortTextView(sortInfo: String): TextView? = when (sortInfo) {
        "price_usd",
        "price_usd_asc" ->
            binding.priceText

        "change_rate_desc",
        "change_rate_asc",
        "change_rate_30d_desc",
        "change_rate_30d_asc" ->
            binding.changeText

        "volume_usd",
        "volume_usd_asc" ->
            binding.turnoverText

        "circulation_usd",
        "circulation_usd_asc" ->
            binding.marketValueText

        else -> null
    }

    private fun flashTextColor(tv: TextView, highlightColor: Int, baseColor: Int) {
        TextColorAnimator.animateTextColors(tv, highlightColor, baseColor)
    }

    /**
     * Cancelling triggers each animator's end callback, which puts the colours captured before the
     * flash back on the text view. Columns with no running flash are skipped.
     */
    fun cancelHighlights() {
        TextColorAnimator.cancelAnimations(
            binding.marketValueText,
            binding.priceText,
            binding.turnoverText,
            binding.changeText
        )
    }

    fun highlightSortColumn(sortInfo: String) {
        val textView = findSortTextView(sortInfo) ?: return

        val highlightColor = ContextCompat.getColor(context, R.color.color_primary)
        // The default colour of the current state list becomes the end colour. The flash therefore
        // runs from primary back to this colour and ends on it.
        val baseColor = textView.textColors.defaultColor

        // Posting starts the flash from the view's message queue after the current work finishes,
        // not inside this call.
        textView.post { flashTextColor(textView, highlightColor, baseColor) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops flashes and restores their colours so no animator keeps running against a detached
        // view.
        cancelHighlights()
    }

    fun setCurrency(currency: String) {
        // The market value label shows the given currency as its unit.
        binding.marketValueText.text = getFormattedString(
            R.string.coin_quotation_market_value_with_unit,
            currency
        )
    }

    fun setIsChange30Day(is30Day: Boolean) {
        this.is30Day = is30Day
        // Only the label and the reported click type change here; the sort arrow is left as it is.
        binding.changeText.setText(if (is30Day) R.string.thirty_days_change else R.string.quotation_change_rate)
    }

    fun setOnSortTypeClickListener(sortTypeListener: SortTypeClickListener) {
        this.sortTypeListener = sortTypeListener
    }

    fun setSortInfo(sortInfo: String) {
        // All four columns are reset to the default arrow first, so at most one column shows
        // direction. An unmatched key leaves every column at the default.
        binding.marketValueText.setDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.turnoverText.setDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_default)
        when (sortInfo) {
            "circulation_usd" -> binding.marketValueText.setDrawableRes(
                R.drawable.ic_quotation_sort_down
            )

            "price_usd" -> binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            "volume_usd" -> binding.turnoverText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            "change_rate_desc" -> binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            "circulation_usd_asc" -> binding.marketValueText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            "price_usd_asc" -> binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            "volume_usd_asc" -> binding.turnoverText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            "change_rate_asc" -> binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            "change_rate_30d_desc" -> binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            "change_rate_30d_asc" -> binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            else -> {}
        }
    }
}
