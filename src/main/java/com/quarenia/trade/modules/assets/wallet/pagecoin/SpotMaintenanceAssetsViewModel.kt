/*
 * Holds LiveData state shared by a parent fragment and its child views; the maintenance dialog
 * gets this same instance by naming the parent fragment as owner. Each field has a private
 * MutableLiveData backing and a public getter that returns that same object, so callers can also
 * write to it directly. Most setters go through setValueIfChanged. setAssets, setRefreshing,
 * setSearchVisible and incrementRefreshCount assign the value every time, so observers are
 * notified even when the value is equal.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.assets.asset.CoinAssetsItem
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.utils.extensions.setValueIfChanged

class SpotMaintenanceAssetsViewModel : ViewModel() {

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: MutableLiveData<String?>
        get() = _errorMessage

    private val _hideAmount = MutableLiveData<Boolean?>()
    val hideAmount: MutableLiveData<Boolean?>
        get() = _hideAmount

    /**
     * Null until setAssets is called; the dialog treats null as an empty list. The dialog also
     * sets the maintenance UI item on the items it matches, so these objects change in place.
     */
    private val _assets = MutableLiveData<List<CoinAssetsItem>?>()
    val assets: MutableLiveData<List<CoinAssetsItem>?>
        get() = _assets

    /**
     * Starts as false, so the list is treated as non-empty until setEmptyState says otherwise.
     */
    private val _emptyState = MutableLiveData(false)
    val emptyState: MutableLiveData<Boolean>
        get() = _emptyState

    private val _onChainBalances = MutableLiveData<List<OnChainTokenBalance>?>()
    val onChainBalances: MutableLiveData<List<OnChainTokenBalance>?>
        get() = _onChainBalances

    private val _refreshing = MutableLiveData(false)
    val refreshing: MutableLiveData<Boolean>
        get() = _refreshing

    private val _showBalance = MutableLiveData(false)
    val showBalance: MutableLiveData<Boolean>
        get() = _showBalance

    private val _pageIndex = MutableLiveData(0)
    val pageIndex: MutableLiveData<Int>
        get() = _pageIndex

    private val _refreshCount = MutableLiveData(0)
    val refreshCount: MutableLiveData<Int>
        get() = _refreshCount

    companion object

    /** The currency the rows value the assets in. */
    val currencyUnit = MutableLiveData(com.quarenia.trade.utils.UserSession.getCurrencyUnit())

    /** Whether the search box of the asset list is open. */
    val searchVisible = MutableLiveData(false)

    fun setSearchVisible(visible: Boolean) {
        searchVisible.value = visible
    }

    fun incrementRefreshCount() {
        // The count starts at 0, so the first call makes it 1. Every call assigns a value, so
        // observers fire each time.
        _refreshCount.value = _refreshCount.value!! + 1
    }

    fun setAssets(assets: List<CoinAssetsItem>?) {
        // Always assigned, even for an equal list, so the dialog's observer reloads the
        // maintenance rows on every call.
        _assets.value = assets
    }

    fun setErrorMessage(errorMessage: String) {
        _errorMessage.setValueIfChanged(errorMessage)
    }

    fun setHideAmount(hideAmount: Boolean) {
        _hideAmount.setValueIfChanged(hideAmount)
    }

    fun setShowBalance(showBalance: Boolean) {
        _showBalance.setValueIfChanged(showBalance)
    }

    fun setEmptyState(empty: Boolean) {
        _emptyState.setValueIfChanged(empty)
    }

    fun setOnChainBalances(balances: List<OnChainTokenBalance>?) {
        _onChainBalances.setValueIfChanged(balances)
    }

    fun setRefreshing(refreshing: Boolean) {
        // Always assigned, so observers see every start or stop of a refresh, even a repeated one.
        _refreshing.value = refreshing
    }

    fun setPageIndex(pageIndex: Int) {
        _pageIndex.setValueIfChanged(pageIndex)
    }
}
