package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.recyclerview.widget.DiffUtil

/**
 * Simple DiffUtil callback for comparing string items.
 *
 * Provides simple equality comparison for string items in the RecyclerView.
 */
internal class StringDiffCallback : DiffUtil.ItemCallback<String>() {
    /**
     * For strings, identity and content are the same. A changed string is therefore treated as a
     * removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem
}
