/*
 * Builds the list adapter for on-chain search rows and returns its editable data list.
 * createAdapter inflates one OnChainSearchViewHolder per row, passing tokenId and both callbacks
 * through unchanged. It sets the comparator, fixed size and payload provider, then hands the
 * builder to configure and calls build. buildChangePayload compares old and new items field by
 * field, so an update can carry only what differs.
 */
package com.quarenia.trade.modules.onchain.search.viewholder

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemOnChainSearchBinding
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchItem
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder

object OnChainSearchAdapterFactory {
    /**
     * configure runs after the defaults are set, so any builder call it makes is applied on top of
     * them. The default returns the builder unchanged.
     */
    fun createAdapter(
        view: RecyclerView,
        configure: (RecyclerViewBuilder<OnChainSearchItem>) -> RecyclerViewBuilder<OnChainSearchItem> = { it },
        tokenId: Long?,
        onFavoriteChange: (Long, Boolean) -> Unit,
        onItemClick: (OnChainSearchItem) -> Unit
    ): MutableDataList<OnChainSearchItem> {
        return configure(
            RecyclerViewBuilder<OnChainSearchItem>(view) { parent ->
                OnChainSearchViewHolder(
                    binding = ItemOnChainSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    tokenId = tokenId,
                    onFavoriteChange = onFavoriteChange,
                    onItemClick = onItemClick
                )
            }
                .setItemsComparator { oldItem, newItem -> oldItem.tokenId == newItem.tokenId }
                .setFixedSize()
                .setPayloadProvider { oldItem, newItem -> buildChangePayload(oldItem, newItem) }
        ).build()
    }
}

// Collects only the fields that changed between the two items; null when nothing changed.
private fun buildChangePayload(
    oldItem: OnChainSearchItem,
    newItem: OnChainSearchItem
): Any? {
    // Keys are fixed strings. The favorite entry pairs tokenId with the new flag, and every other
    // entry holds just the new value.
    val payload = mutableMapOf<String, Any?>()
    if (oldItem.isFavorite != newItem.isFavorite) {
        payload["favorite"] =
            newItem.tokenId to newItem.isFavorite
    }
    if (oldItem.marketValue != newItem.marketValue) {
        payload["key_circulation"] = newItem.marketValue
    }
    if (oldItem.price != newItem.price) {
        payload["key_price"] = newItem.price
    }
    if (oldItem.turnover != newItem.turnover) {
        payload["key_volume"] = newItem.turnover
    }
    if (oldItem.changeRate != newItem.changeRate) {
        payload["key_change_rate"] = newItem.changeRate
    }
    if (oldItem.holdersCount != newItem.holdersCount) {
        payload["holders_count"] = newItem.holdersCount
    }
    // Example: if only price and changeRate differ, the result is a two-entry map under key_price
    // and key_change_rate. Identical items give null.
    return payload.ifEmpty { null }
}
