/*
 * Builds the state for a quotation activity tab: a reward-center item plus up to four category
 * sections, published through a read-only StateFlow. Every load runs through aggregate, which is
 * triggered by the first refreshIfNeeded call, by a Refresh event, or by login and logout events
 * from EventBus. When isDemoTradingEnabled is true, aggregate first fetches the available activity
 * ids. It then loads the four categories concurrently, each filtered by those ids. A failed
 * category shows a toast and becomes an empty list, and categories with no items are left out of
 * the sections.
 */
package com.quarenia.trade.modules.quotation.activity.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.activity.ActivityTabAvailableIds
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.quotation.activity.QuotationActivityMapper
import com.quarenia.trade.modules.quotation.activity.model.ActivityCategory
import com.quarenia.trade.modules.quotation.activity.model.ActivityCategoryUiModel
import com.quarenia.trade.modules.quotation.activity.model.ActivityItemUiModel
import com.quarenia.trade.modules.quotation.activity.model.QuotationActivityEvent
import com.quarenia.trade.modules.quotation.activity.model.QuotationActivityUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationActivityViewModel : ViewModel() {

    /**
     * Every write goes through update with copy, so fields that a given path does not set keep
     * their previous values.
     */
    private val mutableState = MutableStateFlow(QuotationActivityUiState())
    val uiState: StateFlow<QuotationActivityUiState> = mutableState.asStateFlow()

    init {
        // Registering here is paired with the unregister in onCleared; without that, the default
        // bus would keep delivering login and logout events to a cleared instance.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun onEvent(event: QuotationActivityEvent) {
        // Only Refresh is acted on; any other QuotationActivityEvent is ignored.
        if (event is QuotationActivityEvent.Refresh) {
            refresh()
        }
    }

    fun refreshIfNeeded() {
        // Once any aggregate has finished, whether it succeeded or caught a ResponseException,
        // isInitialLoading is false and this becomes a no-op. Calls made before that point each
        // launch another aggregate.
        if (!mutableState.value.isInitialLoading) {
            return
        }
        aggregate()
    }

    private fun refresh() {
        // aggregate clears isRefreshing in both its success and its ResponseException path.
        mutableState.update { it.copy(isRefreshing = true) }
        aggregate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Login and logout reload the data without setting isRefreshing, so no refresh indicator
        // is requested.
        aggregate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        aggregate()
    }

    private fun aggregate() {
        viewModelScope.launch {
            try {
                // When this is false, availableIds is null, so extractIds returns null for every
                // category and each category fetches its unfiltered first page.
                val availableIds = if (UserSession.isDemoTradingEnabled()) {
                    HttpRequestUtils.getApiService().fetchActivityTabAvailableIds().executeSuspend()
                } else {
                    null
                }

                // pendingCount falls back to 0 when availableIds is null or when it has no
                // rewardCenter.
                val rewardCenterItem = QuotationActivityMapper.toRewardCenterItem(
                    pendingCount = availableIds?.rewardCenter?.totalCount ?: 0
                )
                val sections = buildSections(availableIds)

                // Both loading flags are cleared together, and the sections list is replaced as a
                // whole, not merged.
                mutableState.update {
                    it.copy(
                        isInitialLoading = false,
                        isRefreshing = false,
                        rewardCenter = rewardCenterItem,
                        sections = sections
                    )
                }
            } catch (e: ResponseException) {
                // This catch only sees a ResponseException from the ids request, because category
                // failures are absorbed in runCategory. The earlier rewardCenter and sections stay
                // unchanged, and other exception types are not caught here.
                ToastUtils.showToast(e.message)
                mutableState.update {
                    it.copy(
                        isInitialLoading = false,
                        isRefreshing = false
                    )
                }
            }
        }
    }

    private suspend fun buildSections(
        availableIds: ActivityTabAvailableIds?
    ): List<ActivityCategoryUiModel> = coroutineScope {
        // All four requests start before any await. Awaiting in a fixed order keeps the sections
        // ordered DEPOSIT, TRADE_RANK, MINING, AIRDROP, whatever order the requests finish in.
        // Within coroutineScope, an exception that escapes one async cancels the others.
        val depositDeferred = async {
            fetchDepositItems(availableIds.extractIds { it.depositBonusIds })
        }
        val rankDeferred = async {
            fetchTradeRankItems(availableIds.extractIds { it.tradeRankIds })
        }
        val miningDeferred = async {
            fetchMiningItems(availableIds.extractIds { it.miningIds })
        }
        val airdropDeferred = async {
            fetchAirdropItems(availableIds.extractIds { it.airdropIds })
        }

        listOf(
            createCategory(ActivityCategory.DEPOSIT, depositDeferred.await()),
            createCategory(ActivityCategory.TRADE_RANK, rankDeferred.await()),
            createCategory(ActivityCategory.MINING, miningDeferred.await()),
            createCategory(ActivityCategory.AIRDROP, airdropDeferred.await())
        ).filterNotNull()
    }

    // null ids mean no filter: the first page of the category is fetched instead
    private fun ActivityTabAvailableIds?.extractIds(
        transform: (ActivityTabAvailableIds) -> List<Long>?
    ): List<Long>? = this?.let { transform(it) ?: emptyList() }

    private suspend fun fetchDepositItems(ids: List<Long>?): List<ActivityItemUiModel> {
        // There are three cases for ids. Null fetches page 1 with size 10. An empty list makes no
        // request and returns empty. A non-empty list is sent comma-joined, so [3, 7] becomes
        // "3,7". Null data in the response becomes an empty list.
        if (ids != null && ids.isEmpty()) return emptyList()
        return runCategory {
            val details = if (ids == null) {
                HttpRequestUtils.getApiService().fetchDepositBonusList(1, 10).executeSuspend()
            } else {
                HttpRequestUtils.getApiService().fetchDepositBonusListByIds(ids.joinToString(",")).executeSuspend()
            }.data.orEmpty()
            details.map(QuotationActivityMapper::toDepositBonusItem)
        }
    }

    private suspend fun fetchTradeRankItems(ids: List<Long>?): List<ActivityItemUiModel> {
        if (ids != null && ids.isEmpty()) return emptyList()
        return runCategory {
            val details = if (ids == null) {
                HttpRequestUtils.getApiService().fetchTradeBoardList(1, 10).executeSuspend()
            } else {
                HttpRequestUtils.getApiService().fetchTradeBoardListByIds(ids.joinToString(",")).executeSuspend()
            }.data.orEmpty()
            // Unlike the other categories, this uses mapNotNull, so trade board entries the mapper
            // turns into null are dropped. This can leave the section empty and therefore hidden.
            details.mapNotNull(QuotationActivityMapper::toTradeBoardItem)
        }
    }

    private suspend fun fetchMiningItems(ids: List<Long>?): List<ActivityItemUiModel> {
        if (ids != null && ids.isEmpty()) return emptyList()
        return runCategory {
            val details = if (ids == null) {
                // The first argument "ALL" is passed the same way in both the paged and the by-ids
                // request.
                HttpRequestUtils.getApiService().fetchLaunchPoolProjects("ALL", 1, 10).executeSuspend()
            } else {
                HttpRequestUtils.getApiService()
                    .fetchLaunchPoolProjectsByIds("ALL", ids.joinToString(","))
                    .executeSuspend()
            }.data.orEmpty()
            details.map(QuotationActivityMapper::toLaunchPoolItem)
        }
    }

    private suspend fun fetchAirdropItems(ids: List<Long>?): List<ActivityItemUiModel> {
        if (ids != null && ids.isEmpty()) return emptyList()
        return runCategory {
            val details = if (ids == null) {
                HttpRequestUtils.getApiService().fetchAirdropList(1, 10).executeSuspend()
            } else {
                HttpRequestUtils.getApiService().fetchAirdropListByIds(ids.joinToString(",")).executeSuspend()
            }.data.orEmpty()
            details.map(QuotationActivityMapper::toAirdropItem)
        }
    }

    /**
     * Catching per category means one failed request removes only its own section and shows a
     * toast, while the other three still render. Since the four run concurrently, several toasts
     * can be shown in one load.
     */
    private suspend fun runCategory(block: suspend () -> List<ActivityItemUiModel>): List<ActivityItemUiModel> {
        return try {
            block()
        } catch (e: ResponseException) {
            ToastUtils.showToast(e.message)
            emptyList()
        }
    }

    private fun createCategory(
        category: ActivityCategory,
        items: List<ActivityItemUiModel>
    ): ActivityCategoryUiModel? {
        // Returning null lets buildSections drop the category with filterNotNull, so no empty
        // section header appears.
        if (items.isEmpty()) {
            return null
        }

        return ActivityCategoryUiModel(
            category = category,
            title = category.getString(),
            moreLink = category.getMoreLink(),
            items = items.take(2)
        )
    }

    private fun ActivityCategory.getMoreLink(): String {
        // This when is used as an expression over the enum, so a new ActivityCategory constant
        // will not compile until it gets a link here and a title below.
        return when (this) {
            ActivityCategory.DEPOSIT -> LinkUrls.depositActivity
            ActivityCategory.TRADE_RANK -> LinkUrls.tradeRank
            ActivityCategory.MINING -> LinkUrls.mining
            ActivityCategory.AIRDROP -> LinkUrls.airdropActivity
        }
    }

    /**
     * The title is looked up through StringResources each time createCategory runs, not stored in
     * the enum.
     */
    private fun ActivityCategory.getString(): String {
        return when (this) {
            ActivityCategory.DEPOSIT -> StringResources.getString(R.string.deposit_bonus)
            ActivityCategory.TRADE_RANK -> StringResources.getString(R.string.trading_qualifying_competition)
            ActivityCategory.MINING -> StringResources.getString(R.string.launch_pool)
            ActivityCategory.AIRDROP -> StringResources.getString(R.string.airdrop)
        }
    }
}
