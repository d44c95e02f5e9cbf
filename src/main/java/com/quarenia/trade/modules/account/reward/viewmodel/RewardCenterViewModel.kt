/*
 * Backs a reward center screen by exposing loading, refreshing, filter and result state as
 * StateFlows and plain properties that the UI reads. It builds paged flows for rewards and tasks
 * from the API service, groups task items by referrer, and records metrics counters when loading
 * finishes. It also computes a profit percentage for a perpetual trial position. The instance
 * registers with EventBus on creation and unregisters in onCleared, so that perpetual state update
 * events can recompute that percentage. The percentage is recomputed only after
 * fetchPerpetualTrialRewardDetail has stored a detail.
 */
package com.quarenia.trade.modules.account.reward.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.account.reward.PerpetualTrialSimpleDetail
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem
import com.quarenia.trade.model.account.reward.RewardCenterTaskItem
import com.quarenia.trade.model.account.reward.RewardInvestIncreaseBody
import com.quarenia.trade.model.account.reward.RewardTotal
import com.quarenia.trade.model.account.reward.TaskDisplayItem
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.QuareNiaApiKt.fetchRewardCenterTotalRewards
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.compose.paging.PagedFlowProvider
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardCenterViewModel : ViewModel() {

    companion object {
        private const val TAG = "RewardCenterViewModel"
    }

    // ---- Tab selection ----
    private var selectedTab: Int = 0

    // ---- Pending-task detection ----
    private var hasPendingTasks: Boolean = false

    // ---- Perpetual / invest ----
    private val _perpetualProfitFlow = MutableStateFlow("0")
    /**
     * Starts as "0" and is replaced only when formatPositionProfit returns a non-null string, so a
     * failed calculation keeps the last shown value.
     */
    val perpetualProfitFlow: StateFlow<String> = _perpetualProfitFlow.asStateFlow()
    /**
     * Stored only when both the fetched detail and its extra are non-null; while it is null,
     * onUpdateState ignores every event.
     */
    private var trialDetail: PerpetualTrialSimpleDetail? = null
    /**
     * Stays empty until a trial detail is fetched, so the market info and perpetual state lookups
     * below run with an empty name until then.
     */
    private var _perpetualMarket: String = ""

    fun getPerpetualMarketInfo(): PerpetualMarketInfo? =
        PerpetualMarketUtils.onlineMarketByName(_perpetualMarket)

    private val _refreshingFlow = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = _refreshingFlow.asStateFlow()

    private val _totalRewardsFlow = MutableStateFlow<RewardTotal?>(null)
    val totalRewardsFlow: StateFlow<RewardTotal?> = _totalRewardsFlow.asStateFlow()

    // ---- Filters ----
    var taskFilter: String = "all"
        private set
    /**
     * "all" sends null to the API. Both filters are read inside the fetch callbacks on each page
     * request, so a change here also affects later pages of an existing flow, not only the flow
     * built by the next refresh.
     */
    var rewardFilter: String = "all"
        private set

    // ---- Rewards tab ----
    var rewardsPagingFlow: Flow<PagingData<RewardCenterRewardItem>> =
        MutableStateFlow(PagingData.empty())
        /**
         * Reassigning this property does not notify anyone, so a collector must collect the new
         * flow after refreshRewards. The same holds for tasksPagingFlow.
         */
        private set

    // ---- Tasks tab ----
    var tasksPagingFlow: Flow<PagingData<RewardCenterTaskItem>> =
        MutableStateFlow(PagingData.empty())
        private set
    private val _tasksLoadingFlow = MutableStateFlow(false)
    val tasksLoadingFlow: StateFlow<Boolean> = _tasksLoadingFlow.asStateFlow()
    private val _pageLoadingFlow = MutableStateFlow(false)
    val pageLoadingFlow: StateFlow<Boolean> = _pageLoadingFlow.asStateFlow()

    fun showPageLoading() { _pageLoadingFlow.value = true }

    fun hidePageLoading() { _pageLoadingFlow.value = false }

    // ---- Rewards tab ----
    private val _rewardsLoadingFlow = MutableStateFlow(false)
    val rewardsLoadingFlow: StateFlow<Boolean> = _rewardsLoadingFlow.asStateFlow()

    // ---- Invest tab ----
    private val _investLoadingFlow = MutableStateFlow(false)
    /**
     * Holds the grouped result of buildTaskDisplayItems and is set through setTaskItems.
     */
    private val _taskItemsFlow = MutableStateFlow<List<TaskDisplayItem>>(emptyList())
    val taskItemsFlow: StateFlow<List<TaskDisplayItem>> = _taskItemsFlow.asStateFlow()

    val investLoadingFlow: StateFlow<Boolean> = _investLoadingFlow.asStateFlow()

    // ---- Trading asset ----
    var currentAsset: String = ""
        private set

    /**
     * Registration is paired with the unregister in onCleared; without it onUpdateState would
     * never be called.
     */
    init {
        EventBus.getDefault().register(this)
    }

    fun setRewardFilter(filter: String) { rewardFilter = filter }

    fun setTaskFilter(filter: String) { taskFilter = filter }

    fun showTasksLoading() { _tasksLoadingFlow.value = true }

    fun hideTasksLoading() { _tasksLoadingFlow.value = false }

    fun setTaskItems(items: List<RewardCenterTaskItem>, hasReferrer: Boolean) {
        _taskItemsFlow.value = buildTaskDisplayItems(items, hasReferrer)
    }

    /**
     * Keeps list order and merges tasks that share a referrer into one group placed at the first
     * member's position. For example, A(no referrer), B(X), C(Y), D(X) fill the slots as [A, group
     * X(B, D), group Y(C), null], and the result is three items. Without a referrer, every task
     * stays standalone.
     */
    fun buildTaskDisplayItems(
        items: List<RewardCenterTaskItem>,
        hasReferrer: Boolean,
    ): List<TaskDisplayItem> {
        if (!hasReferrer) return items.map { TaskDisplayItem.StandaloneTask(it) }

        val result = arrayOfNulls<TaskDisplayItem>(items.size)
        // The key is the nullable nickname, so tasks with referrer info but a null nickname share
        // one group.
        val groupMap = mutableMapOf<String?, MutableList<Pair<Int, RewardCenterTaskItem>>>()

        items.forEachIndexed { index, item ->
            if (item.hasReferrerInfo()) {
                val nickname = item.referrerInfo?.nickname
                groupMap.getOrPut(nickname) { mutableListOf() }.add(index to item)
            } else {
                result[index] = TaskDisplayItem.StandaloneTask(item)
            }
        }

        // Each referrer group takes the position of its first task
        groupMap.forEach { (_, indexedTasks) ->
            val firstIndex = indexedTasks.first().first
            val tasks = indexedTasks.map { it.second }
            val referrerInfo = tasks.first().referrerInfo
            // A group counts as newbie if any one of its tasks is a newbie task.
            val isNewbie = tasks.any { it.isNewbieTask() }
            result[firstIndex] = TaskDisplayItem.ReferrerGroup(referrerInfo!!, isNewbie, tasks)
        }

        // Slots of non-first group members were never filled, and they are dropped here.
        return result.filterNotNull()
    }

    fun refreshRewards() {
        // Each call creates a new provider tied to viewModelScope and a new flow, and the second
        // API argument is always null.
        rewardsPagingFlow = PagedFlowProvider<RewardCenterRewardItem>(viewModelScope).pagingDataFlow(
            fetchCallback = { page, limit ->
                HttpRequestUtils.getApiService().fetchRewardCenterRewards(
                    if (rewardFilter != "all") rewardFilter else null,
                    null,
                    page,
                    limit,
                )
            },
        )
    }

    fun refreshTasks(status: String) {
        // The status is left out while demo trading is enabled; the first two API arguments are
        // always null.
        tasksPagingFlow = PagedFlowProvider<RewardCenterTaskItem>(viewModelScope).pagingDataFlow(
            fetchCallback = { page, limit ->
                HttpRequestUtils.getApiService().fetchRewardCenterTasks(
                    null,
                    null,
                    if (UserSession.isDemoTradingEnabled()) null else status,
                    if (taskFilter != "all") taskFilter else null,
                    page,
                    limit,
                )
            },
        )
    }

    /**
     * Calling it with no argument raises the loading flag of the current tab again. Any other
     * index is stored but raises no flag. The rewards flag is cleared in updatePendingTasks and
     * the invest flag in onInvestFinished.
     */
    fun selectTab(index: Int = selectedTab) {
        when (index) {
            0 -> _rewardsLoadingFlow.value = true
            1 -> _investLoadingFlow.value = true
        }
        selectedTab = index
    }

    fun hasPendingTasks(): Boolean = hasPendingTasks

    /**
     * Clears the rewards loading flag on every call. Tasks count as pending only when their status
     * is exactly "PENDING". The newbie flag only changes which counters are recorded when at least
     * one task is pending; an empty list records the no-pending counters.
     */
    fun updatePendingTasks(allItems: List<RewardCenterTaskItem>, newbieTask: Boolean) {
        val pendingTasks = allItems.filter { it.status == "PENDING" }
        _rewardsLoadingFlow.value = false
        if (pendingTasks.isNotEmpty()) {
            hasPendingTasks = true
            if (newbieTask) {
                MetricsUtil.recordCounter(802)
                MetricsUtil.recordUniqueCounter(803)
            } else {
                MetricsUtil.recordCounter(800)
            }
        } else {
            hasPendingTasks = false
            MetricsUtil.recordCounter(804)
            MetricsUtil.recordUniqueCounter(805)
        }
    }

    /**
     * On a ResponseException the previous total is kept and the exception message is shown as a
     * toast.
     */
    fun fetchTotalRewards() {
        viewModelScope.launch {
            try {
                _totalRewardsFlow.value =
                    fetchRewardCenterTotalRewards()
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    // ---- Invest ----

    fun postInvestIncreaseAsset(
        asset: String,
        userEquityId: String,
        callBack: (suc: Boolean, errMsg: String?) -> Unit,
    ) {
        // Success reports true with an empty string; a ResponseException reports false with its
        // message.
        viewModelScope.launch {
            try {
                HttpRequestUtils.getApiService().postRewardCenterInvestIncreaseAsset(
                    RewardInvestIncreaseBody(
                        asset = asset,
                        userEquityId = userEquityId,
                    ),
                ).executeSuspend()
                callBack(true, "")
            } catch (e: ResponseException) {
                callBack(false, e.message)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    // ---- Perpetual trial ----
    fun fetchPerpetualTrialRewardDetail(rewardId: Long) {
        // A null detail or a null extra leaves all state unchanged. The market is assigned before
        // formatPositionProfit runs, because that method looks up the perpetual state and market
        // info by this market name.
        viewModelScope.launch {
            try {
                val detail =
                    HttpRequestUtils.getApiService().fetchRewardCenterPerpetualTrialSimpleDetail(
                        rewardId
                    ).executeSuspend()
                if (detail != null) {
                    val extra = detail.extra
                    if (extra != null) {
                        trialDetail = detail
                        _perpetualMarket = extra.position.market
                        formatPositionProfit(extra.position)?.let { _perpetualProfitFlow.value = it }
                    }
                }
            } catch (e: ResponseException) {
                Logger.logError(TAG, "fetchPerpetualTrialRewardDetail error: ${e.message}")
            }
        }
    }

    /**
     * Returns null while the cached state has no signPrice. Otherwise it computes unrealized PnL,
     * using calcPnl for market type 1 and calcForwardPnl with the market multiplier for other
     * types, and passes 2 for a buy side and 1 otherwise. It then adds the realized profit,
     * truncates to the asset precision and divides by the position's margin. The asset is money
     * for type 1 and stock otherwise, or "USD" when no market info is found.
     */
    private fun formatPositionProfit(
        position: PerpetualTrialSimpleDetail.PerpetualTrialSimpleDetailPosition,
    ): String? {
        val indexPrice = getPerpetualState()?.signPrice
        if (!StringUtils.isEmpty(indexPrice)) {
            val profitAmount =
                if (getPerpetualMarketInfo()?.type == 1) {
                    PerpetualMarketUtils.calcPnl(
                        if (position.isSideBuy()) 2 else 1,
                        position.amount,
                        position.openPrice,
                        indexPrice,
                    )
                } else {
                    PerpetualMarketUtils.calcForwardPnl(
                        if (position.isSideBuy()) 2 else 1,
                        position.amount,
                        getPerpetualMarketInfo()?.multiplier,
                        position.openPrice,
                        indexPrice,
                    )
                }
            val assetName =
                getPerpetualMarketInfo()?.run {
                    if (type == 1) money else stock
                } ?: "USD"
            val profitReal = DecimalUtils.truncate(
                DecimalUtils.add(profitAmount ?: "0", position.profitReal).toPlainString(),
                PerpetualAssetsManager.getPrecision(assetName),
            )
            // This is maxAmount times openPrice divided by leverage. For example, 2 × 100 / 10 =
            // 20, so a profit of 5 gives 5 / 20 = 0.25 before toPercent.
            val effectiveLeverage = position.maxAmount
                .multiply3(position.openPrice)
                .divide2(position.leverage)
            val percent = profitReal.divide2(effectiveLeverage).toPercent()
            // Rounds down to two decimals and drops trailing zeros.
            return percent.roundDown(2).stripTrailingZeros()
        }
        return null
    }

    // ---- Perpetual investment state ----

    fun getPerpetualState(): PerpetualStateData? =
        TradeDataCache.getInstance().getPerpetualState(_perpetualMarket)

    /**
     * Runs on the main thread. It recomputes only when the event's state map contains the trial
     * position's market, and a null result keeps the current value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(perpetualStateUpdateEvent: PerpetualStateUpdateEvent?) {
        if (perpetualStateUpdateEvent != null && trialDetail != null &&
            perpetualStateUpdateEvent.perpetualStateMap
                ?.containsKey(trialDetail?.extra?.position?.market.orEmpty()) == true
        ) {
            trialDetail?.extra?.position?.let { position ->
                formatPositionProfit(position)?.let { _perpetualProfitFlow.value = it }
            }
        }
    }

    /**
     * Clears the invest loading flag in every case; deposit and withdraw are checked
     * independently, so both can record counters in one call.
     */
    fun onInvestFinished(deposit: Boolean, withdraw: Boolean) {
        _investLoadingFlow.value = false
        if (deposit) {
            MetricsUtil.recordCounter(806)
            MetricsUtil.recordUniqueCounter(807)
        }
        if (withdraw) {
            MetricsUtil.recordCounter(1097)
            MetricsUtil.recordUniqueCounter(1098)
        }
    }

    fun setCurrentAsset(asset: String) { currentAsset = asset }

    /**
     * Only this method changes the refreshing flag; nothing in this class resets it on its own.
     */
    fun setRefreshing(refreshing: Boolean) { _refreshingFlow.value = refreshing }

}
