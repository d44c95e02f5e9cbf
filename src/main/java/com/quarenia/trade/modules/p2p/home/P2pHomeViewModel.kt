/*
 * Holds the P2P home screen's ad-list query state (asset, fiat code, keyword, payment channels,
 * sort field and tag filters) in LiveData and turns it into a P2pAdvertiseBody for a requested
 * page. The setters write the private LiveData. setFiatCode also stores the fiat through
 * P2pUserInfoManager and then re-runs payment-channel selection, which writes both the observable
 * selection and the plain selectedPayChannels list. The instance registers with EventBus on
 * creation and unregisters in onCleared. Between those calls it receives ad-detail and login
 * events on the main thread.
 */
package com.quarenia.trade.modules.p2p.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.model.p2p.home.P2pAdvertiseBody
import com.quarenia.trade.model.p2p.home.P2pAssetFiatConfig
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.utils.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class P2pHomeViewModel : ViewModel() {
    var p2pConfig: P2pConfig? = null

    private val asset = MutableLiveData("USDT")
    /**
     * distinctUntilChanged means observers are only notified when the value actually differs, so
     * setting the same asset again triggers no new emission.
     */
    val assetLive = asset.distinctUntilChanged()
    private val fiatCode = MutableLiveData<String?>(null)
    val fiatCodeLive = fiatCode.distinctUntilChanged()
    private val keyword = MutableLiveData<String?>(null)
    val keywordLive = keyword.distinctUntilChanged()
    /**
     * After automatic selection this holds null when every channel of the fiat is chosen, while
     * selectedPayChannels always holds the explicit ids.
     */
    private val payChannelSelection = MutableLiveData<List<String>?>(null)
    val payChannelSelectionLive: LiveData<List<String>?> = payChannelSelection
    val selectedPayChannels = mutableListOf<String>()

    // 首页排序字段
    val sortField = MutableLiveData("PRICE")

    private val filters = MutableLiveData<List<String>?>(null)
    val filtersLive: LiveData<List<String>?> = filters

    private val advertisingOrderDetail = MutableLiveData<P2pAdvertisingOrderDetail?>(null)
    val advertisingOrderDetailLive: LiveData<P2pAdvertisingOrderDetail?> = advertisingOrderDetail

    private var assetFiatConfig = MutableLiveData<P2pAssetFiatConfig?>(null)
    val assetFiatConfigLive: LiveData<P2pAssetFiatConfig?> = assetFiatConfig

    /**
     * Emits the marker string "update_pay_channels" on each emission of the pay-channel selection;
     * fiat-code emissions leave it unchanged. Sources are only forwarded while the mediator has an
     * active observer.
     */
    val mediator = MediatorLiveData<String?>(null)

    var isLoggedIn: Boolean = false

    val fiatCodeValue: String?
        get() = fiatCode.value

    init {
        EventBus.getDefault().register(this)

        mediator.addSource(fiatCode) { updateUiForMediatorSource(it) }
        mediator.addSource(payChannelSelectionLive) {
            notifyPayChannelsUpdated(
                mediator,
                it
            )
        }
    }

    /**
     * A null or non-PRICE sort field always yields DESC, whatever the trade type.
     */
    private fun resolveSortOrder(tradeType: String): String = when {
        // 按价格排序且为 BUY 时升序，其余降序
        sortField.value == "PRICE" && "BUY" == tradeType ->
            "ASC"

        else ->
            "DESC"
    }

    private fun updateUiForMediatorSource(ignored: String?) {
        // 法币变化时不做处理
    }

    private fun notifyPayChannelsUpdated(
        mediator: MediatorLiveData<String?>,
        payChannels: List<String>?,
    ) {
        mediator.value = "update_pay_channels"
    }

    /**
     * Keeps at most one copy of value when enabling; disabling removes the first matching entry.
     */
    private fun toggleFlag(
        list: MutableList<String>,
        value: String,
        enabled: Boolean,
    ) {
        if (enabled) {
            if (!list.contains(value)) {
                list.add(value)
            }
        } else {
            list.remove(value)
        }
    }

    /**
     * Null filters count as no filter, so the result is false.
     */
    fun hasTradedFilter(): Boolean =
        filters.value?.contains("IS_TRADED") == true

    fun buildAdvertiseBody(tradePage: Int, tradeType: String): P2pAdvertiseBody {
        // An empty selection is treated like null, so no payment filter is sent.
        val paymentIds = payChannelSelectionLive.value?.takeIf { it.isNotEmpty() }
        val totalChannels = paymentIds?.size ?: 0
        // The list is dropped when it covers every channel of the fiat. For example, with 5 sorted
        // channels and all 5 selected, the sizes are 5 == 5 and sorted is also 5, so the result is
        // null. With 2 of 5 selected, the 2 ids are kept.
        val paymentMethods = paymentIds?.takeIf {
            if (selectedPayChannels.isNotEmpty()
                && selectedPayChannels.size == totalChannels
            ) {
                val sorted = P2pConfigUtil.getSortedPayChannels(fiatCodeValue.orEmpty())
                selectedPayChannels.size != sorted.size
            } else {
                true
            }
        }

        val currentFilters = filtersLive.value
        // IS_ONLY_NORMAL is sent as mode NORMAL instead of as a tag. [IS_TRADED, IS_ONLY_NORMAL]
        // gives tags [IS_TRADED] with mode NORMAL, and [IS_ONLY_NORMAL] alone gives tags null.
        val modeFilter = if (currentFilters?.contains("IS_ONLY_NORMAL") == true) {
            "NORMAL"
        } else {
            null
        }
        val tagsFilter = if (currentFilters != null) {
            val filtered = ArrayList<String>(currentFilters.size)
            for (item in currentFilters) {
                if (item != "IS_ONLY_NORMAL") {
                    filtered.add(item)
                }
            }
            if (filtered.isEmpty()) {
                null
            } else {
                filtered
            }
        } else {
            null
        }
        // An empty keyword is sent as null rather than "".
        val keywordValue = if (keywordLive.value.isNullOrEmpty()) {
            null
        } else {
            keywordLive.value
        }

        return P2pAdvertiseBody(
            assetLive.value,
            tradeType,
            fiatCodeLive.value,
            keywordValue,
            paymentMethods,
            sortField.value,
            resolveSortOrder(tradeType),
            tagsFilter,
            modeFilter,
            tradePage,
            10
        )
    }

    fun setAsset(value: String) {
        asset.value = value
    }

    fun setKeyword(value: String) {
        keyword.value = value
    }

    /**
     * fiatCode must be set before selectPayChannels, because automatic selection reads
     * fiatCode.value and returns early when it is null.
     */
    fun setFiatCode(value: String) {
        fiatCode.value = value
        P2pUserInfoManager.updateTradeFiat(value)
        selectPayChannels()
    }

    fun setAssetFiatConfig(value: P2pAssetFiatConfig) {
        assetFiatConfig.value = value
    }

    /**
     * An explicit list replaces both the selection and selectedPayChannels. With null, the
     * recommended channels that exist for the fiat are chosen. For channels [A,B,C] and
     * recommended [B,D], both become [B]. For recommended [D], selectedPayChannels becomes [A,B,C]
     * and the LiveData becomes null.
     */
    fun selectPayChannels(fiatId: List<String>? = null) {
        Logger.logDebug(TAG, "payChannelIds = $fiatId")
        val payChannels: List<String>? = fiatId

        if (payChannels == null) {// 未指定时按推荐通道自动选择
            // Without a fiat code nothing is cleared, so the previous selectedPayChannels stays.
            val fiat = fiatCode.value ?: return
            selectedPayChannels.clear()

            val channels = P2pConfigUtil.getFiatPayChannelItems(fiat)
            val recommended = P2pConfigUtil.getRecommendChannels(fiat)
            if (!recommended.isNullOrEmpty()) {
                val filtered = recommended
                    .filter { candidate -> channels.any { it.id == candidate } }
                if (filtered.isEmpty()) {
                    selectedPayChannels.addAll(channels.map { it.id })
                    payChannelSelection.setValue(null)
                } else {
                    selectedPayChannels.addAll(filtered)
                    payChannelSelection.setValue(filtered)
                }
            } else {
                selectedPayChannels.addAll(channels.map { it.id })
                payChannelSelection.setValue(null)
            }
        } else {
            selectedPayChannels.clear()
            selectedPayChannels.addAll(payChannels)
            payChannelSelection.value = payChannels
        }
    }

    fun updateSortAndFilters(
        sortBy: String,
        isTraded: Boolean,
        isOnlyNormal: Boolean,
    ) {
        sortField.value = sortBy

        // Copying gives observers a new list instance and keeps any other existing filter entries.
        val updatedFilters = (filters.value?.toMutableList() ?: mutableListOf())

        // 是否只看交易过的
        toggleFlag(updatedFilters, "IS_TRADED", isTraded)

        // 是否只看常规广告
        toggleFlag(updatedFilters, "IS_ONLY_NORMAL", isOnlyNormal)

        filters.value = updatedFilters
    }

    /**
     * EventBus delivers this on the main thread, which setValue requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdvertiseByIdRefresh(event: P2pAdvertisingOrderDetail) {
        advertisingOrderDetail.value = event
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init so that EventBus stops holding and calling the
        // cleared instance.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        // Only this handler writes isLoggedIn, and it only ever sets it to true.
        isLoggedIn = true
    }

    companion object {
        private const val TAG = "P2pHomeViewModel"
    }
}
