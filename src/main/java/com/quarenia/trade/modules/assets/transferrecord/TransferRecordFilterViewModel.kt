package com.quarenia.trade.modules.assets.transferrecord

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel for transfer record filter selections.
 *
 * [TransferRecordFilterDialog] shares this instance scoped to the host Activity.
 *
 * Filter state:
 * - assetFilter: "All Coins" if empty, otherwise a specific coin type (e.g., "BTC")
 * - accountTypeFilter: "All Accounts" if empty, otherwise "MARGIN", "PERPETUAL",
 *   or "INVESTMENT"
 */
class TransferRecordFilterViewModel : ViewModel() {

    // Backing live data for the selected coin type filter; empty string means "All Coins".
    private val assetFilter: MutableLiveData<String?> = MutableLiveData("")

    // Public read-only view of the selected coin type filter.
    val assetFilterLive: LiveData<String?> = assetFilter

    // Backing live data for the selected to-account filter; empty string means "All Accounts".
    private val accountTypeFilter: MutableLiveData<String?> = MutableLiveData("")

    // Public read-only view of the selected to-account filter.
    val accountTypeFilterLive: LiveData<String?> = accountTypeFilter

    /**
     * Updates the selected coin type filter.
     *
     * Normalizes null to empty string ("All Coins") and preserves the string otherwise.
     */
    fun setAssetFilter(coinType: String?) {
        // Null or empty string means "All Coins"; preserve the specific value otherwise.
        assetFilter.value = if (coinType.isNullOrEmpty()) "" else coinType
    }

    /**
     * Updates the selected to-account type filter.
     *
     * Normalizes null to empty string ("All Accounts") and preserves the string otherwise.
     * Expected values: "MARGIN", "PERPETUAL", or "INVESTMENT".
     */
    fun setAccountTypeFilter(accountType: String?) {
        // Null or empty string means "All Accounts"; preserve the specific value otherwise.
        accountTypeFilter.value = if (accountType.isNullOrEmpty()) "" else accountType
    }
}
