/*
 * Tells DiffUtil how to compare list entries: identity by type, contents by equality.
 */
package com.valnetia.mobilewidget.ui.trustly

import androidx.recyclerview.widget.DiffUtil

internal class TrustlyItemDiffCallback : DiffUtil.ItemCallback<TrustlyListEntry>() {

    override fun areItemsTheSame(
        oldItem: TrustlyListEntry,
        newItem: TrustlyListEntry
    ): Boolean {
        // Any two entries of the same type count as one item.
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(
        oldItem: TrustlyListEntry,
        newItem: TrustlyListEntry
    ): Boolean {
        // Relies on TrustlyListEntry equality; a mismatch rebinds the row.
        return oldItem == newItem
    }
}
