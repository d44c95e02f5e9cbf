/*
 * Backs a RecyclerView of leverage options, with one toggle button per string in list, each
 * labelled with its value plus an "x". A row is enabled when DecimalUtils.compareTo2 ranks its
 * leverage at or below selectedMarket, and it is checked when it equals selectedLeverage. Clicking
 * a row only reports its leverage through listener. The checked row moves only when the owner then
 * calls updateSelection, which stores the new value and redraws the old and new rows.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemPositionSetLeverageBinding
import com.quarenia.trade.utils.DecimalUtils

internal class LeverageAdapter(
    private val context: Context,
    private val list: List<String>,
    private var selectedLeverage: String,
    private val selectedMarket: String,
    private val listener: (String) -> Unit,
) : RecyclerView.Adapter<LeverageAdapter.LeverageViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LeverageViewHolder {
        val binding = ItemPositionSetLeverageBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return LeverageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LeverageViewHolder, position: Int) {
        val leverage = list[position]
        val enabled = DecimalUtils.compareTo2(leverage, selectedMarket) <= 0
        val isSelected = leverage == selectedLeverage
        holder.bind(leverage, enabled, isSelected)
        holder.itemView.setOnClickListener { listener.invoke(leverage) }
    }

    override fun getItemCount() = list.size

    fun getSelectedLeverage(): String = selectedLeverage

    /** The selected leverage under the property name the position-set dialog reads. */
    val selectedValue: String get() = selectedLeverage

    /**
     * Rebinding just these two rows is enough because onBindViewHolder recomputes isSelected from
     * selectedLeverage, so selectedLeverage has to be assigned before the notify calls.
     */
    fun updateSelection(oldLeverage: String, newLeverage: String) {
        selectedLeverage = newLeverage

        val oldIndex = list.indexOf(oldLeverage)
        notifyItemChanged(oldIndex)

        val newIndex = list.indexOf(newLeverage)
        notifyItemChanged(newIndex)
    }

    class LeverageViewHolder(private val binding: ItemPositionSetLeverageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(leverage: String, enabled: Boolean, isSelected: Boolean) {
            binding.button.text = "${leverage}x"
            binding.button.isEnabled = enabled
            binding.button.isChecked = isSelected
        }
    }
}
