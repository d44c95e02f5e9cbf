/*
 * Header row for an exchange or perpetual list. Its four column titles report sort types 0 to 3 to
 * a listener, and a QuotationExchangeAndPerpetualSortInfo drives the arrow icons and the last
 * column's label. The layout is inflated in init, but the binding and click handlers are set up in
 * onFinishInflate. The framework calls that only when the view is inflated from XML, so
 * setSortInfo is usable only after it has run.
 */
package com.quarenia.trade.widget.quotation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.databinding.ViewQuotationExchangePerpetualListTitleBinding
import com.quarenia.trade.model.quotation.QuotationExchangeAndPerpetualSortInfo
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.setDrawableRes

class QuotationExchangePerpetualListTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is assigned in onFinishInflate. Reading it earlier throws, because a lateinit property
     * is still unset.
     */
    private lateinit var binding: ViewQuotationExchangePerpetualListTitleBinding
    private var sortTypeListener: SortTypeClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_exchange_perpetual_list_title, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewQuotationExchangePerpetualListTitleBinding.bind(this)

        // The codes are market 0, price 1, turnover 2 and the dynamic column 3. The order of the
        // listener calls here differs from the code order.
        with(binding) {
            marketText.setOnClickListener { onMarketValueClick(it) }
            turnoverText.setOnClickListener { onVolumeClick(it) }
            priceText.setOnClickListener { onPriceClick(it) }
            dynamicText.setOnClickListener { onChangeRateClick(it) }
        }
    }

    /**
     * Separate from the coin list header's interface of the same name. Here the dynamic column
     * always reports 3, whatever label it shows.
     */
    fun interface SortTypeClickListener {
        fun onSortTypeClick(sortType: Int)
    }

    private fun onMarketValueClick(view: View) =
        sortTypeListener?.onSortTypeClick(0)

    private fun onPriceClick(view: View) =
        sortTypeListener?.onSortTypeClick(1)

    private fun onVolumeClick(view: View) =
        sortTypeListener?.onSortTypeClick(2)

    private fun onChangeRateClick(view: View) =
        sortTypeListener?.onSortTypeClick(3)

    fun setOnSortTypeClickListener(listener: SortTypeClickListener) {
        sortTypeListener = listener
    }

    fun setSortInfo(sortInfo: QuotationExchangeAndPerpetualSortInfo) {
        with(binding) {
            // Every column is reset to the default arrow first, so only the sorted column shows
            // direction.
            marketText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            turnoverText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            dynamicText.setDrawableRes(R.drawable.ic_quotation_sort_default)

            // Direction 2 gives the down arrow. Every other value, including unknown ones, gives
            // the up arrow.
            val drawableRes = when (sortInfo.sortDirection) {
                2 -> R.drawable.ic_quotation_sort_down
                else -> R.drawable.ic_quotation_sort_up
            }

            // A sortType outside 0 to 3 matches no branch and leaves every column on the default
            // arrow.
            when (sortInfo.sortType) {
                0 -> marketText.setDrawableRes(
                    drawableRes
                )

                1 -> priceText.setDrawableRes(
                    drawableRes
                )

                2 -> turnoverText.setDrawableRes(
                    drawableRes
                )

                3 -> dynamicText.setDrawableRes(
                    drawableRes
                )
            }

            // showType 1 labels the dynamic column as thirty-day change and 2 as circulation
            // market value. Anything else uses the change-rate label.
            val changeText = when (sortInfo.showType) {
                1 -> R.string.thirty_days_change
                2 -> R.string.coin_detail_circulation_market_value
                else -> R.string.quotation_change_rate
            }
            dynamicText.text = getString(changeText)
        }
    }
}
