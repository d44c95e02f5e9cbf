/*
 * Holds the coin quotation list's UI state (selected tag, coin collection, three sort levels, tab
 * position and two refresh signals), each exposed read-only as LiveData. Callers change it through
 * the set and trigger methods. toggleSortType swaps the CHANGE and CHANGE_30D types across all
 * three sorts at once and flips sortToggle. The tag and tab position are also written to KvStore
 * and read back under the same keys by init and getSavedTabPosition. EventBus registration lasts
 * from init to onCleared and turns collection-list update events into list refresh signals.
 */
package com.quarenia.trade.modules.quotation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent
import com.quarenia.trade.model.coin.CoinTagInfo
import com.quarenia.trade.model.quotation.CoinCollectionInfo
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.updateValue
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationCoinViewModel : ViewModel() {
    private val _selectedTag = MutableLiveData<CoinTagInfo>()
    val selectedTag: LiveData<CoinTagInfo> = _selectedTag

    private val _collection = MutableLiveData<CoinCollectionInfo>()
    val collection: LiveData<CoinCollectionInfo> = _collection

    /**
     * Unit signals carry no data: each assignment notifies active observers again even with an
     * equal value, so repeated refreshes still get through.
     */
    private val _collectionRefresh = MutableLiveData<Unit>()
    val collectionRefresh: LiveData<Unit> = _collectionRefresh

    private val _listRefresh = MutableLiveData<Unit>()
    val listRefresh: LiveData<Unit> = _listRefresh

    /**
     * Sorting starts by market value with direction 2. All three sorts are created with values,
     * which lets toggleSortType and isNotSpecialSort read them with !!.
     */
    private val _primarySort = MutableLiveData(QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_MARKET_VALUE,2))
    val primarySort: LiveData<QuotationCoinSortInfo> = _primarySort

    private val _tabPosition = MutableLiveData<Int>()
    val tabPosition: LiveData<Int> = _tabPosition

    /**
     * Starts at SORT_TYPE_NOTHING, which toggleSortType leaves unchanged until a sort is set.
     */
    private val _secondarySort = MutableLiveData(QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_NOTHING,2))
    val secondarySort: LiveData<QuotationCoinSortInfo> = _secondarySort

    private val _tertiarySort = MutableLiveData(QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_NOTHING,2))
    val tertiarySort: LiveData<QuotationCoinSortInfo> = _tertiarySort

    /**
     * Starts false and flips on every toggleSortType call, even when no sort had a change type.
     */
    private val _sortType = MutableLiveData(false)
    val sortToggle: LiveData<Boolean> = _sortType


    /**
     * False when no collection has been set yet or it has no asset list, as well as when no entry
     * matches the string exactly.
     */
    fun hasAsset(asset: String): Boolean =
        _collection.value?.assets?.any { it.asset == asset } == true

    fun triggerCollectionRefresh() {
        _collectionRefresh.value = Unit
    }

    fun triggerListRefresh() {
        _listRefresh.value = Unit
    }

    // Swaps sort types 3 and 4 in every sort and flips the toggle
    fun toggleSortType() {
        // For example, primary CHANGE with direction 1, secondary NOTHING and tertiary CHANGE_30D
        // with direction 2 become CHANGE_30D direction 1, NOTHING, and CHANGE direction 2.
        val primarySort = primarySort.value!!
        val secondarySort = secondarySort.value!!
        // The direction is kept, so CHANGE ascending becomes CHANGE_30D ascending. Any other sort
        // type stays as it is.
        if(primarySort.sortType == QuotationCoinSortInfo.SORT_TYPE_CHANGE){
            _primarySort.value = QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_CHANGE_30D,primarySort.sortDirection)
        }else if(primarySort.sortType == QuotationCoinSortInfo.SORT_TYPE_CHANGE_30D){
            _primarySort.value = QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_CHANGE,primarySort.sortDirection)
        }

        if(secondarySort.sortType == QuotationCoinSortInfo.SORT_TYPE_CHANGE){
            _secondarySort.value = QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_CHANGE_30D,secondarySort.sortDirection)
        }else if(secondarySort.sortType == QuotationCoinSortInfo.SORT_TYPE_CHANGE_30D){
            _secondarySort.value = QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_CHANGE,secondarySort.sortDirection)
        }

        val tertiarySort = tertiarySort.value!!
        if(tertiarySort.sortType == QuotationCoinSortInfo.SORT_TYPE_CHANGE){
            _tertiarySort.value = QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_CHANGE_30D,tertiarySort.sortDirection)
        }else if(tertiarySort.sortType == QuotationCoinSortInfo.SORT_TYPE_CHANGE_30D){
            _tertiarySort.value =QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_CHANGE,tertiarySort.sortDirection)
        }
        _sortType.value = !(_sortType.value ?: false)
    }

    init {
        EventBus.getDefault().register(this)
        // Restores the tag written by saveSelectedTag; an empty or missing entry leaves
        // selectedTag without a value.
        val tagJson = KvStore.getString2("quotation_coin_selected_tag", "")
        if (!StringMaskUtils.isNullOrEmpty(tagJson)) {
            setSelectedTag(Gson().fromJson(tagJson, CoinTagInfo::class.java))
        }
    }

    /**
     * Only persists the tag, while setSelectedTag only updates selectedTag, so a caller that wants
     * both the screen and the next launch to see the tag calls both.
     */
    fun saveSelectedTag(info: CoinTagInfo){
        KvStore.putString2("quotation_coin_selected_tag", Gson().toJson(info))
    }

    /**
     * False when the primary sort type is 3 or 4, true for every other type.
     */
    fun isNotSpecialSort():Boolean{
        return ((primarySort.value!!.sortType != 4) && (primarySort.value!!.sortType != 3))
    }

    fun setCollectionInfo(info: CoinCollectionInfo) {
        _collection.updateValue(info)
    }

    fun setTertiarySort(info: QuotationCoinSortInfo) {
        _tertiarySort.updateValue(info)
    }

    fun setSecondarySort(info: QuotationCoinSortInfo) {
        _secondarySort.updateValue(info)
    }

    fun setPrimarySort(info: QuotationCoinSortInfo) {
        _primarySort.updateValue(info)
    }

    fun setTabPosition(position: Int){
        _tabPosition.updateValue(position)
        KvStore.putInt2("sp_quotation_coin_tab_position", position)
    }

    fun setSelectedTag(tagInfo: CoinTagInfo) {
        _selectedTag.value = tagInfo
    }

    /**
     * MAIN thread mode matters because triggerListRefresh assigns LiveData.value, which must
     * happen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCoinCollectionListEvent(event: UpdateCoinCollectionListEvent) {
        triggerListRefresh()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        // Falls back to the default when the stored position is out of range
        fun getSavedTabPosition(): Int {
            val saved = KvStore.getInt2("sp_quotation_coin_tab_position", 2)
            // Values below 5 are kept, so a stored 3 gives 3. A stored 7 gives 2, and with nothing
            // stored the default 2 comes back.
            return if (saved < 5) saved else 2
        }
    }
}
