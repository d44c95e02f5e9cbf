/*
 * Rebuilds the derived list fields of the broadcast state from its full customer list, keyword,
 * tag keys and selected ids, and returns a copy that leaves every other field unchanged.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

/**
 * 按当前关键字与标签重算 [KaBroadcastUiState.visibleCustomers]，
 * 并由当前选中集重算 [KaBroadcastUiState.selectedCustomers]（id 在选中集内的客户）/
 * [KaBroadcastUiState.selectedCount]（选中集大小）/ [KaBroadcastUiState.selectAllChecked]（可见客户非空且全部选中）。
 * 选中集不受过滤条件影响，过滤只决定可见列表。
 */
internal fun filterCustomers(s: KaBroadcastUiState): KaBroadcastUiState {
    // A keyword that is blank after trimming turns off text matching. searchText is compared as
    // stored, without being lowercased.
    val keyword = s.searchKeyword.trim().lowercase()
    // An empty selectedTagKeys passes every customer, because all on an empty set is true; with
    // CET and SPOT_TRADE selected, only a customer holding both keys passes.
    val filtered = s.customers.filter { customer ->
        (keyword.isEmpty() || customer.searchText.contains(keyword)) &&
            s.selectedTagKeys.all { it in customer.tagKeys }
    }
    // Keeps the order of customers; selected ids missing from customers still count toward
    // selectedCount.
    val selected = s.customers.filter { it.id in s.selectedIds }
    return s.copy(
        visibleCustomers = filtered,
        selectedCustomers = selected,
        selectedCount = s.selectedIds.size,
        selectAllChecked = filtered.isNotEmpty() && filtered.all { it.id in s.selectedIds },
    )
}
