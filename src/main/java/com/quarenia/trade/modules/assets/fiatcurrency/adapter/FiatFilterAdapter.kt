/*
 * Shows a grid of text filter chips and keeps one stored position drawn as selected. A tap first
 * reports its position to the listener and then moves the highlight there. Callers can also
 * replace the list or set the highlighted position directly. Both setters redraw every row, so
 * each view holder restyles its chip from the single stored index instead of keeping its own
 * selection state.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemFiatRecordFilterBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.setStrokeColor
import com.quarenia.uicommon.extension.pxFromDpInt

class FiatFilterAdapter(private val mContext: Context, private val mListener: OnFilterSelectedListener) :
    RecyclerView.Adapter<FiatFilterAdapter.FilterViewHolder>() {

    private var mItems: List<String> = listOf()
    /**
     * Index into mItems that is drawn as selected. It starts at 0 and is never checked against the
     * list size, so a value out of range leaves no row highlighted.
     */
    private var mSelectedPosition = 0

    /**
     * The listener is called before the highlight moves, so during that call the adapter still
     * draws the old position.
     */
    private fun selectItem(position: Int) {
        mListener.onSelected(position)
        setSelectedPosition(position)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(mItems[position], position == mSelectedPosition)
        // The handler captures the position given to this bind call, and that position is what
        // gets reported on a tap.
        holder.itemView.setOnClickListener { selectItem(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            ItemFiatRecordFilterBinding.inflate(LayoutInflater.from(mContext), parent, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<String>) {
        mItems = items
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        notifyDataSetChanged()
    }

    interface OnFilterSelectedListener {
        fun onSelected(position: Int)
    }

    inner class FilterViewHolder(private val mBinding: ItemFiatRecordFilterBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        /**
         * A selected chip gets a translucent tint of the same bamboo color used for its 1 dp
         * stroke. An unselected chip gets the divider color tint. Both branches assign the
         * background again because holders are reused for other rows.
         */
        fun bind(assetItem: String, isSelected: Boolean) {
            if (isSelected) {
                mBinding.tvFilter.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_solid_r16)
                mBinding.tvFilter.backgroundTintList = ColorStateList.valueOf(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.color_bamboo_500),
                        41
                    )
                )
                mBinding.tvFilter.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_bamboo_500),
                    1.pxFromDpInt
                )
            } else {
                mBinding.tvFilter.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_solid_r16)
                mBinding.tvFilter.backgroundTintList =
                    ContextCompat.getColorStateList(
                        mContext,
                        R.color.color_divider_block
                    )
            }
            mBinding.tvFilter.text = assetItem
        }
    }
}
