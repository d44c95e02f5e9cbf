/*
 * Shows a list of strings, one per row, and passes the tapped string to an ItemClickListener.
 * setItems replaces the list, where null counts as empty, and redraws every row.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemFiatBinding

class StringListAdapter(
    private val listener: ItemClickListener,
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    private var items: List<String>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        return StringViewHolder(
            ItemFiatBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        // Only positions below the item count are bound, so items is not null here.
        val item = items!![position]
        holder.bindItem(item)
        holder.itemView.setOnClickListener {
            // The click keeps the position from bind time and onItemClick reads the string at that
            // position.
            this.onItemClick(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<String>?) {
        this.items = items
        notifyDataSetChanged()
    }

    private fun onItemClick(position: Int) {
        listener.onItemSelected(items!![position])
    }

    inner class StringViewHolder(private val binding: ItemFiatBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: String) {
            binding.tvFiat.text = item
        }
    }

    /**
     * Implemented by the caller to receive the string the user selected.
     */
    interface ItemClickListener {
        fun onItemSelected(item: String)
    }
}
