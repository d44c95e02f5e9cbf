/*
 * Holds the state of the merchant ad list: the buy and sell lists, the selected tab index, the
 * selected coin and a loading flag. Each value is a private MutableLiveData, exposed read-only and
 * written through a setter that calls assignLiveData. The tab starts at 0 and loading starts at
 * true, so the screen opens on the buy tab in a loading state before the first fetch.
 */
package com.quarenia.trade.modules.p2p.ad.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.p2p.ad.P2pAds
import com.quarenia.trade.utils.extensions.assignLiveData

class P2pAdListViewModel : ViewModel() {

    private val _buyAds = MutableLiveData<List<P2pAds.P2pAdItem>?>()
    val buyAds: LiveData<List<P2pAds.P2pAdItem>?> = _buyAds

    private val _sellAds = MutableLiveData<List<P2pAds.P2pAdItem>?>()
    val sellAds: LiveData<List<P2pAds.P2pAdItem>?> = _sellAds

    private val _currentTab = MutableLiveData(0)
    val currentTab: LiveData<Int?> = _currentTab

    private val _searchCoin = MutableLiveData<String?>()
    val searchCoin: LiveData<String?> = _searchCoin

    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean?> = _loading

    /**
     * P2pAdListFragment assigns this in setListeners to reload its ads and notice; until then it
     * stays null.
     */
    var refreshCallback: (() -> Unit)? = null

    fun setSearchCoin(coin: String) {
        _searchCoin.assignLiveData(coin)
    }

    fun setLoading(loading: Boolean) {
        _loading.assignLiveData(loading)
    }

    fun setBuyAds(buyAds: List<P2pAds.P2pAdItem>?) {
        _buyAds.assignLiveData(buyAds)
    }

    fun setSellAds(sellAds: List<P2pAds.P2pAdItem>?) {
        _sellAds.assignLiveData(sellAds)
    }

    fun setCurrentTab(position: Int) {
        _currentTab.assignLiveData(position)
    }

    companion object
}
