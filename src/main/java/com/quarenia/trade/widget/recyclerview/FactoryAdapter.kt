/*
 * Shows a fixed list with a single view type; the factory lambda creates every holder, which is
 * then bound with its item and adapter position. The adapter keeps the list it was given and never
 * sends notifications itself.
 */
package com.quarenia.trade.widget.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FactoryAdapter<Data, VH : FactoryAdapter.ViewHolder<Data>>(
        private val datas: List<Data>,
        private val createViewHolder: (viewGroup: ViewGroup) -> VH
) : RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(datas[position], position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
        return createViewHolder(viewGroup)
    }

    abstract class ViewHolder<Data>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: Data, index: Int)
    }
}
