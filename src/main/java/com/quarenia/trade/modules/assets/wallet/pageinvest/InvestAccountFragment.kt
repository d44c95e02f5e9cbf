/*
 * Shows one tab of per-coin investment accounts, either flexible or staking according to the
 * fragment argument. Data is fetched from the API into accountItems. For flexible accounts the
 * fetched data is merged with cached balances. refreshList then sorts, filters and searches
 * accountItems into the adapter. The summary methods and the view-model setters read the adapter's
 * current list, so refreshList has to run before them. Sort order and the participate filter are
 * stored in KvStore per user id and per mode, and signals from the view model shared with the
 * parent fragment trigger reloads and re-summaries.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentInvestAccountBinding
import com.quarenia.trade.databinding.LayoutInvestAccountItemBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.assets.invest.InvestAccountData
import com.quarenia.trade.model.assets.invest.InvestAccountItem
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.reward.utils.RewardCenterUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Both the flexible and the staking instance use the same parent-scoped view model and tell
 * themselves apart only through investType.
 */
class InvestAccountFragment : BaseViewBindingFragment<FragmentInvestAccountBinding>() {

    /**
     * Scoped to the parent fragment, so totals and lists published here can be seen by the parent
     * and by sibling tabs.
     */
    private val viewModel: PageInvestViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Read lazily, once, after the fragment has its arguments. A missing argument falls back to
     * the flexible mode.
     */
    private val investType: String by lazy {
        arguments?.getString(EXTRA_KEY_INVEST_TYPE) ?: INVEST_TYPE_FLEXIBLE
    }

    /**
     * Created in bindViews and dereferenced with !! everywhere else, so no list or summary method
     * may run before bindViews.
     */
    private var adapter: MutableDataList<InvestAccountItem>? = null
    /**
     * An index into both sortTypes and the SORT_TYPE constants. refreshList leaves a value outside
     * 0..2 in fetch order.
     */
    private var sortType = SORT_TYPE_ASSET
    private var sortTypes: MutableList<String>? = null
    /**
     * The saved user preference. It is kept apart from the checkbox, which is forced off while a
     * search is active.
     */
    private var checkMyParticipate = false
    private var searchKeyword = ""
    /**
     * True while the search keyword is non-empty. While it is true, checkbox changes are not
     * saved.
     */
    private var searching = false
    /**
     * Used only in staking mode: the server's overall yesterday income, converted to the display
     * currency in updateStakingSummary.
     */
    private var yesterdayIncome = "0"
    /**
     * The unsorted, unfiltered source list. The adapter only ever holds a view derived from it.
     */
    private var accountItems = listOf<InvestAccountItem>()

    /**
     * Orders only by the sign of assetExchangeToUSD: positives first, then zeros, then negatives,
     * with nulls last. sortedWith is stable, so items with the same sign keep their fetch order;
     * for example 5, 0, 100 becomes 5, 100, 0.
     */
    private val valueComparator = Comparator<InvestAccountItem?> { item1, item2 ->
        when {
            item1 == null && item2 == null -> 0
            item1 == null -> 1
            item2 == null -> -1
            else -> DecimalUtils.signum(item2.assetExchangeToUSD).compareTo(DecimalUtils.signum(item1.assetExchangeToUSD))
        }
    }
    /**
     * A full descending numeric comparison with nulls last; for example 5, 0, 100 becomes 100, 5,
     * 0.
     */
    private val defaultComparator = Comparator<InvestAccountItem?> { item1, item2 ->
        when {
            item1 == null && item2 == null -> 0
            item1 == null -> 1
            item2 == null -> -1
            else -> DecimalUtils.compareTo(item2.assetExchangeToUSD, item1.assetExchangeToUSD)
        }
    }

    override fun bindViews() {
        super.bindViews()
        // The order of the entries in this array must match the SORT_TYPE constants, because the
        // dialog position is stored directly as sortType.
        sortTypes = resources.getStringArray(R.array.invest_assets_sort_type).toMutableList()
        // The key is the mode-specific constant plus the user id, so each user keeps a separate
        // filter choice per mode. It defaults to false.
        checkMyParticipate = KvStore.getBoolean(
            if (investType == INVEST_TYPE_FLEXIBLE) KV_INVEST_ACCOUNT_CHECK_MY_PARTICIPATE + UserSession.getUserId()
            else KV_STAKING_ACCOUNT_CHECK_MY_PARTICIPATE + UserSession.getUserId(),
            false
        )
        sortType = KvStore.getInt(
            if (investType == INVEST_TYPE_FLEXIBLE) KV_INVEST_ACCOUNT_SORT_TYPE_V2 + UserSession.getUserId()
            else KV_STAKING_ACCOUNT_SORT_TYPE_V2 + UserSession.getUserId(),
            SORT_TYPE_ASSET
        )
        binding.cbCheckMyParticipate.setChecked(checkMyParticipate)
        // Rows are matched by coin for diffing. The payload provider never yields a payload, so a
        // changed row is rebound in full through bind.
        adapter = RecyclerViewBuilder<InvestAccountItem>(binding.rvInvestAccount) { parent: ViewGroup ->
            AccountViewHolder(this@InvestAccountFragment, LayoutInvestAccountItemBinding.inflate(LayoutInflater.from(requireContext()), parent, false), investType)
        }.setItemsComparator { oldItem: InvestAccountItem, newItem: InvestAccountItem ->
            oldItem.coin == newItem.coin
        }.setPayloadProvider { _: InvestAccountItem?, _: InvestAccountItem? ->
            // 空 payload，返回 null 走整项刷新
            val hashMap = LinkedHashMap<String, Any>()
            if (hashMap.isEmpty()) null else hashMap
        }.setDecoration(
            DividerFactory.createDivider(requireContext(), colorRes = R.color.color_divider_line_light)
        ).build()
    }

    override fun setListeners() {
        super.setListeners()
        // The flexible tab loads only when page index 0 is active and the staking tab only on
        // index 2. Any other index loads nothing here.
        viewModel.loadTriggerState.observe(viewLifecycleOwner) {
            // 仅在当前页签与本 Fragment 类型对应时加载
            when (investType) {
                INVEST_TYPE_FLEXIBLE -> if (viewModel.pageIndexState.value == 0) fetchFlexibleAccounts()
                INVEST_TYPE_STAKING -> if (viewModel.pageIndexState.value == 2) fetchStakingAccounts()
            }
        }
        // Sends each row a payload map holding its own item under KEY_HIDE_ASSET_DATA, so
        // onBindPayloads redraws only the amounts and not the logo or click handler.
        viewModel.hideAssetsState.observe(viewLifecycleOwner) {
            val items = adapter!!.getDataList()
            if (items.isNotEmpty()) {
                items.forEachIndexed { index, _ ->
                    val payload = LinkedHashMap<String, Any>()
                    payload[KEY_HIDE_ASSET_DATA] = items[index]
                    binding.rvInvestAccount.adapter?.notifyItemChanged(index, payload)
                }
            }
        }
        // A currency change only re-sums the rows already shown, using new rates; it does not
        // refetch.
        viewModel.currencyState.observe(viewLifecycleOwner) {
            if (investType == INVEST_TYPE_FLEXIBLE) updateFlexibleSummary() else updateStakingSummary()
        }
        viewModel.refreshTriggerState.observe(viewLifecycleOwner) {
            if (investType == INVEST_TYPE_FLEXIBLE) updateFlexibleSummary() else updateStakingSummary()
        }
        // hideSearchBox keeps the box open if it still contains text.
        viewModel.reloadTriggerState.observe(viewLifecycleOwner) {
            hideSearchBox()
        }
        // Clearing the text runs the watcher, which resets searching and re-enables the checkbox.
        // The request is then sent and the preferences are reloaded for the user id that is now
        // current.
        viewModel.loginRefreshState.observe(viewLifecycleOwner) {
            binding.etSearch.setText("")
            if (investType == INVEST_TYPE_STAKING) {
                fetchStakingAccounts()
                checkMyParticipate = KvStore.getBoolean(KV_STAKING_ACCOUNT_CHECK_MY_PARTICIPATE + UserSession.getUserId(), false)
                sortType = KvStore.getInt(KV_STAKING_ACCOUNT_SORT_TYPE_V2 + UserSession.getUserId(), SORT_TYPE_ASSET)
            } else {
                fetchFlexibleAccounts()
                checkMyParticipate = KvStore.getBoolean(KV_INVEST_ACCOUNT_CHECK_MY_PARTICIPATE + UserSession.getUserId(), false)
                sortType = KvStore.getInt(KV_INVEST_ACCOUNT_SORT_TYPE_V2 + UserSession.getUserId(), SORT_TYPE_ASSET)
            }
            // setChecked runs the change listener, which stores the value back and re-filters the
            // list.
            binding.cbCheckMyParticipate.setChecked(checkMyParticipate)
        }
        // Flexible balances come from the local asset cache and can be recomputed in place.
        // Staking amounts come from the server, so that mode refetches.
        viewModel.assetUpdateState.observe(viewLifecycleOwner) {
            if (investType == INVEST_TYPE_FLEXIBLE) recalcTotalAssets() else fetchStakingAccounts()
        }
        viewModel.wsConnectedState.observe(viewLifecycleOwner) {
            if (investType == INVEST_TYPE_STAKING) fetchStakingAccounts() else fetchFlexibleAccounts()
        }
        viewModel.stakingRedemptionState.observe(viewLifecycleOwner) {
            fetchStakingAccounts()
        }
        // investAccountListState is set by applyAccountItems and recalcTotalAssets, so the
        // pending-reward hint follows every flexible list refresh.
        viewModel.investAccountListState.observe(viewLifecycleOwner) {
            updatePendingState()
        }
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                searchKeyword = s.toString()
                // Forces the keyword to uppercase. setText runs this callback again with the
                // uppercase text, so the first pass returns to avoid handling the text twice; for
                // example typing "btc" is reset to "BTC" and only the second pass filters. The
                // cursor is moved back to the end.
                if (searchKeyword != searchKeyword.uppercase(Locale.ROOT)) {
                    searchKeyword = searchKeyword.uppercase(Locale.ROOT)
                    binding.etSearch.setText(searchKeyword)
                    binding.etSearch.setSelection(binding.etSearch.text.length)
                    return
                }
                if (!StringMaskUtils.isNullOrEmpty(searchKeyword)) {
                    // searching is set before setChecked(false), so the listener that fires does
                    // not overwrite the saved preference with false.
                    searching = true
                    binding.cbCheckMyParticipate.setChecked(false)
                    binding.cbCheckMyParticipate.setEnabled(false)
                } else {
                    searching = false
                    // Restores the saved preference when the search box empties.
                    binding.cbCheckMyParticipate.setChecked(checkMyParticipate)
                    binding.cbCheckMyParticipate.setEnabled(true)
                }
                refreshList()
            }
        })
        binding.cbCheckMyParticipate.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (!searching) {
                checkMyParticipate = isChecked
                KvStore.putBoolean(
                    if (investType == INVEST_TYPE_FLEXIBLE) KV_INVEST_ACCOUNT_CHECK_MY_PARTICIPATE + UserSession.getUserId()
                    else KV_STAKING_ACCOUNT_CHECK_MY_PARTICIPATE + UserSession.getUserId(),
                    checkMyParticipate
                )
            }
            // Checking filters the list already shown, which has already been sorted and searched,
            // instead of rebuilding it. Unchecking rebuilds from accountItems through refreshList.
            if (isChecked) {
                val items = adapter!!.getDataList().filter { it.totalAssets.isPositive() }
                adapter!!.setDataList(items)
            } else refreshList()
        }
        binding.ivSearch.setOnSafeClick {
            binding.ivSearch.visibility = View.GONE
            binding.llSearch.visibility = View.VISIBLE
            binding.etSearch.setFocusable(true)
            binding.etSearch.requestFocus()
            // The search box starts hidden, behind the search icon, and this reveals it and opens
            // the keyboard.
            KeyboardUtils.showSoftInput2(context, binding.etSearch)
        }
        binding.ivSortType.setOnSafeClick {
            showSortDialog()
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // The first fetch happens here. Later fetches come from the view-model signals registered
        // in setListeners.
        if (investType == INVEST_TYPE_FLEXIBLE) fetchFlexibleAccounts() else fetchStakingAccounts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.loadTriggerState.removeObservers(viewLifecycleOwner)
        viewModel.hideAssetsState.removeObservers(viewLifecycleOwner)
        viewModel.currencyState.removeObservers(viewLifecycleOwner)
        viewModel.refreshTriggerState.removeObservers(viewLifecycleOwner)
        viewModel.reloadTriggerState.removeObservers(viewLifecycleOwner)
        viewModel.loginRefreshState.removeObservers(viewLifecycleOwner)
        viewModel.assetUpdateState.removeObservers(viewLifecycleOwner)
        viewModel.wsConnectedState.removeObservers(viewLifecycleOwner)
    }

    /**
     * 刷新余币宝汇总信息
     */
    private fun updateFlexibleSummary() {
        // Each row is converted from its coin to the selected currency. investTotal sums
        // totalAssets times rate and is formatted. The sum of yesterdayIncome times rate goes to
        // setStakingTotal unformatted. For example, 0.5 at a rate of 60000 plus 100 at a rate of 1
        // gives an investTotal of 30100.
        var investTotal = "0"
        var stakingTotal = "0"
        var totalProfit = "0"
        // Only the rows currently shown are summed, so an active search narrows the totals.
        val items = adapter!!.getDataList()
        val currency = viewModel.currencyState.value
        items.forEach { item ->
            val rate = ExchangeRateUtils.getExchangeRate(item.coin, currency)
            investTotal = add2(investTotal, multiply3(item.totalAssets, rate))
            stakingTotal = add2(stakingTotal, multiply3(item.yesterdayIncome, rate))
            totalProfit = add2(totalProfit, multiply3(item.totalAdditionIncome, rate))
            item.totalAssets.isPositive()
        }
        viewModel.setInvestTotal(DecimalUtils.formatAsset(investTotal))
        viewModel.setStakingTotal(stakingTotal)
    }

    /**
     * 刷新质押宝汇总信息
     */
    private fun updateStakingSummary() {
        // Each row adds (amount + stakingAmount) times its rate to totalProfit; for example amount
        // 10 and stakingAmount 5 at a rate of 2 add 30. Yesterday profit is not summed per row but
        // taken from the server-wide yesterdayIncome field.
        var totalProfit = "0"
        var yesterdayProfit = "0"
        val items = adapter!!.getDataList()
        val currency = viewModel.currencyState.value
        items.forEach { item ->
            val rate = ExchangeRateUtils.getExchangeRate(item.coin, currency)
            val totalAmount = add2(item.amount, item.stakingAmount)
            totalProfit = add2(totalProfit, multiply3(totalAmount, rate))
        }
        viewModel.setTotalProfit(DecimalUtils.formatAsset(totalProfit))
        val fiatRate = ExchangeRateUtils.getFiatRateInverse(currency)
        yesterdayProfit = multiply3(yesterdayIncome, fiatRate)
        viewModel.setYesterdayProfit(yesterdayProfit)
    }

    /**
     * 收起搜索框
     */
    private fun hideSearchBox() {
        // Does nothing while the search field holds text, so an active filter is never hidden.
        if (!StringMaskUtils.isNullOrEmpty(binding.etSearch.text.toString())) return
        KeyboardUtils.hideSoftInput(context, binding.etSearch)
        binding.ivSearch.visibility = View.VISIBLE
        binding.llSearch.visibility = View.GONE
    }

    /**
     * 拉取余币宝账户列表
     */
    private fun fetchFlexibleAccounts() {
        // The request is sent only when isDemoTradingEnabled returns true.
        if (!UserSession.isDemoTradingEnabled()) return
        HttpRequestUtils.getApiService().fetchInvestAccountList().subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<List<InvestAccountData>>>() {
                override fun onSuccess(result: HttpResult<List<InvestAccountData>>?) {
                    // Null data empties both the source list and the adapter, but leaves the
                    // summary and the view-model list as they were.
                    val rawData = result?.getData() ?: run {
                        accountItems = listOf()
                        adapter!!.setDataList(listOf())
                        return
                    }
                    val displayList = toFlexibleItems(rawData)
                    applyAccountItems(displayList)
                }

                // A failure shows the server message and clears the list the same way.
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showDefault(error.getMessage())
                    accountItems = listOf()
                    adapter!!.setDataList(listOf())
                }
            })
    }

    /**
     * 拉取质押宝账户列表
     */
    private fun fetchStakingAccounts() {
        // Without a token no request is sent and the current list stays.
        if (!UserSession.hasToken(context)) return
        HttpRequestUtils.getApiService().fetchStakingAccountData().subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<StakingAccountData>>() {
                override fun onSuccess(result: HttpResult<StakingAccountData>?) {
                    val data = result?.data ?: run {
                        accountItems = listOf()
                        yesterdayIncome = "0"
                        adapter!!.setDataList(listOf())
                        return
                    }
                    // Items and yesterdayIncome are stored before refreshList and
                    // updateStakingSummary, because the summary reads both the adapter list and
                    // yesterdayIncome.
                    accountItems = toStakingItems(data.accounts)
                    yesterdayIncome = data.yesterdayIncome
                    refreshList()
                    updateStakingSummary()
                    // The raw accounts are published so that a row click can find the matching
                    // staking record by coin.
                    viewModel.setStakingList(data.accounts)
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils.showDefault(error?.message)
                    accountItems = listOf()
                    yesterdayIncome = "0"
                    adapter!!.setDataList(listOf())
                }
            })
    }

    /**
     * 转换余币宝数据为列表项
     */
    private fun toFlexibleItems(rawData: List<InvestAccountData>): List<InvestAccountItem> {
        // Balances come from the cached asset map under account key "20000", looked up by coin
        // type. A missing map or coin gives "0" for both available and frozen.
        val assetsMap = TradeDataCache.getInstance().assetsByAccount?.get("20000")
        return rawData.map { data ->
            val asset = assetsMap?.get(data.coinType)
            InvestAccountItem(
                coin = data.coinType,
                totalAssets = asset?.available ?: "0",
                frozenAssets = asset?.frozen ?: "0",
                yesterdayIncome = data.yesterdayIncome?.let { add2(it, data.incYesterdayIncome) } ?: "0",
                baseApy = data.dayRate,
                totalAdditionIncome = data.allIncome?.let { add2(it, data.incAllIncome) } ?: "0",
                incEqStatus = data.incEqStatus,
                incEqInfo = data.incEqInfo,
                ladderRule = data.ladderRule,
            )
        }
    }

    /**
     * 转换质押宝数据为列表项
     */
    private fun toStakingItems(accounts: List<StakingAccountData.StakingAccount>): List<InvestAccountItem> {
        // totalAssets is amount plus stakingAmount. effective is amount minus unStakingAmount, so
        // amount 10 with 4 being unstaked gives effective 6 and redeeming 4. frozenAssets is
        // always "0".
        return accounts.map { acc ->
            InvestAccountItem(
                coin = acc.asset,
                totalAssets = add2(acc.amount, acc.stakingAmount),
                frozenAssets = "0",
                yesterdayIncome = acc.yesterdayIncome,
                baseApy = acc.incomeRate,
                totalAdditionIncome = acc.totalIncome,
                amount = acc.amount,
                stakingAmount = acc.stakingAmount,
                effective = subtract2(acc.amount, acc.unStakingAmount),
                redeeming = acc.unStakingAmount,
            )
        }
    }

    /**
     * 应用账户列表数据（余币宝公共逻辑）
     */
    private fun applyAccountItems(displayList: List<InvestAccountItem>) {
        // refreshList must come before the summary and the view-model update, because both read
        // the adapter's list. The view model therefore gets the filtered list, not accountItems.
        accountItems = displayList
        refreshList()
        updateFlexibleSummary()
        viewModel.setInvestAccountList(adapter!!.getDataList())
    }

    /**
     * 根据资产更新重新计算可用余额
     */
    private fun recalcTotalAssets() {
        // Updates totalAssets in place on the existing items. If the whole cache is null, the old
        // values stay; a coin missing from account "20000" drops to "0".
        val assetsMap = TradeDataCache.getInstance().assetsByAccount
        if (assetsMap != null) {
            for (i in accountItems.indices) {
                val asset = assetsMap["20000"]?.get(accountItems[i].coin)
                accountItems[i].totalAssets = if (asset != null) asset.available else "0"
            }
        }
        refreshList()
        updateFlexibleSummary()
        viewModel.setInvestAccountList(adapter!!.getDataList())
    }

    /**
     * 根据当前排序/筛选/搜索条件刷新列表
     */
    private fun refreshList() {
        // Sorting always starts from the full accountItems list, so each call re-applies the
        // current filter and search from scratch.
        val sorted = when (sortType) {
            SORT_TYPE_ASSET -> accountItems.sortedWith(defaultComparator)
            SORT_TYPE_VALUE -> accountItems.sortedWith(valueComparator)
            SORT_TYPE_APY -> accountItems.sortedWith(ApyComparator())
            else -> accountItems
        }
        // Search takes precedence: while searching, the participate filter is skipped. Matching is
        // a substring test on the coin, so "BT" matches both "BTC" and "WBTC".
        if (searching && !StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            adapter!!.setDataList(sorted.filter { it.coin.contains(searchKeyword.uppercase(Locale.ROOT)) })
        } else if (checkMyParticipate) {
            adapter!!.setDataList(sorted.filter { it.totalAssets.isPositive() }, true)
        } else {
            adapter!!.setDataList(sorted, true)
        }
    }

    /**
     * 更新加息奖励提示（检查是否有币种处于 PENDING 状态）
     */
    private fun updatePendingState() {
        // Looks only at the rows shown for the PENDING status. The callback passed in refetches
        // the flexible accounts.
        val hasPending = adapter!!.getDataList().any { it.incEqStatus == "PENDING" }
        RewardCenterUtils.setInvestIncreaseActivateTextToView(binding.cvInvestIncreaseReward, hasPending) {
            fetchFlexibleAccounts()
        }
    }

    /**
     * 排序弹窗
     */
    private fun showSortDialog() {
        val sortDialog = BottomListDialog(requireContext())
        sortDialog.setItems(sortTypes)
        // The current sortType must be a valid index into sortTypes.
        sortDialog.setSelectedItem(sortTypes!![sortType])
        sortDialog.setOnItemSelectedListener { position: Int, _: String? ->
            sortType = position
            KvStore.putInt(
                if (investType == INVEST_TYPE_FLEXIBLE) KV_INVEST_ACCOUNT_SORT_TYPE_V2 + UserSession.getUserId()
                else KV_STAKING_ACCOUNT_SORT_TYPE_V2 + UserSession.getUserId(),
                sortType
            )
            refreshList()
        }
        sortDialog.show()
    }

    /**
     * APY 降序排序比较器
     */
    private class ApyComparator : Comparator<InvestAccountItem> {
        /**
         * The arguments are passed to compareValues in reverse order, so a larger apy sorts first.
         */
        override fun compare(oldItem: InvestAccountItem, newItem: InvestAccountItem): Int =
            compareValues(newItem.apy, oldItem.apy)
    }

    /**
     * RecyclerView ViewHolder（内部类以访问 Fragment 成员）
     */
    private inner class AccountViewHolder(
        private val fragment: BaseRefreshFragment,
        private val binding: LayoutInvestAccountItemBinding,
        private val investType: String,
    ) : BindingViewHolder<InvestAccountItem>(binding.getRoot()) {

        /**
         * Hiding masks only the two amount fields; the yearly rate is always shown.
         */
        private fun bindAmounts(bindingItem: LayoutInvestAccountItemBinding, item: InvestAccountItem) {
            if (viewModel.hideAssetsState.value == true) {
                bindingItem.totalAssetValue.text = "******"
                bindingItem.yesterdayIncomeValue.text = "******"
            } else {
                bindingItem.totalAssetValue.text = item.totalAssets.stripTrailingZeros()
                // Rounds down to 8 decimals before stripping zeros; for example 0.123456789 shows
                // as 0.12345678.
                bindingItem.yesterdayIncomeValue.text = (roundDown(item.yesterdayIncome, 8)).stripTrailingZeros().withSignPrefix()
            }
            // When the boost status is "USING" and boost info exists, the increaseRate is added to
            // the base apy before the result is shown as a percent rounded down to 2 decimals.
            // Otherwise the base apy alone is shown.
            bindingItem.yearRateValue.text = getString(R.string.percent_with_placeholder,
                if (item.incEqStatus == "USING" && item.incEqInfo != null) {
                    (roundDown((add2(item.apy, item.incEqInfo.increaseRate)).toPercent(), 2)).stripTrailingZeros()
                } else (roundDown(item.apy.toPercent(), 2)).stripTrailingZeros()
            )
            RewardCenterUtils.setUsingStatusToView(bindingItem.boost, item.incEqStatus)
        }

        override fun onBindPayloads(payloads: List<Any?>) {
            super.onBindPayloads(payloads)
            // Each payload is cast to a map. Only entries under KEY_HIDE_ASSET_DATA are acted on,
            // and their values are cast to InvestAccountItem.
            for (payload in payloads as List<Map<String, Any?>>) {
                val data = payload[KEY_HIDE_ASSET_DATA]
                if (data != null) {
                    bindAmounts(binding, data as InvestAccountItem)
                }
            }
        }

        override fun bind(item: InvestAccountItem) {
            // The same default coin drawable is used as the placeholder and as the error image
            // when no logo loads.
            GlideWith.with(fragment)
                .load(ProjectItemUtils.getThumbnailLogoByShortName(item.coin))
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.coin)
            binding.coinType.setText(item.coin)
            bindAmounts(binding, item)
            binding.getRoot().setOnSafeClick {
                if (investType == INVEST_TYPE_FLEXIBLE) {
                    // The current hide-assets flag is passed along so the detail screen can mask
                    // amounts the same way.
                    FlexibleInvestAccountDetailActivity.start(fragment.requireContext(), item, viewModel.hideAssetsState.value == true)
                } else if (investType == INVEST_TYPE_STAKING) {
                    val stakingList = viewModel.stakingListState.value
                    // Finds the raw staking record by coin from the last staking fetch. It is null
                    // if no record matches or nothing has been fetched yet.
                    val staking = stakingList?.firstOrNull { it.asset == item.coin }
                    StakingAccountDetailActivity.start(fragment.requireContext(), item, staking, viewModel.hideAssetsState.value == true)
                }
            }
        }
    }

    companion object {
        /**
         * The mode constants are private, so callers outside this class pass the literal strings
         * "flexible" or "staking" to newInstance.
         */
        private const val EXTRA_KEY_INVEST_TYPE = "invest_type"
        private const val INVEST_TYPE_FLEXIBLE = "flexible"
        private const val INVEST_TYPE_STAKING = "staking"
        private const val SORT_TYPE_ASSET = 0
        private const val SORT_TYPE_VALUE = 1
        private const val SORT_TYPE_APY = 2
        private const val KEY_HIDE_ASSET_DATA = "hide_asset_data"
        private const val KV_INVEST_ACCOUNT_CHECK_MY_PARTICIPATE = "invest_account_check_my_participate"
        private const val KV_STAKING_ACCOUNT_CHECK_MY_PARTICIPATE = "staking_account_check_my_participate"
        private const val KV_INVEST_ACCOUNT_SORT_TYPE_V2 = "invest_account_sort_type_v2"
        private const val KV_STAKING_ACCOUNT_SORT_TYPE_V2 = "staking_account_sort_type_v2"

        /**
         * 创建理财账户 Fragment
         */
        fun newInstance(investType: String): InvestAccountFragment {
            // The mode is passed as an argument so it is restored with the fragment and read by
            // the lazy investType.
            val fragment = InvestAccountFragment()
            val args = Bundle()
            args.putString(EXTRA_KEY_INVEST_TYPE, investType)
            fragment.setArguments(args)
            return fragment
        }
    }
}
