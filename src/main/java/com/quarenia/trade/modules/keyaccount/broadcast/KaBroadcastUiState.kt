package com.quarenia.trade.modules.keyaccount.broadcast

import com.quarenia.trade.modules.keyaccount.conversationlist.KaTagChip

/**
 * State of the key-account broadcast screen: the loaded customers and tags, what the manager has
 * picked, and the media waiting to be sent. The lists the sections show are derived from these.
 */
data class KaBroadcastUiState(
    val loadState: LoadState = LoadState.LOADING,
    val customers: List<KaSelectableCustomer> = emptyList(),
    val tagOptions: List<KaTagChip> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
    val selectedTagKeys: Set<String> = emptySet(),
    val searchKeyword: String? = null,
    val pendingMedia: KaComposeMedia? = null,
) {
    val keyword: String get() = searchKeyword.orEmpty()

    val tags: List<KaTagChip> get() = tagOptions

    val selectedTags: Set<String> get() = selectedTagKeys

    /** Customers matching the keyword (case-insensitive) and carrying every selected tag. */
    val visibleCustomers: List<KaSelectableCustomer>
        get() {
            val query = keyword.trim().lowercase()
            return customers.filter { customer ->
                (query.isEmpty() || customer.searchText.contains(query)) &&
                    customer.tagKeys.containsAll(selectedTagKeys)
            }
        }

    val selectedCustomers: List<KaSelectableCustomer>
        get() = customers.filter { it.id in selectedIds }

    val selectedCount: Int get() = selectedCustomers.size

    /** True when there is a visible customer and every visible customer is selected. */
    val selectAllChecked: Boolean
        get() = visibleCustomers.let { visible -> visible.isNotEmpty() && visible.all { it.id in selectedIds } }

    val isAllSelected: Boolean get() = selectAllChecked
}

/** The derived lists are computed on read, so a state needs no further pass after a change. */
internal fun applyDerivedFields(state: KaBroadcastUiState): KaBroadcastUiState = state
