/*
 * Holds the exchange quotation screen's filter and display state as LiveData: keyword, selected
 * tag, sort and show type, collection list and a refresh trigger. Each public LiveData is a
 * read-only view of a private MutableLiveData. State changes come only through the setters,
 * toggleShowType and two EventBus subscribers. The show type and the selected tag are read from
 * KvStore when the model is created.
 */
package com.quarenia.trade.modules.quotation.exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.quotation.UpdateExchangeMarketCollectionListEvent
import com.quarenia.trade.model.coin.CoinTagInfo
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.quotation.QuotationExchangeAndPerpetualSortInfo
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class QuotationExchangeViewModel : ViewModel() {
    val keywordData: LiveData<String?>
    private val keyword = MutableLiveData<String?>()

    val selectedTagData: LiveData<CoinTagInfo?>
    private val selectedTag = MutableLiveData<CoinTagInfo?>()

    val sortInfoData: LiveData<QuotationExchangeAndPerpetualSortInfo>
    /**
     * The show type starts from the value toggleShowType writes under the same key, or 0 when none
     * is found there.
     */
    private val sortInfo = MutableLiveData(
        QuotationExchangeAndPerpetualSortInfo(
            -1,
            2,
            KvStore.getInt2("key_quotation_exchange_show_type", 0)
        )
    )

    val collectionListData: LiveData<List<CollectMarketInfoItem>>
    private val collectionList = MutableLiveData(CollectionStore.getCollectMarketList(false))

    val refreshTriggerData: LiveData<Unit?>
    private val refreshTrigger = MutableLiveData<Unit?>()

    private val tabIndexData: LiveData<Int?>
    private val tabIndex = MutableLiveData<Int?>()

    /**
     * This block must stay below the mutable property declarations. Property initializers and init
     * run in textual order, so moving it up would assign null references.
     */
    init {
        keywordData = keyword
        selectedTagData = selectedTag
        sortInfoData = sortInfo
        collectionListData = collectionList
        refreshTriggerData = refreshTrigger
        tabIndexData = tabIndex

        // Registration here is paired with unregistering in onCleared. Without that pairing, the
        // bus would keep this model alive and keep delivering events.
        EventBus.getDefault().register(this)

        val selectedTagString: String = KvStore.getString2("quotation_exchange_selected_tag", "")
        if (!StringMaskUtils.isNullOrEmpty(selectedTagString)) {
            // A stored tag, kept as JSON, is parsed with Gson and published through
            // setSelectedTag.
            setSelectedTag(Gson().fromJson<CoinTagInfo>(selectedTagString, CoinTagInfo::class.java))
        }
    }

    fun toggleShowType() {
        val showTypes = intArrayOf(0, 1, 2)
        val oldSortInfo = sortInfoData.value!!
        // Steps to the next type and wraps around: 0→1, 1→2, and 2→0, because (2 + 1) % 3 = 0. A
        // stored value outside the array gives indexOf -1, so the result is 0.
        val newShowType = showTypes[(showTypes.indexOf(oldSortInfo.showType) + 1) % showTypes.size]

        KvStore.putInt2("key_quotation_exchange_show_type", newShowType)
        // Sort type and direction are carried over unchanged. Only the show type changes.
        updateSortInfo(
            QuotationExchangeAndPerpetualSortInfo(
                oldSortInfo.sortType,
                oldSortInfo.sortDirection,
                newShowType
            )
        )
    }

    fun updateSortInfo(sortInfo: QuotationExchangeAndPerpetualSortInfo) {
        LiveDataComposeHelper.updateValue(this.sortInfo, sortInfo)
    }

    fun setSelectedTag(tag: CoinTagInfo) {
        selectedTag.value = tag
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler sets LiveData.value, which must be called
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: StateUpdateEvent) {
        refreshTrigger.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCollectionListEvent(event: UpdateExchangeMarketCollectionListEvent) {
        // Reloads the whole list from CollectionStore rather than applying the event's contents.
        collectionList.value = CollectionStore.getCollectMarketList(false)
    }

    companion object
}
