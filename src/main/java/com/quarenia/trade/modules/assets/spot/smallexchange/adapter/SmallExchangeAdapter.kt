/*
 * Lists assets for small exchange, one row per SmallExchangeBean.DataBean with a selection
 * checkbox. Tapping a row toggles the checkbox, stores the new state on the bean itself and then
 * calls itemClickListener, so selection lives in the data rather than in the views.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ListItemSamllExchangeBinding
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExchangeBean
import com.quarenia.trade.utils.DecimalUtils

class SmallExchangeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list redraws every row; editing a bean in place does not.
     */
    var items: List<SmallExchangeBean.DataBean> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var itemClickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ListItemSamllExchangeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    interface ItemClickListener {
        fun onItemClick(view: View, bean: SmallExchangeBean.DataBean)
    }

    private inner class ItemViewHolder(private val binding: ListItemSamllExchangeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: SmallExchangeBean.DataBean) {
            binding.selectCheckBox.text = bean.asset
            binding.balanceValue.text = bean.available
            binding.marketValueValue.text = DecimalUtils.formatAsset(bean.marketValue)
            binding.exchangeValue.text = bean.conversionValue
            // Set from the bean on each bind, so a recycled row never keeps an earlier item's
            // check state.
            binding.selectCheckBox.isChecked = bean.isChecked
            binding.root.setOnClickListener { view ->
                val isChecked = !binding.selectCheckBox.isChecked
                binding.selectCheckBox.isChecked = isChecked
                bean.isChecked = isChecked
                // The bean already holds the new state when the listener receives it.
                itemClickListener?.onItemClick(view, bean)
            }
        }
    }
}
