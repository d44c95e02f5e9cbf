/*
 * Shows the spot account's coin balances as a list fed by a view model shared with the parent
 * fragment. Each time the assets change, refreshAssetList filters the list by the hide-small-asset
 * checkbox and an uppercase prefix search, sorts it by USD value and merges the last loaded cost
 * prices before handing it to the adapter. Cost prices are fetched on login, on cost-price events,
 * on refreshCount changes and after asset updates settle; a fetch then patches changed rows in
 * place with a payload that rebinds only profit/loss. The hide and sort choices are stored in
 * KvStore under keys suffixed with the user id. bindViews must run before any refresh, because it
 * creates the lateinit adapter that refreshAssetList writes to.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin

import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentSpotAccountAllAssetsBinding
import com.quarenia.trade.databinding.ItemSpotAccountBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.assets.SpotCostPriceUpdateEvent
import com.quarenia.trade.model.assets.asset.CoinAssetsItem
import com.quarenia.trade.model.assets.asset.SpotCostPriceItem
import com.quarenia.trade.model.assets.asset.SpotCostPriceItems
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.activity.ActivityRankingActivity
import com.quarenia.trade.modules.assets.spot.SpotAccountAssetDetailActivity
import com.quarenia.trade.modules.assets.spot.smallexchange.SmallExchangeActivity
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExchangeBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.CoinIconUtils
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.OperatingActivityUtil
import com.quarenia.trade.utils.SmallAssetConfigCache
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.widget.recyclerview.SpaceItemDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.onClick
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.signPrefix
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

class SpotAccountAllAssetsFragment : BaseViewBindingFragment<FragmentSpotAccountAllAssetsBinding>() {

    /**
     * The pending 5-second cost-price timer. It is replaced on each asset update and disposed in
     * onDestroyView, so a tick cannot reach the binding after the view is gone.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * The last non-empty cost-price list from the server, matched to rows by asset == coin. It is
     * cleared on login so one account's prices are not merged into another's rows.
     */
    private var costPriceItems: List<SpotCostPriceItem>? =null
    private lateinit var adapter: MutableDataList<CoinAssetsItem>
    /**
     * The user's saved hide-small-asset choice. It is kept apart from the checkbox, which search
     * forces off without changing this value.
     */
    private var hideSmallAsset = false
    /**
     * Loaded once, on the first refresh, from SmallAssetConfigCache and reused after that. It maps
     * a coin to its minimum total amount for the small-asset filter.
     */
    private var coinMinAmounts: HashMap<String, String>? = null
    /**
     * Index into sortTypeNames: 0 sorts by USD value descending and 1 ascending; any other value
     * keeps the view model's order.
     */
    private var sortType = 0
    private var sortTypeNames: List<String>? = null
    private var searchKeyword: String = ""
    /**
     * True while the search keyword is non-empty, so programmatic unchecking of the box does not
     * overwrite the saved preference.
     */
    private var isCheckboxLocked = false
    /**
     * Set before the small-exchange request and cleared in onFinish, so overlapping calls from
     * onResume, onHiddenChanged and refreshCount run only one request at a time.
     */
    private var isSmallExchangeLoading = false

    private val descendingComparator = Comparator<CoinAssetsItem> { o1, o2 -> compareByUsdValueReversed(o1, o2) }
    private val ascendingComparator = Comparator<CoinAssetsItem> { o1, o2 -> compareByUsdValue(o1, o2) }

    /**
     * Scoped to the parent fragment, so this fragment needs a parent and shares assets, currency
     * unit, hide-amount and empty state with its siblings.
     */
    private val assetViewModel: SpotMaintenanceAssetsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private fun createItemHolder(parent: ViewGroup): CoinAssetHolder {
        return CoinAssetHolder(ItemSpotAccountBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun bindViews() {
        super.bindViews()

        // Rows count as the same item when their coin matches, so a refreshed list updates
        // existing rows instead of treating them as new.
        val adapter = RecyclerViewBuilder(binding.rvAssets, ::createItemHolder)
            .setItemsComparator { item1, item2 -> isSameCoin(item1, item2) }
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .build()
        this.adapter = adapter

        // Read per user id, so each account keeps its own setting.
        this.hideSmallAsset = KvStore.getBoolean("spot_account_hide_small_asset" + UserSession.getUserId(), false)
        // A negative space of 8dp pulls the rows closer together, on top of the divider decoration
        // above.
        binding.rvAssets.addItemDecoration(SpaceItemDecoration().setSpace(dpToPx(-8f)))
        binding.cbHideSmallAsset.isChecked = this.hideSmallAsset
        binding.cbHideSmallAsset.setOnCheckedChangeListener { buttonView, isChecked ->
            onHideSmallAssetChecked(buttonView, isChecked)
        }
        binding.ivSmallCoinExchange.onClick { openSmallExchange() }
        binding.tvSmallCoinExchangeCount.onClick { openSmallExchangeFromBanner() }
        binding.ivSortType.onClick { onSortClicked() }
        // Upper-cases the typed text in place. setText fires this watcher again with the uppercase
        // text, which then takes the else branch, so the list refreshes once per final value:
        // typing "b" becomes "B" and only the second pass refreshes.
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                searchKeyword = s.toString()
                if (searchKeyword != searchKeyword.uppercase(Locale.ROOT)) {
                    searchKeyword = searchKeyword.uppercase(Locale.ROOT)
                    binding.etSearch.setText(searchKeyword)
                    // Keeps the cursor at the end after the programmatic setText.
                    binding.etSearch.setSelection(binding.etSearch.text.length)
                } else {
                    if (!StringUtils.isNullOrEmpty(searchKeyword)) {
                        // The lock is set before unchecking, so onHideSmallAssetChecked sees it
                        // and does not persist false as the user's choice.
                        isCheckboxLocked = true
                        binding.cbHideSmallAsset.isChecked = false
                        binding.cbHideSmallAsset.isEnabled = false
                    } else {
                        // Clearing the search unlocks the box and restores the saved choice. The
                        // change listener fires only if the checked state actually flips.
                        isCheckboxLocked = false
                        binding.cbHideSmallAsset.isChecked = hideSmallAsset
                        binding.cbHideSmallAsset.isEnabled = true
                    }
                    refreshAssetList()
                }
            }
        })
        // The search bar stays collapsed until the icon is tapped.
        binding.ivSearch.onClick { openSearchBar(binding) }

        // The saved sort index, per user and defaulting to 0 (descending).
        sortType = KvStore.getInt("spot_account_sort_type" + UserSession.getUserId(), 0)
        sortTypeNames = context?.resources?.getStringArray(R.array.assets_sort_type)?.toList()
    }

    override fun setListeners() {
        super.setListeners()
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Any new asset list reruns the whole filter, sort and merge pipeline.
        assetViewModel.assets.observe(this) {
            refreshAssetList()
        }
        assetViewModel.emptyState.observe(this) { state ->
            this.onSearchDismissed(state)
        }
        // The emitted count is ignored; each change only triggers a new small-exchange fetch and a
        // new cost-price fetch.
        assetViewModel.refreshCount.observe(this) {
                onAccountChanged(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending timer so onCostPriceTimerTick cannot run against a destroyed view.
        if (refreshDisposable?.isDisposed == false) {
            refreshDisposable?.dispose()
        }
    }

    // Cost prices are reloaded 5 seconds after the latest asset update
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountAssetUpdate(event: AssetUpdateEvent?) {
        // Cancelling the earlier timer debounces bursts: updates at 0s, 2s and 4s lead to one
        // fetch at about 9s.
        if (refreshDisposable?.isDisposed == false) {
            refreshDisposable?.dispose()
        }
        refreshDisposable = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onCostPriceTimerTick(it)
            }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Routed through fetchSmallExchange, whose isHidden guard makes this act only when the
        // fragment becomes visible.
        this.fetchSmallExchange()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        // Reloads per-user state for the new account. hideSmallAsset is read before the search
        // text is cleared, so the watcher triggered by setText("") restores the checkbox to the
        // new user's value and refreshes.
        this.costPriceItems = null
        this.hideSmallAsset = KvStore.getBoolean("spot_account_hide_small_asset" + UserSession.getUserId(), false)
        binding.etSearch.setText("")
        this.sortType = KvStore.getInt("spot_account_sort_type" + UserSession.getUserId(), 0)
        this.fetchSpotCostPrices()
    }

    override fun onResume() {
        super.onResume()
        this.fetchSmallExchange()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpotCostPriceUpdateEvent(event: SpotCostPriceUpdateEvent) {
        fetchSpotCostPrices()
    }

    private fun fetchSpotCostPrices() {
        // Both server fetches in this class are skipped unless UserSession.isDemoTradingEnabled()
        // is true.
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchSpotCostPriceList(),
            object : CommonObserver<HttpResult<SpotCostPriceItems?>?>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<SpotCostPriceItems?>?) {
                    val items =
                        result?.data?.items
                    // A null or empty response keeps the previous costPriceItems and leaves the
                    // rows untouched.
                    if (items == null) {
                        return
                    }
                    if (items.isEmpty()) {
                        return
                    }
                    costPriceItems = items
                    // A snapshot of the current rows, so indices passed to notifyItemChanged match
                    // the adapter's positions.
                    val list: List<CoinAssetsItem> = adapter.getDataList()
                        .toList()
                    if (list.isNotEmpty()) {
                        // Keyed by asset; if an asset appears twice, the later entry wins.
                        val itemMap: MutableMap<String?, SpotCostPriceItem?> =
                            LinkedHashMap()
                        for (item in items) {
                            itemMap[item.asset] = item
                        }
                        for ((index, data) in list.withIndex()) {
                            val costPriceItem = itemMap[data.coin]
                            // Only rows whose price changed are notified, with a payload that
                            // CoinAssetHolder.onBindPayloads handles by rebinding profit/loss
                            // alone. For example, with rows [BTC, ETH] and a new ETH price, only
                            // position 1 is notified.
                            if (costPriceItem != null && data.costPrice != costPriceItem.price) {
                                data.costPrice = costPriceItem.price
                                val adapter = binding.rvAssets.adapter
                                adapter?.notifyItemChanged(index, mapOf("payload_cost_price" to data))
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The count is not used; see the refreshCount observer.
     */
    private fun onAccountChanged(integer: Int) {
        fetchSmallExchange()
        fetchSpotCostPrices()
    }

    /**
     * Runs when the view model reports true. It resets the flag first, then collapses the search
     * bar only if no text was typed. It undoes openSearchBar by hiding the keyboard, restoring the
     * icon and anchoring the list below the checkbox.
     */
    private fun onSearchDismissed(show: Boolean) {
        if (show) {
            assetViewModel.setEmptyState(false)
            if (!StringUtils.isNullOrEmpty(binding.etSearch.text.toString())) {
                return
            }
            KeyboardUtils.hideSoftInput(context, binding.etSearch)
            binding.ivSearch.visibility = View.VISIBLE
            binding.llSearch.visibility = View.GONE
            val params = binding.rvAssets.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = binding.cbHideSmallAsset.id
            binding.rvAssets.layoutParams = params
        }
    }

    private fun fetchSmallExchange() {
        // Returns early while a request is in flight, while hidden or when not resumed, so both
        // onResume and onHiddenChanged can call this freely.
        if (isSmallExchangeLoading || isHidden || !isResumed) {
            return
        }

        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        isSmallExchangeLoading = true
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().smallExchange,
            object : CommonObserver<HttpResult<SmallExchangeBean?>?>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    isSmallExchangeLoading = false
                }

                override fun onSuccess(result: HttpResult<SmallExchangeBean?>?) {
                    // The banner shows how many entries the small-exchange response holds and is
                    // hidden when that list is null or empty.
                    val list = result?.data?.data
                    if (CollectionUtils.isEmpty(list)) {
                        binding.tvSmallCoinExchangeCount.visibility = View.GONE
                    } else {
                        binding.tvSmallCoinExchangeCount.visibility = View.VISIBLE
                        binding.tvSmallCoinExchangeCount.text = result?.data?.data?.size.toString()
                    }
                }
            }
        )
    }

    /**
     * While a search locks the box, its changes are not saved, but the list still refreshes from
     * the box's current state.
     */
    private fun onHideSmallAssetChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!this.isCheckboxLocked) {
            this.hideSmallAsset = isChecked
            KvStore.putBoolean("spot_account_hide_small_asset" + UserSession.getUserId(), isChecked)
        }
        refreshAssetList()
    }

    private fun openSmallExchange() {
        val context = requireContext()
        context.startActivity(Intent(context, SmallExchangeActivity::class.java))
    }

    private fun openSmallExchangeFromBanner() {
        val context = requireContext()
        context.startActivity(Intent(context, SmallExchangeActivity::class.java))
    }

    private fun onSortClicked() {
        showSortDialog()
    }

    /**
     * Rows are identified by coin alone; other fields changing on the same coin do not make it a
     * new item.
     */
    private fun isSameCoin(oldItem: CoinAssetsItem, newItem: CoinAssetsItem) = oldItem.coin == newItem.coin

    /**
     * Null items sort after non-null ones. Otherwise the USD strings are compared through
     * DecimalUtils, so "5" comes before "20".
     */
    private fun compareByUsdValue(o1: CoinAssetsItem?, o2: CoinAssetsItem?): Int {
        if (o1 == null && o2 == null) return 0
        if (o1 == null) return 1
        if (o2 == null) return -1

        val usdValue1 = o1.assetsExchangeToUSD
        val usdValue2 = o2.assetsExchangeToUSD

        val s1 = DecimalUtils.signum(usdValue1)
        val s2 = DecimalUtils.signum(usdValue2)
        return DecimalUtils.compareTo(usdValue1, usdValue2)
    }

    /**
     * The arguments are swapped for descending order ("20" before "5"), but the null checks are
     * not, so nulls stay last in both orders.
     */
    private fun compareByUsdValueReversed(o1: CoinAssetsItem?, o2: CoinAssetsItem?): Int {
        if (o1 == null && o2 == null) return 0
        if (o1 == null) return 1
        if (o2 == null) return -1

        val usdValue1 = o1.assetsExchangeToUSD
        val usdValue2 = o2.assetsExchangeToUSD

        return DecimalUtils.compareTo(usdValue2, usdValue1)
    }

    /**
     * The timer's emitted value is ignored; each tick simply triggers one cost-price fetch.
     */
    private fun onCostPriceTimerTick(l: Long) {
        fetchSpotCostPrices()
    }

    private fun showSortDialog() {
        val bottomListDialog = BottomListDialog(requireContext())
        bottomListDialog.setItems(sortTypeNames)
        val selectIndex = sortType
        // Marks the current sort name as selected, falling back to the first name when that lookup
        // yields null.
        bottomListDialog.setSelectedItem(sortTypeNames?.get(selectIndex) ?: sortTypeNames?.get(0))
        bottomListDialog.setOnItemSelectedListener { position, item ->
            onSortTypeSelected(position, item)
        }
        bottomListDialog.show()
    }

    /**
     * The chosen position becomes sortType directly and is saved per user, so the dialog order
     * must match the cases in refreshAssetList.
     */
    private fun onSortTypeSelected(position: Int, item: String?) {
        sortType = position
        KvStore.putInt("spot_account_sort_type" + UserSession.getUserId(), sortType)
        refreshAssetList()
    }

    private fun refreshAssetList() {
        // Does nothing until the view model has emitted an asset list.
        val allCoinAssets: List<CoinAssetsItem> = assetViewModel.assets.value ?: return
        if (coinMinAmounts == null) {
            coinMinAmounts = SmallAssetConfigCache.getSmallAssetConfig()
        }
        val itemList = ArrayList<CoinAssetsItem>()
        if (StringUtils.isNullOrEmpty(searchKeyword)) {
            // Reads the checkbox rather than hideSmallAsset. With it checked, a coin is kept only
            // when its configured minimum has non-zero signum and its total is at or above it:
            // with a minimum of 0.001, a total of 0.0005 is dropped and 0.002 is kept.
            if (binding.cbHideSmallAsset.isChecked) {
                for (coinAssets in allCoinAssets) {
                    val coinType = coinAssets.coin
                    val amount = coinAssets.getTotalAmount()
                    val minAmount = coinMinAmounts?.get(coinType)
                    if (DecimalUtils.signum(minAmount) != 0 && DecimalUtils.compareTo(amount, minAmount) >= 0) {
                        itemList.add(coinAssets)
                    }
                }
            } else {
                itemList.addAll(allCoinAssets)
            }
        } else {
            for (coinAssets in allCoinAssets) {
                val coinType = coinAssets.coin
                // Prefix match against the uppercase keyword: "ET" keeps ETH and ETC. The coin
                // itself is not upper-cased, so the match is case-sensitive on the coin side.
                if (coinType.startsWith(searchKeyword.uppercase(Locale.ROOT))) {
                    if (binding.cbHideSmallAsset.isChecked) {
                        val amount = coinAssets.getTotalAmount()
                        val minAmount = coinMinAmounts?.get(coinType)
                        if (DecimalUtils.signum(minAmount) != 0 && DecimalUtils.compareTo(amount, minAmount) >= 0) {
                            itemList.add(coinAssets)
                        }
                    } else {
                        itemList.add(coinAssets)
                    }
                }
            }
        }
        when (sortType) {
            0 -> Collections.sort(itemList, descendingComparator)
            1 -> Collections.sort(itemList, ascendingComparator)
        }

        // Once prices are loaded, every listed row is overwritten: coins missing from the map get
        // a null costPrice, which clears stale values. When costPriceItems is null or empty,
        // existing costPrice values on the items are left as they are.
        val validCostPriceItems = costPriceItems
        if (!validCostPriceItems.isNullOrEmpty()) {
            val costPriceMap = validCostPriceItems.associateBy { it.asset }
            for (item in itemList) {
                val costPriceItem = costPriceMap[item.coin]
                item.costPrice = costPriceItem?.price
            }
        }
        this.adapter.setDataList(itemList, true)
    }

    /**
     * The reverse of onSearchDismissed: it hides the icon, anchors the list below the search bar,
     * focuses the field, shows the keyboard and tells the view model the search is visible.
     */
    private fun openSearchBar(binding: FragmentSpotAccountAllAssetsBinding) {
        binding.ivSearch.visibility = View.GONE
        binding.llSearch.visibility = View.VISIBLE
        val params = binding.rvAssets.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = binding.llSearch.id
        binding.rvAssets.layoutParams = params
        binding.etSearch.isFocusable = true
        binding.etSearch.requestFocus()
        KeyboardUtils.showSoftInput2(context, binding.etSearch)
        assetViewModel.setSearchVisible(true)
    }

    /**
     * Declared inner so rows can read the shared view model, context and string resources of the
     * fragment.
     */
    private inner class CoinAssetHolder(private val binding: ItemSpotAccountBinding) : BindingViewHolder<CoinAssetsItem>(binding.root) {

        /**
         * Handles only the partial update sent by fetchSpotCostPrices: a map whose
         * "payload_cost_price" entry is a CoinAssetsItem. Other payloads are skipped.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            super.onBindPayloads(payloads)
            for (one in payloads) {
                if (one !is Map<*, *>) continue
                val coinAssets = one["payload_cost_price"]
                if (coinAssets !is CoinAssetsItem) continue
                bindProfitLoss(binding, coinAssets)
            }
        }

        override fun bind(item: CoinAssetsItem) {
            val mBinding = binding
            mBinding.root.tag = position

            val frozenAmount = item.frozenAmount
            val availableAmount = item.availableAmount
            // The sum of frozen and available amounts; this total, not the available amount alone,
            // is what tvAvailableAmount shows.
            val totalAmount = DecimalUtils.add(frozenAmount, availableAmount).toPlainString()
            context?.let {
                GlideWith.with(it).load(CoinIconUtils.getIconUrl(item.coin))
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.ivCoin)
            }

            mBinding.tvCoin.text = item.coin
            mBinding.tvCoin.tag = item
            // Holders are recycled, so the else branch clears the listener and clickability left
            // by a previous magnification coin.
            if (WalletConfigManager.hasMagnification(item.coin)) {
                mBinding.tvCoin.showUnderLine()
                mBinding.tvCoin.onClick { showMagnificationDialog(item.coin) }
            } else {
                mBinding.tvCoin.hideUnderLine()
                mBinding.tvCoin.setOnClickListener(null)
                mBinding.tvCoin.isClickable = false
            }

            val frozen = DecimalUtils.toPlainStringSafe(frozenAmount)
            val available = DecimalUtils.toPlainStringSafe(availableAmount)
            // Zero or negative values are shown as "0".
            val frozenAssets = if (DecimalUtils.signum(frozen) > 0) frozen else "0"
            DecimalUtils.signum(available)
            val totalAssets = if (DecimalUtils.signum(totalAmount) > 0) totalAmount else "0"
            mBinding.tvFrozenAmount.text = DecimalUtils.formatAsset(frozenAssets)
            mBinding.tvAvailableAmount.text = DecimalUtils.formatAsset(totalAssets)
            val currencyAssets = if (DecimalUtils.signum(item.currencyAssets) > 0) DecimalUtils.formatAbbreviatedCopy(item.currencyAssets) else "0"
            // The fiat line is hidden when the coin is itself the current currency unit, for
            // example a USDT row when amounts are shown in USDT.
            if (!StringUtils.isNullOrEmpty(item.coin) && item.coin.equals(assetViewModel.currencyUnit.value, ignoreCase = true)) {
                mBinding.tvCurrencyAmount.visibility = View.GONE
            } else {
                mBinding.tvCurrencyAmount.visibility = View.VISIBLE
            }
            // A formatted value that begins with the "less than" string is joined with the unit
            // using the spacing format; other values use the approximately-equal format.
            if (currencyAssets.startsWith(getString(R.string.less_than))) {
                mBinding.tvCurrencyAmount.text = getString(R.string.space_middle, currencyAssets, assetViewModel.currencyUnit.value)
            } else {
                mBinding.tvCurrencyAmount.text = getString(R.string.approximately_equal_to_two_params, currencyAssets, assetViewModel.currencyUnit.value)
            }
            val activity = OperatingActivityUtil.findDepositActivity(item.coin, false)
            if (activity != null) {
                mBinding.ivActivity.visibility = View.VISIBLE
                mBinding.ivActivity.onClick { ActivityRankingActivity.start(context, activity) }
            } else {
                mBinding.ivActivity.visibility = View.GONE
            }
            val pledgeMiningActivityBean = OperatingActivityUtil.findPledgeMiningActivity(item.coin)
            if (pledgeMiningActivityBean == null) {
                mBinding.ivMining.visibility = View.GONE
            } else {
                mBinding.ivMining.visibility = View.VISIBLE
                // The mining pool page URL is LinkUrls.miningPool with the activity id appended.
                mBinding.ivMining.onClick { CommonHybridActivity.jump(context, LinkUrls.miningPool + pledgeMiningActivityBean.mining_activity_id) }
            }
            // Applied after all amount texts are set, so it overwrites them whenever amounts are
            // hidden.
            if (assetViewModel.hideAmount.value == true) {
                mBinding.tvFrozenAmount.text = "******"
                mBinding.tvAvailableAmount.text = "******"
                mBinding.tvCurrencyAmount.text = "******"
            }
            bindProfitLoss(mBinding, item)
            // The whole row opens the asset detail screen for this item.
            mBinding.root.onClick { SpotAccountAssetDetailActivity.start(requireContext(), item) }
        }

        private fun showMagnificationDialog(coin: String) {
            // The dialog is not shown when the config, its magnitude or the magnitude's decimal is
            // missing or empty.
            val config = WalletConfigManager.getMagnification(coin) ?: return
            val magnitude = config.magnitude ?: return
            val originCode = config.originalCode
            val decimal = magnitude.decimal
            if (StringUtils.isNullOrEmpty(decimal)) return

            val formattedDecimal = DecimalUtils.formatEightDecimals(decimal)
            val title = context?.getString(R.string.magnification_coin_describe, coin) ?: ""
            val transfer = AmountFormatUtils.formatCompactNoUnit(
                context?.getString(R.string.magnification_coin_transfer, coin, formattedDecimal, originCode)
            )
            val format = context?.getString(R.string.magnification_coin_describe_detail, originCode, originCode, coin, transfer)
            val content = format ?: ""
            context?.let {
                CommonCenterDialog.Builder(it)
                    .setTitle(title)
                    .setContentText(content)
                    .show()
            }
        }

        private fun bindProfitLoss(binding: ItemSpotAccountBinding, item: CoinAssetsItem) {
            val totalAmount = DecimalUtils.formatAsset(item.totalAmount)
            // isShowProfitLoss is false for coins under maintenance or found among on-chain
            // balances, but the labels here are hidden only for maintenance.
            val isMaintaining = AssetMaintenanceCache.getMaintainList().any { it.asset == item.coin }
            val isOnChainAsset = assetViewModel.onChainBalances.value?.any { it.symbol == item.coin } == true
            item.isShowProfitLoss = !isMaintaining && !isOnChainAsset
            if (isMaintaining) {
                binding.tvPositionProfitAndLoss.visibility = View.GONE
                binding.tvPositionProfitAndLossValue.visibility = View.GONE
            } else {
                binding.tvPositionProfitAndLoss.visibility = View.VISIBLE
                binding.tvPositionProfitAndLossValue.visibility = View.VISIBLE
                binding.tvPositionProfitAndLoss.text = getString(R.string.position_profit_and_loss_with_unit, assetViewModel.currencyUnit.value)
                if (assetViewModel.hideAmount.value == true) {
                    binding.tvPositionProfitAndLossValue.text = "******"
                    binding.tvPositionProfitAndLossValue.setTextColor(requireContext().getColor(R.color.color_text_primary))
                } else {
                    // A zero total, USDT and USDC always show plain "0" in the primary text color.
                    if (totalAmount.isZero() || item.coin == "USDT" || item.coin == "USDC") {
                        binding.tvPositionProfitAndLossValue.text = "0"
                        binding.tvPositionProfitAndLossValue.setTextColor(requireContext().getColor(R.color.color_text_primary))
                    } else {
                        // The reciprocal of the fiat rate for the user's currency unit, used to
                        // convert the USD-based profit into that currency.
                        val fiatRate = DecimalUtils.divide("1", ExchangeRateUtils.getFiatRate(UserSession.getCurrencyUnit())).toPlainString()
                        // A row without a cost price shows a zero amount and a zero percent in the
                        // neutral value color.
                        if (item.costPrice.isNullOrEmpty()) {
                            binding.tvPositionProfitAndLossValue.setTextColor("0".getValueColor(requireContext()))
                            binding.tvPositionProfitAndLossValue.text = getString(R.string.brackets_change_with_placeholder, "0.00", getString(R.string.percent_with_placeholder, "0.00"))
                        } else {
                            val costPrice = item.costPrice
                            val assetRate = ExchangeRateUtils.getAssetRate(item.coin)
                            // Profit per coin is the asset rate minus the cost price, multiplied
                            // by the formatted total to 2 decimals, then converted to fiat. For
                            // example, a total of 2, a rate of 110 and a cost of 100 give 10 per
                            // coin, 20.00 in total times fiatRate, and a ratio of 0.1 before
                            // toPercent.
                            val changePrice = DecimalUtils.subtract(assetRate, costPrice).toPlainString()
                            val retainNumber = DecimalUtils.multiplyScaled(totalAmount, changePrice, 2)
                            val targetCurrencyChangePrice = DecimalUtils.multiply2(retainNumber.toPlainString(), fiatRate).toPlainString()
                            val targetCurrencyChangeRates = changePrice.divide2(costPrice)
                            // The text color follows the sign of the fiat profit, and signPrefix
                            // adds the sign in front of both the amount and the percentage.
                            binding.tvPositionProfitAndLossValue.setTextColor(targetCurrencyChangePrice.getValueColor(requireContext()))
                            binding.tvPositionProfitAndLossValue.text =
                                getString(R.string.brackets_change_with_placeholder,
                                    "${targetCurrencyChangePrice.signPrefix()}${DecimalUtils.formatAssetWithMinimum(targetCurrencyChangePrice, false)}",
                                    "${targetCurrencyChangeRates.signPrefix()}${getString(R.string.percent_with_placeholder, targetCurrencyChangeRates.toPercent().roundDown(2))}"
                                )
                        }
                    }
                }
            }
        }
    }

    companion object
}
