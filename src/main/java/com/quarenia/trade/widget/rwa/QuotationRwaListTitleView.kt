/*
 * Header row with three tappable column titles that forwards a fixed integer sort code to a
 * listener on each tap and draws sort arrows from a string key. A tap never changes the arrows
 * itself; the caller must pass the resulting key back through setSortInfo to update them.
 */
package com.quarenia.trade.widget.rwa

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.databinding.ViewRwaListTitleQuotationBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick

class QuotationRwaListTitleView : ConstraintLayout {

    private lateinit var binding: ViewRwaListTitleQuotationBinding
    /**
     * Null until setOnSortTypeClickListener is called, so earlier taps are dropped; a later call
     * replaces the previous listener.
     */
    private var sortTypeClickListener: SortTypeClickListener? = null

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_rwa_list_title_quotation, this, true)
        // The binding is assigned here, before any click handler or setSortInfo can touch it,
        // because the only constructor calls init.
        binding = ViewRwaListTitleQuotationBinding.bind(this)

        binding.projectText.setOnSafeClick { onProjectSortClick(binding.projectText) }
        binding.priceText.setOnSafeClick { onPriceSortClick(binding.priceText) }
        binding.changeRateText.setOnSafeClick { onChangeRateSortClick(binding.changeRateText) }
    }

    // Sort type codes reported to the listener: 6 project, 1 price, 3 change rate
    private fun onProjectSortClick(v: View) {
        // The same code is sent on every tap, whatever the current direction, so toggling between
        // ascending and descending is left to the listener.
        val newSortType = 6
        sortTypeClickListener?.onSortTypeChanged(newSortType)
    }

    private fun onPriceSortClick(v: View) {
        val newSortType = 1
        sortTypeClickListener?.onSortTypeChanged(newSortType)
    }

    private fun onChangeRateSortClick(v: View) {
        val newSortType = 3
        sortTypeClickListener?.onSortTypeChanged(newSortType)
    }

    fun setOnSortTypeClickListener(clickListener: SortTypeClickListener) {
        sortTypeClickListener = clickListener
    }

    fun setSortInfo(sortType: String) {
        // All three titles are reset first so at most one shows an arrow; an unrecognised key
        // leaves all three on the default icon.
        binding.projectText.setDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.changeRateText.setDrawableRes(R.drawable.ic_quotation_sort_default)

        when (sortType) {
            PROJECT_ASC -> binding.projectText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            PROJECT_DESC -> binding.projectText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            PRICE_ASC -> binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            PRICE_DESC -> binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            CHANGE_RATE_ASC -> binding.changeRateText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            CHANGE_RATE_DESC -> binding.changeRateText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            else -> {}
        }
    }

    fun interface SortTypeClickListener {

        fun onSortTypeChanged(sortType: Int)
    }

    companion object {
        private const val PROJECT_ASC = "project_asc"
        private const val PROJECT_DESC = "project_desc"
        private const val PRICE_ASC = "price_usd_asc"
        /**
         * The descending price key has no suffix, unlike the other five keys, so it must be
         * matched exactly as "price_usd".
         */
        private const val PRICE_DESC = "price_usd"
        private const val CHANGE_RATE_ASC = "change_rate_asc"
        private const val CHANGE_RATE_DESC = "change_rate_desc"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
}
