/*
 * Footer with at most one row, inflated from the load-more footer layout and left unbound. Its
 * visibility follows an integer state set through setLoadState, which notifies the RecyclerView
 * with a single insert or removal at position 0.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.LayoutLoadMoreFooterBinding

class LoadMoreFooterAdapter : RecyclerView.Adapter<LoadMoreFooterAdapter.FooterViewHolder>() {
    // 2 表示隐藏底部，1 表示显示底部
    private var loadState = 2

    /**
     * Any state other than 2 counts as visible.
     */
    override fun getItemCount(): Int = if (loadState == 2) 0 else 1

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        return FooterViewHolder(
            LayoutLoadMoreFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setLoadState(state: Int) {
        val previous = loadState
        if (previous != state) {
            // Only transitions between 2 and 1 send a notification.
            when {
                previous == 2 && state == 1 -> notifyItemInserted(0)
                previous == 1 && state == 2 -> notifyItemRemoved(0)
            }
            loadState = state
        }
    }

    class FooterViewHolder(binding: LayoutLoadMoreFooterBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val LOAD_MORE_SPAN = 8
    }
}
