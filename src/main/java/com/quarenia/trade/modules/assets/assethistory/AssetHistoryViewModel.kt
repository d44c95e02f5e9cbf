/*
 * Holds paging and filter state for an asset history screen with five tabs, the fifth split into
 * three sub-tabs, each with its own StateFlow of AssetHistoryUIState and its own filter object.
 * Callers call loadTabData when a tab is shown; it fills that tab's filter options once, then
 * starts a first-page load if none has run. Page loads go through startFetchData and loadMore,
 * which pick one of three request methods by tab id and write results back through
 * updateTabUiState. Filter choices arrive through applyFilter, applySelectedFilter or
 * applyPledgeFilter; the last two reload from page 1. Tab 4 uses a PledgeFilterData and its own
 * request path, while the other tabs use FilterData.
 */
package com.quarenia.trade.modules.assets.assethistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.modules.assets.assethistory.data.FilterData
import com.quarenia.trade.modules.assets.assethistory.data.PledgeFilterData
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.BusinessTypeHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.addAllIfNotEmpty
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AssetHistoryViewModel : ViewModel() {

    /**
     * One state flow for each tab and for each sub-tab of tab 5; every write to their values goes
     * through updateTabUiState.
     */
    private val tab1UiState = MutableStateFlow(AssetHistoryUIState())
    private val tab1UiFlowView = tab1UiState.asStateFlow()
    private val tab2UiState = MutableStateFlow(AssetHistoryUIState())
    private val tab2UiFlow = tab2UiState.asStateFlow()
    private val tab3UiState = MutableStateFlow(AssetHistoryUIState())
    private val tab3UiFlow = tab3UiState.asStateFlow()
    private val tab4UiState = MutableStateFlow(AssetHistoryUIState())
    private val tab4UiFlow = tab4UiState.asStateFlow()
    private val subTab1UiState = MutableStateFlow(AssetHistoryUIState())
    private val subTab1UiFlow = subTab1UiState.asStateFlow()
    private val subTab2UiState = MutableStateFlow(AssetHistoryUIState())
    private val subTab2UiFlow = subTab2UiState.asStateFlow()
    private val subTab3UiState = MutableStateFlow(AssetHistoryUIState())
    private val subTab3UiFlow = subTab3UiState.asStateFlow()

    /**
     * Filters are filled lazily by prepareFilterOptions; hasInit on each marks that its option
     * lists were built, so they are not appended to a second time.
     */
    private val tab1Filter = FilterData()
    private val tab2Filter = FilterData()
    private val tab3Filter = FilterData()
    private val pledgeFilter = PledgeFilterData()
    private val subTab1Filter = FilterData()
    private val subTab2Filter = FilterData()
    private val subTab3Filter = FilterData()

    /**
     * Tab id last chosen through setCurrentTab or applyFilter; starts at tab 1.
     */
    var currentTab: Int = 1
        private set
    /**
     * Last chosen sub-tab per tab id; currentSubTab is null until setSubTab has recorded one for
     * the current tab.
     */
    private val subTabSelections = linkedMapOf<Int, Int>()
    val currentSubTab: Int? get() = subTabSelections[currentTab]

    /**
     * Values handed to applyFilter, kept with the tab they were meant for; prepareFilterOptions
     * copies them into that tab's filter only while it first builds the filter.
     */
    private var filterTab: Int = 1
    private var filterValue1: String? = null
    private var filterValue2: String? = null

    /**
     * Cached by the first pledge history request and reused afterwards; if that request yields
     * null it stays null and is fetched again on the next request.
     */
    private var pledgeAccounts: List<PledgeAccount>? = null

    /**
     * Always the tab 3 flow, whatever currentTab is.
     */
    val uiStateFlow get() = tab3UiFlow

    /**
     * Unknown tab ids fall back to tab 1, and an unknown sub-tab id of tab 5 falls back to sub-tab
     * 1.
     */
    fun getUiStateFlowFor(
        tabId: Int,
        subTabId: Int? = null,
    ) = when (tabId) {
        1 -> tab1UiFlowView
        2 -> tab2UiFlow
        3 -> tab3UiFlow
        4 -> tab4UiFlow
        5 -> when (subTabId) {
            1 -> subTab1UiFlow
            2 -> subTab2UiFlow
            3 -> subTab3UiFlow
            else -> subTab1UiState
        }

        else -> tab1UiFlowView
    }

    /**
     * Builds the asset and business option lists for one tab the first time it is prepared, then
     * marks the filter initialised and applies pending applyFilter values meant for this tab.
     * Later calls return at once, so values passed to applyFilter after the first preparation are
     * not copied in here.
     */
    private fun prepareFilterOptions(tabId: Int, subTabId: Int?) {
        if (isFilterReady(tabId, subTabId)) return
        val context = AppContextHolder.contextOrApplication
        when (tabId) {
            1 -> {
                tab1Filter.apply {
                    // Tab 1 and the sub-tabs of tab 5 start with an All entry whose value is null,
                    // so choosing it sends a null asset in the request.
                    assetList.add(SelectorItem(StringResources.getString(R.string.all), null))
                    assetList.addAllIfNotEmpty(WalletConfigManager.getAssetSelectorItems())
                    businessList.addAllIfNotEmpty(BusinessTypeHelper.getSpotSelectors(context))
                }
            }

            2 -> {
                tab2Filter.apply {
                    assetList.addAllIfNotEmpty(MarginUtils.getMarketSelectorItems())
                    businessList.addAllIfNotEmpty(BusinessTypeHelper.getMarginSelectors(context))
                    // Tab 2 has no All entry and preselects the first market, because
                    // requestCommonHistory sends this value as the account id; it is null if the
                    // market list is empty.
                    asset = assetList.firstOrNull()?.value
                }
            }

            3 -> {
                tab3Filter.apply {
                    assetList.addAllIfNotEmpty(PerpetualMarketUtils.getAssetSelectorItems(context))
                    businessList.addAllIfNotEmpty(BusinessTypeHelper.getPerpetualSelectors(context))
                }
            }

            4 -> {
                // The pledge filter defaults to the first loanable asset, or an empty string if
                // there is none, with asset and business set to "all", which requestPledgeHistory
                // sends as null parameters.
                val asset = PledgeAssetUtil.loanableAssets.firstOrNull()?.asset.orEmpty()
                updatePledgeFilter {
                    it.loanAsset = asset
                    it.asset = "all"
                    it.business = "all"
                }
            }

            5 -> when (subTabId) {
                1 -> {
                    subTab1Filter.apply {
                        assetList.add(SelectorItem(StringResources.getString(R.string.all), null))
                        businessList.addAllIfNotEmpty(BusinessTypeHelper.getInvestmentSelectors(context))
                    }
                    // Account coins are appended asynchronously, after hasInit has already been
                    // set below, so the asset list can still grow after a caller first reads it.
                    fetchInvestAccountList(subTab1Filter)
                }

                2 -> {
                    subTab2Filter.apply {
                        assetList.add(SelectorItem(StringResources.getString(R.string.all), null))
                        businessList.addAllIfNotEmpty(BusinessTypeHelper.getFixedInvestmentSelectors(context))
                    }
                    fetchInvestAccountList(subTab2Filter)
                }

                3 -> {
                    subTab3Filter.apply {
                        assetList.add(SelectorItem(StringResources.getString(R.string.all), null))
                        businessList.addAllIfNotEmpty(BusinessTypeHelper.getStakingSelectors(context))
                    }
                    fetchStakingAccountList(subTab3Filter)
                }
            }
        }
        // applyFilterUpdate has no branch for tab 4, so the pledge filter is updated directly
        // here.
        if (tabId == 4) {
            updatePledgeFilter {
                it.hasInit = true
                if (filterTab == tabId) {
                    filterValue1?.let { value -> it.asset = value }
                    filterValue2?.let { value -> it.business = value }
                }
            }
        } else {
            applyFilterUpdate(tabId, subTabId) { filter ->
                filter.hasInit = true
                if (filterTab == tabId) {
                    filterValue1?.let { filter.asset = it }
                    filterValue2?.let { filter.business = it }
                }
            }
        }
    }

    private fun isFilterReady(tabId: Int, subTabId: Int?) = when (tabId) {
        1 -> tab1Filter.hasInit
        2 -> tab2Filter.hasInit
        3 -> tab3Filter.hasInit
        4 -> pledgeFilter.hasInit
        5 -> when (subTabId) {
            1 -> subTab1Filter.hasInit
            2 -> subTab2Filter.hasInit
            3 -> subTab3Filter.hasInit
            else -> subTab1Filter.hasInit
        }

        else -> tab1Filter.hasInit
    }

    fun getFilterOptions(tabId: Int, subTabId: Int?): FilterData {
        return when (tabId) {
            1 -> tab1Filter
            2 -> tab2Filter
            3 -> tab3Filter
            5 -> when (subTabId) {
                1 -> subTab1Filter
                2 -> subTab2Filter
                3 -> subTab3Filter
                else -> subTab1Filter
            }

            else -> tab1Filter
        }
    }

    /**
     * Appends one selector per returned account, using the coin type as both label and value; a
     * null result adds nothing, and a ResponseException only shows a toast.
     */
    private fun fetchInvestAccountList(filterData: FilterData) {
        viewModelScope.launch {
            try {
                val list = HttpRequestUtils.getApiService()
                    .fetchInvestAccountList()
                    .executeSuspend()
                list?.forEach {
                    filterData.assetList.add(SelectorItem(it.coinType, it.coinType))
                }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    /**
     * Same pattern as fetchInvestAccountList, reading the accounts of the staking response and
     * using each account's asset as label and value.
     */
    private fun fetchStakingAccountList(filterData: FilterData) {
        viewModelScope.launch {
            try {
                HttpRequestUtils.getApiService()
                    .fetchStakingAccountData()
                    .executeSuspend()
                    ?.accounts
                    ?.forEach {
                        filterData.assetList.add(SelectorItem(it.asset, it.asset))
                    }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    /**
     * Loads one page of 20 records for tabs 1, 2 and 5 from the current filter, and maps each
     * returned bean to an AssetHistoryUIItem; a null data list becomes an empty one.
     */
    private suspend fun requestCommonHistory(
        tabId: Int,
        subTabId: Int?,
        pageNo: Int,
    ): Page2<AssetHistoryUIItem> {
        val filter = getFilterOptions(tabId, subTabId)
        // The tab decides which filter field becomes the asset, the account id and the business
        // type. For example, sub-tab 2 sends the chosen asset, account id "20000" and business
        // type "FIXED_INVESTMENT", while tab 2 sends no asset and puts the chosen market value in
        // the account id slot.
        val (asset, accountId, businessType) = when (tabId) {
            1 -> Triple(filter.asset, "0", null)
            2 -> Triple(null, filter.asset, null)
            4 -> Triple(null, filter.asset ?: "0", null)
            5 -> when (subTabId) {
                1 -> Triple(filter.asset, "20000", null)
                2 -> Triple(
                    filter.asset,
                    "20000",
                    "FIXED_INVESTMENT"
                )

                3 -> Triple(filter.asset, "40000", null)
                else -> Triple(filter.asset, "20000", null)
            }

            else -> Triple(filter.asset, "0", null)
        }
        val page = HttpRequestUtils.getApiService().getAssetHistory(
            "0",
            "0",
            asset,
            businessType,
            filter.business,
            20,
            pageNo,
            accountId
        ).executeSuspend()
        return Page2<AssetHistoryUIItem>().apply {
            currPage = page.currPage
            isHasNext = page.isHasNext
            count = page.count
            data = page.data?.map { AssetHistoryUIItem.fromAssetHistoryBean(it) } ?: emptyList()
        }
    }

    /**
     * Same paging shape as requestCommonHistory, but for tab 3 through the perpetual endpoint,
     * reading tab3Filter directly and mapping with fromPerpetualBean.
     */
    private suspend fun requestPerpetualHistory(pageNo: Int): Page2<AssetHistoryUIItem> {
        val page = HttpRequestUtils.getApiService().fetchPerpetualAssetHistory(
            "0",
            "0",
            tab3Filter.asset,
            tab3Filter.business,
            20,
            pageNo
        ).executeSuspend()
        return Page2<AssetHistoryUIItem>().apply {
            currPage = page.currPage
            isHasNext = page.isHasNext
            count = page.count
            data = page.data?.map { AssetHistoryUIItem.fromPerpetualBean(it) } ?: emptyList()
        }
    }

    private suspend fun requestPledgeHistory(pageNo: Int): Page2<AssetHistoryUIItem> {
        // The account list is needed to turn the chosen loan asset into an account id for the
        // request below.
        if (pledgeAccounts == null) {
            pledgeAccounts = HttpRequestUtils.getApiService()
                .fetchPledgeAccountList()
                .executeSuspend()
        }
        // The value "all" means no filter and is sent as null; if no account matches loanAsset,
        // the account id is sent as null.
        val page = HttpRequestUtils.getApiService().getAssetHistory(
            "0",
            "0",
            pledgeFilter.asset.takeUnless { it == "all" },
            null,
            pledgeFilter.business.takeUnless { it == "all" },
            20,
            pageNo,
            pledgeAccounts?.find { it.asset == pledgeFilter.loanAsset }?.accountId
        ).executeSuspend()
        return Page2<AssetHistoryUIItem>().apply {
            currPage = page.currPage
            isHasNext = page.isHasNext
            count = page.count
            data = page.data?.map { AssetHistoryUIItem.fromAssetHistoryBean(it) } ?: emptyList()
        }
    }

    /**
     * Loads page 1 and replaces the tab's items. With isReload the tab shows its first-load state
     * and a failure sets isError; without it the pull-to-refresh flag is used and a failure only
     * shows a toast, leaving the current items in place. Only the reload path sets hasLoadedFirst.
     */
    private fun startFetchData(tabId: Int, subTabId: Int?, isReload: Boolean = false) {
        updateTabUiState(tabId, subTabId) {
            if (isReload) {
                it.copy(isFirstLoading = true)
            } else {
                it.copy(isPullRefreshing = true)
            }
        }
        viewModelScope.launch {
            try {
                // Tabs 3 and 4 have their own endpoints; every other tab id goes through
                // requestCommonHistory.
                val page = when (tabId) {
                    3 -> requestPerpetualHistory(1)
                    4 -> requestPledgeHistory(1)
                    else -> requestCommonHistory(tabId, subTabId, 1)
                }
                val data = page.data ?: emptyList()
                val isEmpty = data.isEmpty()
                updateTabUiState(tabId, subTabId) {
                    if (isReload) {
                        it.copy(
                            isFirstLoading = false,
                            hasLoadedFirst = true,
                            items = data,
                            isEmpty = isEmpty,
                            page = page.currPage,
                            hasNext = page.isHasNext
                        )
                    } else {
                        it.copy(
                            isPullRefreshing = false,
                            items = data,
                            isEmpty = isEmpty,
                            page = page.currPage,
                            hasNext = page.isHasNext
                        )
                    }
                }
            } catch (e: ResponseException) {
                updateTabUiState(tabId, subTabId) {
                    if (isReload) {
                        it.copy(isFirstLoading = false, isError = true)
                    } else {
                        ToastUtils.showToast(e.message)
                        it.copy(isPullRefreshing = false)
                    }
                }
            }
        }
    }

    private fun updateTabUiState(
        tabId: Int,
        subTabId: Int?,
        transform: (AssetHistoryUIState) -> AssetHistoryUIState,
    ) {
        val state = when (tabId) {
            1 -> tab1UiState
            2 -> tab2UiState
            3 -> tab3UiState
            4 -> tab4UiState
            5 -> when (subTabId) {
                1 -> subTab1UiState
                2 -> subTab2UiState
                3 -> subTab3UiState
                else -> subTab1UiState
            }

            else -> null
        }
        // Updates for unknown tab ids are dropped. An unknown sub-tab id of tab 5 uses sub-tab 1,
        // as `getTabUiState` does.
        if (state != null) {
            state.value = transform(state.value)
        }
    }

    /**
     * Uses the same fallbacks as getUiStateFlowFor, so unknown tab ids read tab 1's state even
     * though updateTabUiState drops writes for them.
     */
    private fun getTabUiState(tabId: Int, subTabId: Int?): AssetHistoryUIState {
        return when (tabId) {
            1 -> tab1UiState.value
            2 -> tab2UiState.value
            3 -> tab3UiState.value
            4 -> tab4UiState.value
            5 -> when (subTabId) {
                1 -> subTab1UiState.value
                2 -> subTab2UiState.value
                3 -> subTab3UiState.value
                else -> subTab1UiState.value
            }

            else -> tab1UiState.value
        }
    }

    /**
     * Called when a tab is shown. The first load starts only if none has finished and none is
     * running, so showing a tab again keeps its existing items.
     */
    fun loadTabData(tabId: Int, subTabId: Int? = null) {
        prepareFilterOptions(tabId, subTabId)
        val tabUiState = getTabUiState(tabId, subTabId)
        if (!tabUiState.hasLoadedFirst && !tabUiState.isFirstLoading) {
            reloadTab(tabId, subTabId)
        }
    }

    /**
     * Fetches the page after the one stored in state and appends it; with page 2 stored it
     * requests page 3. It does nothing while a refresh or another load-more is running, or after
     * the last page reported no next page.
     */
    fun loadMore(tabId: Int, subTabId: Int? = null) {
        val uiState = getTabUiState(tabId, subTabId)
        if (uiState.isPullRefreshing || uiState.isLoadingMore || !uiState.hasNext) return
        updateTabUiState(tabId, subTabId) { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            try {
                val page = when (tabId) {
                    3 -> requestPerpetualHistory(uiState.page + 1)
                    4 -> requestPledgeHistory(uiState.page + 1)
                    else -> requestCommonHistory(tabId, subTabId, uiState.page + 1)
                }
                val list = page.data ?: emptyList()
                // The new page is appended to the items captured before the request started. If
                // the items were replaced meanwhile, the page is discarded.
                val newList = uiState.items + list
                updateTabUiState(tabId, subTabId) {
                    // This is an identity check. startFetchData always stores a new list in items,
                    // so a refresh that finishes during this request makes the two lists differ.
                    if (it.items !== uiState.items) {
                        it.copy(isLoadingMore = false)
                    } else {
                        it.copy(
                            items = newList,
                            isLoadingMore = false,
                            isEmpty = newList.isEmpty(),
                            page = page.currPage,
                            hasNext = page.isHasNext
                        )
                    }
                }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
                updateTabUiState(tabId, subTabId) { it.copy(isLoadingMore = false) }
            }
        }
    }

    /**
     * Fetches page 1 while the tab shows its first-load state.
     */
    fun reloadTab(tabId: Int, subTabId: Int? = null) {
        startFetchData(tabId, subTabId, true)
    }

    /**
     * Fetches page 1 under the pull-to-refresh flag, so existing items stay visible and a failure
     * only shows a toast.
     */
    fun reloadTabSilently(tabId: Int, subTabId: Int? = null) {
        startFetchData(tabId, subTabId, false)
    }

    /**
     * Stores the values for prepareFilterOptions, switches to the tab (and sub-tab if given) and
     * loads it. The values reach the filter only if that filter has not been prepared yet, and
     * data is fetched only if the tab has not loaded before.
     */
    fun applyFilter(tabId: Int, subTabId: Int?, value1: String?, value2: String?) {
        filterTab = tabId
        filterValue1 = value1
        filterValue2 = value2
        setCurrentTab(tabId)
        if (subTabId != null) {
            setSubTab(tabId, subTabId)
        }
        loadTabData(tabId, subTabId)
    }

    fun setSubTab(tabId: Int, subTabId: Int) {
        subTabSelections[tabId] = subTabId
    }

    fun setCurrentTab(tabId: Int) {
        currentTab = tabId
    }

    /**
     * Runs the block on a tab's FilterData. There is no branch for tab 4, for other unknown tab
     * ids, or for sub-tab ids outside 1 to 3, so the block does not run for them.
     */
    private fun applyFilterUpdate(
        tabId: Int,
        subTabId: Int?,
        block: (FilterData) -> Unit,
    ) {
        when (tabId) {
            1 -> block(tab1Filter)
            2 -> block(tab2Filter)
            3 -> block(tab3Filter)
            5 -> when (subTabId) {
                1 -> block(subTab1Filter)
                2 -> block(subTab2Filter)
                3 -> block(subTab3Filter)
            }
        }
    }

    private fun updatePledgeFilter(block: (PledgeFilterData) -> Unit) {
        block(pledgeFilter)
    }

    /**
     * Sets asset and business from positions in the option lists; an index outside its list makes
     * that field null. The tab is then reloaded from page 1 even when applyFilterUpdate did not
     * run the block.
     */
    fun applySelectedFilter(tabId: Int, subTabId: Int?, index1: Int, index2: Int) {
        applyFilterUpdate(tabId, subTabId) { filter ->
            filter.hasInit = true
            filter.asset = filter.assetList.getOrNull(index1)?.value
            filter.business = filter.businessList.getOrNull(index2)?.value
        }
        startFetchData(tabId, subTabId, true)
    }

    /**
     * Returns the live object held here, not a snapshot.
     */
    fun getPledgeFilter(): PledgeFilterData = pledgeFilter

    /**
     * Replaces all three pledge filter fields, leaves hasInit as it is, and reloads tab 4 from
     * page 1.
     */
    fun applyPledgeFilter(
        loanAsset: String,
        asset: String,
        business: String,
    ) {
        updatePledgeFilter {
            it.loanAsset = loanAsset
            it.asset = asset
            it.business = business
        }
        startFetchData(4, null, true)
    }

}
