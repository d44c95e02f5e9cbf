/*
 * Holds the perpetual quotation screen's state as LiveData: tag selection, sort settings, show
 * type, a collection list and a refresh signal. The sort settings start with a show type read from
 * key-value storage, and switchShowType writes the new value back before publishing it.
 * Construction restores a saved tag from JSON and registers with EventBus until onCleared.
 * Main-thread events either reload the collections or emit a refresh.
 */
package com.quarenia.trade.modules.quotation.perpetual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent
import com.quarenia.trade.model.coin.CoinTagInfo
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.quotation.QuotationExchangeAndPerpetualSortInfo
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.setLiveDataValue
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationPerpetualViewModel : ViewModel() {

    private var tagSelectionData = MutableLiveData<Pair<Int, String>>()
    val tagSelection: LiveData<Pair<Int, String>> = tagSelectionData
    private val selectedTagData = MutableLiveData<CoinTagInfo>()
    val selectedTag: LiveData<CoinTagInfo> = selectedTagData

    /**
     * Seeded with an initial value so that sortInfo.value is non-null, which the !! in
     * switchShowType depends on.
     */
    private val sortInfoData = MutableLiveData<QuotationExchangeAndPerpetualSortInfo>(
        QuotationExchangeAndPerpetualSortInfo(
            sortType = -1,
            sortDirection = 2,
            showType = KvStore.getInt2(
                "key_quotation_perpetual_show_type", 0
            )
        )
    )
    val sortInfo: LiveData<QuotationExchangeAndPerpetualSortInfo> = sortInfoData

    /**
     * Loaded synchronously at construction, then reloaded on each
     * UpdatePerpetualCollectionListEvent.
     */
    private val collectionListData =
        MutableLiveData<List<CollectMarketInfoItem>>(CollectMarketUtil.loadContractCollections(false))
    private val collectionList: LiveData<List<CollectMarketInfoItem>> = collectionListData
    private val showTypeData = MutableLiveData<Int>()
    val showType: LiveData<Int> = showTypeData
    private val refreshData = MutableLiveData<Unit>()
    val refresh: LiveData<Unit> = refreshData

    init {
        // Pairs with the unregister in onCleared; without that unregister, the bus would keep
        // delivering to a cleared ViewModel.
        EventBus.getDefault().register(this)
        val json = KvStore.getString2("quotation_perpetual_selected_tag", "")
        // When nothing was saved, selectedTag is left with no value.
        if (!StringMaskUtils.isNullOrEmpty(json)) {
            val coinTagInfo = Gson().fromJson(json, CoinTagInfo::class.java)
            updateSelectedTag(coinTagInfo)
        }
    }

    // Cycles to the next show type and persists the choice
    fun switchShowType() {
        val showTypes = arrayOf<Int>(0, 1, 2)
        val sortInfo = sortInfo.value!!
        // A stored value outside 0..2 gives -1 here, so the next show type becomes 0.
        val index = showTypes.indexOf(sortInfo.showType)
        // Wraps around: from show type 2, index 2 plus 1 modulo 3 gives index 0, which is show
        // type 0.
        val newValue = showTypes[(index + 1) % SHOW_TYPE_COUNT]
        // Persisted before publishing, so a later ViewModel starts with the same show type.
        KvStore.putInt2("key_quotation_perpetual_show_type", newValue)
        // Only the show type changes; sort type and direction are carried over.
        updateSortInfo(
            QuotationExchangeAndPerpetualSortInfo(
                sortInfo.sortType, sortInfo.sortDirection, newValue
            )
        )
    }

    fun isTagSelected(): Boolean {
        // True only when the pair's first element is 1.
        return tagSelection.value != null && tagSelection.value?.first == 1
    }

    fun updateSortInfo(sortInfo: QuotationExchangeAndPerpetualSortInfo) {
        sortInfoData.setLiveDataValue(sortInfo)
    }

    fun updateSelectedTag(coinTagInfo: CoinTagInfo) {
        selectedTagData.value = coinTagInfo
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCollectionListEvent(event: UpdatePerpetualCollectionListEvent) {
        collectionListData.value = CollectMarketUtil.loadContractCollections(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: PerpetualStateUpdateEvent) {
        // Unit carries no data; each assignment acts as a signal for observers to reload.
        refreshData.value = Unit
    }

    companion object {
        /**
         * Must equal the size of the showTypes array in switchShowType, or the modulo would skip
         * entries or index past the end.
         */
        const val SHOW_TYPE_COUNT: Int = 3
    }
}
