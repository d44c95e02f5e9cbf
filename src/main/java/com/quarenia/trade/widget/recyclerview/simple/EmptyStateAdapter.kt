/*
 * Shows exactly one placeholder row, created by holderCreator, after setHasData(false), and no
 * rows otherwise.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 空状态
 */
class EmptyStateAdapter(
    private val holderCreator: ViewHolderFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true, so no row shows until setHasData(false) is called.
     */
    private var hasData = true

    override fun getItemCount(): Int = if (!hasData) 1 else 0

    @SuppressLint("NotifyDataSetChanged")
    fun setHasData(hasData: Boolean) {
        // Refreshes only on an actual change.
        if (this.hasData != hasData) {
            this.hasData = hasData
            notifyDataSetChanged()
        }
    }

    /**
     * The placeholder row has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        holderCreator.createViewHolder(parent)
}
