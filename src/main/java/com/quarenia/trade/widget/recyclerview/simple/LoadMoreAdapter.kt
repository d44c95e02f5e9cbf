/*
 * Shows a single loading row only while two flags are both set: the list is empty and loading is
 * visible. DiffPagedAdapter sets empty from its differ's list and raises loadingVisible in
 * resetData, appendPage and showFooter.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoadMoreAdapter(
    private val holderCreator: ViewHolderFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadingVisible = false
    private var empty = true

    /**
     * Example: after resetData with no items, empty and loadingVisible are both true, giving one
     * row; once items arrive, empty turns false and the row goes.
     */
    override fun getItemCount(): Int = if (empty && loadingVisible) 1 else 0

    fun isLoadingVisible(): Boolean = loadingVisible

    fun isEmpty(): Boolean = empty

    @SuppressLint("NotifyDataSetChanged")
    fun setEmpty(empty: Boolean) {
        // Calls notifyDataSetChanged only on change, so setting the same value again is a no-op.
        if (this.empty != empty) {
            this.empty = empty
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLoadingVisible(visible: Boolean) {
        if (loadingVisible != visible) {
            this.loadingVisible = visible
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        holderCreator.createViewHolder(parent)
}
