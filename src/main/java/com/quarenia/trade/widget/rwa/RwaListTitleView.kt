/*
 * Header row for an RWA list with project, price and change-rate titles; tapping one hands a fixed
 * integer code to the listener, and setSortInfo later maps a string key to an up or down arrow on
 * one title. The view keeps no sort state, so the arrows only follow what the caller reports back.
 */
package com.quarenia.trade.widget.rwa

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.databinding.ViewRwaListTitleBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick

class RwaListTitleView : ConstraintLayout {

    private lateinit var binding: ViewRwaListTitleBinding
    /**
     * Optional; while it is null, taps on the titles have no effect. Setting it again overwrites
     * the earlier one.
     */
    private var sortTypeClickListener: SortTypeClickListener? = null

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_rwa_list_title, this, true)
        // Bound right after inflating into this view, so the lateinit field is ready before the
        // click lambdas or setSortInfo can run.
        binding = ViewRwaListTitleBinding.bind(this)

        binding.projectText.setOnSafeClick { onProjectSortClick(binding.projectText) }
        binding.priceText.setOnSafeClick { onPriceSortClick(binding.priceText) }
        binding.changeRateText.setOnSafeClick { onChangeRateSortClick(binding.changeRateText) }
    }

    // Sort type codes reported to the listener: 6 project, 1 price, 3 change rate
    private fun onProjectSortClick(v: View) {
        val newSortType = 6
        sortTypeClickListener?.onSortTypeChanged(newSortType)
    }

    private fun onPriceSortClick(v: View) {
        // Fixed code: repeated taps on the price title all send 1, so deciding between ascending
        // and descending happens outside this view.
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
        // Clearing every title before the match keeps a single arrow visible; keys outside the six
        // constants fall to else and leave no arrow.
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
         * Price descending is the bare "price_usd" while ascending adds "_asc", so these two keys
         * do not follow the project and change-rate pattern.
         */
        private const val PRICE_DESC = "price_usd"
        private const val CHANGE_RATE_ASC = "change_rate_asc"
        private const val CHANGE_RATE_DESC = "change_rate_desc"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
}
