/*
 * Keeps the floating window's market rows and display settings as LiveData, in one instance shared
 * across the app. applySettingData rebuilds everything from a full FloatingWindowData: it drops
 * markets that the spot config or the online perpetual list doesn't know, fills price and change
 * from TradeDataCache, and picks a page mode. updateMarketItems rebuilds only the rows and does no
 * filtering. applySettingBody applies a partial update. The page mode follows the display type:
 * PAGE keeps page_expand or page_fold, and WHEEL gives wheel.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.assets.state.StateData
import com.quarenia.trade.model.floatingwindow.FloatingWindowCacheStatus
import com.quarenia.trade.model.floatingwindow.FloatingWindowData
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.modules.setting.preference.floatingwindow.utils.FloatingWindowUtil
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.setLiveValue
import java.util.Locale

/**
 * ViewModel плавающего окна.
 * Хранит данные маркетов, режим отображения и статус курса.
 * Синглтон, общий для всего приложения.
 */
class FloatingWindowViewModel private constructor(
    application: QuareNiaApplication
) : AndroidViewModel(application) {

    companion object {
        /**
         * Reading this builds the holder's instance. The holder casts AppContext.getApplication()
         * to QuareNiaApplication, so any other application type throws ClassCastException on the
         * first getInstance call.
         */
        private val sharedInstance: FloatingWindowViewModel = FloatingWindowViewModel.SingletonHolder.getInstance()

        fun getInstance(): FloatingWindowViewModel = sharedInstance
    }

    private object SingletonHolder {
        private val INSTANCE = FloatingWindowViewModel(AppContext.getApplication() as QuareNiaApplication)

        fun getInstance(): FloatingWindowViewModel = INSTANCE
    }

    /**
     * This is a plain field, not LiveData, so changing it notifies no observer; nothing in this
     * class reads or writes it.
     */
    var isExpanded: Boolean = false

    private val _marketItems = MutableLiveData<List<FloatingWindowDisplayMarketInfoItem>>(emptyList())
    val marketItems: LiveData<List<FloatingWindowDisplayMarketInfoItem>> = _marketItems

    /**
     * The default is true, but applySettingData stores false when the data carries no rateStatus.
     */
    private val _rateStatus = MutableLiveData<Boolean>(true)
    val rateStatus: LiveData<Boolean> = _rateStatus

    /**
     * applySettingData stores this uppercased, while applySettingBody stores the body's value as
     * given.
     */
    private val _displayType = MutableLiveData<String>("PAGE")
    val displayType: LiveData<String> = _displayType

    /**
     * The values this class produces are page_expand, page_fold and wheel.
     */
    private val _pageMode = MutableLiveData<String>("page_expand")
    val pageMode: LiveData<String> = _pageMode

    private val _pageLimit = MutableLiveData<Int>(5)
    val pageLimit: LiveData<Int> = _pageLimit

    private val _wheelInterval = MutableLiveData<Int>(5)
    val wheelInterval: LiveData<Int> = _wheelInterval

    /**
     * Извлекаем спотовые маркеты из текущего списка отображения.
     */
    fun getSpotMarkets(): List<String> {
        // The tradeType match is exact and case-sensitive; a null list value yields an empty list.
        return marketItems.value?.filter { it.tradeType == "spot" }?.map { it.market } ?: emptyList()
    }

    /**
     * Извлекаем фьючерсные маркеты из текущего списка отображения.
     */
    fun getPerpetualMarkets(): List<String> {
        // A tradeType that is neither spot nor one of these three appears in neither
        // getSpotMarkets nor getPerpetualMarkets.
        return marketItems.value?.filter {
            it.tradeType == "perpetual" ||
                it.tradeType == "direct_perpetual" ||
                it.tradeType == "inverse_perpetual"
        }?.map { it.market } ?: emptyList()
    }

    fun setPageMode(mode: String) {
        // This assigns value directly, which LiveData only allows on the main thread.
        _pageMode.value = mode
    }

    fun applySettingData(data: FloatingWindowData, cachedStatus: FloatingWindowCacheStatus? = null) {
        val markets = data.marketFloatWindows ?: emptyList()
        Logger.logDebug("FloatingWindowViewModel", "markets.size = ${markets.size}")
        // Spot rows survive only if the spot market config knows them; every other tradeType is
        // checked against the online perpetual markets, so a delisted market disappears from the
        // window.
        val items = markets.filter {
            if ("spot" == it.tradeType) {
                MarketConfigUtils.getMarketInfo(it.marketType) != null
            } else {
                PerpetualMarketUtils.onlineMarketByName(it.marketType) != null
            }
        }.map {
            val marketType = it.marketType
            val last: String?
            val change: String?
            val sellAssetType: String?
            val buyAssetType: String?
            if ("spot" == it.tradeType) {
                // No safe call is used here because the filter above already saw a non-null result
                // for this market.
                val spotMarketInfo = MarketConfigUtils.getMarketInfo(marketType)
                sellAssetType = spotMarketInfo.sellAssetType
                buyAssetType = spotMarketInfo.buyAssetType
                // If nothing is cached yet, last and change stay null but the row is still built.
                val state: StateData? = TradeDataCache.getInstance().getState(it.marketType)
                last = state?.last
                change = state?.change
            } else {
                val perpetualState: PerpetualStateData? = TradeDataCache.getInstance().getPerpetualState(it.marketType)
                last = perpetualState?.last
                change = perpetualState?.change
                // Perpetual rows carry no asset types.
                sellAssetType = null
                buyAssetType = null
            }
            FloatingWindowDisplayMarketInfoItem(
                it.tradeType,
                marketType,
                last,
                change,
                sellAssetType,
                buyAssetType
            )
        }
        _marketItems.setLiveValue(items)
        // A null display type becomes PAGE, and wheel becomes WHEEL.
        val displayType = (data.displayType ?: "PAGE").uppercase(Locale.ROOT)
        _displayType.setLiveValue(displayType)
        val mode = resolveInitialPageMode(data, cachedStatus)
        _pageMode.setLiveValue(mode)
        // This uses a direct assignment, unlike the other fields, so this method must run on the
        // main thread.
        _rateStatus.value = data.rateStatus ?: false
        _wheelInterval.setLiveValue(data.wheelInterval ?: 5)
        _pageLimit.setLiveValue(data.pageLimit ?: 5)
    }

    /**
     * Order of precedence: a cachedStatus passed in by the caller, then the locally stored status,
     * but only while FloatingWindowService is running, then a default from the display type.
     */
    private fun resolveInitialPageMode(data: FloatingWindowData, cachedStatus: FloatingWindowCacheStatus?): String {
        if (cachedStatus != null) {
            return resolvePageMode(data, cachedStatus.displayType)
        }
        val displayType = (data.displayType ?: "PAGE").uppercase(Locale.ROOT)
        val locallyCachedStatus = FloatingWindowUtil.getCachedStatus()
        if (locallyCachedStatus != null && FloatingWindowService.isRunning) {
            return resolvePageMode(data, locallyCachedStatus.displayType)
        }
        // PAGE and any unknown type give page_expand; only WHEEL gives wheel.
        if ("PAGE" == displayType) {
            return "page_expand"
        }
        return if ("WHEEL" == displayType) "wheel" else "page_expand"
    }

    /**
     * For example, PAGE with cached page_fold gives page_fold. PAGE with cached wheel or null
     * gives page_expand. WHEEL always gives wheel, and an unknown type gives page_expand.
     */
    private fun resolvePageMode(data: FloatingWindowData, cachedDisplayType: String?): String {
        val displayType = (data.displayType ?: "PAGE").uppercase(Locale.ROOT)
        if ("PAGE" == displayType) {
            if ("page_expand" == cachedDisplayType ||
                "page_fold" == cachedDisplayType
            ) {
                return cachedDisplayType
            }
        } else if ("WHEEL" == displayType) {
            return "wheel"
        }
        return "page_expand"
    }

    /**
     * Обновляем список маркетов,
     * используя кэшированные данные котировок из TradeDataCache.
     */
    fun updateMarketItems(markets: List<FloatingWindowSettingBody.FollowMarketItem>) {
        // Unlike applySettingData, nothing is filtered out, so an unknown spot market still gets a
        // row, with null asset types from the safe calls.
        val items = markets.map {
            val marketType = it.marketType
            val last: String?
            val change: String?
            val sellAssetType: String?
            val buyAssetType: String?
            if ("spot" == it.tradeType) {
                val spotMarketInfo = MarketConfigUtils.getMarketInfo(marketType)
                sellAssetType = spotMarketInfo?.sellAssetType
                buyAssetType = spotMarketInfo?.buyAssetType
                val state: StateData? = TradeDataCache.getInstance().getState(it.marketType)
                last = state?.last
                change = state?.change
            } else {
                val perpetualState: PerpetualStateData? = TradeDataCache.getInstance().getPerpetualState(it.marketType)
                last = perpetualState?.last
                change = perpetualState?.change
                sellAssetType = null
                buyAssetType = null
            }
            FloatingWindowDisplayMarketInfoItem(
                it.tradeType,
                marketType,
                last,
                change,
                sellAssetType,
                buyAssetType
            )
        }
        _marketItems.setLiveValue(items)
    }

    /**
     * Обновляем настройки из тела настроек.
     * Параметры могут приходить частично — обновляем только то, что пришло.
     */
    fun applySettingBody(body: FloatingWindowSettingBody) {
        // A null field leaves the current value untouched.
        body.rateStatus?.let {
            _rateStatus.setLiveValue(it)
        }

        body.displayType?.let {
            // The value is compared and stored as given, without uppercasing, so anything other
            // than exactly PAGE takes the second branch.
            _displayType.setLiveValue(it)
            // The new mode is derived from the current one so that a fold or expand state survives
            // when the type stays PAGE.
            val currentMode = _pageMode.value ?: "page_expand"
            // For example, page_fold with PAGE stays page_fold, and wheel with PAGE becomes
            // page_expand. page_fold with WHEEL becomes wheel. An unrecognized current mode
            // becomes page_expand either way.
            val newMode = if ("PAGE" == it) {
                when (currentMode) {
                    "page_expand", "page_fold" -> currentMode
                    "wheel" -> "page_expand"
                    else -> "page_expand"
                }
            } else {
                when (currentMode) {
                    "page_expand", "page_fold" -> "wheel"
                    "wheel" -> currentMode
                    else -> "page_expand"
                }
            }
            _pageMode.setLiveValue(newMode)
        }
        body.wheelInterval?.let {
            // The interval and the limit are converted with toInt before being stored, since their
            // LiveData holds Int.
            _wheelInterval.setLiveValue(it.toInt())
        }
        body.pageLimit?.let {
            _pageLimit.setLiveValue(it.toInt())
        }
    }
}
