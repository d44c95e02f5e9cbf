/*
 * Header row for a list that turns taps on five column labels into integer sort codes sent to one
 * listener, and shows an up, down or neutral sort arrow on each label from a sort key string. Taps
 * go out as integers, while setSortInfo takes string keys, so the caller maps between the two and
 * calls setSortInfo to redraw the arrows.
 */
package com.quarenia.trade.modules.onchain.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.databinding.ViewOnChainSearchListTitleBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setSortDrawableRes

class OnChainSearchListTitleView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ViewOnChainSearchListTitleBinding
    /**
     * Stays null until setOnSortTypeClickListener is called, so taps before that do nothing.
     */
    private var sortTypeClickListener: OnSortTypeClickListener? = null

    init {
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which is what lets bind(this) find them on the next line.
        LayoutInflater.from(context).inflate(R.layout.view_on_chain_search_list_title, this, true)
        binding = ViewOnChainSearchListTitleBinding.bind(this)

        binding.marketValueText.setOnSafeClick {
            sortTypeClickListener?.onSortTypeClick(0)
        }

        binding.priceText.setOnSafeClick {
            sortTypeClickListener?.onSortTypeClick(1)
        }

        binding.turnoverText.setOnSafeClick {
            sortTypeClickListener?.onSortTypeClick(2)
        }

        binding.changeRateText.setOnSafeClick {
            sortTypeClickListener?.onSortTypeClick(3)
        }

        // This label reports 5 while the other four report 0 to 3, so no label sends 4.
        binding.holdersCountText.setOnSafeClick {
            sortTypeClickListener?.onSortTypeClick(5)
        }
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setOnSortTypeClickListener(sortTypeClickListener: OnSortTypeClickListener) {
        this@OnChainSearchListTitleView.sortTypeClickListener = sortTypeClickListener
    }

    /**
     * Every label is reset to the neutral arrow first, so at most one label shows a direction, and
     * a key that matches no branch below leaves all five neutral.
     */
    fun setSortInfo(sortType: String) {
        binding.marketValueText.setSortDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.priceText.setSortDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.turnoverText.setSortDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.changeRateText.setSortDrawableRes(R.drawable.ic_quotation_sort_default)
        binding.holdersCountText.setSortDrawableRes(R.drawable.ic_quotation_sort_default)

        // Keys ending in "_asc" show the up arrow. Plain keys and keys ending in "_desc" show
        // down. For example, "price_usd" marks only the price label as down, and both the
        // change_rate and change_rate_30d keys mark the change-rate label.
        when (sortType) {
            "circulation_usd_asc" ->
                binding.marketValueText.setSortDrawableRes(R.drawable.ic_quotation_sort_up)
            "circulation_usd" ->
                binding.marketValueText.setSortDrawableRes(R.drawable.ic_quotation_sort_down)
            "price_usd_asc" ->
                binding.priceText.setSortDrawableRes(R.drawable.ic_quotation_sort_up)
            "price_usd" ->
                binding.priceText.setSortDrawableRes(R.drawable.ic_quotation_sort_down)
            "volume_usd_asc" ->
                binding.turnoverText.setSortDrawableRes(R.drawable.ic_quotation_sort_up)
            "volume_usd" ->
                binding.turnoverText.setSortDrawableRes(R.drawable.ic_quotation_sort_down)
            "change_rate_asc" ->
                binding.changeRateText.setSortDrawableRes(R.drawable.ic_quotation_sort_up)
            "change_rate_desc",
            "change_rate_30d_desc" ->
                binding.changeRateText.setSortDrawableRes(R.drawable.ic_quotation_sort_down)
            "change_rate_30d_asc" ->
                binding.changeRateText.setSortDrawableRes(R.drawable.ic_quotation_sort_up)
            "holders_desc" ->
                binding.holdersCountText.setSortDrawableRes(R.drawable.ic_quotation_sort_down)
            "holders_asc" ->
                binding.holdersCountText.setSortDrawableRes(R.drawable.ic_quotation_sort_up)
        }
    }

    /**
     * Being a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface OnSortTypeClickListener {
        fun onSortTypeClick(sortType: Int)
    }
}
